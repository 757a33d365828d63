package com.selnozo.court;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.game.strategy.PlayAi;
import app.game.AnimationHelper;
import app.game.SoundManager;
import app.anim.ScaleInAnimator;
import com.extra.Preference;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// Trick collection, dealing and round-result handling of the game screen.
// Members used here and declared in the other source parts of this class:
//   public String[] cardCodes
//   public int[] cardImagesPlain
//   public static void onRoundEnded(Playing playing)
//   public static void refreshRound(Playing playing)
//   public final int chooseSeatInTable(String card)
//   public final int getAbsoluteX(View view)
//   public final int getAbsoluteY(View view)
//   public final void startDeal()
//   public final void sendSeatTimeout(int seat)
//   public final void setBootRowVisible(boolean visible)
//   public final void showSeatCard(int seat)
//   public final void setTableEnabled(boolean enabled)
//   public final void setActiveSeat(int seat)
public class Playing extends BaseAd implements View.OnClickListener {

    public int cardX3;

    public int cardY3;

    public int cardSpacingX;

    public int cardSpacingY;

    public int tableLeft;

    public int tableTop;

    public int tableRight;

    public int tableBottom;

    public ImageView cardSlotBottom;

    public TextView centerView;

    public ImageView cardSlotLeft;

    public ImageView cardSlotRight;

    public ImageView bottomCard;

    public int handCenterX;

    public ImageView dealCardView2;

    public FrameLayout bottomRightPanel;

    public ImageView bidCardImage;

    public TextView deckRedCounter;

    public ImageView bidCardView;

    public FrameLayout topLeftPanel;

    public ImageView bottomCardTurn;

    public TextView deckGreenCounter;

    public FrameLayout topPanel;

    public FrameLayout leftPanel;

    public FrameLayout boardLayout;

    public FrameLayout rightPanel;

    public ImageView trumpIcon;

    public ObjectAnimator timerAnimator;

    public SoundManager soundManager;

    public int bidPhase;

    public ImageView backgroundIcon;

    public int centerCardX;

    public ImageView bidCardPanel;

    public int leftCardX;

    public ImageView bottomUserProgressRing;

    public int cardSpacing;

    public ImageView iconView4;

    public int cardTopY;

    public int cardBottomY;

    public int centerRowY;

    public ImageView dealerIcon;

    public int bidCount;

    public int cardMidX;

    public ImageView extraCardIcon2;

    public int cardOffsetY;

    public ImageView cardIcon7;

    public ImageView cardIcon8;

    public int screenWidth;

    public ImageView bottomCardBack;

    public int screenHeight;

    public ImageView bottomUserCrown;

    public ImageView cornerIconTwo;

    public int cardWidth;

    public ImageView cornerIconThree;

    public int cardHeight;

    public ImageView cardIcon9;

    public int cardY1;

    public int crownX;

    public int badgeOffsetX;

    public int crownY;

    public int badgeOffsetY;

    public ImageView crownUser;

    /**
     * Holds up to 13 hand cards, one per slot.
     */
    public ImageView[] handCardViews = new ImageView[13];

    public int[] handCardImages = new int[13];

    /**
     * 0 means no trick stack is pending. Otherwise it holds the seat the pending stack belongs to.
     */
    public int bidWinnerCount = 0;

    public int stackedTricks = 0;

    public boolean roundEnded = false;

    /**
     * -1 means no selection. Both collect methods reset it to this value.
     */
    public int selectedIndex = -1;

    public boolean canDeal = true;

    public boolean hasPlayedCard = false;

    public boolean autoPlay = false;

    /**
     * Seats are 1-based, and dealCards reads each card at index seat - 1. Seats bidSeatOne and
     * bidSeatThree score into humanScore; the others score into opponentScore.
     */
    public int bidSeatOne = 1;

    public int bidSeatTwo = 4;

    public int bidSeatThree = 3;

    public int bidSeatFour = 2;

    /**
     * Must stay at least 50 ms, because rotations use animDuration - 50 as their duration and
     * Animation.setDuration rejects negative values.
     */
    public long animDuration = 250L;

    public boolean hasLeadCard = false;

    public int pendingCount = 0;

    public boolean countWins = false;

    public boolean doubleSirMode = false;

    public boolean aceRulesMode = false;

    public AnimationHelper animHelper = AnimationHelper.getInstance();

    public int humanScore = 0;

    public int opponentScore = 0;

    public PlayAi gameState = new PlayAi(this);

    public boolean awaitingHand = false;

    public String chosenCard = "";

    /**
     * The round ends once handHistory size is at or below this value. With 0, that means when it
     * is empty.
     */
    public int endHandThreshold = 0;

    public boolean gameOver = false;

    public long lastActionTime = 0L;

    /**
     * Slides the four played cards toward the winner's pile. Seats bidSeatOne/bidSeatThree go
     * toward handCenterX and the bottom-right panel's y; the other pair goes toward x 0 and the
     * top-left panel's y. A winner in neither pair starts nothing and schedules no refreshRound.
     */
    public final void playCollectAnimation(final int winner) {
        selectedIndex = -1;
        gameState.roleNone = 0;

        if (winner == bidSeatOne || winner == bidSeatThree) {
            AnimationSet animSet1 = new AnimationSet(true);
            RotateAnimation rotate1 = new RotateAnimation(
                    0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            // The rotation starts 50 ms in and lasts animDuration - 50, so it ends with the
            // translation. With 250 ms it spans 50 to 250 ms.
            rotate1.setStartOffset(50L);
            rotate1.setDuration(animDuration - 50L);
            animSet1.addAnimation(rotate1);

            float deltaX = handCenterX - cardSpacing;
            float deltaY = getAbsoluteY(bottomRightPanel) - bidCount;

            TranslateAnimation translate1 = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            translate1.setDuration(animDuration);
            animSet1.addAnimation(translate1);
            // Fill after is off, so the views snap back when done. The refreshRound posted after
            // the same animDuration redraws the table.
            animSet1.setFillAfter(false);

            AnimationSet animSet2 = new AnimationSet(true);
            RotateAnimation rotate2 = new RotateAnimation(
                    0.0F, 90.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            rotate2.setStartOffset(50L);
            rotate2.setDuration(animDuration - 50L);
            animSet2.addAnimation(rotate2);

            deltaX = handCenterX - bidPhase;
            deltaY = getAbsoluteY(bottomRightPanel) - cardTopY;

            TranslateAnimation translate2 = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            translate2.setDuration(animDuration);
            animSet2.addAnimation(translate2);
            animSet2.setFillAfter(false);

            float deltaX2 = handCenterX - leftCardX;
            float deltaY2 = getAbsoluteY(bottomRightPanel) - centerRowY;

            TranslateAnimation translate3 = new TranslateAnimation(0.0F, deltaX2, 0.0F, deltaY2);
            translate3.setDuration(animDuration);
            translate3.setFillAfter(false);

            AnimationSet animSet3 = new AnimationSet(true);
            RotateAnimation rotate3 = new RotateAnimation(
                    0.0F, -90.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            rotate3.setStartOffset(50L);
            rotate3.setDuration(animDuration - 50L);
            animSet3.addAnimation(rotate3);

            deltaX = handCenterX - centerCardX;
            deltaY = getAbsoluteY(bottomRightPanel) - cardBottomY;

            TranslateAnimation translate4 = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            translate4.setDuration(animDuration);
            animSet3.addAnimation(translate4);
            animSet3.setFillAfter(false);

            bottomCard.startAnimation(animSet1);
            cardSlotRight.startAnimation(animSet2);
            // In this branch cardSlotBottom only translates, with no rotation.
            cardSlotBottom.startAnimation(translate3);
            cardSlotLeft.startAnimation(animSet3);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Exceptions here are swallowed, so a failure just skips the refresh.
                    try {
                        Playing.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Playing.refreshRound(Playing.this);
                            }
                        });
                    } catch (Exception _ex) {
                    }
                }
            }, animDuration);
            return;
        }

        if (winner == bidSeatTwo || winner == bidSeatFour) {
            AnimationSet animSet1 = new AnimationSet(true);
            RotateAnimation rotate1 = new RotateAnimation(
                    0.0F, -90.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            rotate1.setStartOffset(50L);
            rotate1.setDuration(animDuration - 50L);
            animSet1.addAnimation(rotate1);

            float deltaX = 0 - cardSpacing;
            float deltaY = getAbsoluteY(topLeftPanel) - bidCount;

            TranslateAnimation translate1 = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            translate1.setDuration(animDuration);
            animSet1.addAnimation(translate1);
            animSet1.setFillAfter(false);

            AnimationSet animSet2 = new AnimationSet(true);
            RotateAnimation rotate2 = new RotateAnimation(
                    0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            rotate2.setStartOffset(50L);
            rotate2.setDuration(animDuration - 50L);
            animSet2.addAnimation(rotate2);

            deltaX = 0 - bidPhase;
            deltaY = getAbsoluteY(topLeftPanel) - cardTopY;

            TranslateAnimation translate2 = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            translate2.setDuration(animDuration);
            animSet2.addAnimation(translate2);
            animSet2.setFillAfter(false);

            AnimationSet animSet3 = new AnimationSet(true);
            RotateAnimation rotate3 = new RotateAnimation(
                    0.0F, 90.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            rotate3.setStartOffset(50L);
            rotate3.setDuration(animDuration - 50L);
            animSet3.addAnimation(rotate3);

            deltaX = 0 - leftCardX;
            deltaY = getAbsoluteY(topLeftPanel) - centerRowY;

            TranslateAnimation translate3 = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            translate3.setDuration(animDuration);
            translate3.setFillAfter(false);
            animSet3.addAnimation(translate3);
            animSet3.setFillAfter(false);

            deltaX = 0 - centerCardX;
            deltaY = getAbsoluteY(topLeftPanel) - cardBottomY;

            TranslateAnimation translate4 = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            translate4.setDuration(animDuration);
            translate4.setFillAfter(false);

            bottomCard.startAnimation(animSet1);
            cardSlotRight.startAnimation(animSet2);
            cardSlotBottom.startAnimation(animSet3);
            // In this branch cardSlotLeft only translates.
            cardSlotLeft.startAnimation(translate4);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Playing.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Playing.refreshRound(Playing.this);
                            }
                        });
                    } catch (Exception _ex) {
                    }
                }
            }, animDuration);
        }
    }

    public final void dealCards(String cardData) {
        try {
            boardLayout.setVisibility(View.VISIBLE);

            // Any parse error, missing key, or card array shorter than the highest seat is printed
            // and skips startDeal. boardLayout is already visible by then.
            JSONObject root = new JSONObject(cardData);
            JSONObject data = root.getJSONObject("data");
            data.getInt("W");
            boolean sirMode = doubleSirMode;
            JSONArray cardArray = data.getJSONArray("card");

            String card1 = cardArray.getString(bidSeatOne - 1);
            String card2 = cardArray.getString(bidSeatTwo - 1);
            String card3 = cardArray.getString(bidSeatThree - 1);
            String card4 = cardArray.getString(bidSeatFour - 1);

            setBootRowVisible(true);

            // cardCodes and cardImagesPlain must be index-aligned. A code not found leaves that
            // view's previous background.
            for (int i = 0; i < cardCodes.length; i++) {
                if (card1.equals(cardCodes[i])) {
                    bottomCardTurn.setBackgroundResource(cardImagesPlain[i]);
                }

                if (card2.equals(cardCodes[i])) {
                    bidCardImage.setBackgroundResource(cardImagesPlain[i]);
                }

                if (card3.equals(cardCodes[i])) {
                    dealCardView2.setBackgroundResource(cardImagesPlain[i]);
                }

                if (card4.equals(cardCodes[i])) {
                    bidCardView.setBackgroundResource(cardImagesPlain[i]);
                }
            }

            // Every card starts at (cardMidX, cardOffsetY), and each offset is its target minus
            // that point. For example, cardX3 300 and cardMidX 200 give 100 px right. This first
            // card moves only vertically.
            float offsetY1 = cardY1 - cardOffsetY;
            TranslateAnimation anim1 = new TranslateAnimation(0.0F, 0.0F, 0.0F, offsetY1);
            // Fill after keeps the dealt cards at their targets after the 250 ms.
            anim1.setFillAfter(true);
            anim1.setDuration(250L);

            float offsetX2 = badgeOffsetX - cardMidX;
            float offsetY2 = badgeOffsetY - cardOffsetY;
            TranslateAnimation anim2 = new TranslateAnimation(0.0F, offsetX2, 0.0F, offsetY2);
            anim2.setFillAfter(true);
            anim2.setDuration(250L);

            float offsetX3 = cardX3 - cardMidX;
            float offsetY3 = cardY3 - cardOffsetY;
            TranslateAnimation anim3 = new TranslateAnimation(0.0F, offsetX3, 0.0F, offsetY3);
            anim3.setFillAfter(true);
            anim3.setDuration(250L);

            float offsetX4 = cardSpacingX - cardMidX;
            float offsetY4 = cardSpacingY - cardOffsetY;
            TranslateAnimation anim4 = new TranslateAnimation(0.0F, offsetX4, 0.0F, offsetY4);
            anim4.setFillAfter(true);
            anim4.setDuration(250L);

            dealCardView2.startAnimation(anim1);
            bidCardImage.startAnimation(anim2);
            bidCardView.startAnimation(anim3);
            bottomCardTurn.startAnimation(anim4);

            startDeal();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gathers the four played cards onto centerView. It then runs CollectDoneTask after
     * animDuration, passing handScored, trickCount and winner in that order.
     */
    public final void collectToDiscard(final int winner, final int handScored,
            final int trickCount) {
        selectedIndex = -1;
        gameState.roleNone = 0;
        AnimationSet animSet1;
        RotateAnimation rotate;
        float offsetX;
        float offsetY;
        TranslateAnimation translate;
        AnimationSet animSet2;
        float offsetX2;
        float offsetY2;
        TranslateAnimation translate1;
        float offsetX3;
        float offsetY3;
        TranslateAnimation translate2;
        AnimationSet animSet3;
        float offsetX4;
        float offsetY4;
        TranslateAnimation translate3;
        animSet1 = new AnimationSet(true);
        rotate = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF,
                0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotate.setStartOffset(50L);
        rotate.setDuration(animDuration - 50L);
        animSet1.addAnimation(rotate);

        // Leftover icons are stopped and hidden first, so only the four trick cards show during
        // the collect.
        animHelper.clearAnimations(cardIcon8, extraCardIcon2, cardIcon7,
                bottomCardBack);
        animHelper.setVisibility(View.GONE, cardIcon8, extraCardIcon2, cardIcon7,
                bottomCardBack, backgroundIcon, bottomUserProgressRing,
                iconView4, bidCardPanel);

        // Offsets use on-screen positions, so each card ends over centerView. For example,
        // centerView at x 540 and bottomCard at 500 move it 40 px right.
        offsetX = getAbsoluteX(centerView) - getAbsoluteX(bottomCard);
        offsetY = getAbsoluteY(centerView) - getAbsoluteY(bottomCard);
        translate = new TranslateAnimation(0.0F, offsetX, 0.0F, offsetY);
        translate.setDuration(animDuration);
        animSet1.addAnimation(translate);
        animSet1.setFillAfter(false);

        animSet2 = new AnimationSet(true);
        rotate = new RotateAnimation(0.0F, 90.0F, Animation.RELATIVE_TO_SELF,
                0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotate.setStartOffset(50L);
        rotate.setDuration(animDuration - 50L);
        animSet2.addAnimation(rotate);

        offsetX2 = getAbsoluteX(centerView) - getAbsoluteX(cardSlotRight);
        offsetY2 = getAbsoluteY(centerView) - getAbsoluteY(cardSlotRight);
        translate1 = new TranslateAnimation(0.0F, offsetX2, 0.0F, offsetY2);
        translate1.setDuration(animDuration);
        animSet2.addAnimation(translate1);
        animSet2.setFillAfter(false);

        offsetX3 = getAbsoluteX(centerView) - getAbsoluteX(cardSlotBottom);
        offsetY3 = getAbsoluteY(centerView) - getAbsoluteY(cardSlotBottom);
        translate2 = new TranslateAnimation(0.0F, offsetX3, 0.0F, offsetY3);
        translate2.setDuration(animDuration);

        translate2.setFillAfter(false);
        animSet3 = new AnimationSet(true);
        rotate = new RotateAnimation(0.0F, -90.0F, Animation.RELATIVE_TO_SELF,
                0.5F, Animation.RELATIVE_TO_SELF, 0.5F);

        rotate.setStartOffset(50L);
        rotate.setDuration(animDuration - 50L);

        animSet3.addAnimation(rotate);

        offsetX4 = getAbsoluteX(centerView) - getAbsoluteX(cardSlotLeft);
        offsetY4 = getAbsoluteY(centerView) - getAbsoluteY(cardSlotLeft);

        translate3 = new TranslateAnimation(0.0F, offsetX4, 0.0F, offsetY4);
        translate3.setDuration(animDuration);
        translate3.setFillAfter(false);
        animSet3.addAnimation(translate3);

        animSet3.setFillAfter(false);

        // The cards are made visible before the animations start, since a GONE view draws no
        // animation.
        animHelper.setVisibility(View.VISIBLE, bottomCard, cardSlotRight, cardSlotBottom,
                cardSlotLeft);

        bottomCard.startAnimation(animSet1);
        cardSlotRight.startAnimation(animSet2);
        // cardSlotBottom only translates here.
        cardSlotBottom.startAnimation(translate2);
        cardSlotLeft.startAnimation(animSet3);

        new Handler().postDelayed(new CollectDoneTask(this, handScored, trickCount, winner), animDuration);
    }

    /**
     * Applies one trick result. It tracks ace and pending-stack state in aceRulesMode, resets
     * per-trick AI state, scores per mode, then schedules either the round end or the next seat's
     * turn.
     */
    public final void handleTurnResult(String result, int seat) {
        PlayAi ai = gameState;
        // Ace flags are cleared every turn. They are set again only in aceRulesMode, for the given
        // seat when the chosen lead contains "14".
        ai.aceSeatTwo = false;
        ai.aceSeatFour = false;
        ai.aceSeatThree = false;
        ai.aceSeatOne = false;

        pendingCount++;
        boolean doubleAce = false;
        int bidResult = 0;
        if (aceRulesMode) {
            // pickLeadCard reads ai.hand, so this must run before hand.clear() further down. After
            // the clear it would see an empty hand.
            boolean isAceCard = ai.pickLeadCard(ai.hand).contains("14");
            if (isAceCard) {
                if (seat == bidSeatOne) {
                    gameState.aceSeatOne = true;
                } else if (seat == bidSeatTwo) {
                    gameState.aceSeatTwo = true;
                } else if (seat == bidSeatFour) {
                    gameState.aceSeatFour = true;
                } else if (seat == bidSeatThree) {
                    gameState.aceSeatThree = true;
                }
            }

            // Trump counts only when trumpSuit is not "N" and at least one played card contains
            // it. Otherwise the seat is chosen by secondSuit.
            boolean hasTrump = false;
            for (int i = 0; i < gameState.playedCards.size(); i++) {
                if (!gameState.trumpSuit.equals("N") &&
                        gameState.playedCards.get(i).contains(gameState.trumpSuit)) {
                    hasTrump = true;
                }
            }

            if (hasTrump) {
                bidResult = chooseSeatInTable(gameState.trumpSuit);
            } else {
                bidResult = chooseSeatInTable(gameState.secondSuit);
            }

            // remainingCards keeps adding chosenCard while the same seat holds the pending stack.
            // Any other seat restarts the list with just its card.
            if (seat == bidWinnerCount) {
                gameState.remainingCards.add(chosenCard);
                ArrayList<String> tableCards = gameState.remainingCards;

                int aceCount = 0;
                for (int i = 0; i < tableCards.size(); i++) {
                    // This runs before the try block below, so a card code in remainingCards
                    // without a "-" throws ArrayIndexOutOfBoundsException out of this method. Part
                    // 1 is the rank, and "14" counts as an ace.
                    String[] cardParts = tableCards.get(i).split("-");
                    if (cardParts[1].equals("14")) {
                        aceCount++;
                    }
                }

                if (aceCount > 1) {
                    doubleAce = true;
                }
            } else {
                gameState.remainingCards.clear();
                gameState.remainingCards.add(chosenCard);
            }
        }

        // Per-trick state is reset before the result is parsed. A malformed result still leaves it
        // cleared, but scoring and the next turn are skipped.
        ai = gameState;
        ai.roleNone = 0;
        ai.hand.clear();
        hasLeadCard = false;
        canDeal = true;
        hasPlayedCard = false;
        autoPlay = false;
        ai = gameState;
        ai.secondSuit = "N";
        ai.lastPlayedCard = "";
        ai.lastPlayerCard = "";
        ai.lastPartnerCard = "";
        ai.lastOpponentCard = "";
        PlayAi.debugMode = false;

        JSONObject root;
        int scoreChange;
        try {
            root = new JSONObject(result);
            final JSONObject data = root.getJSONObject("data");

            final int winner = data.getInt("w");
            data.getJSONArray("m");
            final int handCount = data.getInt("hc");

            showSeatCard(0);

            // Only the first of countWins, doubleSirMode and aceRulesMode that is set applies.
            // With none set, no collect runs, but the sound, the end check and the next-turn
            // scheduling still do.
            if (countWins) {
                playCollectAnimation(winner);
            } else if (doubleSirMode) {
                scoreChange = 0;
                // A trick scores only when the same seat wins twice in a row. Starting from
                // stackedTricks 0: seat 2 wins (stack 1, pending on seat 2), then seat 2 wins
                // again (stack 2), and opponentScore grows by 2. A different winner grows the
                // stack and takes over the pending seat.
                if (winner == bidWinnerCount) {
                    // While handHistory still has 11 or more entries, a repeat win on a stack of
                    // exactly 1 does not score. The stack becomes 2 and stays pending on the same
                    // seat.
                    if (stackedTricks == 1 && gameState.handHistory.size() >= 11) {
                        bidWinnerCount = winner;
                        awaitingHand = true;
                        stackedTricks++;
                    } else {
                        stackedTricks++;
                        if (winner == bidSeatOne || winner == bidSeatThree) {
                            humanScore += stackedTricks;
                        } else {
                            opponentScore += stackedTricks;
                        }

                        bidWinnerCount = 0;
                        awaitingHand = false;
                        scoreChange = 1;
                    }
                } else {
                    stackedTricks++;
                    bidWinnerCount = winner;
                    awaitingHand = true;
                }

                // When handHistory is empty and nothing scored on this trick, the whole pending
                // stack goes to the last winner's side, so no tricks are left unscored.
                if (gameState.handHistory.size() == 0) {
                    if (scoreChange == 0) {
                        if (winner == bidSeatOne || winner == bidSeatThree) {
                            humanScore += stackedTricks;
                        } else {
                            opponentScore += stackedTricks;
                        }

                        bidWinnerCount = 0;
                        awaitingHand = false;
                        scoreChange = 1;
                    }
                }

                collectToDiscard(winner, scoreChange, stackedTricks);
                setActiveSeat(winner);
            } else if (aceRulesMode) {
                scoreChange = 0;
                if (winner == bidWinnerCount) {
                    // Two or more aces among remainingCards move the pending stack to bidResult
                    // instead of scoring it. bidResult is the seat chosen from the trump or second
                    // suit.
                    if (doubleAce) {
                        stackedTricks++;
                        gameState.roleNone = bidResult;
                        bidWinnerCount = bidResult;
                        awaitingHand = true;
                    } else if (stackedTricks == 1 && gameState.handHistory.size() >= 11) {
                        stackedTricks++;
                        bidWinnerCount = winner;
                        awaitingHand = true;
                    } else {
                        stackedTricks++;
                        if (winner == bidSeatOne || winner == bidSeatThree) {
                            humanScore += stackedTricks;
                        } else {
                            opponentScore += stackedTricks;
                        }

                        bidWinnerCount = 0;
                        awaitingHand = false;
                        scoreChange = 1;
                    }
                } else {
                    stackedTricks++;
                    bidWinnerCount = winner;
                    awaitingHand = true;
                }

                if (gameState.handHistory.size() == 0) {
                    if (scoreChange == 0) {
                        if (winner == bidSeatOne || winner == bidSeatThree) {
                            humanScore += stackedTricks;
                        } else {
                            opponentScore += stackedTricks;
                        }

                        bidWinnerCount = 0;
                        awaitingHand = false;
                        scoreChange = 1;
                    }
                }

                collectToDiscard(winner, scoreChange, stackedTricks);
                setActiveSeat(winner);
            }

            SoundManager soundController = soundManager;
            try {
                // Plays the trick-collected sound when sound is enabled
                if (SoundManager.player != null && Preference.isSoundEnabled()) {
                    // Sound is posted to the manager's handler, and any exception is printed, so a
                    // sound failure does not stop the turn.
                    soundController.handler.post(SoundManager::playHandComing);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (countWins) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Playing.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (!Playing.this.isFinishing()) {
                                        if (winner == bidSeatOne || winner == bidSeatThree) {
                                            // In countWins mode, "hc" goes to the red counter for
                                            // seats bidSeatOne/bidSeatThree and to the green one
                                            // otherwise, 600 ms after the trick.
                                            deckRedCounter.setText("" + handCount);
                                            new ScaleInAnimator(deckRedCounter).start();
                                        } else {
                                            deckGreenCounter.setText("" + handCount);
                                            new ScaleInAnimator(deckGreenCounter).start();
                                        }

                                    }
                                } catch (Exception _ex) {
                                }
                            }
                        });
                    }
                }, 600L);
            }

            // This only sets roundEnded. Whether onRoundEnded runs depends on roundEnd below.
            if (humanScore >= 13) {
                roundEnded = true;
            }

            if (opponentScore >= 13) {
                roundEnded = true;
            }

            // This groups as (human >= 7 && opponent >= 1) || (opponent >= 7 && human >= 1), so
            // 7-1 ends the round and 7-0 does not. Separately, handHistory falling to
            // endHandThreshold or below also ends it.
            boolean roundEnd = humanScore >= 7 && opponentScore >= 1
                    || opponentScore >= 7 && humanScore >= 1 ? true : false;
            if (gameState.handHistory.size() <= endHandThreshold) {
                roundEnd = true;
            }

            if (roundEnd) {
                gameOver = true;
                // The table is disabled at once, so no card can be played during the 2000 ms
                // before onRoundEnded.
                setTableEnabled(false);
                // Both delayed callbacks check isFinishing, so nothing runs once the activity is
                // closing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Playing.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (!Playing.this.isFinishing()) {
                                        Playing.onRoundEnded(Playing.this);
                                        return;
                                    }
                                } catch (Exception _ex) {
                                }
                            }
                        });
                    }
                }, 2000L);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Playing.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (!Playing.this.isFinishing()) {
                                        // The next turn goes to gameState.roleNone as it stands
                                        // 1000 ms later, not as it was when posted.
                                        Playing.this.sendSeatTimeout(gameState.roleNone);
                                        return;
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                        });
                    }
                }, 1000L);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Arguments are (startX, endX, startY, endY), not x/y pairs. The crown slides by end minus
     * start over 500 ms; for example, 100 to 400 moves it 300 px right.
     */
    public final void animateCardMove(int startX, int endX, int startY, int endY, int seat) {
        float deltaX = endX - startX;
        float deltaY = endY - startY;

        TranslateAnimation anim = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
        anim.setDuration(500L);
        // Fill after is off, so crownUser snaps back. CrownMoveTask, posted after the same 500 ms,
        // gets the end point and seat.
        anim.setFillAfter(false);
        crownUser.startAnimation(anim);

        // These views are hidden from the moment the move starts.
        animHelper.setVisibility(View.GONE, bottomUserCrown, cardIcon9, cornerIconTwo, cornerIconThree);

        new Handler().postDelayed(new CrownMoveTask(this, endX, endY, seat), 500L);
    }
}
