package com.selnozo.court;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.game.AnimationHelper;
import app.game.CrashHandler;
import app.game.FontHolder;
import app.game.SoundManager;
import app.game.strategy.PlayAi;
import app.table.ui.CardScaleDownListener;
import app.table.ui.ExitDialogListener;

import com.extra.CircularImageView;
import com.extra.FlipImageView;
import com.extra.Preference;

/**
 * Game table screen. onCreate binds and sizes every view, then hands off to resetTable,
 * initMessageHandler and loadPlayers; onClick routes the back button and the own avatar.
 */
public class Playing extends BaseAd implements View.OnClickListener {
    public static Handler mainHandler;

    public TextView scoreText;
    public TextView messageText;
    public TextView centerView;
    public TextView counterText;
    public TextView deckRedCounter;
    public TextView deckGreenCounter;

    public FrameLayout boardFrame;
    public FrameLayout boardLayout;
    public FrameLayout spareFrame;
    public FrameLayout resultLayout;
    public FrameLayout bottomUserFrame;
    public FrameLayout topUserFrame;
    public FrameLayout bottomFrame;
    public FrameLayout bottomRightFrame;
    public FrameLayout deckRedFrame;
    public FrameLayout bottomRightPanel;
    public FrameLayout overlayLayout;
    public FrameLayout boardFrame2;
    public FrameLayout bottomPanel;

    public Button actionButton;
    public Button coinStoreButton;

    public LinearLayout rungButtonRow;
    public LinearLayout topMenuLeft;
    public LinearLayout infoRow;
    public LinearLayout leftUserCardRow;
    public LinearLayout bottomBar;
    public LinearLayout bottomRow;

    public ImageView actionButtonLeft;
    public ImageView actionButtonRight;
    public ImageView actionButtonBottom;
    public ImageView actionButtonTop;
    public ImageView dealerAvatar;
    public ImageView goldIconTwo;
    public ImageView rdcardback;
    public ImageView cornerIconTwo;
    public ImageView cornerIconThree;
    public ImageView cardIcon7;
    public ImageView cardIcon8;
    public ImageView cardIcon9;
    public ImageView crownUser;
    public ImageView bidCardPanel;
    public ImageView mindiImage;
    public ImageView extraImage;
    public ImageView extraCardIcon;
    public ImageView extraCardIcon2;
    public ImageView bottomCardBack;
    public ImageView rightWinnerAnim;
    public ImageView bottomCardIcon;
    public ImageView topUserBootAmount;
    public ImageView iconView4;
    public ImageView backgroundIcon;
    public ImageView bottomCardTurn;
    public ImageView bottomUserProgressRing;
    public ImageView bottomUserBootAmount;
    public ImageView bottomUserCrown;
    public ImageView backButtonIcon;
    public ImageView backButton;
    public ImageView boardImage;
    public ImageView cardImageTop;
    public ImageView bottomCard;
    public ImageView bottomCardView;
    public ImageView leftCardLeft;
    public ImageView handCardView;
    public ImageView dealCardShadow;
    public ImageView dealCardView;
    public ImageView dealCardView2;
    public ImageView bidCardView;
    public ImageView bidCardImage;

    public CircularImageView avatarNorth;
    public CircularImageView avatarViewWest;
    public CircularImageView avatarEast;
    public CircularImageView avatarSouth;

    public FlipImageView flipCardView;

    public Animation cardScaleDownAnim;
    public Animation fromRightAnim;
    public Animation profileRingAnim;
    public Animation buttonClickAnimation;

    public ObjectAnimator pulseAnimator;
    public FontHolder fontHolder;

    public ImageView cardImages[] = new ImageView[13];
    public ImageView[] deckCardViews = new ImageView[13];
    public SoundManager adController2;

    public int cardX3,  screenWidth,  screenHeight;
    public int cardStepX,  chipY,  cardY1;
    public long animDelayMs = 100;

    public String gameVariant = "SingleSir";

    public boolean countWins=false;
    public boolean doubleSirMode = false;
    public boolean aceRulesMode = false;

    public boolean clickBlocked = false;

    public boolean betPlaced=false;

    public AnimationHelper animHelper = AnimationHelper.getInstance();


    public ImageView handSlotViews[] = new ImageView[7];



    public PlayAi gameState = new PlayAi(this);


    public long lastActionTime = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing);
        // Replaces the process-wide default handler for uncaught exceptions on every thread, and
        // does so again each time this screen is created.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        if (animHelper.bootAmount != 0 && animHelper.tableBoot != 0) {

        }
        else {
            actionButton.setText("");

        }
        // Leaves before any view lookup, so none of the later setup runs when DashBoard.instance
        // is null.
        if (DashBoard.instance == null) {
            finish();
            overridePendingTransition(R.anim.none, R.anim.tolefttoright);
            return;
        }
        if (getIntent().hasExtra("ReloadData")) {
            // getExtras() is non-null here because hasExtra just returned true.
            boolean reloadData = getIntent().getExtras().getBoolean("ReloadData", false);

            if (reloadData == true) {
                finish();
                overridePendingTransition(R.anim.none, R.anim.tolefttoright);
                return;
            }
        }


        // ===== ROLE CONSTANTS =====
        gameState.roleSingle = 1;
        gameState.rolePair = 2;
        gameState.roleBomb = 3;
        gameState.roleMax = 4;



        // ===== SCREEN SIZE =====
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Raw pixel size of the display, not dp.
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);


        if (connectivityManager != null) {
            NetworkInfo[] netInfo =
                    connectivityManager.getAllNetworkInfo();

            if (netInfo != null) {
                for (NetworkInfo ni : netInfo) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED) {

                        break;
                    }
                }
            }
        }

        // ===== FONT & SOUND =====
        fontHolder = new FontHolder(getAssets());
        adController2 = SoundManager.initialize(getApplicationContext());

        // ===== INFO TEXT VIEWS =====
        messageText = (TextView) findViewById(R.id.message_text_rung_frame);
        spareFrame = (FrameLayout) findViewById(R.id.spare_frame);
        centerView = (TextView)
                findViewById(R.id.spare_hands);

        // ===== PLAYER DECK CARDS =====
        for (int i = 0; i < deckCardViews.length; i++) {

            deckCardViews[i] = new ImageView(getApplicationContext());
            deckCardViews[i].setBackgroundResource(R.drawable.backcard);

            spareFrame.addView(deckCardViews[i]);
            deckCardViews[i].setVisibility(View.GONE);
        }

        // ===== RESULT DIALOG =====
        resultLayout = (FrameLayout) findViewById(R.id.select_rung_frame);
        scoreText = (TextView) findViewById(R.id.select_rung_title);
        rungButtonRow = (LinearLayout)
                findViewById(R.id.select_rung_btn_linear);

        // ===== ACTION BUTTONS =====
        actionButtonLeft = (ImageView) findViewById(R.id.diamondbtn);
        actionButtonRight = (ImageView) findViewById(R.id.clubbtn);
        actionButtonBottom = (ImageView) findViewById(R.id.heartbtn);
        actionButtonTop = (ImageView) findViewById(R.id.spadesbtn);

        actionButtonLeft.setOnClickListener(suitClickListener);
        actionButtonRight.setOnClickListener(suitClickListener);
        actionButtonBottom.setOnClickListener(suitClickListener);
        actionButtonTop.setOnClickListener(suitClickListener);

        // ===== MAIN FRAMES =====
        boardFrame = (FrameLayout)
                findViewById(R.id.mainframepopup);
        boardLayout = (FrameLayout) findViewById(R.id.playing_frame);

        // ===== CENTER & PLAYER CARD IMAGES =====
        cardImageTop = (ImageView) findViewById(R.id.top_card);
        bottomCardBack = (ImageView) findViewById(R.id.right_card);
        rdcardback = (ImageView) findViewById(R.id.left_card);
        bottomCard = (ImageView) findViewById(R.id.bottom_card);
        dealCardView = (ImageView)
                findViewById(R.id.middle_card);
        dealCardShadow = (ImageView)
                findViewById(R.id.middle_card2);

        bottomCardView = (ImageView)
                findViewById(R.id.top_card_top);
        handCardView = (ImageView)
                findViewById(R.id.right_card_right);
        leftCardLeft = (ImageView)
                findViewById(R.id.left_card_left);

        dealCardView2 = (ImageView)
                findViewById(R.id.top_card_turn);
        bidCardImage = (ImageView)
                findViewById(R.id.left_card_turn);
        bidCardView = (ImageView)
                findViewById(R.id.right_card_turn);
        bottomCardTurn = (ImageView)
                findViewById(R.id.bottom_card_turn);

        // ===== FLIP CARD VIEW =====
        flipCardView = (FlipImageView)
                findViewById(R.id.flip_imageview);

        // ===== TOTAL AMOUNT =====
        actionButton = (Button)
                findViewById(R.id.total_boot);
        extraImage = new ImageView(this);

        flipCardView.setDuration(400);
        flipCardView.setRotationYEnabled(true);
        flipCardView.setRotationXEnabled(false);
        flipCardView.setRotationZEnabled(false);

        flipCardView.setVisibility(View.GONE);
        dealCardView.setVisibility(View.GONE);
        dealCardShadow.setVisibility(View.GONE);
        setBootRowVisible(false);

        // ===== PLAYER HAND CARD IMAGES =====
        for (int i = 0; i < cardImages.length; i++) {

            cardImages[i] = (ImageView)
                    findViewById(getResources().getIdentifier(
                            "my_card_" + (i + 1),
                            "id",
                            getPackageName()
                    ));
        }

        // ===== BOTTOM USER (MY PROFILE) =====
        try {
            bottomUserFrame = (FrameLayout)
                    findViewById(R.id.bottom_user_frame);
            // avatarNorth holds the bottom (own) profile image, and onClick opens the own profile
            // for it. Likewise avatarViewWest is the top seat, avatarEast the left seat and
            // avatarSouth the right seat.
            avatarNorth = (CircularImageView)
                    findViewById(R.id.bottom_user_image);
            bottomUserProgressRing = (ImageView)
                    findViewById(R.id.bottom_user_progress_ring);
            bottomUserBootAmount = (ImageView)
                    findViewById(R.id.bottom_user_boot_amount);
            extraCardIcon2 = (ImageView)
                    findViewById(R.id.winner_anim_bottom);
            bottomUserCrown = (ImageView)
                    findViewById(R.id.bottom_user_crown);

            // ===== OTHER USERS =====
            cornerIconTwo = (ImageView)
                    findViewById(R.id.top_user_crown);
            cornerIconThree = (ImageView)
                    findViewById(R.id.left_user_crown);
            cardIcon9 = (ImageView)
                    findViewById(R.id.right_user_crown);
            crownUser = (ImageView)
                    findViewById(R.id.crown_user);
            crownUser.setVisibility(View.INVISIBLE);

            // ===== TOP USER =====
            topUserFrame = (FrameLayout)
                    findViewById(R.id.top_user_frame);
            avatarViewWest = (CircularImageView)
                    findViewById(R.id.top_user_image);
            backgroundIcon = (ImageView)
                    findViewById(R.id.top_user_progress_ring);
            topUserBootAmount = (ImageView)
                    findViewById(R.id.top_user_boot_amount);
            cardIcon8 = (ImageView)
                    findViewById(R.id.winner_anim_top);

            // ===== LEFT USER =====
            bottomFrame = (FrameLayout)
                    findViewById(R.id.left_user_frame);
            avatarEast = (CircularImageView)
                    findViewById(R.id.left_user_image);
            iconView4 = (ImageView)
                    findViewById(R.id.left_user_progress_ring);
            bottomCardIcon = (ImageView)
                    findViewById(R.id.left_user_boot_amount);
            cardIcon7 = (ImageView)
                    findViewById(R.id.winner_anim_left);

            // ===== RIGHT USER =====
            bottomRightFrame = (FrameLayout)
                    findViewById(R.id.right_user_frame);
            avatarSouth = (CircularImageView)
                    findViewById(R.id.right_user_image);
            bidCardPanel = (ImageView)
                    findViewById(R.id.right_user_progress_ring);
            extraCardIcon = (ImageView)
                    findViewById(R.id.right_user_boot_amount);
            rightWinnerAnim = (ImageView)
                    findViewById(R.id.winner_anim_right);

        } catch (Exception e) {
            e.printStackTrace();
        }
        bottomUserFrame.setVisibility(View.VISIBLE);
        topUserFrame.setVisibility(View.VISIBLE);
        bottomFrame.setVisibility(View.VISIBLE);
        bottomRightFrame.setVisibility(View.VISIBLE);
        extraCardIcon2.setVisibility(View.INVISIBLE);
        cardIcon8.setVisibility(View.INVISIBLE);
        cardIcon7.setVisibility(View.INVISIBLE);
        rightWinnerAnim.setVisibility(View.INVISIBLE);

        // ===== TEXT STYLE =====
        fontHolder = new FontHolder(getAssets());


        deckRedFrame = (FrameLayout)
                findViewById(R.id.deck_red_frame);
        bottomRightPanel = (FrameLayout)
                findViewById(R.id.deck_green_frame);

        counterText = (TextView)
                findViewById(R.id.trumpmsg);
        counterText.setVisibility(View.INVISIBLE);

        deckRedCounter = (TextView)
                findViewById(R.id.deck_red_counter_hath);
        deckGreenCounter = (TextView)
                findViewById(R.id.deck_green_counter_hath);

        // ===== PLAYER CARD LAYOUTS =====
        leftUserCardRow = (LinearLayout)
                findViewById(R.id.left_user_card_linear);
        bottomBar = (LinearLayout)
                findViewById(R.id.top_user_card_linear);
        bottomRow = (LinearLayout)
                findViewById(R.id.right_user_card_linear);


         // ===== MAGIC BOX CHIPS =====
        overlayLayout = (FrameLayout)
                findViewById(R.id.magic_box_frame);

        // Seven chip images, one per handSlotViews slot, added to the magic box frame and hidden
        // until used.
        for (int i = 0; i < handSlotViews.length; i++) {

            handSlotViews[i] = new ImageView(getApplicationContext());
            handSlotViews[i].setImageResource(R.drawable.chip);

            overlayLayout.addView(handSlotViews[i]);
            handSlotViews[i].setVisibility(View.GONE);
        }

        boardFrame2 = (FrameLayout)
                findViewById(R.id.hukam_middle_back);
        boardImage = (ImageView)
                findViewById(R.id.hukum_middle_icon);
        mindiImage = (ImageView)
                findViewById(R.id.rung_declared_image);
        mindiImage.setVisibility(View.INVISIBLE);
        extraImage.setVisibility(View.GONE);

        mindiImage = (ImageView)
                findViewById(R.id.mindi_image);
        mindiImage.setVisibility(View.GONE);

        bottomPanel = (FrameLayout)
                findViewById(R.id.chips_frame);

        backButtonIcon = (ImageView)
                findViewById(R.id.coiniconbuy);
        backButton = (ImageView)
                findViewById(R.id.back_btn);
        coinStoreButton = (Button)
                findViewById(R.id.coinstorebtn);

        dealerAvatar = (ImageView)
                findViewById(R.id.hukum_back);
        goldIconTwo = (ImageView)
                findViewById(R.id.hukum_icon);
        topMenuLeft = (LinearLayout)
                findViewById(R.id.top_menu_left);
        infoRow = (LinearLayout)
                findViewById(R.id.top_menu_right);

        goldIconTwo.setVisibility(View.GONE);

        // ===== ANIMATIONS =====
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideinrightanimation);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideinleftanimation);
        fromRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fromrighttoleft);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tolefttoright);
        profileRingAnim = AnimationUtils.loadAnimation(
                getApplicationContext(),
                R.anim.profileringscaleanimation
        );
        profileRingAnim.setRepeatCount(1);
        profileRingAnim.setRepeatCount(Animation.INFINITE);
        cardScaleDownAnim = AnimationUtils.loadAnimation(
                getApplicationContext(),
                R.anim.cardscaledown
        );
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hukamcardrotate);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.winneranimation);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shakeanimation);
        buttonClickAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(),
                R.anim.buttonclick
        );
        cardScaleDownAnim.setAnimationListener(new CardScaleDownListener(this));
        // One full turn about the Y axis every 3.6 s, at constant speed because of the linear
        // interpolator, repeating without end. It is only built here, and its target goldIconTwo
        // was hidden just above.
        pulseAnimator = ObjectAnimator.ofFloat(goldIconTwo, "rotationY", 0f, 360f);
        pulseAnimator.setDuration(3600);
        pulseAnimator.setRepeatCount(-1); // infinite
        pulseAnimator.setInterpolator(new LinearInterpolator());

        // Sizes come from animHelper.scale and are applied as COMPLEX_UNIT_PX, so the scaled value
        // is used as raw pixels and not multiplied by screen density again.
        try {
            // 1. Text size for messages
            float messageSize = animHelper.scale(30);
            TextView[] messageViews = {messageText};
            for (int i = 0; i < messageViews.length; i++) {
                messageViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, messageSize);
            }

            // 2. Text size for main and counter text views
            float counterSize = animHelper.scale(25);
            TextView[] counterViews = {actionButton, coinStoreButton, deckGreenCounter, deckRedCounter};
            for (int i = 0; i < counterViews.length; i++) {
                counterViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, counterSize);
            }

            // 3. Set border width for avatars
            try {
                // The scaled width is truncated to whole pixels, e.g. 4.8 becomes 4.
                avatarViewWest.setBorderWidth((int) animHelper.scale(4));
              avatarEast.setBorderWidth((int) animHelper.scale(4));
                avatarSouth.setBorderWidth((int) animHelper.scale(4));
               avatarNorth.setBorderWidth((int) animHelper.scale(4));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // 4. Main text size
            counterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, animHelper.scale(22));

            // 5. Main text typeface
          actionButton.setTypeface(fontHolder.font, Typeface.BOLD);
            Typeface font = fontHolder.font;
            TextView[] typefaceViews = {deckRedCounter, deckGreenCounter, coinStoreButton, counterText};
            for (int i = 0; i < typefaceViews.length; i++) {
                typefaceViews[i].setTypeface(font);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        layoutViews();
        if(countWins){
            spareFrame.setVisibility(View.GONE);
        }
        bottomUserBootAmount.setVisibility(View.INVISIBLE);
        topUserBootAmount.setVisibility(View.INVISIBLE);
        bottomCardIcon.setVisibility(View.INVISIBLE);
        extraCardIcon.setVisibility(View.INVISIBLE);
        deckRedFrame.setVisibility(View.GONE);
        bottomRightPanel.setVisibility(View.GONE);

        boardLayout.setVisibility(View.GONE);
        // Set click listeners
        try{
            avatarNorth.setOnClickListener(this);
            avatarEast.setOnClickListener(this);
            avatarViewWest.setOnClickListener(this);
            avatarSouth.setOnClickListener(this);

        }catch (Exception e){
            e.printStackTrace();
        }

        backButton.setOnClickListener(this);

        // Every one of the thirteen hand slots shares one listener, so it must tell cards apart by
        // the view it receives.
        for (ImageView card : cardImages) {
            card.setOnClickListener(cardClickListener);
        }
        coinStoreButton.setText(Preference.formatCoins(Preference.getCoins()));
        resetTable();
        initMessageHandler();

        animHelper.coins = Preference.getCoins();

        showSeatCard(0);

        // gameMode must be non-null or equals throws. At most one of the three flags is set, and
        // an unknown mode leaves all three false.
        gameVariant= animHelper.gameMode;
        if(gameVariant.equals("DoubleSir")){
            doubleSirMode=true;
        }else if(gameVariant.equals("SingleSir")){
            countWins=true;
        }else if(gameVariant.equals("AceRules")){
            aceRulesMode=true;
        }
        // Taken from the helper before loadPlayers runs, replacing the 100 ms default.
        animDelayMs = animHelper.animDelay;
        loadPlayers();

boardFrame2.setVisibility(View.INVISIBLE);
        // Counts one launch per onCreate that gets past the early exits. apply() writes to storage
        // in the background.
        int launchCount = Preference.getLaunchCount()+1;

        Preference.prefs.edit().putInt("TOTAL_LAUNCH_COUNT", launchCount).apply();
        try {
            getIntent().getBooleanExtra("isvideoload", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        if (resultLayout.getVisibility() == View.VISIBLE) {
            return;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        // Clicks that arrive within 1000 ms of the last accepted click are dropped.
        // elapsedRealtime is monotonic, so changing the wall clock does not affect the window. For
        // example, accepted at 5000 ms, a click at 5800 is ignored and one at 6000 goes through.
        if (SystemClock.elapsedRealtime() - lastActionTime < 1000) return; // ignore if < 1 seconds

        if (clickBlocked) return; // ignore while clicks are blocked

        // Stamped after the blocked check, so a blocked click does not restart the window. It is
        // stamped before the result check, so a click while the result dialog shows does restart
        // it.
        lastActionTime = SystemClock.elapsedRealtime(); // update last click time

        if (resultLayout.getVisibility() == View.VISIBLE) return ; // result dialog open

        // ---------------------- BACK BUTTON ----------------------
        if (v == backButton) {


            /// Button sound
            adController2.playButtonClick();

            // The message depends on betPlaced. ExitDialogListener receives the Yes or No answer.
            animHelper.showDialog(
                    this,
                    "Exit",
                    betPlaced ? "If you leave, you will lose your bet amount. Are you sure?" : "Are you sure, want to quit game?",
                    "Yes",
                    "No",
                    "",
                    false,
                    new ExitDialogListener(this));

        }
        // ---------------- OTHER BUTTONS ----------------
        else if (v == avatarNorth) {
            // Button sound

            adController2.playButtonClick();
            // Both extras are set to true for the own profile. The screen slides in from the
            // right.
            startActivity(new Intent(getApplicationContext(), Profile.class).putExtra("MyProfile", true).putExtra("FromWhere", true));
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        }
    }


    /**
     * flags must have at least four entries. Only "K" is matched ignoring case; "L", "F" and "S"
     * must match exactly. Any other value leaves flags unchanged, and a null s throws.
     */
    public final void markSuitFlags(boolean[] flags, String s) {
        if (s.equalsIgnoreCase("K")) {
            flags[0] = true;
        } else if (s.equals("L")) {
            flags[1] = true;
        } else if (s.equals("F")) {
            flags[2] = true;
        } else if (s.equals("S")) {
            flags[3] = true;
        }

        // walks the tip flags without acting on them
        for (int i = 0; i < gameState.tipFlags.length; i++) {
        }
    }

    /**
     * Animations on the four views are cleared first, so each call starts them from a still state.
     * Both branches then act on the same four views.
     */
    public final void setBootRowVisible(boolean visible) {
        animHelper.clearAnimations(bottomCardTurn, bidCardImage,
                dealCardView2, bidCardView);

        if (visible) {
            // Show all
            animHelper.setVisibility(View.VISIBLE, bottomCardTurn, bidCardImage,
                    dealCardView2, bidCardView);
        } else {
            // Hide all
            animHelper.setVisibility(View.GONE, bottomCardTurn, bidCardImage,
                    dealCardView2, bidCardView);
        }
    }

    /**
     * When showCards is false, all thirteen slots are hidden and showBackImages is ignored.
     * Otherwise all thirteen are shown, either as card backs or face up.
     */
    public final void updateCardImages(boolean showCards, boolean showBackImages) {
        if (showCards) {
            if (showBackImages) {
                for (int i = 0; i < cardImages.length; i++) {
                    cardImages[i].setImageResource(R.drawable.backcard);
                }
            } else {
                // handHistory is replaced by its formatted, sorted copy before drawing, so the
                // stored hand order changes as a side effect.
                gameState.handHistory = formatSortedCards(gameState.handHistory);
                // handHistory must hold at most thirteen entries, one per slot. Slots past its
                // size keep whatever image they had before.
                for (int i = 0; i < gameState.handHistory.size(); i++) {
                    // cardCodes and cardImagesPlain are indexed together, so cardImagesPlain[j] is
                    // the image for cardCodes[j]. Matching uses contains, so when several codes
                    // occur in one card string, the last matching j sets the image.
                    for (int j = 0; j < cardCodes.length; j++) {
                        if (gameState.handHistory.get(i).contains(cardCodes[j])) {
                            cardImages[i].setImageResource(cardImagesPlain[j]);
                        }
                    }
                }
            }

            // Every slot becomes visible even when the hand is shorter than thirteen cards.
            for (int k = 0; k < cardImages.length; k++) {
                cardImages[k].setVisibility(View.VISIBLE);
            }

        } else {
            for (int k = 0; k < cardImages.length; k++) {
                cardImages[k].setVisibility(View.GONE);
            }
        }
    }


}
