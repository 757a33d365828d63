package com.selnozo.court;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.game.AnimationHelper;
import app.game.FontHolder;
import app.game.SoundManager;
import app.game.strategy.PlayAi;

import com.extra.CircularImageView;
import com.extra.Preference;

import java.util.ArrayList;
import java.util.Timer;
import org.json.JSONObject;

/**
 * Game table screen for one four-seat round. The local player always sits at bidSeatOne, and the
 * other three seats are played by delayed local events.
 */
public class Playing extends BaseAd implements View.OnClickListener {
    public static Handler mainHandler;
    public int tableWidth;
    public FrameLayout resultLayout;
    public int tableHeight;
    public ImageView actionButtonLeft;
    public ImageView actionButtonRight;
    public TranslateAnimation bidSeatTwoAnimation;
    public ImageView actionButtonBottom;
    public TranslateAnimation bidSeatThreeAnimation;
    public ImageView actionButtonTop;
    public TranslateAnimation bidSeatOneAnimation;
    public TranslateAnimation bidSeatFourAnimation;
    public ImageView cardSlotBottom;
    public TextView centerView;
    public ImageView cardImageTop;
    public ImageView cardSlotLeft;
    public ImageView cardSlotRight;
    public ImageView bottomCard;
    public ImageView bottomCardView;
    public ImageView cardSlotTop;
    public Button actionButton;
    public ImageView handCardView;
    public ImageView backButtonIcon;
    public TextView deckRedCounter;
    public ImageView courtImage;
    public ImageView cupImage;
    public ImageView backgroundIcon;
    public TextView deckGreenCounter;
    public ImageView dealerAvatar;
    public FrameLayout bottomFrame;
    public ImageView goldIconTwo;
    public FrameLayout boardFrame;
    public FrameLayout bottomRightFrame;
    public FrameLayout boardLayout;
    public CircularImageView avatarSouth;
    public LinearLayout infoRow;
    public CircularImageView avatarEast;
    public ImageView bottomUserProgressRing;
    public FontHolder fontHolder;
    public CircularImageView avatarNorth;
    public ObjectAnimator pulseAnimator;
    public int cardRowY;
    public CircularImageView avatarWest;
    public SoundManager soundManager;
    public int leftCardX;
    public ImageView bottomCardIcon;
    public int leftCardY;
    public ImageView bottomCardIconAlt;
    public Animation cardAnimation;
    public FrameLayout overlayLayout;
    public int topCardX;
    public ImageView bottomCardIconFrontFace;
    public int topCardY;
    public ImageView bottomCardTurn;
    public int rightCardX;
    public ImageView dealCardShadow;
    public float cardHeight;
    public LinearLayout bottomRow;
    public int rightCardY;
    public float cardMidX;
    public int bottomCardX;
    public ImageView bidCardPanel;
    public int bottomCardY;
    public int leftHandX;
    public ImageView extraCardIcon2;
    public int leftHandY;
    public ImageView cardIcon7;
    public int topHandX;
    public ImageView cardIcon8;
    public int topHandY;
    public ImageView bottomCardBack;
    public int rightHandX;
    public ImageView bottomUserCrown;
    public int rightHandY;
    public ImageView cornerIconTwo;
    public ImageView cornerIconThree;
    public ImageView cardIcon9;
    public FrameLayout boardFrame2;
    public int bottomHandY;
    public Timer countdownTimer2;
    public ImageView boardImage;
    public ImageView crownUser;
    /**
     * One view per card slot. A hand holds at most 13 cards, and every loop that indexes this
     * array by hand position relies on that limit.
     */
    public ImageView[] cardViews = new ImageView[13];
    public int[] cardPositions = new int[13];
    public int bidWinnerCount = 0;
    public int trickCount = 0;
    public boolean roundEnded = false;
    /**
     * Index-aligned with suitDrawables: suitCodes[i] selects suitDrawables[i] when the trump suit
     * is announced.
     */
    public String[] suitCodes = {"S", "F", "L", "K"};
    public int[] suitDrawables = {
            R.drawable.diamondcoloricon,
            R.drawable.clubcoloricon,
            R.drawable.heartcoloricon,
            R.drawable.spadecoloricon
    };
    public boolean isMyTurn = true;
    public int selectedIndex = -1;
    public boolean canDeal = true;
    public boolean awaitingMyCard = false;
    public boolean autoPlay = false;
    /**
     * Seat numbers are compared against incoming "seat" values. bidSeatOne is the seat sent with
     * the local player's own cards.
     */
    public int bidSeatOne = 1;
    public int bidSeatTwo = 4;
    public int bidSeatThree = 3;
    public int bidSeatFour = 2;
    public boolean hukamShown = false;
    public boolean readyToPlay = true;
    /**
     * Semi-transparent grey (alpha 150) drawn over cards that are not playable. clearColor is
     * fully transparent and removes that tint.
     */
    public int dimColor = Color.argb(150, 77, 77, 77);
    public int clearColor = Color.argb(0, 0, 0, 0);
    public int pendingCount = 0;
    public boolean adsEnabled = true;
    public AnimationHelper animHelper = AnimationHelper.getInstance();
    public ImageView[] cardIconsNorth = new ImageView[13];
    public ImageView[] cardIconsWest = new ImageView[13];
    public ImageView[] bottomRowViews = new ImageView[13];
    public int humanScore = 0;
    public int opponentScore = 0;
    public PlayAi gameState = new PlayAi(this);
    public boolean revealOpponentCards = false;
    public int trickWinnerSeat = -1;
    /**
     * Pause in milliseconds before a non-local seat's card is played.
     */
    public long botPlayDelay = 1000L;
    public long lastClickTime = 0L;

    /**
     * Starts a new deal. The table is reset first so the delayed steps below run against cleared
     * counters and hidden views.
     */
    public final void startDeal() {
        resetTable();
        PlayAi gameState = this.gameState;
        // The current turnIndex is saved before the delays, because the 7000 ms step reads
        // roleNone rather than turnIndex.
        gameState.roleNone = gameState.turnIndex;
        animHelper.dealCount++;
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Playing.shuffleAndDeal(Playing.this);
                    boardFrame.invalidate();
                    Playing.animateDealing(Playing.this, Playing.this.gameState.turnIndex, 5);
                    animHelper.clearAnimations(
                            cardIcon7,
                            cardIcon8,
                            extraCardIcon2,
                            bottomCardBack);
                    // 4 is View.INVISIBLE. The dealing icons keep their layout space but are
                    // hidden once the deal animation starts.
                    animHelper.setVisibility(
                            4,
                            cardIcon8,
                            cardIcon7,
                            extraCardIcon2,
                            bottomCardBack);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1750L);
        Handler handler = Playing.mainHandler;
        // The trump announcement is scheduled only when mainHandler already exists. Otherwise this
        // deal never sends it.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Playing.sendHukam(Playing.this, Playing.this.gameState.roleNone);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 7000L);
        }
    }

    /**
     * Case-insensitive linear search. removeItem, by contrast, matches exactly.
     */
    public final boolean hasCard(String card) {
        for (int i = 0; i < gameState.handHistory.size(); i++) {
            if (gameState.handHistory.get(i).equalsIgnoreCase(card)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the trump announcement. Timeline from this call: 1000 ms panel scales in, 1500 ms it
     * slides to the dealer avatar, 2000 ms the avatar and action buttons appear, 2500 ms the
     * optional reveal and deal, 8000 ms the round-state check.
     */
    public final void onPlayResult(int seat, String json) {
        if (mainHandler == null) {
            // Created here because the steps below post to mainHandler unconditionally.
            initMessageHandler();
        }
        this.gameState.followCards.clear();
        this.gameState.leadCards.clear();
        this.gameState.discardCards.clear();
        // Copies by index up to tableCards.size(). kingCards, bidCards and lowCards must each hold
        // at least that many entries, or get(i) throws.
        for (int i = 0; i < gameState.tableCards.size(); i++) {
            this.gameState.followCards.add(i, gameState.kingCards.get(i));
            this.gameState.leadCards.add(i, gameState.bidCards.get(i));
            this.gameState.discardCards.add(i, gameState.lowCards.get(i));
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (revealOpponentCards) {
                    showPlayedCards(bidSeatTwo, gameState.leadCards);
                    showPlayedCards(bidSeatThree, gameState.followCards);
                    showPlayedCards(bidSeatFour, gameState.discardCards);
                }
                // Dealing runs when the app is in the background or ads are enabled.
                if (!isAppInForeground() || adsEnabled) {
                    animateDealing(Playing.this, gameState.roleNone, 4);
                }
            }
        }, 2500L);

        // Posted before the JSON is parsed, so the round-state check still runs at 8000 ms even if
        // parsing fails.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleRoundState(Playing.this, 4);
                    }
                });
            }
        }, 8000L);
        hukamShown = true;
        resultLayout.setVisibility(View.GONE);
        setBootRowVisible(false);
        try {
            JSONObject data = new JSONObject(json).getJSONObject("data");
            String hukam = data.getString("hukam");
            // An unrecognised hukam code matches nothing and leaves both trump icons unchanged.
            for (int i = 0; i < suitCodes.length; i++) {
                if (hukam.equals(suitCodes[i])) {
                    goldIconTwo.setImageResource(suitDrawables[i]);
                    boardImage.setImageResource(suitDrawables[i]);
                }
            }
            boardFrame2.setVisibility(View.GONE);
            // A seat matching none of the four bid seats leaves cardImageTop hidden with no
            // animation.
            if (seat == bidSeatTwo) {
                cardImageTop.setVisibility(View.VISIBLE);
                cardImageTop.startAnimation(bidSeatTwoAnimation);
            } else if (seat == bidSeatFour) {
                cardImageTop.setVisibility(View.VISIBLE);
                cardImageTop.startAnimation(bidSeatFourAnimation);
            } else if (seat == bidSeatOne) {
                cardImageTop.setVisibility(View.VISIBLE);
                cardImageTop.startAnimation(bidSeatOneAnimation);
            } else if (seat == bidSeatThree) {
                cardImageTop.setVisibility(View.VISIBLE);
                cardImageTop.startAnimation(bidSeatThreeAnimation);
            }

            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (cardImageTop.getAnimation() != null) {
                        cardImageTop.clearAnimation();
                    }
                    cardImageTop.setVisibility(View.GONE);
                    // Sizes are scaled from a 1280 px wide reference layout
                    int width = animHelper.screenWidth * 370 / 1280;
                    FrameLayout.LayoutParams cardImageTop_lp = new FrameLayout.LayoutParams(
                            width, width * 110 / 370);
                    cardImageTop.setLayoutParams(cardImageTop_lp);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(500);
                    scaleAnimation.setFillAfter(false);
                    boardFrame2.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.GONE);
                    boardFrame2.startAnimation(scaleAnimation);
                }
            }, 1000L);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Move the trump panel onto the dealer avatar
                            int x_start = getAbsoluteX(dealerAvatar) - getAbsoluteX(boardFrame2);
                            int y_start = getAbsoluteY(dealerAvatar) - getAbsoluteY(boardFrame2);
                            // The offsets run from the panel to the avatar. fillAfter is false, so
                            // the panel snaps back after 500 ms; the 2000 ms step hides it.
                            TranslateAnimation animbottomCard = new TranslateAnimation
                                    (0, x_start, 0, y_start);
                            animbottomCard.setDuration(500);
                            animbottomCard.setFillAfter(false);
                            resultLayout.setVisibility(View.GONE);
                            animHelper.clearAnimations(boardFrame2, cardImageTop);
                            boardFrame2.startAnimation(animbottomCard);
                        }
                    });
                }
            }, 1500L);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                pulseAnimator.start();
                                animHelper.setVisibility(View.VISIBLE, dealerAvatar, goldIconTwo);
                                animHelper.clearAnimations(boardFrame2, cardImageTop);
                                animHelper.setVisibility(View.GONE, boardFrame2, resultLayout);
                                View[] actionButtons = {
                                        actionButtonLeft,
                                        actionButtonTop,
                                        actionButtonRight,
                                        actionButtonBottom
                                };
                                for (int i = 0; i < 4; i++) {
                                    actionButtons[i].setEnabled(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }, 2000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The trump sound plays only when the app is visible and the screen is unlocked.
        if (isAppInForeground() && !isKeyguardLocked()) {
            SoundManager soundManager = this.soundManager;
            try {
                if (SoundManager.soundPool != null && Preference.isSoundEnabled()) {
                    soundManager.handler.post(SoundManager::playHukumOpen);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles a turn event for one seat. A secondSuit of "N" means no lead suit is set, so
     * leftover trick highlights are cleared first.
     */
    public final void onSeatUpdate(String json) {
        try {
            setBootRowVisible(false);
            JSONObject data = new JSONObject(json).getJSONObject("data");
            final int seat = data.getInt("seat");
            if (gameState.secondSuit.equals("N")) {
                clearHighlights();
            }
            awaitingMyCard = false;
            readyToPlay = true;
            // An hs of 1 holds the seat: no automatic play is scheduled for it. A missing hs
            // counts as 0.
            int holdSeconds = data.has("hs") ? data.getInt("hs") : 0;
            if (holdSeconds != 1 && seat != bidSeatOne) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                           sendCardPlayed(Playing.this, seat);
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                }, botPlayDelay);
            }
            if (seat == bidSeatOne) {
                awaitingMyCard = true;
                if (adsEnabled && !isFinishing()) {
                    SoundManager soundManager = this.soundManager;
                    try {
                        if (SoundManager.soundPool != null && Preference.isSoundEnabled()) {
                            soundManager.handler.post(SoundManager::playUserTurn);
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                }
                // With a single card left it is played automatically
                if (gameState.handHistory.size() == 1) {
                    isMyTurn = true;
                    canDeal = false;
                    awaitingMyCard = false;
                    sendCard(0);
                    soundManager.playThrowCard();
                }
            }
            showSeatCard(seat);
            // On the local turn, cards without the lead suit are dimmed only when hasTrumpCard()
            // is true. On other turns every card is cleared.
            if (seat == bidSeatOne) {
                for (int i = 0; i < gameState.handHistory.size(); i++) {
                    if (gameState.handHistory.get(i).contains(gameState.secondSuit)) {
                        cardViews[i].setColorFilter(clearColor);
                    } else if (hasTrumpCard()) {
                        cardViews[i].setColorFilter(dimColor);
                    } else {
                        cardViews[i].setColorFilter(clearColor);
                    }
                }
                boardLayout.invalidate();
            } else {
                for (int i = 0; i < gameState.handHistory.size(); i++) {
                    cardViews[i].setColorFilter(clearColor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out, sorts, paints and tints the local hand. Slot positions depend only on hand size;
     * images are assigned after sorting, so view j shows sorted card j, the index sendCard(idx)
     * expects.
     */
    public final void arrangeCards() {
        int k;
        int j;
        this.selectedIndex = -1;
        int leftPadding = (int) ((double) this.animHelper.screenWidth / 5.3);
        int cardSpacing = (int) (this.cardMidX / 4f);
        int size = this.gameState.handHistory.size();
        try {
            // Fewer cards shift the hand to the right so it stays centred
            k = 13 - size;
            // With an empty hand the previous cardPositions array is kept unchanged.
            if (this.gameState.handHistory.size() > 0) {
                this.cardPositions = new int[this.gameState.handHistory.size()];
                this.cardPositions[0] = leftPadding + k * cardSpacing;
                for (j = 1; j < this.cardPositions.length; ++j)
                    this.cardPositions[j] = (int) ((double) this.cardPositions[0] + (double) (100 * this.animHelper.screenWidth / 1280) / 1.4D * (double) j);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // All 13 slots are hidden first, so slots beyond the current hand size stay hidden.
        for (j = 0; j < this.cardViews.length; ++j) {
            if (this.cardViews[j].getAnimation() != null)
                this.cardViews[j].clearAnimation();
            this.cardViews[j].setRotation(0f);
            this.cardViews[j].bringToFront();
            this.boardLayout.invalidate();
            this.cardViews[j].setVisibility(View.GONE);
        }
        try {
            for (j = 0; j < this.gameState.handHistory.size(); ++j) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) this.cardMidX, (int) this.cardHeight);
                lp.leftMargin = this.cardPositions[j];
                lp.topMargin = this.cardRowY;
                this.cardViews[j].setLayoutParams(lp);
                this.cardViews[j].bringToFront();
            }
        } catch (Exception e) {}
        this.gameState.handHistory = formatSortedCards(this.gameState.handHistory);
        for (j = 0; j < this.gameState.handHistory.size(); ++j) {
            // The match is by substring, so when several codes occur in one entry, the last
            // matching index in cardCodes picks the image.
            for (k = 0; k < this.cardCodes.length; ++k) {
                if (this.gameState.handHistory.get(j).contains(this.cardCodes[k]))
                    try {
                        if (j < this.cardViews.length) {
                            this.cardViews[j].setColorFilter(this.clearColor);
                            this.cardViews[j].setImageResource(this.cardImages[k]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
        // Trump cards are repainted with trumpCardImages. The pass is skipped while trumpSuit is
        // still "N".
        if (!this.gameState.trumpSuit.equals("N"))
            for (j = 0; j < this.gameState.handHistory.size(); ++j) {
                for (k = 0; k < this.cardCodes.length; ++k) {
                    if (this.gameState.handHistory.get(j).contains(this.gameState.trumpSuit) && this.gameState.handHistory.get(j).contains(this.cardCodes[k]))
                        try {
                            if (j < this.cardViews.length)
                                this.cardViews[j].setImageResource(this.trumpCardImages[k]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            }
        if (this.awaitingMyCard) {
            j = 0;
            try {
                while (j < this.gameState.handHistory.size()) {
                    if (j < this.cardViews.length)
                        if (this.gameState.handHistory.get(j).contains(this.gameState.secondSuit)) {
                            this.cardViews[j].setColorFilter(this.clearColor);
                        } else if (hasTrumpCard()) {
                            this.cardViews[j].setColorFilter(this.dimColor);
                        } else {
                            this.cardViews[j].setColorFilter(this.clearColor);
                        }
                    ++j;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                for (j = 0; j < this.gameState.handHistory.size(); ++j) {
                    if (j < this.cardViews.length)
                        this.cardViews[j].setColorFilter(this.clearColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            for (j = 0; j < this.gameState.handHistory.size(); ++j) {
                if (j < this.cardViews.length) {
                    this.cardViews[j].bringToFront();
                    this.cardViews[j].setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.boardLayout.invalidate();
    }

    /**
     * Removes only the first entry that exactly equals item. An absent item leaves the list
     * unchanged.
     */
    public final void removeItem(String item, ArrayList<String> list) {
        int i = 0;

        while (true) {
            if (i < list.size()) {
                if (item.equals(list.get(i))) {
                    list.remove(i);
                    break;
                }

                ++i;
                continue;
            }

            break;
        }

    }

    /**
     * Clears scores, counters and per-round flags. Everything sits in one try, so an exception
     * partway leaves the later steps undone.
     */
    public final void resetTable() {

        try {
            this.roundEnded = false;
            this.bidWinnerCount = 0;
            this.trickCount = 0;
            this.pendingCount = 0;
            this.trickWinnerSeat = -1;
            this.humanScore = 0;
            this.opponentScore = 0;
            TextView[] counters = {this.deckRedCounter, this.deckGreenCounter, this.centerView};
            for (int i = 0; i < 3; i++) {
                counters[i].setText("0");
            }
            this.actionButton.setText("");
            this.animHelper.setVisibility(8, this.courtImage, this.cupImage, this.goldIconTwo);
            // 4 is View.INVISIBLE and 8 (line above) is View.GONE.
            this.animHelper.setVisibility(4, this.crownUser, this.bottomUserCrown, this.cornerIconThree, this.cornerIconTwo, this.cardIcon9, this.dealerAvatar);
            this.gameState.secondSuit = "N";
            this.gameState.trumpSuit = "N";
            this.readyToPlay = true;
            // The timer is nulled after cancel, so a later null check can tell that no countdown
            // is running.
            if (this.countdownTimer2 != null) {
                this.countdownTimer2.cancel();
                this.countdownTimer2 = null;
            }

            // The four view arrays are index-aligned and all have 13 slots.
            for (int i = 0; i < this.cardIconsWest.length; ++i) {
                this.animHelper.setVisibility(8, this.cardViews[i], this.cardIconsWest[i], this.cardIconsNorth[i], this.bottomRowViews[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Plays the local hand card at idx. An idx outside handHistory throws before the try and is
     * not caught here.
     */
    public final void sendCard(int idx) {

        // The card stays "" when the entry contains none of cardCodes, and is then sent as "".
        String card = "";

        for (int i = 0; i < this.cardCodes.length; ++i) {
            if (this.gameState.handHistory.get(idx).contains(this.cardCodes[i])) {
                card = this.gameState.handHistory.get(idx);
            }
        }

        this.readyToPlay = true;
        PlayAi.debugMode = false;

        try {
            JSONObject data = new JSONObject();
            data.put("seat", this.bidSeatOne);
            data.put("card", card);
            // When gameState.hand is empty, the lead suit is sent as "N".
            if (this.gameState.hand.size() == 0) {
                data.put("cs", "N");
            } else {
                data.put("cs", this.gameState.secondSuit);
            }

            JSONObject wrapper = new JSONObject();
            wrapper.put("data", data);
            // Builds the same "TOC" event shape used for any played card and handles it locally.
            wrapper.put("en", "TOC");
            this.onCardPlayed(wrapper.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void sendSeatTimeout(int seat) {
        // Builds a local "PT" event and handles it like one from the server
        try {
            JSONObject data = new JSONObject();
            data.put("seat", seat);
            data.put("cs", this.gameState.secondSuit);
            data.put("time", 12000);
            // An hs of 0 makes onSeatUpdate schedule an automatic play for any seat other than
            // bidSeatOne.
            data.put("hs", 0);
            JSONObject wrapper = new JSONObject();
            wrapper.put("data", data);
            wrapper.put("en", "PT");
            this.onSeatUpdate(wrapper.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets per-trick state. Setting secondSuit to "N" clears the lead suit, so no card is
     * dimmed.
     */
    public final void clearHighlights() {

        try {
            this.hukamShown = false;
            this.canDeal = true;
            this.awaitingMyCard = false;
            this.autoPlay = false;
            this.gameState.secondSuit = "N";
            if (this.cardSlotTop.getAnimation() != null) {
                this.cardSlotTop.clearAnimation();
            }

            if (this.bottomCardView.getAnimation() != null) {
                this.bottomCardView.clearAnimation();
            }

            if (this.handCardView.getAnimation() != null) {
                this.handCardView.clearAnimation();
            }

            if (this.bottomCard.getAnimation() != null) {
                this.bottomCard.clearAnimation();
            }

            if (this.cardSlotRight.getAnimation() != null) {
                this.cardSlotRight.clearAnimation();
            }

            if (this.cardSlotBottom.getAnimation() != null) {
                this.cardSlotBottom.clearAnimation();
            }

            if (this.cardSlotLeft.getAnimation() != null) {
                this.cardSlotLeft.clearAnimation();
            }

            this.cardSlotTop.setVisibility(View.GONE);
            this.bottomCardView.setVisibility(View.GONE);
            this.handCardView.setVisibility(View.GONE);
            this.bottomCard.setVisibility(View.GONE);
            this.cardSlotRight.setVisibility(View.GONE);
            this.cardSlotBottom.setVisibility(View.GONE);
            this.cardSlotLeft.setVisibility(View.GONE);

            for (int i = 0; i < this.gameState.handHistory.size(); ++i) {
                this.cardViews[i].setColorFilter(this.clearColor);
            }
        } catch (Exception e) {}

    }

    /**
     * Splits cards, formatted "suit-rank", into four 13-card hands. It needs at least 16 cards
     * ranked 11 or higher and at least 36 below 11; extras are ignored, and fewer throw
     * IndexOutOfBoundsException.
     */
    public final void dealCards(ArrayList<String> cards) {
        ArrayList<String> highRanks = new ArrayList<>();
        ArrayList<String> lowRanks = new ArrayList<>();
        ArrayList<String> firstHalf = new ArrayList<>();
        ArrayList<String> secondHalf = new ArrayList<>();

        int i = 0;
        int i2;
        // Cards are "suit-rank"; ranks of 11 and above count as high cards
        for (i2 = 0; i2 < cards.size(); ++i2) {
            // A card without "-" or with a non-numeric rank throws here before any hand is filled.
            if (Integer.parseInt(cards.get(i2).split("-")[1]) >= 11) {
                highRanks.add(cards.get(i2));
            }
        }

        for (i2 = 0; i2 < cards.size(); ++i2) {
            if (Integer.parseInt(cards.get(i2).split("-")[1]) < 11) {
                lowRanks.add(cards.get(i2));
            }
        }

        // firstHalf gets 10 high and 16 low cards, and secondHalf gets 6 high and 20 low, 26 cards
        // each.
        for (i2 = 0; i2 < 10; ++i2) {
            firstHalf.add(highRanks.get(i2));
        }

        for (i2 = 0; i2 < 6; ++i2) {
            secondHalf.add(highRanks.get(i2 + 10));
        }

        for (i2 = 0; i2 < 16; ++i2) {
            firstHalf.add(lowRanks.get(i2));
        }

        for (i2 = 0; i2 < 20; ++i2) {
            secondHalf.add(lowRanks.get(i2 + 16));
        }

        // Alternating split: lowCards and bidCards each receive 3 high and 10 low cards.
        for (i2 = 0; i2 < secondHalf.size(); ++i2) {
            if (i2 % 2 == 0) {
                this.gameState.lowCards.add(secondHalf.get(i2));
            } else {
                this.gameState.bidCards.add(secondHalf.get(i2));
            }
        }

        // Same alternation: tableCards and kingCards each receive 5 high and 8 low cards.
        while (true) {
            if (i >= firstHalf.size()) {
                return;
            }

            if (i % 2 == 0) {
                this.gameState.tableCards.add(firstHalf.get(i));
            } else {
                this.gameState.kingCards.add(firstHalf.get(i));
            }

            ++i;
        }
    }

}
