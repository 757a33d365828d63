package com.selnozo.court;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.game.AnimationHelper;
import app.game.CardSpreadAnimator;
import app.game.SoundManager;
import app.game.listener.AnimationEndListener;
import app.game.listener.DealLeftseatListener;
import app.game.listener.DealMyseatListener;
import app.game.listener.DealRightseatListener;
import app.game.listener.DealTopseatListener;
import app.game.listener.DelayedRestartTask;
import app.game.listener.DelayedStartTask;
import app.game.listener.HandFadeOutTask;
import app.game.strategy.PlayAi;
import app.game.strategy.SeatHand;

import com.extra.CircularImageView;
import com.extra.Preference;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Playing extends BaseAd implements View.OnClickListener {
    public static Handler mainHandler;
    public int trickMyX;
    public int trickMyY;
    public int trickLeftX;
    public int trickLeftY;
    public FrameLayout myTurnFrame;
    public int trickTopX;
    public int trickTopY;
    public int trickRightX;
    public int trickRightY;
    public ImageView myTurnMarker;
    public ImageView leftTurnMarker;
    public ImageView topTurnMarker;
    public ImageView rightTurnMarker;
    public Button messageButton;
    public ImageView dealCardView;
    public ImageView deckView;
    public FrameLayout handLayout;
    public ImageView titleCardView;
    public FrameLayout handOverlay;
    public ImageView titleCourtView;
    public ImageView trumpSuitView;
    public CardSpreadAnimator coinAnimator;
    public FrameLayout scoreLayout;
    public FrameLayout boardLayout;
    public FrameLayout resultLayout;
    public FrameLayout dealLayout;
    public CircularImageView bottomUserPhoto;
    public ImageView pulseView;
    public CircularImageView topUserPhoto;
    public ObjectAnimator pulseAnimator;
    public int handTop;
    public SoundManager soundManager;
    public int chipMyX;
    public Animation turnAnimation;
    public int chipMyY;
    public ImageView settingsButton;
    public Animation hideAnimation;
    public FrameLayout winLayout;
    public int chipLeftX;
    public ImageView soundButton;
    public int chipLeftY;
    public ImageView backButton;
    public int chipTopX;
    public ImageView firstTrickCard;
    public float cardHeight;
    public int chipTopY;
    public ImageView secondTrickCard;
    public float cardWidth;
    public int chipRightX;
    public ImageView thirdTrickCard;
    public float cardGap;
    public int chipRightY;
    public ImageView fourthTrickCard;
    public int deckX;
    public ImageView myTrumpMark;
    public int deckY;
    public ImageView leftTrumpMark;
    public int leftSeatX;
    public ImageView topTrumpMark;
    public int rightSeatX;
    public int centerX;
    public int leftSeatY;
    public int rightSeatY;
    public int topSeatY;
    public ImageView rightTrumpMark;
    public int centerY;
    /**
     * Thirteen slots, the most cards a hand holds.
     */
    public ImageView[] playerCardButtons = new ImageView[13];
    // left margin of each card slot in the hand
    public int[] cardLeftMargins = new int[13];
    public boolean introFromSide = false;
    public boolean playRequested = true;
    // index of the raised card in the hand, -1 if none
    public int selectedIndex = -1;
    public boolean cardTapEnabled = true;
    public boolean awaitingMyCard = false;
    public boolean selectionLocked = false;
    // seat numbers: own seat, left, top and right
    public int bidSeatOne = 1;
    public int bidSeatTwo = 4;
    public int bidSeatThree = 3;
    public int bidSeatFour = 2;
    public boolean restartAfterWin = false;
    public boolean anySuitAllowed = true;
    /**
     * Grey overlay at alpha 150 for cards that cannot be played; clearColor is fully transparent,
     * so it leaves a card untinted.
     */
    public int dimColor = Color.argb(150, 77, 77, 77);
    public int clearColor = Color.argb(0, 0, 0, 0);
    public long betAmount = 100L;
    public boolean countHands = false;
    public boolean expertMode = false;
    public boolean proMode = false;
    public boolean gameWon = false;
    public AnimationHelper animHelper = AnimationHelper.getInstance();
    /**
     * Seven targets, one per coin in the win animation.
     */
    public ImageView[] cardImageViewTarget = new ImageView[7];
    public int teamOneHands = 0;
    public int teamTwoHands = 0;
    public PlayAi gameState = new PlayAi(this);
    public boolean sendDisabled = false;
    public boolean smartPlay = false;
    public int rightDealCount = 0;
    public int topDealCount = 0;
    public int leftDealCount = 0;
    public int myDealCount = 0;
    public long lastActionTime = 0L;

    /**
     * The first tap on a card raises it and resets selectionLocked; a second tap on the same index
     * plays it unless the lock is set. Index -1 repaints the hand without raising any card.
     */
    public static void onCardTapped(Playing playing, int index) {
        playing.soundManager.playSelect();
        int previousIndex = playing.selectedIndex;
        int code = 0;
        if (previousIndex == index) {
            // a second tap on the raised card plays it
            if (!playing.selectionLocked) {
                playing.playRequested = true;
                playing.cardTapEnabled = false;
                playing.awaitingMyCard = false;
                playing.playMyCard(index);
            }
        } else {
            playing.selectionLocked = false;
            playing.selectedIndex = index;
            int card = 0;
            try {
                // Each pass below repaints over the one before, so the order matters: plain faces
                // first, then trump faces, then the lead-suit tint, then the trump-only tint.
                // playerCardButtons is indexed in step with handHistory, so the hand must never
                // hold more than 13 cards.
                for (; card < playing.gameState.handHistory.size(); card++) {
                    for (int j = 0; j < playing.cardCodes.length; j++) {
                        // Matching uses contains on the card string, so when several codes occur
                        // in one card, the last matching index in cardCodes sets the image.
                        if (playing.gameState.handHistory.get(card).contains(playing.cardCodes[j])) {
                            playing.playerCardButtons[card].setImageResource(playing.cardImages[j]);
                        }
                    }
                }
                if (!playing.gameState.trumpSuit.equals("N")) {
                    for (int j = 0; j < playing.gameState.handHistory.size(); j++) {
                        for (int k = 0; k < playing.cardCodes.length; k++) {
                            if (playing.gameState.handHistory.get(j).contains(playing.gameState.trumpSuit)
                                    && playing.gameState.handHistory.get(j).contains(playing.cardCodes[k])) {
                                playing.playerCardButtons[j].setImageResource(playing.trumpCardImages[k]);
                            }
                        }
                    }
                }
                if (!playing.gameState.leadSuit.equals("N")) {
                    for (int j = 0; j < playing.gameState.handHistory.size(); j++) {
                        if (playing.gameState.handHistory.get(j).contains(playing.gameState.leadSuit)) {
                            playing.playerCardButtons[j].setColorFilter(playing.clearColor);
                        } else if (playing.hasLeadSuitCard()) {
                            playing.playerCardButtons[j].setColorFilter(playing.dimColor);
                        } else {
                            playing.playerCardButtons[j].setColorFilter(playing.clearColor);
                        }
                    }
                }
                // This pass runs last and overrides the lead-suit tint: only trump cards stay
                // clear and everything else is dimmed.
                if (!playing.anySuitAllowed) {
                    for (int j = 0; j < playing.gameState.handHistory.size(); j++) {
                        if (playing.gameState.handHistory.get(j).contains(playing.gameState.trumpSuit)) {
                            playing.playerCardButtons[j].setColorFilter(playing.clearColor);
                        } else {
                            playing.playerCardButtons[j].setColorFilter(playing.dimColor);
                        }
                    }
                }
                if (index != -1) {
                    // lower every card, then raise the tapped one
                    int lift = playing.animHelper.screenHeight * 15 / 720;
                    for (int j = 0; j < playing.gameState.handHistory.size(); j++) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) playing.cardWidth,
                                (int) playing.cardHeight);
                        params.leftMargin = playing.cardLeftMargins[j];
                        params.topMargin = playing.handTop;
                        playing.playerCardButtons[j].setLayoutParams(params);
                    }
                    for (; code < playing.cardCodes.length; code++) {
                        if (playing.gameState.handHistory.get(index).contains(playing.cardCodes[code])) {
                            playing.playerCardButtons[index].setImageResource(playing.cardImages[code]);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) playing.cardWidth,
                                    (int) playing.cardHeight);
                            params.leftMargin = playing.cardLeftMargins[index];
                            params.topMargin = playing.handTop - lift;
                            playing.playerCardButtons[index].setLayoutParams(params);
                        }
                    }
                }
            } catch (OutOfMemoryError | Exception ignored) {}
        }
    }

    public static void startNextHandFor(Playing playing) {
        playing.startNextHand();
    }

    public static boolean soundEnabledFor(Playing playing) {
        return playing.isSoundEnabled();
    }

    public static void playIntroAnimation(Playing playing) {
        AnimationHelper animHelper = playing.animHelper;
        int width = animHelper.screenWidth;
        // The title keeps a 399:97 aspect at 399/1280 of screen width, e.g. 1280 gives 399x97 and
        // 1920 gives 598x145.
        int titleWidth = width * 399 / 1280;
        int titleHeight = titleWidth * 97 / 399;
        float titleToY;
        float courtFromY;
        float titleFromY;
        float titleToX;
        float courtToX;
        float titleFromX;
        float courtFromX;
        float courtToY;
        // From the side, the title slides in from the left edge and the court from the right, both
        // to the centred x. Otherwise the title drops from the top and the court rises from the
        // bottom. The rows sit at 250/720 and 358/720 of height.
        if (playing.introFromSide) {
            int height = animHelper.screenHeight;
            titleToY = height * 250 / 720;
            titleToX = width / 2 - titleWidth / 2;
            courtFromY = height * 358 / 720;
            titleFromY = titleToY;
            courtToX = titleToX;
            titleFromX = 0.0F;
            courtFromX = width - titleWidth;
            courtToY = courtFromY;
        } else {
            courtFromX = width / 2 - titleWidth / 2;
            int height = animHelper.screenHeight;
            titleToY = height * 250 / 720;
            courtToY = height * 358 / 720;
            courtToX = courtFromX;
            titleFromX = courtToX;
            titleFromY = 0.0F;
            courtFromY = height - titleHeight;
            titleToX = titleFromX;
        }
        // TranslateAnimation values are offsets from the view's layout position, so they match
        // these screen coordinates only when the view is laid out at the origin. fillAfter keeps
        // the end position.
        TranslateAnimation animation = new TranslateAnimation(titleFromX, titleToX, titleFromY, titleToY);
        animation.setDuration(500L);
        animation.setStartOffset(200L);
        animation.setFillAfter(true);
        TranslateAnimation animation1 = new TranslateAnimation(courtFromX, courtToX, courtFromY, courtToY);
        animation1.setStartOffset(200L);
        animation1.setDuration(500L);
        animation1.setFillAfter(true);
        playing.titleCardView.setBackgroundResource(R.drawable.c52);
        playing.titleCourtView.setBackgroundResource(R.drawable.ccourt);
        playing.titleCardView.setVisibility(View.VISIBLE);
        playing.titleCourtView.setVisibility(View.VISIBLE);
        playing.titleCardView.startAnimation(animation);
        playing.titleCourtView.startAnimation(animation1);
    }

    public static void reportTrickWinner(Playing playing, int winner) {
        try {
            JSONObject object = new JSONObject();
            object.put("w", winner);
            // Seats 1 and 3 (own and top) form team one, 2 and 4 team two. A team's hand count
            // grows only while countHands is set, but "hc" always carries that team's current
            // total.
            if (winner != 1 && winner != 3) {
                if (playing.countHands) {
                    playing.teamTwoHands++;
                }
                object.put("hc", playing.teamTwoHands);
                object.put("m", new JSONArray());
            } else {
                if (playing.countHands) {
                    playing.teamOneHands++;
                }
                object.put("hc", playing.teamOneHands);
                object.put("m", new JSONArray());
            }
            JSONObject object2 = new JSONObject();
            object2.put("data", object);
            object2.put("en", "WOR");
            object2.toString();
            playing.sendTrickWinner(object2.toString(), winner);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public static void playBotCard(Playing playing, int seat) {
        try {
            JSONObject object = new JSONObject();
            object.put("seat", seat);
            // The reveal state is read before the card is picked, so it reflects the trick before
            // this play.
            int revealState = playing.getTrumpRevealState(playing.gameState.leadSuit, seat);
            String card;
            // Outside expert and pro mode the picker never gets smartPlay.
            if (!playing.expertMode && !playing.proMode) {
                card = playing.gameState.cardPicker.pickCard(seat, false);
            } else {
                card = playing.gameState.cardPicker.pickCard(seat, playing.smartPlay);
            }
            // a seat that trumps instead of following suit has no lead-suit cards left
            if (!playing.gameState.leadSuit.equals(playing.getSuit(card))
                    && playing.getSuit(card).equals(playing.gameState.trumpSuit)) {
                if (seat == playing.bidSeatOne) {
                    playing.markSuitVoid(playing.gameState.mySeatVoids, playing.gameState.leadSuit);
                } else if (seat == playing.bidSeatTwo) {
                    playing.markSuitVoid(playing.gameState.leftSeatVoids, playing.gameState.leadSuit);
                } else if (seat == playing.bidSeatFour) {
                    playing.markSuitVoid(playing.gameState.rightSeatVoids, playing.gameState.leadSuit);
                } else if (seat == playing.bidSeatThree) {
                    playing.markSuitVoid(playing.gameState.topSeatVoids, playing.gameState.leadSuit);
                }
            }
            object.put("card", card);
            // hs and hukam matter only while trump is still "N". A reveal state of 1 makes the
            // played card's suit the trump sent.
            if (playing.gameState.trumpSuit.equals("N")) {
                object.put("hs", revealState);
                if (revealState == 1) {
                    object.put("hukam", playing.getSuit(card));
                } else {
                    object.put("hukam", "N");
                }
            } else {
                object.put("hs", 0);
                object.put("hukam", "N");
            }
            // The card that leads a trick sets the lead suit to its own suit.
            if (playing.gameState.leadSuit.equals("N")) {
                object.put("cs", playing.getSuit(card));
            } else {
                object.put("cs", playing.gameState.leadSuit);
            }
            JSONObject object3 = new JSONObject();
            object3.put("data", object);
            object3.put("en", "TOC");
            // With sending disabled the void-suit bookkeeping above still happens; only the move
            // message is dropped.
            if (!playing.sendDisabled) {
                playing.sendMove(object3.toString());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * One dealCardView flies from the deck to each seat in turn. Each leg runs 130 ms and repeats
     * repeatCount more times with RESTART. The own and top legs move only vertically. A startSeat
     * that matches no seat starts nothing, so the chain never runs.
     */
    public static void dealCards(Playing playing, int startSeat, int repeatCount) {
        playing.setHandVisible(false);
        float myDeltaY = playing.handTop - playing.deckY;
        TranslateAnimation myAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, myDeltaY);
        myAnimation.setDuration(130L);
        myAnimation.setFillAfter(false);
        myAnimation.setRepeatCount(repeatCount);
        myAnimation.setRepeatMode(Animation.RESTART);
        float topDeltaY = playing.topSeatY - playing.deckY;
        TranslateAnimation topAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, topDeltaY);
        topAnimation.setDuration(130L);
        topAnimation.setFillAfter(false);
        topAnimation.setRepeatCount(repeatCount);
        topAnimation.setRepeatMode(Animation.RESTART);
        float leftDeltaX = playing.leftSeatX - playing.deckX;
        float leftDeltaY = playing.leftSeatY - playing.deckY;
        TranslateAnimation leftAnimation = new TranslateAnimation(0.0F, leftDeltaX, 0.0F, leftDeltaY);
        leftAnimation.setDuration(130L);
        leftAnimation.setFillAfter(false);
        leftAnimation.setRepeatCount(repeatCount);
        leftAnimation.setRepeatMode(Animation.RESTART);
        float rightDeltaX = playing.rightSeatX - playing.deckX;
        float rightDeltaY = playing.rightSeatY - playing.deckY;
        TranslateAnimation rightAnimation = new TranslateAnimation(0.0F, rightDeltaX, 0.0F, rightDeltaY);
        rightAnimation.setDuration(130L);
        rightAnimation.setFillAfter(false);
        rightAnimation.setRepeatCount(repeatCount);
        rightAnimation.setRepeatMode(Animation.RESTART);
        playing.dealCardView.bringToFront();
        playing.dealLayout.invalidate();
        if (playing.dealCardView.getAnimation() != null) {
            playing.dealCardView.clearAnimation();
        }
        playing.dealLayout.setVisibility(View.VISIBLE);
        playing.dealCardView.setAnimation(null);
        playing.dealCardView.setVisibility(View.VISIBLE);
        playing.deckView.setVisibility(View.VISIBLE);
        playing.boardLayout.invalidate();
        // Counters restart at zero, and the starting seat's first card is counted here; the
        // listeners count the rest.
        playing.rightDealCount = 0;
        playing.topDealCount = 0;
        playing.leftDealCount = 0;
        playing.myDealCount = 0;
        System.out.println("Dealing : startIndex=" + startSeat);
        if (startSeat == playing.bidSeatOne) {
            if (playing.isSoundEnabled() && !playing.isPaused()) {
                playing.soundManager.playCardDeal();
            }
            playing.myDealCount++;
            System.out.println("Dealing : start MyseatIndex");
            playing.dealCardView.startAnimation(myAnimation);
        } else if (startSeat == playing.bidSeatTwo) {
            if (playing.isSoundEnabled() && !playing.isPaused()) {
                playing.soundManager.playCardDeal();
            }
            playing.leftDealCount++;
            System.out.println("Dealing : start LeftseatIndex");
            playing.dealCardView.startAnimation(leftAnimation);
        } else if (startSeat == playing.bidSeatThree) {
            if (playing.isSoundEnabled() && !playing.isPaused()) {
                playing.soundManager.playCardDeal();
            }
            playing.topDealCount++;
            System.out.println("Dealing : start TopseatIndex");
            playing.dealCardView.startAnimation(topAnimation);
        } else if (startSeat == playing.bidSeatFour) {
            if (playing.isSoundEnabled() && !playing.isPaused()) {
                playing.soundManager.playCardDeal();
            }
            playing.rightDealCount++;
            System.out.println("Dealing : start RightseatIndex");
            playing.dealCardView.startAnimation(rightAnimation);
        }
        // each seat's deal hands over to the next seat: my -> right -> top -> left -> my
        myAnimation.setAnimationListener(new DealMyseatListener(playing, repeatCount, rightAnimation));
        leftAnimation.setAnimationListener(new DealLeftseatListener(playing, repeatCount, myAnimation));
        topAnimation.setAnimationListener(new DealTopseatListener(playing, repeatCount, leftAnimation));
        rightAnimation.setAnimationListener(new DealRightseatListener(playing, repeatCount, topAnimation));
    }

    public static void onDealFinished(Playing playing, int stage) {
        if (playing.dealCardView.getAnimation() != null) {
            playing.dealCardView.clearAnimation();
        }
        playing.dealCardView.setVisibility(View.GONE);
        playing.deckView.setVisibility(View.GONE);
        // At stage 4 the hand is rebuilt from tableCards, leaving out cards already played.
        if (stage == 4) {
            playing.gameState.handHistory.clear();
            for (int i2 = 0; i2 < playing.gameState.tableCards.size(); i2++) {
                if (!playing.isCardPlayed(playing.gameState.tableCards.get(i2))) {
                    PlayAi gameState = playing.gameState;
                    gameState.handHistory.add(gameState.tableCards.get(i2));
                }
            }
        }
        playing.renderHand(true, false);
        playing.arrangeHand();
        // An empty hand keeps the hand layers hidden.
        if (playing.gameState.handHistory.size() != 0) {
            playing.handLayout.setVisibility(View.VISIBLE);
            playing.handOverlay.setVisibility(View.VISIBLE);
        }
        if (playing.myTurnFrame.getAnimation() != null) {
            playing.myTurnFrame.clearAnimation();
        }
        playing.myTurnFrame.setVisibility(View.GONE);
        // The turn marker for the own seat shows only at stage 5.
        if (playing.gameState.turnSeat == playing.bidSeatOne && stage == 5) {
            playing.myTurnFrame.setVisibility(View.VISIBLE);
            playing.myTurnFrame.startAnimation(playing.turnAnimation);
            playing.myTurnFrame.bringToFront();
        }
        if (stage == 4) {
            if (playing.gameState.handHistory.size() != 0) {
                playing.handLayout.setVisibility(View.VISIBLE);
                playing.handOverlay.setVisibility(View.VISIBLE);
            }
            playing.myTurnFrame.setVisibility(View.GONE);
            int turnSeat = playing.gameState.turnSeat;
            if (playing.dealCardView.getAnimation() != null) {
                playing.dealCardView.clearAnimation();
            }
            playing.dealCardView.setVisibility(View.GONE);
            playing.deckView.setVisibility(View.GONE);
            // On the own turn taps are re-enabled; otherwise the bot seat plays at once.
            if (turnSeat == playing.bidSeatOne) {
                playing.awaitingMyCard = true;
                playing.cardTapEnabled = true;
            } else {
                playing.playBotTurn(playing.gameState.turnSeat);
            }
            playing.showTurn(playing.gameState.turnSeat);
        }
    }

    public static void shuffleAndDeal(Playing fragment) {
        try {
            ArrayList<String> myDeck = new ArrayList<String>();
            int i1 = 0;
            for (int i = 0; i < fragment.deckCards.length; i++) {
                myDeck.add(fragment.deckCards[i]);
            }
            Collections.shuffle(myDeck);
            fragment.gameState.handHistory.clear();
            fragment.gameState.leadCards.clear();
            fragment.gameState.followCards.clear();
            fragment.gameState.discardCards.clear();
            fragment.gameState.tableCards.clear();

            // Clear all card-holding collections for a fresh deal
            fragment.gameState.bidCards.clear();
            fragment.gameState.kingCards.clear();
            fragment.gameState.lowCards.clear();
            // players with few coins and few games get a helping hand
            if (Preference.getCoins() <= 5000L && Preference.getGamesPlayed() < 5) {
                fragment.dealHelpfulHand(myDeck);
            } else {
                // The straight split reads indexes 0 to 51, so deckCards must hold at least 52
                // cards.
                for (int i = 0; i < 13; i++) {
                    fragment.gameState.tableCards.add(myDeck.get(i));
                    fragment.gameState.bidCards.add(myDeck.get(i + 13));
                    fragment.gameState.kingCards.add(myDeck.get(i + 26));
                    fragment.gameState.lowCards.add(myDeck.get(i + 39));
                }
            }
            // Only the first five cards of each bot hand are copied into leadCards, followCards
            // and discardCards, which chooseBotTrump reads. So the right seat picks trump from
            // lowCards, the top seat from kingCards and the left seat from bidCards.
            for (int i = 0; i < 5; i++) {
                fragment.gameState.leadCards.add(i,
                        fragment.gameState.bidCards.get(i));
                fragment.gameState.followCards.add(i,
                        fragment.gameState.kingCards.get(i));
                fragment.gameState.discardCards.add(i,
                        fragment.gameState.lowCards.get(i));
            }
            for (int i = 0; i < fragment.gameState.seats.length; i++) {
                fragment.gameState.seats[i] = new SeatHand();
            }
            fragment.resetPlayerStates();
            // A failure while building the PC message is caught here, so the deal already made
            // stays in place.
            try {
                JSONObject msgObj = new JSONObject();
                JSONArray msgArray = new JSONArray();
                // The message carries handHistory as it stands after resetPlayerStates.
                for (; i1 < fragment.gameState.handHistory.size(); i1++) {
                    msgArray.put(fragment.gameState.handHistory.get(i1));
                }
                msgObj.put("card", msgArray);
                JSONObject jObject = new JSONObject();
                jObject.put("data", msgObj);
                jObject.put("en", "PC");
                fragment.handlePlayerCards(jObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void chooseBotTrump(Playing playing, int seat) {
        if (seat != 1) {
            PlayAi gameState = playing.gameState;
            String previousTrump = gameState.trumpSuit;
            // The nested choices map seat 2 to discardCards, 3 to followCards and 4 to leadCards;
            // any other seat sets trump to an empty string. Seat 1 is skipped at the top.
            String seatTwoChoice = seat == 2 ? playing.chooseTrump(gameState.discardCards) : "";
            String seatThreeChoice = seat == 3 ? playing.chooseTrump(playing.gameState.followCards) : seatTwoChoice;
            gameState.trumpSuit = seat == 4 ? playing.chooseTrump(playing.gameState.leadCards) : seatThreeChoice;
            String chosenTrump = playing.gameState.trumpSuit;
            JSONObject object = null;
            try {
                object = new JSONObject();
                JSONObject object1 = new JSONObject();
                object1.put("hukam", playing.gameState.trumpSuit);
                object.put("data", object1);
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
            object.toString();
            playing.onTrumpChosen(seat, object.toString());
        }
    }

    public static void onGameWon(Playing playing) {
        playing.gameWon = true;
        // The win is counted and saved under "Count" before any animation, so it is kept even if
        // the animation below throws.
        long winCount = Preference.getWinCount() + 1L;
        Preference.preferences.edit().putLong("Count", winCount).apply();
        try {
            playing.boardLayout.invalidate();
            playing.soundManager.playWin();
            playing.coinAnimator = new CardSpreadAnimator();
            playing.coinAnimator.prepare(7);
            // Coin size is 48/1280 of screen width, e.g. 1280 gives 48 px and 1920 gives 72 px.
            int size = playing.animHelper.screenWidth * 48 / 1280;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.leftMargin = playing.animHelper.screenWidth / 2;
            params.topMargin = playing.animHelper.screenHeight / 2;
            // All seven coins share one LayoutParams, starting at screen centre.
            for (int i2 = 0; i2 < 7; i2++) {
                playing.cardImageViewTarget[i2].setLayoutParams(params);
            }
            Preference.setCoins(Preference.getCoins() - playing.betAmount);
            // The coins fly to (1100/1280 of width, 28/720 of height), e.g. (1100, 28) on a
            // 1280x720 screen.
            float targetX = playing.animHelper.screenWidth * 1100 / 1280;
            float targetY = playing.animHelper.screenHeight * 28 / 720;
            playing.coinAnimator.setPath(playing.animHelper.screenWidth / 2, targetX,
                    playing.animHelper.screenHeight / 2, targetY);
            for (int i2 = 0; i2 < 7; i2++) {
                playing.cardImageViewTarget[i2].setVisibility(View.VISIBLE);
                playing.cardImageViewTarget[i2].startAnimation(playing.coinAnimator.animations[i2]);
                playing.coinAnimator.animations[i2].setAnimationListener(new AnimationEndListener(playing, i2));
            }
            // The timer starts only when no main handler exists yet.
            if (mainHandler == null) {
                playing.startTimer();
            }
        } catch (Exception e1) {}
        // Kept in its own try so the follow-up after 1200 ms is posted even when the coin
        // animation fails. new Handler() binds to the calling thread's looper, so this must run on
        // a looper thread.
        try {
            if (playing.restartAfterWin) {
                new Handler().postDelayed(new DelayedRestartTask(playing), 1200L);
            } else {
                new Handler().postDelayed(new DelayedStartTask(playing), 1200L);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public static void refreshBoardFor(Playing playing) {
        playing.refreshBoard();
    }

    public static void collectTrick(Playing playing) {
        try {
            playing.firstTrickCard.setVisibility(View.VISIBLE);
            playing.thirdTrickCard.setVisibility(View.VISIBLE);
            playing.secondTrickCard.setVisibility(View.VISIBLE);
            playing.fourthTrickCard.setVisibility(View.VISIBLE);
            playing.messageButton.setText("");
            // move the four played cards to the middle of the screen
            float f1 = playing.animHelper.screenWidth / 2 - playing.getViewX(playing.firstTrickCard);
            float f2 = playing.animHelper.screenHeight / 2 - playing.getViewY(playing.firstTrickCard);
            TranslateAnimation animation = new TranslateAnimation(0.0F, f1, 0.0F, f2);
            animation.setDuration(500L);
            animation.setFillAfter(false);
            float f3 = playing.animHelper.screenWidth / 2 - playing.getViewX(playing.thirdTrickCard);
            float f4 = playing.animHelper.screenHeight / 2 - playing.getViewY(playing.thirdTrickCard);
            TranslateAnimation animation1 = new TranslateAnimation(0.0F, f3, 0.0F, f4);
            animation1.setDuration(500L);
            animation1.setFillAfter(false);
            float f5 = playing.animHelper.screenWidth / 2 - playing.getViewX(playing.secondTrickCard);
            float f6 = playing.animHelper.screenHeight / 2 - playing.getViewY(playing.secondTrickCard);
            TranslateAnimation animation2 = new TranslateAnimation(0.0F, f5, 0.0F, f6);
            animation2.setDuration(500L);
            animation2.setFillAfter(false);
            float f7 = playing.animHelper.screenWidth / 2 - playing.getViewX(playing.fourthTrickCard);
            float f8 = playing.animHelper.screenHeight / 2 - playing.getViewY(playing.fourthTrickCard);
            TranslateAnimation animation3 = new TranslateAnimation(0.0F, f7, 0.0F, f8);
            animation3.setDuration(500L);
            animation3.setFillAfter(false);
            playing.firstTrickCard.startAnimation(animation);
            playing.thirdTrickCard.startAnimation(animation1);
            playing.secondTrickCard.startAnimation(animation2);
            playing.fourthTrickCard.startAnimation(animation3);
            // The fade runs at 600 ms, 100 ms after the moves end.
            new Handler().postDelayed(new HandFadeOutTask(playing), 600L);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public static void setHandVisibleFor(Playing playing, boolean visible) {
        playing.setHandVisible(visible);
    }

    public static void renderHandFor(Playing playing, boolean z1, boolean z2) {
        playing.renderHand(z1, z2);
    }
}
