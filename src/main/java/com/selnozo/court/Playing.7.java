package com.selnozo.court;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.game.AdController;
import app.game.FontHolder;
import app.game.strategy.PlayAi;

import com.extra.CircularImageView;
import java.util.Timer;
import org.json.JSONObject;

/**
 * Game screen that animates each played card from its seat to the table and keeps per-seat suit
 * knowledge for the AI in gameState.
 */
public class Playing extends BaseAd implements View.OnClickListener {

	public static Handler mainHandler;
	public ImageView cardSlotBottom,cardSlotLeft,bottomCardBack,extraCardIcon2,cardIcon7,cardIcon9,iconView4;
	public ImageView[] cardViews = new ImageView[13];
	public int[] cardPositions = new int[13];

	public TextView counterText;

	/**
	 * The first call (activeSeat 0) only shows that seat's marker icon without animating. Later
	 * calls animate from the previous seat's position to the new one. Calling again with the same
	 * seat does nothing.
	 */
	public final void setActiveSeat(int seat) {
		int previousSeat = this.activeSeat;
		if (previousSeat == 0) {
			this.activeSeat = seat;
			if (seat == this.bidSeatOne) {
				this.cornerIconTwo.setVisibility(View.VISIBLE);
			} else if (seat == this.bidSeatFour) {
				this.cornerIconThree.setVisibility(View.VISIBLE);
			} else if (seat == this.bidSeatThree) {
				this.bottomUserCrown.setVisibility(View.VISIBLE);
			} else if (seat == this.bidSeatTwo) {
				this.bottomCardBack.setVisibility(View.VISIBLE);			}
			this.boardLayout.invalidate();
			return;
		}
		if (previousSeat != seat) {
			// If the previous seat matches no bid seat, the move starts from (0, 0).
			int animStartY = 0;
			int animStartX = 0;
			if (previousSeat == this.bidSeatOne) {
				animStartX = this.leftPanelX;
				animStartY = this.leftPanelY;
			}else if (previousSeat == this.bidSeatTwo) {
				animStartX = this.bottomBarWidth;
				animStartY = this.bottomBarHeight;
			}
			else if (previousSeat == this.bidSeatThree) {
				animStartX = this.rightPanelX;
				animStartY = this.rightPanelY;
			} else if (previousSeat == this.bidSeatFour) {
				animStartX = this.seatTwoX;
				animStartY = this.seatTwoY;
			}
			this.activeSeat = seat;
			if (seat == this.bidSeatOne) {
				animateCardMove(animStartX, this.leftPanelX, animStartY, this.leftPanelY,seat);
			} else if (seat == this.bidSeatTwo) {
				animateCardMove(animStartX, this.bottomBarWidth, animStartY, this.bottomBarHeight,seat);
			}else if (seat == this.bidSeatThree) {
				animateCardMove(animStartX, this.rightPanelX, animStartY, this.rightPanelY,seat);
			} else if (seat == this.bidSeatFour) {
				animateCardMove(animStartX, this.seatTwoX, animStartY, this.seatTwoY,seat);
			}

		}
	}

	public ImageView dealCardView;
	public int leftCardX;
	public int cardY1;
	public int cardMidX;
	public ImageView bidCardImage;
	public boolean isMyTurn = true;
	/**
	 * 0 means no seat has been made active yet. setActiveSeat depends on this.
	 */
	public int activeSeat = 0;

	/**
	 * Card flight time in ms. The rotation uses animDuration - 50, so the value must stay above
	 * 50.
	 */
	public long animDuration = 250L;
	public int cardBottomY;
	public int centerCardX;
	public int centerRowY;
	public int handCards;
	public int cardSpacing;
	public int cardScore;
	public int cardStepY;
	public int leftPanelX;
	public int leftPanelY;
	public int seatTwoX,seatTwoY;
	public int rightPanelX;
	public int rightPanelY;
	public int bottomBarWidth;
	public int bottomBarHeight;

	public int passCount;

	public boolean canDeal = true;
	public boolean autoPlay = false;
	public int bidPhase;
	/**
	 * Seat identifiers as sent in "seat". Their values set the turn order in onCardPlayed.
	 */
	public int bidSeatTwo = 4;
	public int bidSeatOne = 1;
	public int bidSeatFour = 2;
	public int bidSeatThree = 3;

	public CircularImageView avatarSouth;

	public boolean adsEnabled = true;

	public AdController adController2;
	public FontHolder fontHolder;

	public FrameLayout boardLayout;
	public FrameLayout boardFrame;

	public ImageView cornerIconTwo;
	public ImageView cornerIconThree;
	public ImageView bottomUserCrown;

	public ImageView handCardView;

	public PlayAi gameState = new PlayAi(this);
	public boolean flagV2 = false;
	public boolean flagW2 = false;

	public Timer countdownTimer;

	public ImageView extraCardIcon3;


	public ImageView extraCardIcon1;




	public ImageView bottomCardIcon;

	public ImageView bottomCardView;
	/**
	 * Flies the top seat's card to the table. The last slot the card lands in is cardSlotBottom.
	 */
	public final void animatePlayTop(String cardCode) {

		if (this.cardSlotBottom.getAnimation() != null) {
			this.cardSlotBottom.clearAnimation();
		}
		this.cardSlotBottom.setVisibility(View.GONE);
		this.bottomCardView.setBackgroundResource(R.drawable.backcard);
		this.cardSlotBottom.setBackgroundResource(R.drawable.backcard);
		int i = 0;
		// Every matching entry is applied, so the last index whose code is contained in cardCode
		// decides the face. If none match, the card back stays.
		for (i = 0; i < this.cardCodes.length; i++) {
			if (cardCode.contains(this.cardCodes[i])) {
				// A card of the trump suit takes its image from cardImagesHukum, and any other
				// card from cardImagesPlain.
				if (cardCode.contains(gameState.trumpSuit)) {
					this.bottomCardView.setBackgroundResource(this.cardImagesHukum[i]);
					this.cardSlotBottom.setBackgroundResource(this.cardImagesHukum[i]);
				} else {
					this.bottomCardView.setBackgroundResource(this.cardImagesPlain[i]);
					this.cardSlotBottom.setBackgroundResource(this.cardImagesPlain[i]);
				}
			}
		}
		AnimationSet animationSet = new AnimationSet(true);
		// The half turn pivots on the view's centre. It starts 50 ms late and runs animDuration -
		// 50, so with 250 it goes from 50 to 250 ms and ends with the move.
		RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
		rotateAnimation.setStartOffset(50);
		rotateAnimation.setDuration(this.animDuration - 50);
		animationSet.addAnimation(rotateAnimation);
		// The end position is an offset from the view's own place, since TranslateAnimation deltas
		// are relative.
		int endX = this.leftCardX - this.handCards ;
		int endY = this.centerRowY - this.cardScore ;
		isWinningCard(cardCode);
		if (isWinningCard(cardCode)) {
			TranslateAnimation t = new TranslateAnimation(0.0f, (float) endX, 0.0f, (float) endY);
			t.setDuration(this.animDuration);
			t.setFillAfter(true);
			animationSet.addAnimation(t);
		} else {
			TranslateAnimation t = new TranslateAnimation(0.0f, (float) endX, 0.0f, (float) endY);
			t.setDuration(this.animDuration);
			animationSet.addAnimation(t);
		}
		animationSet.setFillAfter(false);
		this.boardLayout.bringToFront();
		this.boardFrame.invalidate();
		this.bottomCardView.bringToFront();
		this.boardLayout.invalidate();
		this.bottomCardView.setVisibility(View.VISIBLE);
		// With adsEnabled false there is no flight: the card shows in its slot at once.
		if (this.adsEnabled) {
			this.bottomCardView.startAnimation(animationSet);
		} else {
			this.bottomCardView.setVisibility(View.GONE);
			this.cardSlotBottom.setVisibility(View.VISIBLE);
			this.cardSlotBottom.bringToFront();
			this.boardLayout.invalidate();
			bringSeatViewsToFront();
		}
		// The card leaves followCards, which is seat 2's list in resetPlayerStates.
		removeItem(cardCode, this.gameState.followCards);
		if (this.flagV2) {
			showPlayedCards(this.bidSeatThree, this.gameState.followCards);
		}
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation arg0) {
				try {
					// The flying view is hidden and the slot shown, because the set does not fill
					// after and the view would jump back.
					bottomCardView.setVisibility(View.GONE);
					cardSlotBottom.setVisibility(View.VISIBLE);
					cardSlotBottom.bringToFront();
					boardLayout.invalidate();
					bringSeatViewsToFront();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationStart(Animation arg0) {
			}
		});
	}

	/**
	 * Rebuilds every seat's suit flags and counts from scratch, so calling it again never adds
	 * counts twice.
	 */
	public final void resetPlayerStates() {
		int i;
		for (i = 0; i < gameState.seats.length; i++) {
			gameState.seats[i].aceS = false;
			gameState.seats[i].aceF = false;
			gameState.seats[i].aceK = false;
			gameState.seats[i].aceL = false;

			gameState.seats[i].tenS = false;
			gameState.seats[i].tenF = false;
			gameState.seats[i].tenK = false;
			gameState.seats[i].tenL = false;

			gameState.seats[i].noS = true;
			gameState.seats[i].noF = true;
			gameState.seats[i].noK = true;
			gameState.seats[i].noL = true;
			gameState.seats[i].hasTrump = false;

			// With an empty list a seat keeps noX = true, all counts at 0 and no ace, ten or trump
			// flags.
			gameState.seats[i].countS = 0;
			gameState.seats[i].countF = 0;
			gameState.seats[i].countK = 0;
			gameState.seats[i].countL = 0;

		}
		// each seat index reads its own list of played cards; "14" is the ace, "10" the ten
		for (i = 0; i < gameState.seats.length; i++) {
			// Seat 0 reads handHistory, 1 discardCards, 2 followCards and 3 leadCards.
			if (i == 0) {

				for (int j = 0; j < gameState.handHistory.size(); j++) {

					// Matching is by substring, so the rank and suit tests run independently on
					// the same code.
					if (gameState.handHistory.get(j).contains("14")) {
						if (gameState.handHistory.get(j).contains("S")) {
							gameState.seats[i].aceS = true;
						}
						if (gameState.handHistory.get(j).contains("F")) {
							gameState.seats[i].aceF = true;
						}
						if (gameState.handHistory.get(j).contains("K")) {
							gameState.seats[i].aceK = true;
						}
						if (gameState.handHistory.get(j).contains("L")) {
							gameState.seats[i].aceL = true;
						}
					}
					if (gameState.handHistory.get(j).contains("10")) {
						if (gameState.handHistory.get(j).contains("S")) {
							gameState.seats[i].tenS = true;
						}
						if (gameState.handHistory.get(j).contains("F")) {
							gameState.seats[i].tenF = true;
						}
						if (gameState.handHistory.get(j).contains("K")) {
							gameState.seats[i].tenK = true;
						}
						if (gameState.handHistory.get(j).contains("L")) {
							gameState.seats[i].tenL = true;
						}
					}
					if (gameState.handHistory.get(j).contains("S")) {
						gameState.seats[i].noS = false;
						gameState.seats[i].countS++;
					}
					if (gameState.handHistory.get(j).contains("F")) {
						gameState.seats[i].noF = false;
						gameState.seats[i].countF++;
					}
					if (gameState.handHistory.get(j).contains("K")) {
						gameState.seats[i].noK = false;
						gameState.seats[i].countK++;
					}
					if (gameState.handHistory.get(j).contains("L")) {
						gameState.seats[i].noL = false;
						gameState.seats[i].countL++;
					}

					// With trump suit "N" no trump is counted, so hasTrump stays false for every
					// seat.
					if (!gameState.trumpSuit.equals("N")) {
						if (gameState.handHistory.get(j).contains(gameState.trumpSuit)) {
							gameState.seats[i].hasTrump = true;
						}
					}

				}

			} else if (i == 3) {
				for (int j = 0; j < gameState.leadCards.size(); j++) {
					if (gameState.leadCards.get(j).contains("14")) {
						if (gameState.leadCards.get(j).contains("S")) {
							gameState.seats[i].aceS = true;
						}
						if (gameState.leadCards.get(j).contains("F")) {
							gameState.seats[i].aceF = true;
						}
						if (gameState.leadCards.get(j).contains("K")) {
							gameState.seats[i].aceK = true;
						}
						if (gameState.leadCards.get(j).contains("L")) {
							gameState.seats[i].aceL = true;
						}
					}
					if (gameState.leadCards.get(j).contains("10")) {
						if (gameState.leadCards.get(j).contains("S")) {
							gameState.seats[i].tenS = true;
						}
						if (gameState.leadCards.get(j).contains("F")) {
							gameState.seats[i].tenF = true;
						}
						if (gameState.leadCards.get(j).contains("K")) {
							gameState.seats[i].tenK = true;
						}
						if (gameState.leadCards.get(j).contains("L")) {
							gameState.seats[i].tenL = true;
						}
					}
					if (gameState.leadCards.get(j).contains("S")) {
						gameState.seats[i].noS = false;
						gameState.seats[i].countS++;
					}
					if (gameState.leadCards.get(j).contains("F")) {
						gameState.seats[i].noF = false;
						gameState.seats[i].countF++;
					}
					if (gameState.leadCards.get(j).contains("K")) {
						gameState.seats[i].noK = false;
						gameState.seats[i].countK++;
					}
					if (gameState.leadCards.get(j).contains("L")) {
						gameState.seats[i].noL = false;
						gameState.seats[i].countL++;
					}

					if (!gameState.trumpSuit.equals("N")) {
						if (gameState.leadCards.get(j).contains(gameState.trumpSuit)) {
							gameState.seats[i].hasTrump = true;
						}
					}

				}
			} else if (i == 2) {
				for (int j = 0; j < gameState.followCards.size(); j++) {
					if (gameState.followCards.get(j).contains("14")) {
						if (gameState.followCards.get(j).contains("S")) {
							gameState.seats[i].aceS = true;
						}
						if (gameState.followCards.get(j).contains("F")) {
							gameState.seats[i].aceF = true;
						}
						if (gameState.followCards.get(j).contains("K")) {
							gameState.seats[i].aceK = true;
						}
						if (gameState.followCards.get(j).contains("L")) {
							gameState.seats[i].aceL = true;
						}
					}
					if (gameState.followCards.get(j).contains("10")) {
						if (gameState.followCards.get(j).contains("S")) {
							gameState.seats[i].tenS = true;
						}
						if (gameState.followCards.get(j).contains("F")) {
							gameState.seats[i].tenF = true;
						}
						if (gameState.followCards.get(j).contains("K")) {
							gameState.seats[i].tenK = true;
						}
						if (gameState.followCards.get(j).contains("L")) {
							gameState.seats[i].tenL = true;
						}
					}
					if (gameState.followCards.get(j).contains("S")) {
						gameState.seats[i].noS = false;
						gameState.seats[i].countS++;
					}
					if (gameState.followCards.get(j).contains("F")) {
						gameState.seats[i].noF = false;
						gameState.seats[i].countF++;
					}
					if (gameState.followCards.get(j).contains("K")) {
						gameState.seats[i].noK = false;
						gameState.seats[i].countK++;
					}
					if (gameState.followCards.get(j).contains("L")) {
						gameState.seats[i].noL = false;
						gameState.seats[i].countL++;
					}

					if (!gameState.trumpSuit.equals("N")) {
						if (gameState.followCards.get(j).contains(gameState.trumpSuit)) {
							gameState.seats[i].hasTrump = true;
						}
					}

				}
			} else if (i == 1) {
				for (int j = 0; j < gameState.discardCards.size(); j++) {
					if (gameState.discardCards.get(j).contains("14")) {
						if (gameState.discardCards.get(j).contains("S")) {
							gameState.seats[i].aceS = true;
						}
						if (gameState.discardCards.get(j).contains("F")) {
							gameState.seats[i].aceF = true;
						}
						if (gameState.discardCards.get(j).contains("K")) {
							gameState.seats[i].aceK = true;
						}
						if (gameState.discardCards.get(j).contains("L")) {
							gameState.seats[i].aceL = true;
						}
					}
					if (gameState.discardCards.get(j).contains("10")) {
						if (gameState.discardCards.get(j).contains("S")) {
							gameState.seats[i].tenS = true;
						}
						if (gameState.discardCards.get(j).contains("F")) {
							gameState.seats[i].tenF = true;
						}
						if (gameState.discardCards.get(j).contains("K")) {
							gameState.seats[i].tenK = true;
						}
						if (gameState.discardCards.get(j).contains("L")) {
							gameState.seats[i].tenL = true;
						}
					}
					if (gameState.discardCards.get(j).contains("S")) {
						gameState.seats[i].noS = false;
						gameState.seats[i].countS++;
					}
					if (gameState.discardCards.get(j).contains("F")) {
						gameState.seats[i].noF = false;
						gameState.seats[i].countF++;
					}
					if (gameState.discardCards.get(j).contains("K")) {
						gameState.seats[i].noK = false;
						gameState.seats[i].countK++;
					}
					if (gameState.discardCards.get(j).contains("L")) {
						gameState.seats[i].noL = false;
						gameState.seats[i].countL++;
					}

					if (!gameState.trumpSuit.equals("N")) {
						if (gameState.discardCards.get(j).contains(gameState.trumpSuit)) {
							gameState.seats[i].hasTrump = true;
						}
					}

				}
			}
		}
	}

	/**
	 * Same flight as animatePlayTop, for the left seat. It ends in cardSlotLeft and removes the
	 * card from discardCards, which is seat 1's list.
	 */
	public final void animatePlayLeft(String cardCode) {
		if (this.cardSlotLeft.getAnimation() != null) {
			this.cardSlotLeft.clearAnimation();
		}
		this.cardSlotLeft.setVisibility(View.GONE);
		this.handCardView.setBackgroundResource(R.drawable.backcard);
		this.cardSlotLeft.setBackgroundResource(R.drawable.backcard);
		int i = 0;
		for (i = 0; i < this.cardCodes.length; i++) {
			if (cardCode.contains(this.cardCodes[i])) {
				if (cardCode.contains(gameState.trumpSuit)) {
					this.handCardView.setBackgroundResource(this.cardImagesHukum[i]);
					this.cardSlotLeft.setBackgroundResource(this.cardImagesHukum[i]);
				} else {
					this.handCardView.setBackgroundResource(this.cardImagesPlain[i]);
					this.cardSlotLeft.setBackgroundResource(this.cardImagesPlain[i]);
				}
			}
		}
		AnimationSet animationSet = new AnimationSet(true);
		RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
		rotateAnimation.setStartOffset(50);
		rotateAnimation.setDuration(this.animDuration - 50);
		animationSet.addAnimation(rotateAnimation);
		// Example: centerCardX 400 and cardSpacing 30 move the card 370 px right of its own place.
		int endX = this.centerCardX - this.cardSpacing ;
		int endY = this.cardBottomY - this.cardStepY ;
		isWinningCard(cardCode);
		if (isWinningCard(cardCode)) {
			TranslateAnimation t = new TranslateAnimation(0.0f, (float) endX, 0.0f, (float) endY);
			t.setDuration(this.animDuration);
			t.setFillAfter(true);
			animationSet.addAnimation(t);
		} else {
			TranslateAnimation t = new TranslateAnimation(0.0f, (float) endX, 0.0f, (float) endY);
			t.setDuration(this.animDuration);
			animationSet.addAnimation(t);
		}
		animationSet.setFillAfter(false);
		this.boardLayout.bringToFront();
		this.boardFrame.invalidate();
		this.handCardView.bringToFront();
		this.boardLayout.invalidate();
		this.handCardView.setVisibility(View.VISIBLE);
		if (this.adsEnabled) {
			this.handCardView.startAnimation(animationSet);
		} else {
			this.handCardView.setVisibility(View.GONE);
			this.cardSlotLeft.setVisibility(View.VISIBLE);
			this.cardSlotLeft.bringToFront();
			this.boardLayout.invalidate();
			bringSeatViewsToFront();
		}
		removeItem(cardCode, this.gameState.discardCards);
		if (this.flagV2) {
			showPlayedCards(this.bidSeatFour, this.gameState.discardCards);
		}
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation arg0) {
				try {
					handCardView.setVisibility(View.GONE);
					cardSlotLeft.setVisibility(View.VISIBLE);
					cardSlotLeft.bringToFront();
					boardLayout.invalidate();
					bringSeatViewsToFront();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationStart(Animation arg0) {
			}
		});
	}


	public int initialX;
	public int initialY;

	public Animation pendingAnimation ;

	public FrameLayout overlayLayout;

	public int rankingIconSize;
	public int badgeOffsetY;
	public int badgeOffsetX;

	/**
	 * Handles one played-card message: {"data":{"seat","card","cs","hs"?}}. A missing key or bad
	 * JSON throws into the outer catch, which only prints it, so any steps before the throw stay
	 * applied.
	 */
	public final void onCardPlayed(String data) {
		int seat = 0;
		int selectedCard = 0;

		try {
			// The highlights are cleared only while secondSuit is still "N", before this message
			// overwrites it with "cs".
			if (gameState.secondSuit.equals("N")) {
				clearHighlights();
			}
			this.gameState.canRaise = false;
			JSONObject cardPlayedData = new JSONObject(data).getJSONObject("data");
			seat = cardPlayedData.getInt("seat");
			String cardCode = cardPlayedData.getString("card");
			this.gameState.secondSuit = cardPlayedData.getString("cs");
			if (this.countdownTimer != null) {
				this.countdownTimer.cancel();
				// The timer is nulled after cancel so a later check finds no timer and does not
				// cancel it again.
				this.countdownTimer = null;}
			this.counterText.setVisibility(View.GONE);
			if (cardPlayedData.has("hs")) {
				cardPlayedData.getInt("hs");
			}

			// Seats are matched by their values: bidSeatOne=1, bidSeatFour=2, bidSeatThree=3,
			// bidSeatTwo=4.
			if (seat == this.bidSeatOne) {
				// When autoPlay is already true, this seat's card is not animated and not added to
				// hand.
				if (!this.autoPlay) {
					for (int k = 0; k < this.gameState.handHistory.size(); k++) {
						// The last match wins. If the card is not in handHistory, selectedCard
						// stays 0 and the first card is played.
						if (cardCode.equals(this.gameState.handHistory.get(k))) {
							selectedCard = k;
						}
					}
					this.autoPlay = true;
					this.isMyTurn = true;
					this.canDeal = false;
					playCardAtSeat(selectedCard);
					gameState.lastPlayedCard = cardCode;
					gameState.hand.add(cardCode);

				}
			} else if (seat == this.bidSeatTwo) {
				playCardOnTable(cardCode);
				gameState.lastPlayerCard = cardCode;
				gameState.hand.add(cardCode);
			} else if (seat == this.bidSeatFour) {
				animatePlayLeft(cardCode);
				gameState.lastOpponentCard = cardCode;
				gameState.hand.add(cardCode);
			} else if (seat == this.bidSeatThree) {
				animatePlayTop(cardCode);
				gameState.lastPartnerCard = cardCode;
				gameState.hand.add(cardCode);
			}
			if (!isFinishing() && this.adsEnabled) {
				this.adController2.onCardPlayed();
			}
			// knownCards gets every card code, including "N" and the seat-one card skipped under
			// autoPlay.
			gameState.knownCards.add(cardCode);
			// With flagW2 set, no trick check runs and the turn is not passed on.
			if (this.flagW2) {
				return;

			}if(!cardCode.equals("N")) {
				final int currentSeat = seat;
				// new Handler() posts to the looper of the calling thread. The runnable reads hand
				// one second later, not at post time.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							boolean canSort = true;
							int size = Playing.this.gameState.hand.size();
							// Four cards in hand means every seat has played. Any other count only
							// passes the turn.
							if (size != 4) {
								canSort = false;
							}
							if (canSort) {
								Playing.this.showSeatCard(0);
								int wonSeat;
								// Trump beats the led suit, so the winner is chosen by trump when
								// one is in play and by secondSuit ("cs") otherwise.
								if (Playing.this.hasTrumpInPlay()) {
									wonSeat = Playing.this.chooseSeatForCard(Playing.this.gameState.trumpSuit);
								} else {
									wonSeat = Playing.this.chooseSeatForCard(Playing.this.gameState.secondSuit);
								}

									// Nothing is sent once the activity is finishing, because the
									// callback can fire after the screen closes.
									if(!Playing.this.isFinishing())sendWinCount(Playing.this, wonSeat);
								Playing.this.gameState.roleNone = wonSeat;
								// canRaise stays false from the start of each card until a full
								// trick has been resolved here.
								Playing.this.gameState.canRaise = true;

						    }else if(!Playing.this.isFinishing())
							{
								// The turn passes in seat-value order 1 -> 2 -> 3 -> 4 -> 1.
								if (currentSeat == Playing.this.bidSeatOne) {
									sendSeatTimeout(bidSeatFour);
								} else if(currentSeat == Playing.this.bidSeatFour) {
									sendSeatTimeout(bidSeatThree);
								} else if (currentSeat == Playing.this.bidSeatThree) {
									sendSeatTimeout(bidSeatTwo);
								} else if (currentSeat == Playing.this.bidSeatTwo) {
									sendSeatTimeout(bidSeatOne);
								}
							}


						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 1000);
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}
}
