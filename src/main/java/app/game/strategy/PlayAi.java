/*
 * Holds the game state that a card-playing routine reads, and the helpers that choose a card from
 * a list or judge the cards in trickCards. Cards are "suit-rank" strings with ranks 2 to 14, and
 * "N" in trumpSuit or leadSuit means that no suit is set. The single-card pickers filter a list by
 * suit, sort it or scan it, and fall back to the list's first card or to a lowest-card search.
 * shouldPlayAggressive and isValidPlay compare trickCards by position against trumpSuit and
 * leadSuit, and isValidPlay takes its rule set from the game mode held by the shared
 * AnimationHelper. Most suit and rank tests are substring checks on the whole card text.
 */
package app.game.strategy;

import app.game.AnimationHelper;

import com.selnozo.court.Playing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * All state is held in public fields, so other classes fill trickCards, trumpSuit and leadSuit
 * before calling the judging methods, and the results depend on whatever those fields hold at call
 * time.
 */
public class PlayAi {
	/**
	 * Static, so one flag is shared by every instance.
	 */
	public static boolean debugMode = false;
	public boolean leftWonWithAce;
	public boolean rightWonWithAce;
	public boolean topWonWithAce;
	public boolean myWonWithAce;
	public boolean canRaise;
	public String lastMyCard;
	public String lastLeftCard;
	public String lastPartnerCard;
	public String lastRightCard;
	/**
	 * sortByRank walks this array in order, so a card is kept in sorted output only if its rank
	 * appears here, and it is placed by its position in the array.
	 */
	public int rankOrder[] = { 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 };
	/**
	 * Position matters: the judging methods read cards by index 0 to 4, so their order must match
	 * the order of play.
	 */
	public ArrayList<String> trickCards = new ArrayList<>();
	public ArrayList<String> playedCards = new ArrayList<>();
	public ArrayList<String> remainingCards = new ArrayList<>();
	/**
	 * "N" makes hasTrumpCard return false without reading any card, and it sends
	 * shouldPlayAggressive and isValidPlay down their rank-only branches.
	 */
	public String trumpSuit = "N";
	/**
	 * Compared with equals against the suit part of a card, so it must hold the exact suit text
	 * and not just part of it.
	 */
	public String leadSuit = "N";
	/**
	 * Read only by isInKnown, which matches by substring.
	 */
	public ArrayList<String> knownCards = new ArrayList<>();
	public int leaderSeat = 0;
	public int mySeat = 1;
	public int rightSeat = 2;
	public int topSeat = 4;
	public int leftSeat = 6;
	public ArrayList<String> leftDealtCards = new ArrayList<>();
	public ArrayList<String> topDealtCards = new ArrayList<>();
	public ArrayList<String> rightDealtCards = new ArrayList<>();
	public ArrayList<String> myDealtCards = new ArrayList<>();
	public ArrayList<String> leftHand = new ArrayList<>();
	public ArrayList<String> topHand = new ArrayList<>();
	public ArrayList<String> rightHand = new ArrayList<>();
	public ArrayList<String> myHand = new ArrayList<>();
	public Random random = new Random();
	/**
	 * Java fills a new object array with nulls, so each slot stays null until something assigns
	 * it.
	 */
	public SeatHand[] seats = new SeatHand[4];
	public boolean[] myVoidSuits = new boolean[4];
	public boolean[] topVoidSuits = new boolean[4];
	public boolean[] leftVoidSuits = new boolean[4];
	public boolean[] rightVoidSuits = new boolean[4];
	public int turnIndex = 1;
	/**
	 * Field initializers run before the constructor body, so MoveChooser receives this while game
	 * is still null.
	 */
	public MoveChooser helper = new MoveChooser(this);
	/**
	 * isValidPlay reads gameMode from this shared instance on every call.
	 */
	public AnimationHelper animator = AnimationHelper.getInstance();
	public Playing game;

	/**
	 * Stores the game reference, and every other field keeps the value from its initializer.
	 */
	public PlayAi(Playing game) {
		this.game = game;
	}

	/**
	 * Only the first four cards of trickCards are read, so fewer than four throws
	 * IndexOutOfBoundsException. Cards 0 and 2 are weighed against cards 1 and 3.
	 */
	public final boolean shouldPlayAggressive() {
		// With no trump, only ranks count and suits are ignored.
		if (this.trumpSuit.equals("N")) {
			// When card 2 ranks at least as high as card 0, card 2 must rank strictly above card 3
			// and at least as high as card 1. Ranks 10,9,12,11 give true, 10,12,12,11 also give
			// true because a tie with card 1 is allowed, and 10,9,12,12 give false.
			if (getValue(trickCards.get(0)) <= getValue(trickCards.get(2))) {
				return getValue(trickCards.get(2)) == getValue(trickCards.get(3))
					? false
					: getValue(trickCards.get(2)) < getValue(trickCards.get(3))
						? false
						: getValue(trickCards.get(2)) < getValue(trickCards.get(1))
							? false
							: getValue(trickCards.get(2)) > getValue(trickCards.get(3))
								&& getValue(trickCards.get(2)) >= getValue(trickCards.get(1))
									? true
									: false;
			} else if (getValue(trickCards.get(0)) > getValue(trickCards.get(2))) {
				// When card 0 ranks above card 2, it must rank strictly above both card 1 and card
				// 3. Ranks 14,13,5,12 give true, while 14,14,5,12 give false.
				return getValue(trickCards.get(0)) <= getValue(trickCards.get(1))
					? false
					: getValue(trickCards.get(0)) <= getValue(trickCards.get(3))
						? false
						: getValue(trickCards.get(0)) > getValue(trickCards.get(1)) && getValue(trickCards.get(0)) > getValue(trickCards.get(3))
							? true
							: false;
			} else {
				return false;
			}
		} else {
			// When all four cards are trump, the same rank-only comparison as the no-trump case
			// applies.
			if (getSuit(trickCards.get(0)).equals(this.trumpSuit)
				&& getSuit(trickCards.get(1)).equals(this.trumpSuit)
				&& getSuit(trickCards.get(2)).equals(this.trumpSuit)
				&& getSuit(trickCards.get(3)).equals(this.trumpSuit)) {
				if (getValue(trickCards.get(0)) <= getValue(trickCards.get(2))) {
					return getValue(trickCards.get(2)) == getValue(trickCards.get(3))
						? false
						: getValue(trickCards.get(2)) < getValue(trickCards.get(3))
							? false
							: getValue(trickCards.get(2)) < getValue(trickCards.get(1))
								? false
								: getValue(trickCards.get(2)) > getValue(trickCards.get(3))
									&& getValue(trickCards.get(2)) >= getValue(trickCards.get(1))
										? true
										: false;
				} else if (getValue(trickCards.get(0)) > getValue(trickCards.get(2))) {
					return getValue(trickCards.get(0)) <= getValue(trickCards.get(1))
						? false
						: getValue(trickCards.get(0)) <= getValue(trickCards.get(3))
							? false
							: getValue(trickCards.get(0)) > getValue(trickCards.get(1))
								&& getValue(trickCards.get(0)) > getValue(trickCards.get(3))
									? true
									: false;
				} else {
					return false;
				}
			} else {
				// Card 2 is trump and at least one card is not, so a trump card 2 beats any
				// non-trump card whatever its rank.
				if (getSuit(trickCards.get(2)).equals(this.trumpSuit)) {
					// With card 3 off trump, only a trump card 1 that ranks strictly above card 2
					// makes the result false.
					if (!getSuit(trickCards.get(3)).equals(this.trumpSuit)) {
						return !getSuit(trickCards.get(1)).equals(this.trumpSuit) ? true
							: getValue(trickCards.get(1)) <= getValue(trickCards.get(2)) ? true : false;
					} else {
						// When card 3 is also trump, card 2 must rank strictly above it, and it
						// must rank at least as high as card 1 when card 1 is trump.
						return getValue(trickCards.get(2)) > getValue(trickCards.get(3))
							? !getSuit(trickCards.get(1)).equals(this.trumpSuit) ? true
								: getValue(trickCards.get(2)) >= getValue(trickCards.get(1))
									? true
									: false
							: false;
					}
				} else if (getSuit(trickCards.get(0)).equals(this.trumpSuit)) {
					// Card 0 is trump and card 2 is not. Here a trump card 1 of equal rank gives
					// false, because the test is strict, unlike the card 2 branch above, which
					// allows a tie.
					if (!getSuit(trickCards.get(3)).equals(this.trumpSuit)) {
						return !getSuit(trickCards.get(1)).equals(this.trumpSuit) ? true
							: getValue(trickCards.get(1)) < getValue(trickCards.get(0)) ? true : false;
					} else {
						return getValue(trickCards.get(0)) > getValue(trickCards.get(3))
							? !getSuit(trickCards.get(1)).equals(this.trumpSuit) ? true
								: getValue(trickCards.get(0)) > getValue(trickCards.get(1))
									? true
									: false
							: false;
					}
				} else if (getSuit(trickCards.get(1)).equals(this.trumpSuit)
					|| getSuit(trickCards.get(3)).equals(this.trumpSuit)) {
					// The only trumps sit in cards 1 or 3, and no trump in cards 0 or 2 can answer
					// them.
					return false;
				} else {
					// With no trump among the four, leadSuit decides. If neither card 1 nor card
					// 3 holds it, the result is true.
					if (getSuit(trickCards.get(1)).equals(this.leadSuit)
						|| getSuit(trickCards.get(3)).equals(this.leadSuit)) {
						// Card 3 holds leadSuit and card 1 does not. Card 0 only needs a rank
						// above card 3, and its own suit is not checked.
						if (!getSuit(trickCards.get(1)).equals(this.leadSuit)) {
							if (getValue(trickCards.get(0)) > getValue(trickCards.get(3))) {
								return true;
							} else {
								// Otherwise card 2 can still give true, but only when it holds
								// leadSuit and ranks strictly above card 3.
								if (!getSuit(trickCards.get(2)).equals(this.leadSuit)) {
									return false;
								}
								return getValue(trickCards.get(2)) > getValue(trickCards.get(3))
									? true
									: false;
							}
						} else {
							// Card 1 holds leadSuit and card 3 does not, so the mirror test runs
							// against card 1: card 0 must rank strictly above it, or else card 2
							// must hold leadSuit and rank strictly above it.
							if (!getSuit(trickCards.get(3)).equals(this.leadSuit)) {
								return getValue(trickCards.get(0)) > getValue(trickCards.get(1))
									? true
									: !getSuit(trickCards.get(2)).equals(this.leadSuit)
										? false
										: getValue(trickCards.get(2)) > getValue(trickCards.get(1))
											? true
											: false;
							} else {
								// Both card 1 and card 3 hold leadSuit. If card 2 does too, the
								// same rank and tie rules as the no-trump branch apply.
								if (getSuit(trickCards.get(2)).equals(this.leadSuit)) {
									return getValue(trickCards.get(0)) <= getValue(trickCards.get(2))
										? getValue(trickCards.get(2)) == getValue(trickCards.get(3))
											? false
											: getValue(trickCards.get(2)) < getValue(trickCards.get(3))
												? false
												: getValue(trickCards.get(2)) < getValue(trickCards.get(1))
													? false
													: getValue(trickCards.get(2)) > getValue(trickCards.get(3))
														&& getValue(trickCards.get(2)) >= getValue(trickCards.get(1))
															? true
															: false
										: getValue(trickCards.get(0)) > getValue(trickCards.get(2))
											? getValue(trickCards.get(0)) <= getValue(trickCards.get(1))
												? false
												: getValue(trickCards.get(0)) <= getValue(trickCards.get(3))
													? false
													: getValue(trickCards.get(0)) > getValue(trickCards.get(1))
														&& getValue(trickCards.get(0)) > getValue(trickCards.get(3))
															? true
															: false
											: false;
								} else {
									// Card 2 is off leadSuit, so card 0 alone must rank strictly
									// above both card 1 and card 3.
									return getValue(trickCards.get(0)) <= getValue(trickCards.get(1))
										? false
										: getValue(trickCards.get(0)) <= getValue(trickCards.get(3))
											? false
											: getValue(trickCards.get(0)) > getValue(trickCards.get(1))
												&& getValue(trickCards.get(0)) > getValue(trickCards.get(3))
													? true
													: false;
								}
							}
						}
					} else {
						return true;
					}
				}
			}
		}
	}

	/**
	 * This is the highest rank in the first card's suit, or in the trump suit when any trump is
	 * held. An empty trickCards returns 0.
	 */
	public int getMaxValue() {
		int maxValue = 0;
		String targetSuit = "N";
		// For H-9, S-14, H-12 with trumpSuit "N", the search suit becomes H and the seed is 9.
		if (trickCards.size() >= 1) {
			targetSuit = trickCards.get(0).split("-")[0];
			maxValue = Integer.parseInt(trickCards.get(0).split("-")[1]);
		}
		// Card 0 seeds maxValue only while its suit is the one searched. The suit match is a
		// substring test on the whole card text.
		if (hasTrumpCard()) {
			// Any trump card in the trick switches the search to trump and clears the seed. In the
			// example above with trumpSuit S, the result becomes 14.
			targetSuit = this.trumpSuit;
			maxValue = 0;
		}

		// The comparison is >=, so equal ranks leave the result unchanged. For the no-trump
		// example, H-9 keeps 9, S-14 is skipped and H-12 raises it to 12.
		for (int i = 0; i < trickCards.size(); i++) {
			if (trickCards.get(i).contains(targetSuit)) {
				int candidate = Integer.parseInt(trickCards.get(i).split("-")[1]);
				if (candidate >= maxValue) {
					maxValue = candidate;
				}
			}
		}
		// An empty trickCards never enters either block, so the result is 0.
		return maxValue;
	}

	/**
	 * Returns the first card whose text contains "14", otherwise card 0. An empty list throws
	 * IndexOutOfBoundsException.
	 */
	public String findAce(ArrayList<String> cards) {
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).contains("14")) {
				return cards.get(i);
			}
		}
		return cards.get(0);
	}

	/**
	 * Same scan as findAce, but for "13".
	 */
	public String findKing(ArrayList<String> cards) {
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).contains("13")) {
				return cards.get(i);
			}
		}
		return cards.get(0);
	}

	// Cards are stored as "suit-rank".
	public String getSuit(String card) {
		// Returns the text before the first dash, or the whole text when there is no dash.
		return card.split("-")[0];
	}

	public int getValue(String card) {
		// Text with no dash, or with nothing after the dash, throws
		// ArrayIndexOutOfBoundsException. A non-numeric rank throws NumberFormatException.
		return Integer.parseInt(card.split("-")[1]);
	}

	/**
	 * Same scan as findAce, but for "11".
	 */
	public String findJack(ArrayList<String> cards) {
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).contains("11")) {
				return cards.get(i);
			}
		}
		return cards.get(0);
	}

	/**
	 * The threshold is parsed from text on each comparison, so a non-numeric threshold throws
	 * NumberFormatException.
	 */
	public String pickMinAbove(ArrayList<String> cards, String suit, String threshold) {
		String candidate = cards.get(0);
		// With suit "N", it returns the lowest card of any suit that ranks strictly above the
		// threshold. For H-5, H-11, S-13 and threshold "11", that is S-13.
		if (suit.equals("N")) {
			ArrayList<String> sorted = sortByRank(cards);
			for (int i = 0; i < sorted.size(); i++) {
				if (getValue(sorted.get(i)) > Integer.valueOf(threshold)) {
					return sorted.get(i);
				}
			}
		} else {
			// Cards are kept when their text contains the suit string, and sortByRank returns them
			// lowest rank first.
			ArrayList<String> same = new ArrayList<>();
			for (int i = 0; i < cards.size(); i++) {
				if (cards.get(i).contains(suit)) {
					same.add(cards.get(i));
				}
			}
			ArrayList<String> sorted = sortByRank(same);
			// A single card of the suit is returned even if it ranks below the threshold.
			if (sorted.size() == 1) {
				return sorted.get(0);
			}
			for (int i = 0; i < sorted.size(); i++) {
				// Here a tie with the threshold is enough: for H-5, H-11, suit H and threshold
				// "11", H-11 is returned.
				if (getValue(sorted.get(i)) >= Integer.valueOf(threshold)) {
					return sorted.get(i);
				}
			}
		}
		// This is reached when no card qualifies, and it returns the caller's first card rather
		// than one from the suit.
		return candidate;
	}

	/**
	 * With no card of the suit, it returns the lowest card of the whole list. Otherwise it returns
	 * the highest card of the suit, and because the test is >=, the later of two equal cards wins.
	 */
	public String pickHighestWith(ArrayList<String> cards, String suit) {
		String candidate = cards.get(0);
		ArrayList<String> same = new ArrayList<>();
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).contains(suit)) {
				same.add(cards.get(i));
			}
		}
		if (same.size() == 0) {
			candidate = findLowest(cards);
		} else {
			int bestValue = getValue(same.get(0));
			for (int i = 0; i < same.size(); i++) {
				if (getValue(same.get(i)) >= bestValue) {
					bestValue = getValue(same.get(i));
					candidate = same.get(i);
				}
			}
		}
		return candidate;
	}

	/**
	 * Cards matching trumpSuit by substring come first: the highest of them is chosen, with ties
	 * going to the later card. Without trump, it takes the highest card that shares card 0's suit,
	 * so card 0 itself is always among the candidates.
	 */
	public String pickWinningCard(ArrayList<String> cards) {
		String candidate = cards.get(0);
		ArrayList<String> same = new ArrayList<>();
		ArrayList<String> trump = new ArrayList<>();
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).contains(this.trumpSuit)) {
				trump.add(cards.get(i));
			}
			if (cards.get(i).contains(getSuit(cards.get(0)))) {
				same.add(cards.get(i));
			}
		}
		if (trump.size() != 0) {
			int bestValue = getValue(trump.get(0));
			for (int i = 0; i < trump.size(); i++) {
				if (getValue(trump.get(i)) >= bestValue) {
					bestValue = getValue(trump.get(i));
					candidate = trump.get(i);
				}
			}
		} else if (same.size() == 0) {
			candidate = findLowest(cards);
		} else {
			int bestValue = getValue(same.get(0));
			for (int i = 0; i < same.size(); i++) {
				if (getValue(same.get(i)) >= bestValue) {
					bestValue = getValue(same.get(i));
					candidate = same.get(i);
				}
			}
		}

		return candidate;
	}

	/**
	 * Drops every card whose text contains the excluded string and returns the lowest of the rest.
	 * If every card is dropped, it picks from the full list instead, and that list is then
	 * shuffled in place by pickLowest.
	 */
	public String pickLowestOutside(ArrayList<String> cards, String excluded) {
		String candidate = cards.get(0);
		ArrayList<String> filtered = new ArrayList<>();
		for (int i = 0; i < cards.size(); i++) {
			if (!cards.get(i).contains(excluded)) {
				filtered.add(cards.get(i));
			}
		}
		if (filtered.size() == 0) {
			return pickLowest(cards);
		}
		return pickLowest(filtered);
	}

	public String pickLowest(ArrayList<String> cards) {
		// This reorders the caller's list in place. It uses Collections' own random source rather
		// than the random field, so equal lowest ranks are resolved at random.
		Collections.shuffle(cards);
		String candidate = cards.get(0);
		int lowestValue = getValue(candidate);
		for (int i = 0; i < cards.size(); i++) {
			// The test is strict, so after the shuffle the first of several equal lowest cards is
			// kept.
			if (getValue(cards.get(i)) < lowestValue) {
				candidate = cards.get(i);
				lowestValue = getValue(candidate);
			}
		}

		return candidate;
	}

	/**
	 * With no card of the suit, it falls back to pickLowest on the caller's list, which shuffles
	 * it. Otherwise it scans the filtered copy without shuffling, so the earliest of equal lowest
	 * cards wins.
	 */
	public String pickLowestWith(ArrayList<String> cards, String suit) {
		String candidate = cards.get(0);
		ArrayList<String> same = new ArrayList<>();
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).contains(suit)) {
				same.add(cards.get(i));
			}
		}
		if (same.size() == 0) {
			candidate = pickLowest(cards);
		} else {
			candidate = same.get(0);
			int lowestValue = getValue(candidate);
			for (int i = 0; i < same.size(); i++) {
				if (getValue(same.get(i)) < lowestValue) {
					candidate = same.get(i);
					lowestValue = getValue(candidate);
				}
			}
		}
		return candidate;
	}

	/**
	 * Later matches overwrite earlier ones, so the last qualifying "10" card wins. The first pass
	 * skips leadSuit and trump cards, and the second allows trump. If neither pass matches, card
	 * 0 is returned.
	 */
	public String findOffSuitTen(ArrayList<String> cards) {
		String candidate = cards.get(0);
		boolean foundNonTrump = false;

		for (int i = 0; i < cards.size(); i++) {
			if (!getSuit(cards.get(i)).equals(this.leadSuit)
				&& cards.get(i).contains("10")
				&& !cards.get(i).contains(this.trumpSuit)) {
				candidate = cards.get(i);
				foundNonTrump = true;
			}
		}
		// Any card matched by the second pass must contain trumpSuit, because the first pass
		// already found no non-trump match.
		if (!foundNonTrump) {
			for (int i = 0; i < cards.size(); i++) {
				if (!getSuit(cards.get(i)).equals(this.leadSuit)) {
					if (cards.get(i).contains("10")) {
						candidate = cards.get(i);
					}
				}
			}
		}
		return candidate;
	}

	/**
	 * Same scan as findAce, but for "12".
	 */
	public String findQueen(ArrayList<String> cards) {
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).contains("12")) {
				return cards.get(i);
			}
		}
		return cards.get(0);
	}

	/**
	 * Strict comparison keeps the earliest of equal lowest cards. The list is not reordered, and
	 * an empty list throws.
	 */
	public String findLowest(ArrayList<String> cards) {
		String lowest = cards.get(0);
		int lowestValue = getValue(cards.get(0));
		String candidate = cards.get(0);

		for (int i = 0; i < cards.size(); i++) {
			if (getValue(cards.get(i)) < lowestValue) {
				lowestValue = getValue(cards.get(i));
				candidate = cards.get(i);
			}
		}

		return candidate;
	}

	/**
	 * Builds a new list and leaves the input untouched, grouping cards from rank 2 up to 14 while
	 * keeping input order within each rank. For S-9, H-3, D-9, the result is H-3, S-9, D-9.
	 */
	public final ArrayList<String> sortByRank(ArrayList<String> cards) {
		ArrayList<String> sorted = new ArrayList<>();
		for (int order = 0; order < this.rankOrder.length; order++) {
			for (int i = 0; i < cards.size(); i++) {
				if (this.rankOrder[order] == getValue(cards.get(i))) {
					sorted.add(cards.get(i));
				}
			}
		}
		return sorted;
	}

	/**
	 * Unlike containsBoth, it keeps scanning, so it returns the last card whose text contains both
	 * strings, or card 0 when none does.
	 */
	public String findCardContaining(ArrayList<String> cards, String first, String second) {
		String candidate = cards.get(0);
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).contains(first) && cards.get(i).contains(second)) {
				candidate = cards.get(i);
			}
		}
		return candidate;
	}

	/**
	 * True when any card's text contains "13", and false for an empty list.
	 */
	public boolean hasKing(ArrayList<String> cards) {
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).contains("13")) {
				return true;
			}
		}
		return false;
	}

	public boolean containsText(ArrayList<String> cards, String text) {
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).contains(text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses the same comparison rules as pickMinAbove: strictly above the threshold for "N", and at
	 * least equal for a named suit. It has no single-card shortcut, though, so a lone low card of
	 * the suit returns false here even though pickMinAbove would still return that card.
	 */
	public boolean canBeat(ArrayList<String> cards, String suit, String threshold) {
		if (suit.equals("N")) {
			for (int i = 0; i < cards.size(); i++) {
				if (getValue(cards.get(i)) > Integer.valueOf(threshold)) {
					return true;
				}
			}
		} else {
			for (int i = 0; i < cards.size(); i++) {
				if (cards.get(i).contains(suit) && getValue(cards.get(i)) >= Integer.valueOf(threshold)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * The suit must equal leadSuit exactly, while "10" may appear anywhere in the text.
	 */
	public boolean hasLeadSuitTen(ArrayList<String> cards) {
		for (int i = 0; i < cards.size(); i++) {
			if (getSuit(cards.get(i)).equals(this.leadSuit) && cards.get(i).contains("10")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True as soon as one card's text lacks the string, and false for an empty list.
	 */
	public boolean hasCardOutside(ArrayList<String> cards, String text) {
		for (int i = 0; i < cards.size(); i++) {
			if (!cards.get(i).contains(text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Stops at the first card whose text contains both strings, and false for an empty list.
	 */
	public boolean containsBoth(ArrayList<String> cards, String first, String second) {
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).contains(first) && cards.get(i).contains(second)) {
				return true;
			}
		}
		return false;
	}

	// Modes 1 and 2 judge hands of two or three cards; mode 3 also judges four and five.
	public boolean isValidPlay() {
		// indexOf gives -1 for a name not in the list, so any unknown gameMode becomes mode 0.
		int mode = java.util.Arrays.asList("SingleSir", "DoubleSir", "AceRules").indexOf(animator.gameMode) + 1;
		// Each size branch below describes the rejected cases, so a true expression clears valid.
		// In mode 3, any size other than 2 to 5, including an empty trickCards, is rejected. In modes 1
		// and 2, any size other than 2 or 3 is rejected.
		boolean valid = true;
		// For four cards in mode 3, each rejection branch is the exact negation of the matching
		// branch in shouldPlayAggressive, so a four-card trick stays valid exactly when that
		// method returns true. For five cards, the trick is rejected when shouldPlayAggressive is
		// true or when other card-4 comparisons hold. With no trump, ranks 5,9,6,12,7 stay valid,
		// because card 2 loses to card 3 and card 4 does not reach card 3.
		if (mode != 1 && mode != 2) {
			// Mode 0 returns here before trickCards is read, so an unknown mode rejects even a
			// well-formed trick.
			if (mode != 3) {
				return false;
			}
			// For two cards with no trump, the trick passes only when card 0 ranks strictly above
			// card 1: ranks 9,5 pass, while 5,5 and 5,9 fail. With a trump set and card 0 not
			// trump, card 1 must be a non-trump leadSuit card ranked below card 0.
			if (trickCards.size() == 2
				? trumpSuit.equals("N")
					? getValue(trickCards.get(0)) == getValue(trickCards.get(1)) || getValue(trickCards.get(0)) <= getValue(trickCards.get(1))
					: getSuit(trickCards.get(0)).equals(trumpSuit)
						? getSuit(trickCards.get(1)).equals(trumpSuit)
							&& (getValue(trickCards.get(0)) == getValue(trickCards.get(1))
								|| getValue(trickCards.get(0)) <= getValue(trickCards.get(1)))
						: getSuit(trickCards.get(1)).equals(trumpSuit) || !getSuit(trickCards.get(1)).equals(leadSuit)
							|| getValue(trickCards.get(0)) == getValue(trickCards.get(1))
							|| getValue(trickCards.get(0)) <= getValue(trickCards.get(1))
				: trickCards.size() == 3
					? trumpSuit.equals("N")
						? getValue(trickCards.get(1)) == getValue(trickCards.get(2))
							|| getValue(trickCards.get(1)) != getValue(trickCards.get(0))
							&& (getValue(trickCards.get(1)) <= getValue(trickCards.get(0))
								|| getValue(trickCards.get(1)) <= getValue(trickCards.get(2)))
						: getSuit(trickCards.get(1)).equals(trumpSuit)
							? getSuit(trickCards.get(0)).equals(trumpSuit)
								? getSuit(trickCards.get(2)).equals(trumpSuit)
									? getValue(trickCards.get(1)) == getValue(trickCards.get(2))
										|| getValue(trickCards.get(1)) != getValue(trickCards.get(0))
										&& (getValue(trickCards.get(1)) <= getValue(trickCards.get(0))
											|| getValue(trickCards.get(1)) <= getValue(trickCards.get(2)))
									: getValue(trickCards.get(1)) < getValue(trickCards.get(0))
								: getSuit(trickCards.get(2)).equals(trumpSuit)
									&& getValue(trickCards.get(1)) <= getValue(trickCards.get(2))
							: getSuit(trickCards.get(0)).equals(trumpSuit) || getSuit(trickCards.get(2)).equals(trumpSuit)
								|| !getSuit(trickCards.get(1)).equals(leadSuit)
								|| (getSuit(trickCards.get(2)).equals(leadSuit)
									? getValue(trickCards.get(1)) == getValue(trickCards.get(2))
										|| getValue(trickCards.get(1)) != getValue(trickCards.get(0))
										&& (getValue(trickCards.get(1)) <= getValue(trickCards.get(0))
											|| getValue(trickCards.get(1)) <= getValue(trickCards.get(2)))
									: getValue(trickCards.get(1)) < getValue(trickCards.get(0)))
					: trickCards.size() == 4
						? trumpSuit.equals("N")
							? getValue(trickCards.get(0)) <= getValue(trickCards.get(2))
								? getValue(trickCards.get(2)) == getValue(trickCards.get(3))
									|| getValue(trickCards.get(2)) < getValue(trickCards.get(3))
									|| getValue(trickCards.get(2)) < getValue(trickCards.get(1))
									|| getValue(trickCards.get(2)) <= getValue(trickCards.get(3))
									|| getValue(trickCards.get(2)) < getValue(trickCards.get(1))
								: getValue(trickCards.get(0)) <= getValue(trickCards.get(2))
									|| getValue(trickCards.get(0)) <= getValue(trickCards.get(1))
									|| getValue(trickCards.get(0)) <= getValue(trickCards.get(3))
									|| getValue(trickCards.get(0)) <= getValue(trickCards.get(1))
									|| getValue(trickCards.get(0)) <= getValue(trickCards.get(3))
							: getSuit(trickCards.get(0)).equals(trumpSuit)
								&& getSuit(trickCards.get(1)).equals(trumpSuit)
								&& getSuit(trickCards.get(2)).equals(trumpSuit)
								&& getSuit(trickCards.get(3)).equals(trumpSuit)
									? getValue(trickCards.get(0)) <= getValue(trickCards.get(2))
										? getValue(trickCards.get(2)) == getValue(trickCards.get(3))
											|| getValue(trickCards.get(2)) < getValue(trickCards.get(3))
											|| getValue(trickCards.get(2)) < getValue(trickCards.get(1))
											|| getValue(trickCards.get(2)) <= getValue(trickCards.get(3))
											|| getValue(trickCards.get(2)) < getValue(trickCards.get(1))
										: getValue(trickCards.get(0)) <= getValue(trickCards.get(2))
											|| getValue(trickCards.get(0)) <= getValue(trickCards.get(1))
											|| getValue(trickCards.get(0)) <= getValue(trickCards.get(3))
											|| getValue(trickCards.get(0)) <= getValue(trickCards.get(1))
											|| getValue(trickCards.get(0)) <= getValue(trickCards.get(3))
									: getSuit(trickCards.get(2)).equals(trumpSuit)
										? !getSuit(trickCards.get(3)).equals(trumpSuit)
											? getSuit(trickCards.get(1)).equals(trumpSuit)
												&& getValue(trickCards.get(1)) > getValue(trickCards.get(2))
											: getValue(trickCards.get(2)) <= getValue(trickCards.get(3))
												|| getSuit(trickCards.get(1)).equals(trumpSuit)
												&& getValue(trickCards.get(2)) < getValue(trickCards.get(1))
										: getSuit(trickCards.get(0)).equals(trumpSuit)
											? !getSuit(trickCards.get(3)).equals(trumpSuit)
												? getSuit(trickCards.get(1)).equals(trumpSuit)
													&& getValue(trickCards.get(1)) >= getValue(trickCards.get(0))
												: getValue(trickCards.get(0)) <= getValue(trickCards.get(3))
													|| getSuit(trickCards.get(1)).equals(trumpSuit)
													&& getValue(trickCards.get(0)) <= getValue(trickCards.get(1))
											: getSuit(trickCards.get(1)).equals(trumpSuit) || getSuit(trickCards.get(3)).equals(trumpSuit)
												|| (getSuit(trickCards.get(1)).equals(leadSuit)
													|| getSuit(trickCards.get(3)).equals(leadSuit))
												&& (!getSuit(trickCards.get(1)).equals(leadSuit)
													? getValue(trickCards.get(0)) <= getValue(trickCards.get(3))
														&& (!getSuit(trickCards.get(2)).equals(leadSuit)
															|| getValue(trickCards.get(2)) <= getValue(trickCards.get(3)))
													: !getSuit(trickCards.get(3)).equals(leadSuit)
														? getValue(trickCards.get(0)) <= getValue(trickCards.get(1))
															&& (!getSuit(trickCards.get(2)).equals(leadSuit)
																|| getValue(trickCards.get(2)) <= getValue(trickCards.get(1)))
														: getSuit(trickCards.get(2)).equals(leadSuit)
															? getValue(trickCards.get(0)) <= getValue(trickCards.get(2))
																? getValue(trickCards.get(2)) == getValue(trickCards.get(3))
																	|| getValue(trickCards.get(2)) < getValue(trickCards.get(3))
																	|| getValue(trickCards.get(2)) < getValue(trickCards.get(1))
																	|| getValue(trickCards.get(2)) <= getValue(trickCards.get(3))
																	|| getValue(trickCards.get(2)) < getValue(trickCards.get(1))
																: getValue(trickCards.get(0)) <= getValue(trickCards.get(2))
																	|| getValue(trickCards.get(0)) <= getValue(trickCards.get(1))
																	|| getValue(trickCards.get(0)) <= getValue(trickCards.get(3))
																	|| getValue(trickCards.get(0)) <= getValue(trickCards.get(1))
																	|| getValue(trickCards.get(0)) <= getValue(trickCards.get(3))
															: getValue(trickCards.get(0)) <= getValue(trickCards.get(1))
																|| getValue(trickCards.get(0)) <= getValue(trickCards.get(3))
																|| getValue(trickCards.get(0)) <= getValue(trickCards.get(1))
																|| getValue(trickCards.get(0)) <= getValue(trickCards.get(3)))
						: trickCards.size() != 5
							|| (trumpSuit.equals("N")
								? shouldPlayAggressive()
									|| getValue(trickCards.get(4)) >= getValue(trickCards.get(3))
									&& getValue(trickCards.get(4)) >= getValue(trickCards.get(1))
								: getSuit(trickCards.get(0)).equals(trumpSuit)
									&& getSuit(trickCards.get(1)).equals(trumpSuit)
									&& getSuit(trickCards.get(2)).equals(trumpSuit)
									&& getSuit(trickCards.get(3)).equals(trumpSuit)
									&& getSuit(trickCards.get(4)).equals(trumpSuit)
										? shouldPlayAggressive()
											|| getValue(trickCards.get(4)) >= getValue(trickCards.get(3))
											&& getValue(trickCards.get(4)) >= getValue(trickCards.get(1))
										: shouldPlayAggressive()
											|| (getSuit(trickCards.get(4)).equals(trumpSuit)
												? getSuit(trickCards.get(3)).equals(trumpSuit)
													? getSuit(trickCards.get(1)).equals(trumpSuit)
														? getValue(trickCards.get(1)) <= getValue(trickCards.get(4))
															|| getValue(trickCards.get(3)) <= getValue(trickCards.get(4))
														: getValue(trickCards.get(3)) <= getValue(trickCards.get(4))
													: getValue(trickCards.get(1)) <= getValue(trickCards.get(4))
														|| !getSuit(trickCards.get(1)).equals(trumpSuit)
														|| getValue(trickCards.get(0)) > getValue(trickCards.get(1))
												: !getSuit(trickCards.get(3)).equals(trumpSuit)
													&& !getSuit(trickCards.get(1)).equals(trumpSuit)
													&& (getSuit(trickCards.get(1)).equals(leadSuit)
														? getSuit(trickCards.get(4)).equals(leadSuit)
															&& getValue(trickCards.get(1)) <= getValue(trickCards.get(4))
															&& getSuit(trickCards.get(3)).equals(leadSuit)
															&& getValue(trickCards.get(3)) <= getValue(trickCards.get(4))
														: getSuit(trickCards.get(3)).equals(leadSuit)
															? getSuit(trickCards.get(4)).equals(leadSuit)
																&& getValue(trickCards.get(3)) <= getValue(trickCards.get(4))
															: getSuit(trickCards.get(4)).equals(leadSuit))))) {
				// For three cards with no trump, the trick passes when card 1 equals card 0 and
				// differs from card 2, or when card 1 tops both. Ranks 4,9,6 and 4,4,6 pass; 9,4,6
				// and 4,9,9 fail. For five cards, shouldPlayAggressive is called, and it reads the
				// first four cards.
				valid = false;
			}
		} else if (trickCards.size() == 2
			? trumpSuit.equals("N")
				? getValue(trickCards.get(0)) == getValue(trickCards.get(1)) || getValue(trickCards.get(0)) <= getValue(trickCards.get(1))
				: getSuit(trickCards.get(0)).equals(trumpSuit)
					? getSuit(trickCards.get(1)).equals(trumpSuit)
						&& (getValue(trickCards.get(0)) == getValue(trickCards.get(1))
							|| getValue(trickCards.get(0)) <= getValue(trickCards.get(1)))
					: getSuit(trickCards.get(1)).equals(trumpSuit) || !getSuit(trickCards.get(1)).equals(leadSuit)
						|| getValue(trickCards.get(0)) == getValue(trickCards.get(1))
						|| getValue(trickCards.get(0)) <= getValue(trickCards.get(1))
			: trickCards.size() != 3
				|| (trumpSuit.equals("N")
					? getValue(trickCards.get(1)) == getValue(trickCards.get(2))
						|| getValue(trickCards.get(1)) != getValue(trickCards.get(0))
						&& (getValue(trickCards.get(1)) <= getValue(trickCards.get(0))
							|| getValue(trickCards.get(1)) <= getValue(trickCards.get(2)))
					: getSuit(trickCards.get(1)).equals(trumpSuit)
						? getSuit(trickCards.get(0)).equals(trumpSuit)
							? getSuit(trickCards.get(2)).equals(trumpSuit)
								? getValue(trickCards.get(1)) == getValue(trickCards.get(2))
									|| getValue(trickCards.get(1)) != getValue(trickCards.get(0))
									&& (getValue(trickCards.get(1)) <= getValue(trickCards.get(0))
										|| getValue(trickCards.get(1)) <= getValue(trickCards.get(2)))
								: getValue(trickCards.get(1)) < getValue(trickCards.get(0))
							: getSuit(trickCards.get(2)).equals(trumpSuit)
								&& getValue(trickCards.get(1)) <= getValue(trickCards.get(2))
						: getSuit(trickCards.get(0)).equals(trumpSuit) || getSuit(trickCards.get(2)).equals(trumpSuit)
							|| !getSuit(trickCards.get(1)).equals(leadSuit)
							|| (getSuit(trickCards.get(2)).equals(leadSuit)
								? getValue(trickCards.get(1)) == getValue(trickCards.get(2))
									|| getValue(trickCards.get(1)) != getValue(trickCards.get(0))
									&& (getValue(trickCards.get(1)) <= getValue(trickCards.get(0))
										|| getValue(trickCards.get(1)) <= getValue(trickCards.get(2)))
								: getValue(trickCards.get(1)) < getValue(trickCards.get(0))))) {
			// These two-card and three-card tests are the same expressions as mode 3's, so tricks
			// of those sizes get the same verdict in all three modes.
			valid = false;
		}
		return valid;
	}

	/**
	 * A knownCards entry matches when its text contains the built key, not only when it equals it
	 * exactly.
	 */
	public boolean isInKnown(String suit, String value) {
		String key = suit + "-" + value;

		for (int j = 0; j < knownCards.size(); j++) {
			if (knownCards.get(j).contains(key)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The "N" check sits inside the loop, so an empty trickCards returns false whatever trumpSuit
	 * holds. Otherwise a card counts as trump when its text contains trumpSuit.
	 */
	public boolean hasTrumpCard() {
		for (int i = 0; i < trickCards.size(); i++) {
			if (!trumpSuit.equals("N")) {
				if (trickCards.get(i).contains(trumpSuit)) {
					return true;
				}
			}
		}
		return false;
	}
}
