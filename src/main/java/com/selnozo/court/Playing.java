package com.selnozo.court;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.anim.ScaleInAnimator;
import app.game.AnimationHelper;
import app.game.CardSpreadAnimator;
import app.game.CrashHandler;
import app.game.FontHolder;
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
import app.game.task.NextTurnTask;
import app.game.task.TurnDelayTask;
import app.game.task.TurnTimerTask;
import app.table.ui.CardScaleDownListener;
import app.table.ui.ExitDialogListener;
import com.extra.CircularImageView;
import com.extra.FlipImageView;
import com.extra.Preference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game table screen. onCreate binds and sizes every view, then hands off to resetTable,
 * initMessageHandler and loadPlayers; onClick routes the back button and the own avatar.
 *
 * Table screen for four seats: bottom, left, top and right. setupLayout turns a 1280x720 reference
 * design into pixel sizes and stores card targets in the public int fields. Every view field
 * except the two logos must be bound before it runs.
 *
 * Game table screen for one four-seat round. The local player always sits at mySeat, and the
 * other three seats are played by delayed local events.
 *
 * Game screen that animates each played card from its seat to the table and keeps per-seat suit
 * knowledge for the AI in gameState.
 */
public class Playing extends BaseAd implements View.OnClickListener {
    /**
     * Static, so it is shared by every instance of this screen and other classes can reach it.
     * initMessageHandler replaces it, and onDestroy drops its queued work and sets it to null.
     * Several methods re-create it when they find it null before they post to it, so a maintainer
     * must not assume it survives a destroy.
     */
    public static Handler mainHandler;

    public TextView selectRungTitle;
    public TextView messageText;
    public TextView spareHandsText;
    public TextView trumpMessage;
    public TextView deckRedCounter;
    public TextView deckGreenCounter;

    public FrameLayout boardFrame;
    public FrameLayout boardLayout;
    public FrameLayout spareFrame;
    public FrameLayout selectRungFrame;
    public FrameLayout bottomUserFrame;
    public FrameLayout topUserFrame;
    public FrameLayout leftUserFrame;
    public FrameLayout rightUserFrame;
    public FrameLayout deckRedFrame;
    public FrameLayout deckGreenFrame;
    public FrameLayout overlayLayout;
    public FrameLayout hukamMiddleBack;
    public FrameLayout chipsFrame;

    public Button totalBootButton;
    public Button coinStoreButton;

    public LinearLayout rungButtonRow;
    public LinearLayout topMenuLeft;
    public LinearLayout topMenuRight;
    public LinearLayout leftUserCardRow;
    public LinearLayout topUserCardRow;
    public LinearLayout rightUserCardRow;

    public ImageView diamondButton;
    public ImageView clubButton;
    public ImageView heartButton;
    public ImageView spadesButton;
    public ImageView hukumBack;
    public ImageView hukumIcon;
    public ImageView leftPlayedCard;
    public ImageView topUserCrown;
    public ImageView leftUserCrown;
    public ImageView leftWinnerAnim;
    public ImageView topWinnerAnim;
    public ImageView rightUserCrown;
    public ImageView crownUser;
    public ImageView rightUserProgressRing;
    public ImageView mindiImage;
    public ImageView extraImage;
    public ImageView rightUserBootAmount;
    public ImageView bottomWinnerAnim;
    public ImageView rightPlayedCard;
    public ImageView rightWinnerAnim;
    public ImageView leftUserBootAmount;
    public ImageView topUserBootAmount;
    public ImageView leftUserProgressRing;
    public ImageView topUserProgressRing;
    public ImageView bottomCardTurn;
    public ImageView bottomUserProgressRing;
    public ImageView bottomUserBootAmount;
    public ImageView bottomUserCrown;
    public ImageView coinIconBuy;
    public ImageView backButton;
    public ImageView hukumMiddleIcon;
    public ImageView topPlayedCard;
    public ImageView bottomPlayedCard;
    public ImageView topCardTop;
    public ImageView leftCardLeft;
    public ImageView rightCardRight;
    public ImageView dealCardShadow;
    public ImageView dealCardView;
    public ImageView topCardTurn;
    public ImageView rightCardTurn;
    public ImageView leftCardTurn;

    public CircularImageView bottomUserImage;
    public CircularImageView topUserImage;
    public CircularImageView leftUserImage;
    public CircularImageView rightUserImage;

    public FlipImageView flipCardView;

    public Animation cardScaleDownAnim;
    public Animation fromRightAnim;
    public Animation profileRingAnim;
    public Animation buttonClickAnimation;

    public ObjectAnimator pulseAnimator;
    public FontHolder fontHolder;


    /**
     * Thirteen hand slots bound from the layout in onCreate. Slot i shows gameState.myHand entry
     * i, so hand index and slot index must stay in step whenever the hand is re-sorted, shortened
     * or refilled.
     */
    public ImageView cardViews[] = new ImageView[13];
    /**
     * Thirteen card backs stacked on spareFrame at one position. CollectDoneTask shows the first n
     * of them when n tricks are stacked and not yet scored.
     */
    public ImageView[] deckCardViews = new ImageView[13];
    public SoundManager soundManager;

    /**
     * screenWidth and screenHeight are raw display pixels read in onCreate, and scaledX and
     * scaledY read them. setupLayout sizes views from animHelper's own screen sizes instead.
     */
    public int cardX3,  screenWidth,  screenHeight;
    public int cardStepX,  chipY,  cardY1;
    /**
     * onCreate replaces this with animHelper.animDelay; 100 ms is only the value before that.
     */
    public long animDelayMs = 100;

    /**
     * onCreate replaces this with animHelper.gameMode. Each of the three known names sets one of
     * the flags below; any other name sets none of them, and handleTurnResult then runs no scoring
     * branch.
     */
    public String gameVariant = "SingleSir";

    /**
     * countWins (SingleSir) credits every trick to its winner's side at once, while doubleSirMode
     * and aceRulesMode stack tricks and score them later in handleTurnResult.
     */
    public boolean countWins=false;
    public boolean doubleSirMode = false;
    public boolean aceRulesMode = false;

    /**
     * While true, onClick returns before doing anything, so it does not stamp lastActionTime
     * either.
     */
    public boolean clickBlocked = false;

    /**
     * Only picks the wording of the exit dialog in onClick.
     */
    public boolean betPlaced=false;

    public AnimationHelper animHelper = AnimationHelper.getInstance();


    /**
     * Seven chip images created in onCreate and flown to the coin display by onGameWon, one
     * CardSpreadAnimator animation per index.
     */
    public ImageView winCoinViews[] = new ImageView[7];



    /**
     * Holds the hands, the current trick, the lead and trump suits and the leader seat that most
     * methods here read and write. It is built with this activity as its argument.
     */
    public PlayAi gameState = new PlayAi(this);


    /**
     * Time of the last accepted click on the elapsedRealtime clock, for onClick's one-second
     * window.
     */
    public long lastActionTime = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playing);
        // Set after setContentView, so later failures in onCreate go to CrashHandler.
        // Thread.setDefaultUncaughtExceptionHandler is process-wide, so it covers every thread,
        // not only this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        // Without a DashBoard instance the screen closes before any view is bound, so none of the
        // setup below runs and no round starts.
        if (DashBoard.instance == null) {
            finish();
            overridePendingTransition(R.anim.none, R.anim.tolefttoright);
            return;
        }
        // A ReloadData extra of true closes the screen the same way; false or no extra carries on.
        if (getIntent().hasExtra("ReloadData")) {
            boolean reloadData = getIntent().getExtras().getBoolean("ReloadData", false);

            if (reloadData == true) {
                finish();
                overridePendingTransition(R.anim.none, R.anim.tolefttoright);
                return;
            }
        }


        // ===== SEATS =====
        gameState.mySeat = mySeat;
        gameState.rightSeat = rightSeat;
        gameState.topSeat = topSeat;
        gameState.leftSeat = leftSeat;



        // ===== SCREEN SIZE =====
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Raw pixel sizes of the current display. For example, scaledX(75) on a 1920-wide screen
        // is 1920 * 75 / 1280 = 112.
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
        // Built from the application context; the sound calls below go through this instance or
        // through SoundManager's static members.
        soundManager = SoundManager.initialize(getApplicationContext());

        // ===== INFO TEXT VIEWS =====
        messageText = (TextView) findViewById(R.id.message_text_rung_frame);
        // spareFrame is the pile for stacked tricks. The thirteen back cards below live in it, and
        // spareHandsText shows how many are stacked.
        spareFrame = (FrameLayout) findViewById(R.id.spare_frame);
        spareHandsText = (TextView)
                findViewById(R.id.spare_hands);

        // ===== PLAYER DECK CARDS =====
        for (int i = 0; i < deckCardViews.length; i++) {

            // Created in code rather than in the layout and hidden until CollectDoneTask shows as
            // many as there are stacked tricks. setupLayout later gives them all one params
            // object, so they sit exactly on top of one another.
            deckCardViews[i] = new ImageView(getApplicationContext());
            deckCardViews[i].setBackgroundResource(R.drawable.backcard);

            spareFrame.addView(deckCardViews[i]);
            deckCardViews[i].setVisibility(View.GONE);
        }

        // ===== TRUMP PANEL =====
        selectRungFrame = (FrameLayout) findViewById(R.id.select_rung_frame);
        // selectRungFrame is the trump panel. While it is visible onClick ignores taps, and
        // onDealFinished shows it only for the local seat at stage 5.
        selectRungTitle = (TextView) findViewById(R.id.select_rung_title);
        rungButtonRow = (LinearLayout)
                findViewById(R.id.select_rung_btn_linear);

        // ===== SUIT BUTTONS =====
        diamondButton = (ImageView) findViewById(R.id.diamondbtn);
        clubButton = (ImageView) findViewById(R.id.clubbtn);
        heartButton = (ImageView) findViewById(R.id.heartbtn);
        spadesButton = (ImageView) findViewById(R.id.spadesbtn);

        // One listener serves all four suit buttons and tells them apart by comparing the view
        // with its own array, whose order matches suitCodes.
        diamondButton.setOnClickListener(suitClickListener);
        clubButton.setOnClickListener(suitClickListener);
        heartButton.setOnClickListener(suitClickListener);
        spadesButton.setOnClickListener(suitClickListener);

        // ===== MAIN FRAMES =====
        boardFrame = (FrameLayout)
                findViewById(R.id.mainframepopup);
        // boardLayout holds the played cards and the hand slots; it stays hidden until
        // dealCards(String) shows it for the dealer draw.
        boardLayout = (FrameLayout) findViewById(R.id.playing_frame);

        // ===== CENTER & PLAYER CARD IMAGES =====
        topPlayedCard = (ImageView) findViewById(R.id.top_card);
        rightPlayedCard = (ImageView) findViewById(R.id.right_card);
        leftPlayedCard = (ImageView) findViewById(R.id.left_card);
        bottomPlayedCard = (ImageView) findViewById(R.id.bottom_card);
        // dealCardView is the single card that flies from the deck to each seat in
        // dealCards(Playing, int, int). dealCardShadow is shown and hidden together with it.
        dealCardView = (ImageView)
                findViewById(R.id.middle_card);
        dealCardShadow = (ImageView)
                findViewById(R.id.middle_card2);

        // topCardTop, rightCardRight and leftCardLeft are where each bot seat's card starts its
        // flight; the flight ends by showing topPlayedCard, rightPlayedCard or leftPlayedCard in
        // its place.
        topCardTop = (ImageView)
                findViewById(R.id.top_card_top);
        rightCardRight = (ImageView)
                findViewById(R.id.right_card_right);
        leftCardLeft = (ImageView)
                findViewById(R.id.left_card_left);

        // The four turn cards show the dealer draw, one face-up card per seat. setupLayout lays
        // them over the deck point and dealCards(String) flies them out to the seats.
        topCardTurn = (ImageView)
                findViewById(R.id.top_card_turn);
        leftCardTurn = (ImageView)
                findViewById(R.id.left_card_turn);
        rightCardTurn = (ImageView)
                findViewById(R.id.right_card_turn);
        bottomCardTurn = (ImageView)
                findViewById(R.id.bottom_card_turn);

        // ===== FLIP CARD VIEW =====
        flipCardView = (FlipImageView)
                findViewById(R.id.flip_imageview);

        // ===== TOTAL AMOUNT =====
        totalBootButton = (Button)
                findViewById(R.id.total_boot);
        if (animHelper.bootAmount != 0 && animHelper.tableBoot != 0) {

        }
        else {
            totalBootButton.setText("");

        }
        extraImage = new ImageView(this);

        // The flip view turns about the Y axis only, 400 ms per flip.
        flipCardView.setDuration(400);
        flipCardView.setRotationYEnabled(true);
        flipCardView.setRotationXEnabled(false);
        flipCardView.setRotationZEnabled(false);

        flipCardView.setVisibility(View.GONE);
        dealCardView.setVisibility(View.GONE);
        dealCardShadow.setVisibility(View.GONE);
        // The four turn cards start hidden; dealCards(String) shows them for the draw.
        setTurnCardsVisible(false);

        // ===== PLAYER HAND CARD IMAGES =====
        for (int i = 0; i < cardViews.length; i++) {

            // Slot views are looked up by name, my_card_1 to my_card_13. The layout must define
            // all thirteen, because a null slot makes the setOnClickListener loop further down
            // throw.
            cardViews[i] = (ImageView)
                    findViewById(getResources().getIdentifier(
                            "my_card_" + (i + 1),
                            "id",
                            getPackageName()
                    ));
        }

        // ===== BOTTOM USER (MY PROFILE) =====
        try {
            // A failure while binding the seat views is printed and setup goes on, but the
            // setVisibility calls right after this block need all four frames and winner views to
            // be bound.
            bottomUserFrame = (FrameLayout)
                    findViewById(R.id.bottom_user_frame);
            // bottomUserImage holds the bottom (own) profile image, and onClick opens the own profile
            // for it. Likewise topUserImage is the top seat, leftUserImage the left seat and
            // rightUserImage the right seat.
            bottomUserImage = (CircularImageView)
                    findViewById(R.id.bottom_user_image);
            bottomUserProgressRing = (ImageView)
                    findViewById(R.id.bottom_user_progress_ring);
            bottomUserBootAmount = (ImageView)
                    findViewById(R.id.bottom_user_boot_amount);
            bottomWinnerAnim = (ImageView)
                    findViewById(R.id.winner_anim_bottom);
            bottomUserCrown = (ImageView)
                    findViewById(R.id.bottom_user_crown);

            // ===== OTHER USERS =====
            topUserCrown = (ImageView)
                    findViewById(R.id.top_user_crown);
            leftUserCrown = (ImageView)
                    findViewById(R.id.left_user_crown);
            rightUserCrown = (ImageView)
                    findViewById(R.id.right_user_crown);
            crownUser = (ImageView)
                    findViewById(R.id.crown_user);
            // crownUser is the crown that moves between seats in animateCardMove; it stays hidden
            // until CrownMoveTask shows it at its new place.
            crownUser.setVisibility(View.INVISIBLE);

            // ===== TOP USER =====
            topUserFrame = (FrameLayout)
                    findViewById(R.id.top_user_frame);
            topUserImage = (CircularImageView)
                    findViewById(R.id.top_user_image);
            topUserProgressRing = (ImageView)
                    findViewById(R.id.top_user_progress_ring);
            topUserBootAmount = (ImageView)
                    findViewById(R.id.top_user_boot_amount);
            topWinnerAnim = (ImageView)
                    findViewById(R.id.winner_anim_top);

            // ===== LEFT USER =====
            leftUserFrame = (FrameLayout)
                    findViewById(R.id.left_user_frame);
            leftUserImage = (CircularImageView)
                    findViewById(R.id.left_user_image);
            leftUserProgressRing = (ImageView)
                    findViewById(R.id.left_user_progress_ring);
            leftUserBootAmount = (ImageView)
                    findViewById(R.id.left_user_boot_amount);
            leftWinnerAnim = (ImageView)
                    findViewById(R.id.winner_anim_left);

            // ===== RIGHT USER =====
            rightUserFrame = (FrameLayout)
                    findViewById(R.id.right_user_frame);
            rightUserImage = (CircularImageView)
                    findViewById(R.id.right_user_image);
            rightUserProgressRing = (ImageView)
                    findViewById(R.id.right_user_progress_ring);
            rightUserBootAmount = (ImageView)
                    findViewById(R.id.right_user_boot_amount);
            rightWinnerAnim = (ImageView)
                    findViewById(R.id.winner_anim_right);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Winner markers are INVISIBLE rather than GONE, so they keep their space in the seat
        // frames until startDeal or collectToDiscard hides them again.
        bottomUserFrame.setVisibility(View.VISIBLE);
        topUserFrame.setVisibility(View.VISIBLE);
        leftUserFrame.setVisibility(View.VISIBLE);
        rightUserFrame.setVisibility(View.VISIBLE);
        bottomWinnerAnim.setVisibility(View.INVISIBLE);
        topWinnerAnim.setVisibility(View.INVISIBLE);
        leftWinnerAnim.setVisibility(View.INVISIBLE);
        rightWinnerAnim.setVisibility(View.INVISIBLE);

        // ===== TEXT STYLE =====
        fontHolder = new FontHolder(getAssets());


        // The two score panels: deckRedFrame at the bottom left and deckGreenFrame at the bottom
        // right, as setupLayout places them. Their counters show humanScore and opponentScore, the
        // totals for seats mySeat and topSeat and for the other two.
        deckRedFrame = (FrameLayout)
                findViewById(R.id.deck_red_frame);
        deckGreenFrame = (FrameLayout)
                findViewById(R.id.deck_green_frame);

        trumpMessage = (TextView)
                findViewById(R.id.trumpmsg);
        // The trump message starts invisible; onCardPlayed sets it GONE on every card played.
        trumpMessage.setVisibility(View.INVISIBLE);

        deckRedCounter = (TextView)
                findViewById(R.id.deck_red_counter_hath);
        deckGreenCounter = (TextView)
                findViewById(R.id.deck_green_counter_hath);

        // ===== PLAYER CARD LAYOUTS =====
        leftUserCardRow = (LinearLayout)
                findViewById(R.id.left_user_card_linear);
        // setupLayout fills each of the three open-card rows with thirteen image views, and
        // showPlayedCards uses them.
        topUserCardRow = (LinearLayout)
                findViewById(R.id.top_user_card_linear);
        rightUserCardRow = (LinearLayout)
                findViewById(R.id.right_user_card_linear);


         // ===== MAGIC BOX CHIPS =====
        overlayLayout = (FrameLayout)
                findViewById(R.id.magic_box_frame);

        // Seven chip images, one per winCoinViews slot, added to the magic box frame and hidden
        // until used.
        for (int i = 0; i < winCoinViews.length; i++) {

            // Chip views are created with the application context and hidden. setupLayout does not
            // size them; onGameWon gives them a 48/1280-wide square at the screen centre each time
            // it runs.
            winCoinViews[i] = new ImageView(getApplicationContext());
            winCoinViews[i].setImageResource(R.drawable.chip);

            overlayLayout.addView(winCoinViews[i]);
            winCoinViews[i].setVisibility(View.GONE);
        }

        hukamMiddleBack = (FrameLayout)
                findViewById(R.id.hukam_middle_back);
        hukumMiddleIcon = (ImageView)
                findViewById(R.id.hukum_middle_icon);
        // bannerView announces the trump. onPlayResult flies it from the choosing seat to the
        // centre, and each banner flight's listener then plays bannerAnimation there.
        bannerView = (ImageView)
                findViewById(R.id.rung_declared_image);
        bannerView.setVisibility(View.INVISIBLE);
        extraImage.setVisibility(View.GONE);

        mindiImage = (ImageView)
                findViewById(R.id.mindi_image);
        mindiImage.setVisibility(View.GONE);

        chipsFrame = (FrameLayout)
                findViewById(R.id.chips_frame);

        coinIconBuy = (ImageView)
                findViewById(R.id.coiniconbuy);
        backButton = (ImageView)
                findViewById(R.id.back_btn);
        coinStoreButton = (Button)
                findViewById(R.id.coinstorebtn);

        hukumBack = (ImageView)
                findViewById(R.id.hukum_back);
        hukumIcon = (ImageView)
                findViewById(R.id.hukum_icon);
        topMenuLeft = (LinearLayout)
                findViewById(R.id.top_menu_left);
        topMenuRight = (LinearLayout)
                findViewById(R.id.top_menu_right);

        // hukumIcon stays hidden until the 2000 ms step of onPlayResult shows it and starts
        // pulseAnimator on it.
        hukumIcon.setVisibility(View.GONE);

        // ===== ANIMATIONS =====
        turnAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideinrightanimation);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideinleftanimation);
        fromRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fromrighttoleft);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.tolefttoright);
        profileRingAnim = AnimationUtils.loadAnimation(
                getApplicationContext(),
                R.anim.profileringscaleanimation
        );
        // The ring animation repeats without end. showSeatCard clears all rings and starts it on
        // the ring of the seat whose turn it is.
        profileRingAnim.setRepeatCount(1);
        profileRingAnim.setRepeatCount(Animation.INFINITE);
        cardScaleDownAnim = AnimationUtils.loadAnimation(
                getApplicationContext(),
                R.anim.cardscaledown
        );
        // bannerAnimation runs on bannerView after a banner flight ends and the view has been
        // re-laid at the centre.
        bannerAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hukamcardrotate);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.winneranimation);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shakeanimation);
        buttonClickAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(),
                R.anim.buttonclick
        );
        // When cardScaleDownAnim ends, CardScaleDownListener runs with this activity.
        cardScaleDownAnim.setAnimationListener(new CardScaleDownListener(this));
        // One full turn about the Y axis every 3.6 s, at constant speed because of the linear
        // interpolator, repeating without end. It is only built here, and its target hukumIcon
        // was hidden just above.
        pulseAnimator = ObjectAnimator.ofFloat(hukumIcon, "rotationY", 0f, 360f);
        pulseAnimator.setDuration(3600);
        pulseAnimator.setRepeatCount(-1); // infinite
        pulseAnimator.setInterpolator(new LinearInterpolator());

        try {
            // 1. Text size for messages
            float messageSize = animHelper.scaleSize(30);
            // Text sizes are set in raw pixels from animHelper.scaleSize, so they follow the
            // screen size and do not change with the system font scale.
            TextView[] messageViews = {messageText};
            for (int i = 0; i < messageViews.length; i++) {
                messageViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, messageSize);
            }

            // 2. Text size for main and counter text views
            float counterSize = animHelper.scaleSize(25);
            TextView[] counterViews = {totalBootButton, coinStoreButton, deckGreenCounter, deckRedCounter};
            for (int i = 0; i < counterViews.length; i++) {
                counterViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, counterSize);
            }

            // 3. Set border width for avatars
            try {
                // Avatar borders are scaled the same way; a failure here is printed and does not
                // stop the text setup that follows.
                topUserImage.setBorderWidth((int) animHelper.scaleSize(4));
              leftUserImage.setBorderWidth((int) animHelper.scaleSize(4));
                rightUserImage.setBorderWidth((int) animHelper.scaleSize(4));
               bottomUserImage.setBorderWidth((int) animHelper.scaleSize(4));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // 4. Main text size
            trumpMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, animHelper.scaleSize(22));

            // 5. Main text typeface
          totalBootButton.setTypeface(fontHolder.font, Typeface.BOLD);
            Typeface font = fontHolder.font;
            TextView[] typefaceViews = {deckRedCounter, deckGreenCounter, coinStoreButton, trumpMessage};
            for (int i = 0; i < typefaceViews.length; i++) {
                typefaceViews[i].setTypeface(font);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // setupLayout needs every view bound above and fontHolder set. It also binds c52Image and
        // courtImage, so resetTable and playIntroAnimation can only run after it.
        setupLayout();
        bottomUserBootAmount.setVisibility(View.INVISIBLE);
        topUserBootAmount.setVisibility(View.INVISIBLE);
        leftUserBootAmount.setVisibility(View.INVISIBLE);
        rightUserBootAmount.setVisibility(View.INVISIBLE);
        // The score panels stay hidden until the local hand holds cards, when onDealFinished or
        // applyCardData shows them.
        deckRedFrame.setVisibility(View.GONE);
        deckGreenFrame.setVisibility(View.GONE);

        // boardLayout stays hidden until dealCards(String) shows it for the first draw.
        boardLayout.setVisibility(View.GONE);
        // Set click listeners
        try{
            // All four avatars route to onClick, but onClick acts only on the own avatar; taps on
            // the others are stamped and then ignored.
            bottomUserImage.setOnClickListener(this);
            leftUserImage.setOnClickListener(this);
            topUserImage.setOnClickListener(this);
            rightUserImage.setOnClickListener(this);

        }catch (Exception e){
            e.printStackTrace();
        }

        backButton.setOnClickListener(this);

        // Every hand slot shares cardClickListener, which finds the slot's index by comparing the
        // view with cardViews.
        for (ImageView card : cardViews) {
            card.setOnClickListener(cardClickListener);
        }
        // formatChips turns the stored coin count into display text; message 10059 and onResume
        // refresh it the same way.
        coinStoreButton.setText(Preference.formatChips(Preference.getCoins()));
        // resetTable zeroes the scores and hides leftovers. initMessageHandler then creates
        // mainHandler, which startDeal and onPlayResult later post delayed steps to.
        resetTable();
        initMessageHandler();

        animHelper.coins = Preference.getCoins();

        // No seat has the value 0, so this only hides every turn ring.
        showSeatCard(0);

        // Exactly one mode flag is set for each of the three known names; equals throws if
        // animHelper.gameMode is null.
        gameVariant= animHelper.gameMode;
        if(gameVariant.equals("DoubleSir")){
            doubleSirMode=true;
        }else if(gameVariant.equals("SingleSir")){
            countWins=true;
        }else if(gameVariant.equals("AceRules")){
            aceRulesMode=true;
        }
        // The trick pile is only needed when tricks stack, so SingleSir hides it.
        if(countWins){
            spareFrame.setVisibility(View.GONE);
        }
        animDelayMs = animHelper.animDelay;
        // loadPlayers fills the three bot seats and, when it finds at least three players, posts
        // startRound 1500 ms later, which begins the first round.
        loadPlayers();

// The middle trump badge stays invisible until onPlayResult's 1000 ms step scales it in.
hukamMiddleBack.setVisibility(View.INVISIBLE);
        // Counts screen openings under TOTAL_LAUNCH_COUNT; message 1017 adds one more for each new
        // round.
        int launchCount = Preference.getLaunchCount()+1;

        Preference.preferences.edit().putInt("TOTAL_LAUNCH_COUNT", launchCount).apply();
        try {
            getIntent().getBooleanExtra("isvideoload", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so the back key does nothing on this screen whether
        // or not the trump panel is open. Leaving goes through the back button's exit dialog
        // instead.
        if (selectRungFrame.getVisibility() == View.VISIBLE) {
            return;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        // Any two accepted clicks are at least 1000 ms apart, whichever views they hit.
        // elapsedRealtime keeps counting in deep sleep and is not moved by wall-clock changes.
        if (SystemClock.elapsedRealtime() - lastActionTime < 1000) return; // ignore if < 1 seconds

        if (clickBlocked) return; // ignore while clicks are blocked

        // Stamped after the blocked check, so a blocked click does not restart the window. It is
        // stamped before the trump panel check, so a click while the trump panel shows does restart
        // it.
        lastActionTime = SystemClock.elapsedRealtime(); // update last click time

        if (selectRungFrame.getVisibility() == View.VISIBLE) return ; // trump panel open

        // ---------------------- BACK BUTTON ----------------------
        if (v == backButton) {


            /// Button sound
            soundManager.playButtonClick();

            // Plays the click sound and asks for confirmation, with ExitDialogListener handling
            // the answer. The message warns about losing the bet only when betPlaced is true.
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
        else if (v == bottomUserImage) {
            // Button sound

            soundManager.playButtonClick();
            // Opens the own profile with MyProfile and FromWhere both true, sliding in from the
            // right.
            startActivity(new Intent(getApplicationContext(), Profile.class).putExtra("MyProfile", true).putExtra("FromWhere", true));
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        }
    }


    /**
     * Marks suit s as void in a four-flag array: K sets index 0, L index 1, F index 2 and S index
     * 3. K is matched ignoring case and the others exactly, so any other value, such as "N", sets
     * nothing. The array must hold at least four entries. playBotCard calls this when a seat plays
     * trump on a led suit.
     */
    public final void markSuitVoid(boolean[] flags, String s) {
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
        for (int i = 0; i < gameState.leftVoidSuits.length; i++) {
        }
    }

    public final void setTurnCardsVisible(boolean visible) {
        // Animations are cleared first, because dealCards(String) leaves the turn cards shifted by
        // fillAfter translations; without this they would stay drawn at the seats.
        animHelper.clearAnimations(bottomCardTurn, leftCardTurn,
                topCardTurn, rightCardTurn);

        if (visible) {
            // Show all
            animHelper.setVisibility(View.VISIBLE, bottomCardTurn, leftCardTurn,
                    topCardTurn, rightCardTurn);
        } else {
            // Hide all
            animHelper.setVisibility(View.GONE, bottomCardTurn, leftCardTurn,
                    topCardTurn, rightCardTurn);
        }
    }

    /**
     * showCards false hides all thirteen slots. With showCards true, showBackImages paints every
     * slot with the back image; otherwise the hand's faces are painted. In both cases all thirteen
     * slots are then shown, whatever the hand size.
     */
    public final void updateCardImages(boolean showCards, boolean showBackImages) {
        if (showCards) {
            if (showBackImages) {
                for (int i = 0; i < cardViews.length; i++) {
                    cardViews[i].setImageResource(R.drawable.backcard);
                }
            } else {
                // myHand is replaced by its formatted, sorted copy before drawing, so the
                // stored hand order changes as a side effect.
                gameState.myHand = formatSortedCards(gameState.myHand);
                // myHand must hold at most thirteen entries, one per slot. Slots past its
                // size keep whatever image they had before.
                for (int i = 0; i < gameState.myHand.size(); i++) {
                    // A code matches by containment: "S-10-1" finds cardCodes index 8 and paints
                    // cardImagesPlain[8]. An entry that matches no code, such as "U-0-0", leaves
                    // its slot's previous image.
                    for (int j = 0; j < cardCodes.length; j++) {
                        if (gameState.myHand.get(i).contains(cardCodes[j])) {
                            cardViews[i].setImageResource(cardImagesPlain[j]);
                        }
                    }
                }
            }

            // Shows every slot, including those past the hand's size.
            for (int k = 0; k < cardViews.length; k++) {
                cardViews[k].setVisibility(View.VISIBLE);
            }

        } else {
            for (int k = 0; k < cardViews.length; k++) {
                cardViews[k].setVisibility(View.GONE);
            }
        }
    }
    /**
     * Deal targets per seat: the deal card's flight ends here in dealCards(Playing, int, int), and
     * the turn cards' flights end here in dealCards(String). setupLayout sets them.
     */
    public int rightSeatDealX;
    /**
     * Info positions per seat are where setActiveSeat and animateCardMove place the moving crown.
     */
    public int bottomInfoX;
    public int rightSeatDealY;
    public int bottomInfoY;
    public int bottomSeatDealX;
    public int topInfoX;
    public int bottomSeatDealY;
    public int topInfoY;
    public int topSmallCardX;
    public int leftInfoX;
    public int topSmallCardY;
    public int leftInfoY;
    /**
     * One params object set on all eight avatar and ring views; showSeatCard applies it again on
     * every turn.
     */
    public FrameLayout.LayoutParams avatarParams;
    public int leftSmallCardX;
    public int rightInfoX;
    public int leftSmallCardY;
    public int rightInfoY;
    public int rightSmallCardX;
    /**
     * Four banner flights, one from each seat to the centre, built in setupLayout at 800 ms each.
     * onPlayResult starts the one for the seat that chose trump.
     */
    public TranslateAnimation leftBannerAnimation;
    public int rightSmallCardY;
    public TranslateAnimation topBannerAnimation;
    public int bottomSmallCardX;
    public TranslateAnimation bottomBannerAnimation;
    public int bottomSmallCardY;
    public TranslateAnimation rightBannerAnimation;
    public ImageView bannerView;
    public Animation bannerAnimation;
    public FrameLayout.LayoutParams leftBubbleParams;
    public FrameLayout.LayoutParams bottomBubbleParams;
    public FrameLayout.LayoutParams topBubbleParams;
    public FrameLayout.LayoutParams rightBubbleParams;
    /**
     * X target of the flight to the bottom-left panel in playCollectAnimation: half the panel
     * width plus a tenth of the card width.
     */
    public int bottomLeftPanelCenterX;
    public ImageView c52Image;
    public ImageView courtImage;
    /**
     * Top edge of the hand slots; a raised card sits 15/720 of the screen height above it.
     */
    public int handCardsTop;
    /**
     * Where the four played cards rest on the table: left and right cards flank the centre, the
     * top card sits above the middle line and the bottom card below it.
     */
    public int leftPlayedX;
    public int rightPlayedX;
    public int topPlayedX;
    public int bottomPlayedX;
    public int leftPlayedY;
    public float cardHeight;
    public int rightPlayedY;
    public float cardWidth;
    public int topPlayedY;
    public float smallCardHeight;
    public int bottomPlayedY;
    public float smallCardWidth;
    /**
     * Deck point that the deal and draw flights measure their offsets from.
     */
    public int deckX;
    public int deckY;
    /**
     * Start points of the left and right bot flights; leftCornerY and rightCornerY are equal.
     */
    public int leftCornerX;
    public int rightCornerX;
    /**
     * Start point of the top bot flight. offscreenTopY is negative, so the card starts partly
     * above the screen.
     */
    public int offscreenTopX;
    public int leftCornerY;
    public int rightCornerY;
    public int offscreenTopY;
    public int topSeatDealY;
    /**
     * Crown badge size, set in setupLayout.
     */
    public int badgeWidth;
    public int leftSeatDealX;
    public int badgeHeight;
    public int leftSeatDealY;
    // left margin of each card slot in the hand
    public int[] handCardX = new int[13];
    /**
     * Face-up card rows for the three bot seats, thirteen views each, made in setupLayout.
     */
    public ImageView[] leftOpenCards = new ImageView[13];
    public ImageView[] topOpenCards = new ImageView[13];
    public ImageView[] rightOpenCards = new ImageView[13];
    /**
     * Duration of the banner flights only; card flights use animDuration.
     */
    public int animationDuration = 800;
    public long lastClickTime = 0L;

    // Sizes are scaled from a 1280x720 reference layout.
    public final void setupLayout() {
        // The header is moved down 5/720 of the screen height, which is 7 px on a 1080-high
        // screen.
        FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) topMenuLeft.getLayoutParams();
        // This local screenHeight hides the field and comes from animHelper; the field set in
        // onCreate is not read in this method.
        int screenHeight = this.animHelper.screenHeight;
        headerParams.topMargin = screenHeight * 5 / 720;
        // The trump panel takes 527/720 of the height, 790 px at 1080. Width -1 is MATCH_PARENT
        // and gravity 49 is TOP|CENTER_HORIZONTAL.
        int resultHeight = screenHeight * 527 / 720;
        FrameLayout.LayoutParams resultParams = new FrameLayout.LayoutParams(-1, resultHeight, 49);
        resultParams.topMargin = 0;
        selectRungFrame.setLayoutParams(resultParams);
        // The title box is 500 by 110 at the reference size, which is 750 by 165 on a 1920-wide
        // screen.
        int titleWidth = this.animHelper.screenWidth * 500 / 1280;
        int titleHeight = titleWidth * 110 / 500;
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(titleWidth, titleHeight, 49);
        titleParams.topMargin = this.animHelper.screenHeight * 61 / 720;
        selectRungTitle.setLayoutParams(titleParams);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is in raw pixels.
        selectRungTitle.setTextSize(0, this.animHelper.scaleSize(50.0F));
        selectRungTitle.setTypeface(fontHolder.font);
        // -2 is WRAP_CONTENT, so the button row sizes itself to its four icons.
        FrameLayout.LayoutParams iconsParams = new FrameLayout.LayoutParams(-2, -2, 49);
        iconsParams.topMargin = this.animHelper.screenHeight * 250 / 720;
        rungButtonRow.setLayoutParams(iconsParams);
        // Each suit icon is a square 169/1280 of the width, 253 px at 1920.
        int iconSize = this.animHelper.screenWidth * 169 / 1280;
        LinearLayout.LayoutParams firstIconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        diamondButton.setLayoutParams(firstIconParams);
        // The other three buttons get a 23/1280 left gap, 34 px at 1920, and share one params
        // object.
        LinearLayout.LayoutParams otherIconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        otherIconParams.leftMargin = this.animHelper.screenWidth * 23 / 1280;
        this.animHelper.applyLayoutParams(otherIconParams, clubButton, heartButton, spadesButton);
        int footerHeight = this.animHelper.screenHeight * 125 / 720;
        // Gravity 81 is BOTTOM|CENTER_HORIZONTAL; the message bar fills the width at 125/720 of
        // the height, 187 px at 1080.
        FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(-1, footerHeight, 81);
        messageText.setLayoutParams(footerParams);

        // Played cards and their positions
        int screenWidth = this.animHelper.screenWidth;
        // A card is 125/1280 of the width and keeps a 125:173 ratio, so at 1920 wide it is 187 by
        // 258 px. Integer division truncates each step.
        int cardW = screenWidth * 125 / 1280;
        int cardH = cardW * 173 / 125;
        cardHeight = cardH;
        cardWidth = cardW;
        // leftPlayedX uses the card height as its offset: 960 - 258 = 702 on a 1920 by 1080
        // screen, and leftPlayedY = 540 - 129 = 411.
        leftPlayedX = screenWidth / 2 - cardH;
        int halfScreenHeight = this.animHelper.screenHeight / 2;
        int halfCardH = cardH / 2;
        leftPlayedY = halfScreenHeight - halfCardH;
        FrameLayout.LayoutParams leftPlayedParams = new FrameLayout.LayoutParams(cardW, cardH);
        leftPlayedParams.leftMargin = leftPlayedX;
        leftPlayedParams.topMargin = leftPlayedY;
        leftPlayedCard.setLayoutParams(leftPlayedParams);
        double cardWidthD = cardW;
        double cornerX = cardWidthD / 1.5;
        leftCornerX = (int) cornerX;
        double halfScreenHeightD = this.animHelper.screenHeight / 2;
        leftCornerY = (int) (halfScreenHeightD - 1.33 * cardWidthD);
        FrameLayout.LayoutParams leftCornerParams = new FrameLayout.LayoutParams(cardW, cardH);
        leftCornerParams.leftMargin = leftCornerX;
        leftCornerParams.topMargin = leftCornerY;
        leftCardLeft.setLayoutParams(leftCornerParams);
        float halfScreenWidthF = this.animHelper.screenWidth / 2;
        rightPlayedX = (int) (cardWidth / 2.0F + halfScreenWidthF);
        rightPlayedY = leftPlayedY;
        FrameLayout.LayoutParams rightPlayedParams = new FrameLayout.LayoutParams(cardW, cardH);
        rightPlayedParams.leftMargin = rightPlayedX;
        rightPlayedParams.topMargin = rightPlayedY;
        rightPlayedCard.setLayoutParams(rightPlayedParams);
        double rightEdge = this.animHelper.screenWidth - cardH;
        rightCornerX = (int) (rightEdge - cornerX);
        rightCornerY = leftCornerY;
        FrameLayout.LayoutParams rightCornerParams = new FrameLayout.LayoutParams(cardW, cardH);
        rightCornerParams.leftMargin = rightCornerX;
        rightCornerParams.topMargin = rightCornerY;
        rightCardRight.setLayoutParams(rightCornerParams);
        bottomPlayedX = (int) (this.animHelper.screenWidth / 2 - cardWidth / 2.0F);
        bottomPlayedY = this.animHelper.screenHeight / 2;
        FrameLayout.LayoutParams bottomPlayedParams = new FrameLayout.LayoutParams(cardW, cardH);
        bottomPlayedParams.leftMargin = bottomPlayedX;
        bottomPlayedParams.topMargin = bottomPlayedY;
        bottomPlayedCard.setLayoutParams(bottomPlayedParams);
        topPlayedX = bottomPlayedX;
        topPlayedY = this.animHelper.screenHeight / 2 - cardH;
        FrameLayout.LayoutParams topPlayedParams = new FrameLayout.LayoutParams(cardW, cardH);
        topPlayedParams.topMargin = topPlayedY;
        topPlayedParams.leftMargin = topPlayedX;
        topPlayedCard.setLayoutParams(topPlayedParams);
        int halfScreenWidth = this.animHelper.screenWidth / 2;
        int halfCardW = cardW / 2;
        this.offscreenTopX = halfScreenWidth - halfCardW;
        offscreenTopY = (int) -(cardWidthD / 1.2);
        FrameLayout.LayoutParams offscreenTopParams = new FrameLayout.LayoutParams(cardW, cardH);
        offscreenTopParams.leftMargin = this.offscreenTopX;
        offscreenTopParams.topMargin = offscreenTopY;
        topCardTop.setLayoutParams(offscreenTopParams);

        // Hand cards along the bottom edge
        double screenWidthD = this.animHelper.screenWidth;
        int firstCardX = (int) (screenWidthD / 5.3);
        handCardX[0] = firstCardX;
        for (int index = 1; index < handCardX.length; index++) {
            double firstX = handCardX[0];
            double step = index;
            double spacing = this.animHelper.screenWidth * 100 / 1280;
            handCardX[index] = (int) (spacing / 1.4 * step + firstX);
        }
        int handSpreadCenter = (handCardX[12] + cardW - firstCardX) / 2;
        int handTop = this.animHelper.screenHeight - cardH;
        handCardsTop = cardH / 7 + handTop;
        // cardViews and deckCardViews must already hold views; this method only sizes them.
        for (int card = 0; card < cardViews.length; card++) {
            FrameLayout.LayoutParams handParams = new FrameLayout.LayoutParams(cardW, cardH);
            handParams.leftMargin = handCardX[card];
            handParams.topMargin = handCardsTop;
            cardViews[card].setLayoutParams(handParams);
        }

        // Deck in the middle and deal targets for each seat
        deckX = this.animHelper.screenWidth / 2 - halfCardW;
        int deckScreenHeight = this.animHelper.screenHeight;
        deckY = deckScreenHeight / 2 - halfCardH;
        deckY = (deckScreenHeight - cardH) / 2 + cardH - halfCardH;
        FrameLayout.LayoutParams centerParams = new FrameLayout.LayoutParams(cardW, cardH, 17);
        this.animHelper.applyLayoutParams(centerParams, dealCardView, dealCardShadow, flipCardView);
        FrameLayout.LayoutParams deckParams = new FrameLayout.LayoutParams(cardW, cardH);
        deckParams.leftMargin = deckX;
        deckParams.topMargin = deckY;
        this.animHelper.applyLayoutParams(deckParams, bottomCardTurn, leftCardTurn, topCardTurn, rightCardTurn);
        int dealStartX = deckX;
        topSeatDealY = cardH;
        bottomSeatDealX = dealStartX;
        int dealScreenHeight = this.animHelper.screenHeight;
        bottomSeatDealY = dealScreenHeight - cardH;
        leftSeatDealX = halfCardW + cardH;
        int leftDealY = leftSeatDealY = dealScreenHeight / 2 - halfCardH - halfCardW;
        double dealScreenWidthD = this.animHelper.screenWidth;
        double cardHeightD = cardH;
        rightSeatDealX = (int) (dealScreenWidthD - 2.4 * cardHeightD);
        rightSeatDealY = leftDealY;
        this.animHelper.applyImageResource(R.drawable.backcard, bottomCardTurn, leftCardTurn, topCardTurn, rightCardTurn);

        // Banner that flies from a seat to the center
        int bannerW = this.animHelper.screenWidth * 514 / 1280;
        int bannerH = bannerW * 265 / 514;
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(bannerW, bannerH);
        bannerView.setLayoutParams(bannerParams);
        int cardTenth = cardW / 10;
        int bottomStartX = halfCardH + cardTenth;
        float fromBottomX = bottomStartX;
        float toX = this.animHelper.screenWidth / 2 - bannerW / 2;
        int bannerScreenHeight = this.animHelper.screenHeight;
        float fromBottomY = bannerScreenHeight - halfCardH;
        float toY = bannerScreenHeight / 2 - bannerH / 2;
        try {
            (bottomBannerAnimation = new TranslateAnimation(fromBottomX, toX, fromBottomY, toY)).setDuration(animationDuration);
            float fromTopX = this.animHelper.screenWidth / 2 - bannerW / 2;
            float fromTopY = cardH / 2;
            (topBannerAnimation = new TranslateAnimation(fromTopX, toX, fromTopY, toY)).setDuration(animationDuration);
            float fromLeftX = cardH / 2 + cardW / 2;
            float fromLeftY = this.animHelper.screenHeight / 2 - cardH / 2;
            (leftBannerAnimation = new TranslateAnimation(fromLeftX, toX, fromLeftY, toY)).setDuration(animationDuration);
            float fromRightX = this.animHelper.screenWidth - bannerW;
            float fromRightY = this.animHelper.screenHeight / 2 - cardH / 2;
            (rightBannerAnimation = new TranslateAnimation(fromRightX, toX, fromRightY, toY)).setDuration(animationDuration);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        FrameLayout.LayoutParams centeredBannerParams = new FrameLayout.LayoutParams(bannerW, bannerH, 17);
        bottomBannerAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (Playing.this.bannerView.getAnimation() != null) {
                        Playing.this.bannerView.clearAnimation();
                    }
                    Playing.this.bannerView.setLayoutParams(centeredBannerParams);
                    Playing.this.bannerView.startAnimation(Playing.this.bannerAnimation);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });
        topBannerAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (Playing.this.bannerView.getAnimation() != null) {
                        Playing.this.bannerView.clearAnimation();
                    }
                    Playing.this.bannerView.setLayoutParams(centeredBannerParams);
                    Playing.this.bannerView.startAnimation(Playing.this.bannerAnimation);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });
        leftBannerAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (Playing.this.bannerView.getAnimation() != null) {
                        Playing.this.bannerView.clearAnimation();
                    }
                    Playing.this.bannerView.setLayoutParams(centeredBannerParams);
                    Playing.this.bannerView.startAnimation(Playing.this.bannerAnimation);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });
        rightBannerAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if (Playing.this.bannerView.getAnimation() != null) {
                        Playing.this.bannerView.clearAnimation();
                    }
                    Playing.this.bannerView.setLayoutParams(centeredBannerParams);
                    Playing.this.bannerView.startAnimation(Playing.this.bannerAnimation);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });

        // Open card rows for the top, left and right seats
        int openCardW = this.animHelper.screenWidth * 60 / 1280;
        int openCardH = openCardW * 83 / 60;
        new LinearLayout.LayoutParams(openCardW, openCardH);
        for (int card = 0; card < this.topOpenCards.length; card++) {
            LinearLayout.LayoutParams openParams;
            if (card == 0) {
                openParams = new LinearLayout.LayoutParams(openCardW, openCardH);
            } else {
                openParams = new LinearLayout.LayoutParams(openCardW, openCardH);
                openParams.leftMargin = -(openCardW / 2);
            }
            this.topOpenCards[card] = new ImageView(getApplicationContext());
            this.leftOpenCards[card] = new ImageView(getApplicationContext());
            this.rightOpenCards[card] = new ImageView(getApplicationContext());
            this.animHelper.applyLayoutParams(openParams, this.topOpenCards[card], this.leftOpenCards[card], this.rightOpenCards[card]);
            this.animHelper.applyImageResource(R.drawable.card_diamond_1, this.topOpenCards[card], this.leftOpenCards[card], this.rightOpenCards[card]);
            topUserCardRow.addView(this.topOpenCards[card]);
            leftUserCardRow.addView(this.leftOpenCards[card]);
            rightUserCardRow.addView(this.rightOpenCards[card]);
            this.animHelper.setVisibility(View.GONE, this.topOpenCards[card], this.leftOpenCards[card], this.rightOpenCards[card]);
        }
        FrameLayout.LayoutParams topRowParams = new FrameLayout.LayoutParams(-2, -2, 49);
        topRowParams.topMargin = this.animHelper.screenHeight * 20 / 720;
        topUserCardRow.setLayoutParams(topRowParams);
        FrameLayout.LayoutParams leftRowParams = new FrameLayout.LayoutParams(-2, -2, 51);
        leftRowParams.topMargin = this.animHelper.screenHeight * 225 / 720;
        leftRowParams.leftMargin = this.animHelper.screenWidth * 20 / 1280;
        leftUserCardRow.setLayoutParams(leftRowParams);
        FrameLayout.LayoutParams rightRowParams = new FrameLayout.LayoutParams(-2, -2, 53);
        rightRowParams.topMargin = this.animHelper.screenHeight * 225 / 720;
        rightRowParams.rightMargin = this.animHelper.screenWidth * 20 / 1280;
        rightUserCardRow.setLayoutParams(rightRowParams);

        // Speech bubbles and player frames
        double bubbleBaseWidth = this.animHelper.screenWidth * 129 / 1280;
        int bubbleW = (int) (bubbleBaseWidth * 1.3);
        double bubbleBaseHeight = cardW * 61 / 129;
        int bubbleH = (int) (bubbleBaseHeight * 1.5);
        FrameLayout.LayoutParams bottomBubble = new FrameLayout.LayoutParams(bubbleW, bubbleH, 83);
        bottomBubbleParams = bottomBubble;
        bottomBubble.bottomMargin = cardH;
        bottomBubble.leftMargin = bottomStartX;
        TextView bubble = trumpMessage;
        int bubblePadX = this.animHelper.screenWidth * 5 / 1280;
        int bubbleScreenHeight = this.animHelper.screenHeight;
        bubble.setPadding(bubblePadX, bubbleScreenHeight * 5 / 720, bubblePadX, bubbleScreenHeight * 20 / 720);
        FrameLayout.LayoutParams bottomFrameParams = new FrameLayout.LayoutParams(cardH, cardH, 83);
        bottomFrameParams.leftMargin = cardTenth;
        bottomUserFrame.setLayoutParams(bottomFrameParams);
        FrameLayout.LayoutParams topBubble = topBubbleParams = new FrameLayout.LayoutParams(bubbleW, bubbleH, 49);
        double topBubbleOffset = cardHeightD / 1.5;
        topBubble.leftMargin = (int) topBubbleOffset;
        FrameLayout.LayoutParams topFrameParams = new FrameLayout.LayoutParams(cardH, cardH, 49);
        topFrameParams.rightMargin = cardW / 6;
        topFrameParams.topMargin = this.animHelper.screenHeight * 10 / 720;
        topUserFrame.setLayoutParams(topFrameParams);
        FrameLayout.LayoutParams leftBubble = new FrameLayout.LayoutParams(bubbleW, bubbleH, 19);
        leftBubbleParams = leftBubble;
        leftBubble.leftMargin = halfCardH + halfCardW;
        leftBubble.bottomMargin = cardH;
        FrameLayout.LayoutParams leftFrameParams = new FrameLayout.LayoutParams(cardH, cardH, 19);
        leftFrameParams.bottomMargin = this.animHelper.scaleMargin(90);
        leftUserFrame.setLayoutParams(leftFrameParams);
        FrameLayout.LayoutParams rightBubble = new FrameLayout.LayoutParams(bubbleW, bubbleH, 21);
        rightBubbleParams = rightBubble;
        rightBubble.rightMargin = halfCardW;
        rightBubble.bottomMargin = cardH;
        FrameLayout.LayoutParams rightFrameParams = new FrameLayout.LayoutParams(cardH, cardH, 21);
        rightFrameParams.rightMargin = cardW / 4;
        rightFrameParams.bottomMargin = this.animHelper.scaleMargin(80);
        rightUserFrame.setLayoutParams(rightFrameParams);
        int cornerSize = (int) (cardHeightD / 1.15);
        new FrameLayout.LayoutParams(cornerSize, cornerSize, 53);
        double avatarSizeD = cardHeightD / 1.2;
        int avatarSize = (int) avatarSizeD;
        FrameLayout.LayoutParams avatarLayout = avatarParams = new FrameLayout.LayoutParams(avatarSize, avatarSize, 53);
        try {
            this.animHelper.applyLayoutParams(avatarLayout, leftUserImage, bottomUserImage, topUserImage, rightUserImage, bottomUserProgressRing, topUserProgressRing, rightUserProgressRing, leftUserProgressRing);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        FrameLayout.LayoutParams markerParams = new FrameLayout.LayoutParams(cardH, cardH, 53);
        markerParams.rightMargin = markerParams.topMargin = -(cardH / 10);
        this.animHelper.applyLayoutParams(markerParams, bottomWinnerAnim, leftWinnerAnim, topWinnerAnim, rightWinnerAnim);

        // Small card positions for each seat
        smallCardWidth = (smallCardHeight = (int) (cardHeightD / 1.7)) * 130.0F / 178.0F;
        FrameLayout.LayoutParams bottomSmallParams = new FrameLayout.LayoutParams((int) smallCardWidth, (int) smallCardHeight);
        double cardTenthD = cardTenth;
        int bottomSmallX = bottomSmallCardX = (int) (cardTenthD + topBubbleOffset);
        double smallScreenHeightD = this.animHelper.screenHeight;
        double avatarGap = cardHeightD - avatarSizeD;
        double halfSmallHeight = smallCardHeight / 2.0F;
        double halfAvatar = avatarSizeD / 2.0;
        int bottomSmallY = bottomSmallCardY = (int) (smallScreenHeightD - avatarGap - halfSmallHeight - halfAvatar);
        bottomSmallParams.leftMargin = bottomSmallX;
        bottomSmallParams.topMargin = bottomSmallY;
        FrameLayout.LayoutParams leftSmallParams = new FrameLayout.LayoutParams((int) smallCardWidth, (int) smallCardHeight);
        double halfCardWD = halfCardW;
        int leftSmallX = leftSmallCardX = (int) (halfCardWD + topBubbleOffset);
        double leftSmallTop = this.animHelper.screenHeight / 2 - smallCardHeight / 2.0F;
        double sideSmallOffset = avatarSizeD / 1.9;
        int leftSmallY = leftSmallCardY = (int) (leftSmallTop - sideSmallOffset);
        leftSmallParams.leftMargin = leftSmallX;
        leftSmallParams.topMargin = leftSmallY;
        FrameLayout.LayoutParams topSmallParams = new FrameLayout.LayoutParams((int) smallCardWidth, (int) smallCardHeight);
        int smallHalfWidth = this.animHelper.screenWidth / 2;
        int topSmallX = topSmallCardX = cardW / 12 + smallHalfWidth;
        double topHalfSmallHeight = smallCardHeight / 2.0F;
        int topSmallY = topSmallCardY = (int) (cardHeightD - avatarGap - topHalfSmallHeight - halfAvatar);
        topSmallParams.leftMargin = topSmallX;
        topSmallParams.topMargin = topSmallY;
        FrameLayout.LayoutParams rightSmallParams = new FrameLayout.LayoutParams((int) smallCardWidth, (int) smallCardHeight);
        int rightScreenWidth = this.animHelper.screenWidth;
        double rightSmallBase = rightScreenWidth - cardW;
        int rightSmallX = rightSmallCardX = (int) (rightSmallBase - cardWidthD / 3.2);
        double rightSmallTop = this.animHelper.screenHeight / 2 - smallCardHeight / 2.0F;
        int rightSmallY = rightSmallCardY = (int) (rightSmallTop - sideSmallOffset);
        rightSmallParams.leftMargin = rightSmallX;
        rightSmallParams.topMargin = rightSmallY;
        int statusSize = rightScreenWidth * 48 / 1280;
        FrameLayout.LayoutParams statusParams = new FrameLayout.LayoutParams(statusSize, statusSize, 17);
        this.animHelper.applyLayoutParams(statusParams, bottomUserBootAmount, leftUserBootAmount, topUserBootAmount, rightUserBootAmount);
        int unusedWidth = this.animHelper.screenWidth * 110 / 1280;
        int unusedHeight = unusedWidth * 94 / 110;
        new FrameLayout.LayoutParams(unusedWidth, unusedHeight, 83);
        int tagWidth = this.animHelper.screenWidth * 160 / 720;
        int tagHeight = tagWidth * 70 / 130;
        FrameLayout.LayoutParams tagParams = new FrameLayout.LayoutParams(tagWidth, tagHeight, 51);
        tagParams.leftMargin = scaledX(75);
        tagParams.topMargin = scaledY(80);
        tagParams.leftMargin = scaledX(120);
        int plateWidth = this.animHelper.screenWidth * 404 / 1280;
        int plateHeight = plateWidth * 126 / 404;
        new FrameLayout.LayoutParams(plateWidth, plateHeight, 17);

        // Bottom corner panels with their counters
        int panelW = this.animHelper.screenWidth * 290 / 1280;
        int panelH = panelW * 150 / 290;
        FrameLayout.LayoutParams bottomLeftParams = new FrameLayout.LayoutParams(panelW, panelH, 83);
        bottomLeftParams.bottomMargin = this.animHelper.scaleMargin(75);
        bottomLeftParams.leftMargin = scaledX(30);
        deckRedFrame.setLayoutParams(bottomLeftParams);
        bottomLeftPanelCenterX = panelW / 2 + cardTenth;
        FrameLayout.LayoutParams bottomRightParams = new FrameLayout.LayoutParams(panelW, panelH, 85);
        bottomRightParams.bottomMargin = scaleToScreen(400, panelW, panelH);
        bottomRightParams.rightMargin = this.animHelper.scaleMargin(25);
        deckGreenFrame.setLayoutParams(bottomRightParams);
        int countScreenWidth = this.animHelper.screenWidth;
        int unusedCountHeight = countScreenWidth * 77 / 1280 * 111 / 77;
        int countSize = countScreenWidth * 60 / 1280;
        FrameLayout.LayoutParams countParams = new FrameLayout.LayoutParams(countSize, countSize, 17);
        deckRedCounter.setLayoutParams(countParams);
        deckGreenCounter.setLayoutParams(countParams);

        // Card stack with its label
        int stackW = this.animHelper.screenWidth * 65 / 1280;
        int stackH = stackW * 88 / 65;
        FrameLayout.LayoutParams stackParams = new FrameLayout.LayoutParams(stackW, stackH, 51);
        stackParams.leftMargin = this.animHelper.screenWidth * 370 / 1280;
        stackParams.topMargin = this.animHelper.screenHeight * 124 / 720;
        spareHandsText.setLayoutParams(stackParams);
        for (int card = 0; card < deckCardViews.length; card++) {
            deckCardViews[card].setLayoutParams(stackParams);
        }

        // Info positions for each seat
        int infoScreenWidth = this.animHelper.screenWidth;
        bottomInfoX = infoScreenWidth * 47 / 1280;
        int infoScreenHeight = this.animHelper.screenHeight;
        bottomInfoY = infoScreenHeight * 539 / 720;
        leftInfoX = infoScreenWidth * 99 / 1280;
        double leftInfoBase = infoScreenHeight * 202 / 720;
        double infoOffset = 0;
        leftInfoY = (int) (1.3 * infoOffset + leftInfoBase);
        topInfoX = infoScreenWidth * 552 / 1280;
        topInfoY = (int) (infoOffset / 1.2);
        int rightInfoStartX = rightInfoX = infoScreenWidth * 1011 / 1280;
        double rightInfoBase = infoScreenHeight * 207 / 720;
        rightInfoY = (int) (infoOffset * 1.34 + rightInfoBase);
        rightInfoX = rightInfoStartX;

        // Header buttons and icons
        int userIconSize = infoScreenWidth * 86 / 1280;
        LinearLayout.LayoutParams userIconParams = new LinearLayout.LayoutParams(userIconSize, userIconSize);
        userIconParams.topMargin = this.animHelper.screenWidth * 2 / 1280;
        backButton.setLayoutParams(userIconParams);
        double userIconSizeD = userIconSize;
        int buttonBaseHeight = (int) (userIconSizeD * 2.5);
        int barW = this.animHelper.screenWidth * 329 / 1280;
        int barH = barW * 89 / 329;
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(barW, barH);
        this.chipsFrame.setLayoutParams(barParams);
        new LinearLayout.LayoutParams(barW, barH);
        int headerButtonW = this.animHelper.screenWidth * 221 / 1280;
        int headerButtonH = buttonBaseHeight * 73 / 221;
        FrameLayout.LayoutParams headerButtonParams = new FrameLayout.LayoutParams(headerButtonW, headerButtonH, 5);
        headerButtonParams.rightMargin = this.animHelper.screenWidth * 110 / 1280;
        headerButtonParams.topMargin = this.animHelper.scaleTopMargin(15);
        totalBootButton.setLayoutParams(headerButtonParams);
        totalBootButton.setPadding(this.animHelper.screenWidth * 75 / 1280, 0, 0, 0);
        int centerButtonW = this.animHelper.screenWidth * 260 / 1280;
        int centerButtonH = buttonBaseHeight * 95 / 260;
        FrameLayout.LayoutParams centerButtonParams = new FrameLayout.LayoutParams(centerButtonW, centerButtonH, 17);
        coinStoreButton.setLayoutParams(centerButtonParams);
        int buttonIconW = this.animHelper.screenWidth * 37 / 1280;
        int buttonIconH = buttonIconW * 34 / 37;
        FrameLayout.LayoutParams buttonIconParams = new FrameLayout.LayoutParams(buttonIconW, buttonIconH, 19);
        buttonIconParams.leftMargin = this.animHelper.screenWidth * 65 / 1280;
        this.coinIconBuy.setLayoutParams(buttonIconParams);
        int menuIconSize = this.animHelper.screenWidth * 86 / 1280;
        FrameLayout.LayoutParams menuIconParams = new FrameLayout.LayoutParams(menuIconSize, menuIconSize);
        // At 1280 the icon is 86 px with a 5 px top margin. hukumIcon shares these params.
        menuIconParams.topMargin = menuIconSize / 17;
        hukumBack.setLayoutParams(menuIconParams);
        hukumIcon.setLayoutParams(menuIconParams);
        int popupW = this.animHelper.screenWidth * 227 / 1280;
        int popupH = popupW * 146 / 227;
        new FrameLayout.LayoutParams(popupW * 2, popupH * 2, 17);
        int loaderSize = this.animHelper.screenWidth * 100 / 1280;
        FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(loaderSize, loaderSize, 17);
        hukamMiddleBack.setLayoutParams(loaderParams);
        hukumMiddleIcon.setLayoutParams(loaderParams);
        int scoreW = this.animHelper.screenWidth * 239 / 1280;
        int scoreH = scoreW * 65 / 239;
        FrameLayout.LayoutParams scoreParams = new FrameLayout.LayoutParams(scoreW, scoreH, 51);
        int badgeScreenWidth = this.animHelper.screenWidth;
        scoreParams.leftMargin = badgeScreenWidth * 804 / 1280;
        scoreParams.topMargin = this.animHelper.screenHeight * 107 / 720;
        int unusedBadgeSize = badgeScreenWidth * 55 / 1280 * 53 / 55;

        // Seat badges, hidden until needed
        this.badgeHeight = (this.badgeWidth = badgeScreenWidth * 59 / 1280) * 49 / 59;
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(this.badgeWidth, this.badgeHeight, 51);
        int badgeOffsetWidth = this.animHelper.screenWidth;
        badgeParams.leftMargin = badgeOffsetWidth * 33 / 1280;
        badgeParams.topMargin = -badgeOffsetWidth * 20 / 1280;
        this.animHelper.applyLayoutParams(badgeParams, bottomUserCrown, leftUserCrown, topUserCrown, rightUserCrown);
        this.animHelper.setVisibility(View.INVISIBLE, bottomUserCrown, leftUserCrown, topUserCrown, rightUserCrown);
        FrameLayout.LayoutParams movingBadgeParams = new FrameLayout.LayoutParams(this.badgeWidth, this.badgeHeight);
        crownUser.setLayoutParams(movingBadgeParams);

        int logoW = this.animHelper.screenWidth * 399 / 1280;
        int logoH = logoW * 97 / 399;
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(logoW, logoH);
        c52Image = (ImageView) findViewById(R.id.c52);
        courtImage = (ImageView) findViewById(R.id.ccourt);
        c52Image.setLayoutParams(logoParams);
        c52Image.setVisibility(View.GONE);
        courtImage.setLayoutParams(logoParams);
        courtImage.setVisibility(View.GONE);
    }
    public int trickMyX;
    public int trickMyY;
    public int trickLeftX;
    public int trickLeftY;
    public int trickTopX;
    public int trickTopY;
    public int trickRightX;
    public int trickRightY;
    public ImageView myTurnMarker;
    public ImageView leftTurnMarker;
    public ImageView topTurnMarker;
    public ImageView rightTurnMarker;
    public ImageView trumpSuitView;
    public CardSpreadAnimator coinAnimator;
    public FrameLayout scoreLayout;
    public CircularImageView bottomUserPhoto;
    public ImageView pulseView;
    public CircularImageView topUserPhoto;
    public int chipMyX;
    public Animation turnAnimation;
    public int chipMyY;
    public ImageView settingsButton;
    public Animation hideAnimation;
    public FrameLayout winLayout;
    public int chipLeftX;
    public ImageView soundButton;
    public int chipLeftY;
    public int chipTopX;
    public int chipTopY;
    public int chipRightX;
    public float cardGap;
    public int chipRightY;
    public ImageView myTrumpMark;
    public ImageView leftTrumpMark;
    public ImageView topTrumpMark;
    public int centerX;
    public ImageView rightTrumpMark;
    public int centerY;
    public boolean introFromSide = false;
    public boolean playRequested = true;

    /**
     * -1 means no selection. Both collect methods reset it to this value.
     */
    // index of the raised card in the hand, -1 if none
    public int selectedIndex = -1;
    public boolean cardTapEnabled = true;
    public boolean awaitingMyCard = false;
    public boolean selectionLocked = false;

    /**
     * Seats are 1-based, and dealCards reads each card at index seat - 1. Seats mySeat and
     * topSeat score into humanScore; the others score into opponentScore.
     */
    /**
     * Seat numbers are compared against incoming "seat" values. mySeat is the seat sent with
     * the local player's own cards.
     */
    /**
     * Default seat values are 1, 4, 3, 2, so the play cycle mySeat, rightSeat, topSeat, leftSeat
     * runs through seats 1, 2, 3, 4.
     */
    // seat numbers: own seat, left, top and right
    public int mySeat = 1;
    public int leftSeat = 4;
    public int topSeat = 3;
    public int rightSeat = 2;
    public boolean restartAfterWin = false;
    public boolean anySuitAllowed = true;
    public int dimColor = Color.argb(150, 77, 77, 77);
    public int clearColor = Color.argb(0, 0, 0, 0);
    public long betAmount = 100L;
    public boolean expertMode = false;
    public boolean proMode = false;
    public boolean gameWon = false;
    public int humanScore = 0;
    public int opponentScore = 0;
    public boolean sendDisabled = false;
    public boolean smartPlay = false;
    public int rightDealCount = 0;
    public int topDealCount = 0;
    public int leftDealCount = 0;
    public int myDealCount = 0;

    public static void onCardTapped(Playing playing, int index) {
        playing.soundManager.playButtonClick();
        int previousIndex = playing.selectedIndex;
        int code = 0;
        if (previousIndex == index && index != -1) {
            // a second tap on the raised card plays it
            if (!playing.selectionLocked) {
                playing.playRequested = true;
                playing.cardTapEnabled = false;
                playing.awaitingMyCard = false;
                playing.sendCard(index);
            }
        } else {
            playing.selectionLocked = false;
            playing.selectedIndex = index;
            int card = 0;
            try {
                // Each pass below repaints over the one before, so the order matters: plain faces
                // first, then trump faces, then the lead-suit tint, then the trump-only tint.
                // cardViews is indexed in step with myHand, so the hand must never
                // hold more than 13 cards.
                for (; card < playing.gameState.myHand.size(); card++) {
                    for (int j = 0; j < playing.cardCodes.length; j++) {
                        if (playing.gameState.myHand.get(card).contains(playing.cardCodes[j])) {
                            playing.cardViews[card].setImageResource(playing.cardImagesPlain[j]);
                        }
                    }
                }
                if (!playing.gameState.trumpSuit.equals("N")) {
                    for (int j = 0; j < playing.gameState.myHand.size(); j++) {
                        for (int k = 0; k < playing.cardCodes.length; k++) {
                            if (playing.gameState.myHand.get(j).contains(playing.gameState.trumpSuit)
                                    && playing.gameState.myHand.get(j).contains(playing.cardCodes[k])) {
                                playing.cardViews[j].setImageResource(playing.cardImagesHukum[k]);
                            }
                        }
                    }
                }
                if (!playing.gameState.leadSuit.equals("N")) {
                    for (int j = 0; j < playing.gameState.myHand.size(); j++) {
                        if (playing.gameState.myHand.get(j).contains(playing.gameState.leadSuit)) {
                            playing.cardViews[j].setColorFilter(playing.clearColor);
                        } else if (playing.hasLeadSuitCard()) {
                            playing.cardViews[j].setColorFilter(playing.dimColor);
                        } else {
                            playing.cardViews[j].setColorFilter(playing.clearColor);
                        }
                    }
                }
                if (!playing.anySuitAllowed) {
                    for (int j = 0; j < playing.gameState.myHand.size(); j++) {
                        if (playing.gameState.myHand.get(j).contains(playing.gameState.trumpSuit)) {
                            playing.cardViews[j].setColorFilter(playing.clearColor);
                        } else {
                            playing.cardViews[j].setColorFilter(playing.dimColor);
                        }
                    }
                }
                if (index != -1) {
                    // lower every card, then raise the tapped one
                    int lift = playing.animHelper.screenHeight * 15 / 720;
                    for (int j = 0; j < playing.gameState.myHand.size(); j++) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) playing.cardWidth,
                                (int) playing.cardHeight);
                        params.leftMargin = playing.handCardX[j];
                        params.topMargin = playing.handCardsTop;
                        playing.cardViews[j].setLayoutParams(params);
                    }
                    for (; code < playing.cardCodes.length; code++) {
                        if (playing.gameState.myHand.get(index).contains(playing.cardCodes[code])) {
                            playing.cardViews[index].setImageResource(playing.cardImagesPlain[code]);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) playing.cardWidth,
                                    (int) playing.cardHeight);
                            params.leftMargin = playing.handCardX[index];
                            params.topMargin = playing.handCardsTop - lift;
                            playing.cardViews[index].setLayoutParams(params);
                        }
                    }
                }
            } catch (OutOfMemoryError | Exception ignored) {}
        }
    }

    public static void startNextHandFor(Playing playing) {
        startRound(playing);
    }

    public static boolean isAppInForegroundFor(Playing playing) {
        return playing.isAppInForeground();
    }

    public static void playIntroAnimation(Playing playing) {
        AnimationHelper animHelper = playing.animHelper;
        int width = animHelper.screenWidth;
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
        TranslateAnimation animation = new TranslateAnimation(titleFromX, titleToX, titleFromY, titleToY);
        animation.setDuration(500L);
        animation.setStartOffset(200L);
        animation.setFillAfter(true);
        TranslateAnimation animation1 = new TranslateAnimation(courtFromX, courtToX, courtFromY, courtToY);
        animation1.setStartOffset(200L);
        animation1.setDuration(500L);
        animation1.setFillAfter(true);
        playing.c52Image.setBackgroundResource(R.drawable.c52);
        playing.courtImage.setBackgroundResource(R.drawable.ccourt);
        playing.c52Image.setVisibility(View.VISIBLE);
        playing.courtImage.setVisibility(View.VISIBLE);
        playing.c52Image.startAnimation(animation);
        playing.courtImage.startAnimation(animation1);
    }

    public static void reportTrickWinner(Playing playing, int winner) {
        try {
            JSONObject object = new JSONObject();
            object.put("w", winner);
            // Seats 1 and 3 (own and top) form team one, 2 and 4 team two. A team's hand count
            // grows only while countWins is set, but "hc" always carries that team's current
            // total.
            if (winner != playing.mySeat && winner != playing.topSeat) {
                if (playing.countWins) {
                    playing.opponentScore++;
                }
                object.put("hc", playing.opponentScore);
                object.put("m", new JSONArray());
            } else {
                if (playing.countWins) {
                    playing.humanScore++;
                }
                object.put("hc", playing.humanScore);
                object.put("m", new JSONArray());
            }
            JSONObject object2 = new JSONObject();
            object2.put("data", object);
            object2.put("en", "WOR");
            playing.handleTurnResult(object2.toString(), winner);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public static void playBotCard(Playing playing, int seat) {
        try {
            JSONObject object = new JSONObject();
            object.put("seat", seat);
            int revealState = playing.cardAvailability(playing.gameState.leadSuit, seat);
            String card;
            if (!playing.expertMode && !playing.proMode) {
                card = playing.gameState.helper.decideMove(seat, false);
            } else {
                card = playing.gameState.helper.decideMove(seat, playing.smartPlay);
            }
            // a seat that trumps instead of following suit has no lead-suit cards left
            if (!playing.gameState.leadSuit.equals(playing.getSuit(card))
                    && playing.getSuit(card).equals(playing.gameState.trumpSuit)) {
                if (seat == playing.mySeat) {
                    playing.markSuitVoid(playing.gameState.myVoidSuits, playing.gameState.leadSuit);
                } else if (seat == playing.leftSeat) {
                    playing.markSuitVoid(playing.gameState.leftVoidSuits, playing.gameState.leadSuit);
                } else if (seat == playing.rightSeat) {
                    playing.markSuitVoid(playing.gameState.rightVoidSuits, playing.gameState.leadSuit);
                } else if (seat == playing.topSeat) {
                    playing.markSuitVoid(playing.gameState.topVoidSuits, playing.gameState.leadSuit);
                }
            }
            object.put("card", card);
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
            if (playing.gameState.leadSuit.equals("N")) {
                object.put("cs", playing.getSuit(card));
            } else {
                object.put("cs", playing.gameState.leadSuit);
            }
            JSONObject object3 = new JSONObject();
            object3.put("data", object);
            object3.put("en", "TOC");
            if (!playing.sendDisabled) {
                playing.onCardPlayed(object3.toString());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public static void dealCards(Playing playing, int startSeat, int repeatCount) {
        playing.setTurnCardsVisible(false);
        float myDeltaY = playing.handCardsTop - playing.deckY;
        TranslateAnimation myAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, myDeltaY);
        myAnimation.setDuration(130L);
        myAnimation.setFillAfter(false);
        myAnimation.setRepeatCount(repeatCount);
        myAnimation.setRepeatMode(Animation.RESTART);
        float topDeltaY = playing.topSeatDealY - playing.deckY;
        TranslateAnimation topAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, topDeltaY);
        topAnimation.setDuration(130L);
        topAnimation.setFillAfter(false);
        topAnimation.setRepeatCount(repeatCount);
        topAnimation.setRepeatMode(Animation.RESTART);
        float leftDeltaX = playing.leftSeatDealX - playing.deckX;
        float leftDeltaY = playing.leftSeatDealY - playing.deckY;
        TranslateAnimation leftAnimation = new TranslateAnimation(0.0F, leftDeltaX, 0.0F, leftDeltaY);
        leftAnimation.setDuration(130L);
        leftAnimation.setFillAfter(false);
        leftAnimation.setRepeatCount(repeatCount);
        leftAnimation.setRepeatMode(Animation.RESTART);
        float rightDeltaX = playing.rightSeatDealX - playing.deckX;
        float rightDeltaY = playing.rightSeatDealY - playing.deckY;
        TranslateAnimation rightAnimation = new TranslateAnimation(0.0F, rightDeltaX, 0.0F, rightDeltaY);
        rightAnimation.setDuration(130L);
        rightAnimation.setFillAfter(false);
        rightAnimation.setRepeatCount(repeatCount);
        rightAnimation.setRepeatMode(Animation.RESTART);
        playing.dealCardView.bringToFront();
        playing.boardFrame.invalidate();
        if (playing.dealCardView.getAnimation() != null) {
            playing.dealCardView.clearAnimation();
        }
        playing.boardFrame.setVisibility(View.VISIBLE);
        playing.dealCardView.setAnimation(null);
        playing.dealCardView.setVisibility(View.VISIBLE);
        playing.dealCardShadow.setVisibility(View.VISIBLE);
        playing.boardLayout.invalidate();
        playing.rightDealCount = 0;
        playing.topDealCount = 0;
        playing.leftDealCount = 0;
        playing.myDealCount = 0;
        System.out.println("Dealing : startIndex=" + startSeat);
        if (startSeat == playing.mySeat) {
            if (playing.isAppInForeground() && !playing.isKeyguardLocked()) {
                playing.soundManager.playCardDeal();
            }
            playing.myDealCount++;
            System.out.println("Dealing : start MyseatIndex");
            playing.dealCardView.startAnimation(myAnimation);
        } else if (startSeat == playing.leftSeat) {
            if (playing.isAppInForeground() && !playing.isKeyguardLocked()) {
                playing.soundManager.playCardDeal();
            }
            playing.leftDealCount++;
            System.out.println("Dealing : start LeftseatIndex");
            playing.dealCardView.startAnimation(leftAnimation);
        } else if (startSeat == playing.topSeat) {
            if (playing.isAppInForeground() && !playing.isKeyguardLocked()) {
                playing.soundManager.playCardDeal();
            }
            playing.topDealCount++;
            System.out.println("Dealing : start TopseatIndex");
            playing.dealCardView.startAnimation(topAnimation);
        } else if (startSeat == playing.rightSeat) {
            if (playing.isAppInForeground() && !playing.isKeyguardLocked()) {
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
        playing.dealCardShadow.setVisibility(View.GONE);
        // At stage 4 the hand is rebuilt from myDealtCards, leaving out cards already played.
        if (stage == 4) {
            playing.gameState.myHand.clear();
            for (int i2 = 0; i2 < playing.gameState.myDealtCards.size(); i2++) {
                if (!playing.hasCard(playing.gameState.myDealtCards.get(i2))) {
                    PlayAi gameState = playing.gameState;
                    gameState.myHand.add(gameState.myDealtCards.get(i2));
                }
            }
        }
        playing.updateCardImages(true, false);
        playing.arrangeCards();
        if (playing.gameState.myHand.size() != 0) {
            playing.deckRedFrame.setVisibility(View.VISIBLE);
            playing.deckGreenFrame.setVisibility(View.VISIBLE);
        }
        if (playing.selectRungFrame.getAnimation() != null) {
            playing.selectRungFrame.clearAnimation();
        }
        playing.selectRungFrame.setVisibility(View.GONE);
        if (playing.gameState.turnIndex == playing.mySeat && stage == 5) {
            playing.selectRungFrame.setVisibility(View.VISIBLE);
            playing.selectRungFrame.startAnimation(playing.turnAnimation);
            playing.selectRungFrame.bringToFront();
        }
        if (stage == 4) {
            if (playing.gameState.myHand.size() != 0) {
                playing.deckRedFrame.setVisibility(View.VISIBLE);
                playing.deckGreenFrame.setVisibility(View.VISIBLE);
            }
            playing.selectRungFrame.setVisibility(View.GONE);
            int turnSeat = playing.gameState.turnIndex;
            if (playing.dealCardView.getAnimation() != null) {
                playing.dealCardView.clearAnimation();
            }
            playing.dealCardView.setVisibility(View.GONE);
            playing.dealCardShadow.setVisibility(View.GONE);
            if (turnSeat == playing.mySeat) {
                playing.awaitingMyCard = true;
                playing.cardTapEnabled = true;
            } else {
                playing.sendSeatTimeout(playing.gameState.turnIndex);
            }
            playing.showSeatCard(playing.gameState.turnIndex);
        }
    }

    public static void shuffleAndDeal(Playing playing) {
        try {
            ArrayList<String> myDeck = new ArrayList<String>();
            int i1 = 0;
            for (int i = 0; i < playing.deckCards.length; i++) {
                myDeck.add(playing.deckCards[i]);
            }
            Collections.shuffle(myDeck);
            playing.gameState.myHand.clear();
            playing.gameState.leftHand.clear();
            playing.gameState.topHand.clear();
            playing.gameState.rightHand.clear();
            playing.gameState.myDealtCards.clear();

            // Clear all card-holding collections for a fresh deal
            playing.gameState.leftDealtCards.clear();
            playing.gameState.topDealtCards.clear();
            playing.gameState.rightDealtCards.clear();
            // players with few coins and few games get a helping hand
            if (Preference.getCoins() <= 5000L && Preference.getGamesPlayed() < 5) {
                playing.dealCards(myDeck);
            } else {
                for (int i = 0; i < 13; i++) {
                    playing.gameState.myDealtCards.add(myDeck.get(i));
                    playing.gameState.leftDealtCards.add(myDeck.get(i + 13));
                    playing.gameState.topDealtCards.add(myDeck.get(i + 26));
                    playing.gameState.rightDealtCards.add(myDeck.get(i + 39));
                }
            }
            // Only the first five cards of each bot hand are copied into leftHand, topHand
            // and rightHand, which chooseBotTrump reads. So the right seat picks trump from
            // rightDealtCards, the top seat from topDealtCards and the left seat from leftDealtCards.
            for (int i = 0; i < 5; i++) {
                playing.gameState.leftHand.add(i,
                        playing.gameState.leftDealtCards.get(i));
                playing.gameState.topHand.add(i,
                        playing.gameState.topDealtCards.get(i));
                playing.gameState.rightHand.add(i,
                        playing.gameState.rightDealtCards.get(i));
            }
            for (int i = 0; i < playing.gameState.seats.length; i++) {
                playing.gameState.seats[i] = new SeatHand();
            }
            playing.resetPlayerStates();
            try {
                JSONObject msgObj = new JSONObject();
                JSONArray msgArray = new JSONArray();
                // The message carries the first five own cards, the ones seen while trump is chosen.
                for (; i1 < 5; i1++) {
                    msgArray.put(playing.gameState.myDealtCards.get(i1));
                }
                msgObj.put("card", msgArray);
                JSONObject jObject = new JSONObject();
                jObject.put("data", msgObj);
                jObject.put("en", "PC");
                playing.applyCardData(jObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void chooseBotTrump(Playing playing, int seat) {
        if (seat != playing.mySeat) {
            PlayAi gameState = playing.gameState;
            // The nested choices map seat 2 to rightHand, 3 to topHand and 4 to leftHand;
            // any other seat sets trump to an empty string. Seat 1 is skipped at the top.
            String seatTwoChoice = seat == playing.rightSeat ? playing.chooseTrump(gameState.rightHand) : "";
            String seatThreeChoice = seat == playing.topSeat ? playing.chooseTrump(playing.gameState.topHand) : seatTwoChoice;
            gameState.trumpSuit = seat == playing.leftSeat ? playing.chooseTrump(playing.gameState.leftHand) : seatThreeChoice;
            JSONObject object = null;
            try {
                object = new JSONObject();
                JSONObject object1 = new JSONObject();
                object1.put("hukam", playing.gameState.trumpSuit);
                object.put("data", object1);
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
            playing.onPlayResult(seat, object.toString());
        }
    }

    public static void onGameWon(Playing playing) {
        playing.gameWon = true;
        long winCount = Preference.getGamesWon() + 1L;
        Preference.preferences.edit().putLong("Count", winCount).apply();
        try {
            playing.boardLayout.invalidate();
            playing.soundManager.playCoinCollect();
            playing.coinAnimator = new CardSpreadAnimator();
            playing.coinAnimator.allocateAnimations(playing.winCoinViews.length);
            int size = playing.animHelper.screenWidth * 48 / 1280;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
            params.leftMargin = playing.animHelper.screenWidth / 2;
            params.topMargin = playing.animHelper.screenHeight / 2;
            for (int i2 = 0; i2 < playing.winCoinViews.length; i2++) {
                playing.winCoinViews[i2].setLayoutParams(params);
            }
            float targetX = playing.animHelper.screenWidth * 1100 / 1280;
            float targetY = playing.animHelper.screenHeight * 28 / 720;
            playing.coinAnimator.createAnimations(playing.animHelper.screenWidth / 2, targetX,
                    playing.animHelper.screenHeight / 2, targetY);
            for (int i2 = 0; i2 < playing.winCoinViews.length; i2++) {
                playing.winCoinViews[i2].setVisibility(View.VISIBLE);
                playing.winCoinViews[i2].startAnimation(playing.coinAnimator.animations[i2]);
                playing.coinAnimator.animations[i2].setAnimationListener(new AnimationEndListener(playing, i2));
            }
            if (mainHandler == null) {
                playing.initMessageHandler();
            }
        } catch (Exception e1) {}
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
        refreshRound(playing);
    }

    public static void collectTrick(Playing playing) {
        try {
            playing.bottomPlayedCard.setVisibility(View.VISIBLE);
            playing.leftPlayedCard.setVisibility(View.VISIBLE);
            playing.topPlayedCard.setVisibility(View.VISIBLE);
            playing.rightPlayedCard.setVisibility(View.VISIBLE);
            playing.totalBootButton.setText("");
            // move the four played cards to the middle of the screen
            float bottomToCenterX = playing.animHelper.screenWidth / 2 - playing.getAbsoluteX(playing.bottomPlayedCard);
            float bottomToCenterY = playing.animHelper.screenHeight / 2 - playing.getAbsoluteY(playing.bottomPlayedCard);
            TranslateAnimation bottomMove = new TranslateAnimation(0.0F, bottomToCenterX, 0.0F, bottomToCenterY);
            bottomMove.setDuration(500L);
            bottomMove.setFillAfter(false);
            float leftToCenterX = playing.animHelper.screenWidth / 2 - playing.getAbsoluteX(playing.leftPlayedCard);
            float leftToCenterY = playing.animHelper.screenHeight / 2 - playing.getAbsoluteY(playing.leftPlayedCard);
            TranslateAnimation leftMove = new TranslateAnimation(0.0F, leftToCenterX, 0.0F, leftToCenterY);
            leftMove.setDuration(500L);
            leftMove.setFillAfter(false);
            float topToCenterX = playing.animHelper.screenWidth / 2 - playing.getAbsoluteX(playing.topPlayedCard);
            float topToCenterY = playing.animHelper.screenHeight / 2 - playing.getAbsoluteY(playing.topPlayedCard);
            TranslateAnimation topMove = new TranslateAnimation(0.0F, topToCenterX, 0.0F, topToCenterY);
            topMove.setDuration(500L);
            topMove.setFillAfter(false);
            float rightToCenterX = playing.animHelper.screenWidth / 2 - playing.getAbsoluteX(playing.rightPlayedCard);
            float rightToCenterY = playing.animHelper.screenHeight / 2 - playing.getAbsoluteY(playing.rightPlayedCard);
            TranslateAnimation rightMove = new TranslateAnimation(0.0F, rightToCenterX, 0.0F, rightToCenterY);
            rightMove.setDuration(500L);
            rightMove.setFillAfter(false);
            playing.bottomPlayedCard.startAnimation(bottomMove);
            playing.leftPlayedCard.startAnimation(leftMove);
            playing.topPlayedCard.startAnimation(topMove);
            playing.rightPlayedCard.startAnimation(rightMove);
            new Handler().postDelayed(new HandFadeOutTask(playing), 600L);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public static void setTurnCardsVisibleFor(Playing playing, boolean visible) {
        playing.setTurnCardsVisible(visible);
    }

    public static void renderHandFor(Playing playing, boolean showCards, boolean showBackImages) {
        playing.updateCardImages(showCards, showBackImages);
    }
    public int cardSpacing;
    public int bidPhase;
    public int bidLevel;
    public int bidValue;
    public int cardScore;
    public int badgeOffsetX;
    public int handCards;
    public int scoreY;
    public int scoreX;
    public boolean dataReceived;
    public int chipX;
    public int cardY3;
    public ImageView bottomCardIcon2;
    public Animation pendingAnimation;
    public int cardRowY, centerRowY, cardTopY;
    public int cardBottomY, cardOffsetY;
    public ImageView courtImage2;
    public int leftCardX, cardStepY;
    public int cardMidX;
    public int cardCenterY;
    public int passCount;
    public int cardSpacingY;
    public int bottomBarY;
    public Timer nextRoundTimer;

    public int pendingSeat = 0;
    public boolean hukamSelected = false;
    public int elapsedTime = 0;
    public boolean isDealing = false;
    public HashMap < String, String > jsonData = new HashMap <> ( );
    public long originalTimerValue = 100;
    public boolean gameCompleted = false;
    public ArrayList < HashMap < String, String > > botPlayers = new ArrayList <> ( );
    public int pauseMillis = 15000000;
    public boolean showAllCards = false;
    public String chosenCard = "";
    public boolean roundStarted = false;

    public final int getAbsoluteX(View obj) {
        if (obj.getParent( ) == obj.getRootView( )) {
            return obj.getLeft( );
        } else {
            return obj.getLeft( ) + getAbsoluteX( (View) obj.getParent( ) );
        }
    }

    public final int getAbsoluteY(View obj) {
        if (obj.getParent( ) == obj.getRootView( )) {
            return obj.getTop( );
        } else {
            return obj.getTop( ) + getAbsoluteY( (View) obj.getParent( ) );
        }
    }

    // Scales a value laid out for a 1280 px wide screen to the current screen width
    public int scaleToScreen(int value, int referenceWidth, int referenceHeight) {
        return this.getResources( ).getDisplayMetrics( ).widthPixels * referenceWidth / 1280 * referenceHeight / referenceWidth * value / referenceHeight;
    }

    public final int scaledY(int value) {
        return this.screenHeight * value / 720;
    }

    public final int scaledX(int value) {
        return this.screenWidth * value / 1280;
    }

    public final String getSuit(String card) {
        return card.split( "-" )[0];
    }

    public final int cardRank(String card) {
        String parts[] = card.split( "-" );
        return Integer.parseInt( parts[1] );
    }

    public final String getLeadSuit() {
        if (gameState.trickCards.size( ) > 0) {
            String parts[] = gameState.trickCards.get( 0 ).split( "-" );
            return parts[0];
        }
        return "N";
    }

    public final int highestLeadSuitValue() {
        int leadRank = 0;
        String suit = "N";
        if (gameState.trickCards.size( ) >= 1) {
            String parts[] = gameState.trickCards.get( 0 ).split( "-" );
            suit = parts[0];
            leadRank = Integer.parseInt( parts[1] );
        }
        for (int i = 1; i < gameState.trickCards.size( ); i++) {
            if (gameState.trickCards.get( i ).contains( suit )) {
                String[] parts1 = gameState.trickCards.get( i ).split( "-" );
                int value = Integer.parseInt( parts1[1] );
                if (value >= leadRank) {
                    leadRank = value;
                }
            }
        }
        return leadRank;
    }

    public final int highestTrumpValue() {
        int trumpRank = 0;
        for (int i = 0; i < gameState.trickCards.size( ); i++) {
            if (!gameState.trumpSuit.equals( "N" )) {
                if (gameState.trickCards.get( i ).contains( gameState.trumpSuit )) {
                    String[] parts = gameState.trickCards.get( i ).split( "-" );
                    int value = Integer.parseInt( parts[1] );
                    if (value >= trumpRank) {
                        trumpRank = value;
                    }
                }
            }
        }
        return trumpRank;
    }

    public final boolean isLeadSuitTrump() {
        if (gameState.trickCards.size( ) > 0) {
            if (gameState.trickCards.get( 0 ).contains( gameState.trumpSuit )) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    // Seat holding the highest card of the given suit among the cards on the table
    public final int chooseSeatForCard(String card) {
        int index = 1;
        int value = 0;
        String topCard = "N";
        ArrayList < String > seatCards = new ArrayList <> ( );
        for (int i = 0; i < gameState.trickCards.size( ); i++) {
            if (gameState.trickCards.get( i ).contains( card )) {
                seatCards.add( gameState.trickCards.get( i ) );
            }
        }
        value = this.cardRank( seatCards.get( 0 ) );
        for (int i = 0; i < seatCards.size( ); i++) {
            if (this.cardRank( seatCards.get( i ) ) >= value) {
                value = this.cardRank( seatCards.get( i ) );
                topCard = seatCards.get( i );
            }
        }
        chosenCard = topCard;
        if (gameState.playedCards.size( ) == 0) {
            for (int i = 0; i < gameState.trickCards.size( ); i++) {
                gameState.playedCards.add( gameState.trickCards.get( i ) );
            }
        }
        for (int i = 0; i < gameState.trickCards.size( ); i++) {
            if (gameState.playedCards.size( ) == 3) {
                gameState.playedCards.add( gameState.trickCards.get( i ) );
            }
            gameState.playedCards.set( i, gameState.trickCards.get( i ) );
        }
        gameState.playedCards.remove( topCard );
        // Hand index 0 is seat leaderSeat, and indexes 1 to 3 follow in the cycle mySeat, rightSeat,
        // topSeat, leftSeat. With the default seat values that visits seat numbers 1, 2, 3, 4 in
        // turn, so leaderSeat 3 with the top card at index 2 gives seat 1. When the top card is not
        // at index 1 or 2, index 3 is read, so the table must then hold four cards. Index stays 1
        // when leaderSeat matches none of the four seats.
        if ((gameState.leaderSeat == mySeat)) {
            if (gameState.trickCards.get( 1 ).equals( topCard )) {
                index = rightSeat;
            } else if (gameState.trickCards.get( 2 ).equals( topCard )) {
                index = topSeat;
            } else if (gameState.trickCards.get( 3 ).equals( topCard )) {
                index = leftSeat;

            } else if (gameState.trickCards.get( 0 ).equals( topCard )) {
                index = mySeat;
            }
        } else if ((gameState.leaderSeat == leftSeat)) {
            if (gameState.trickCards.get( 1 ).equals( topCard )) {
                index = mySeat;
            } else if (gameState.trickCards.get( 2 ).equals( topCard )) {
                index = rightSeat;
            } else if (gameState.trickCards.get( 3 ).equals( topCard )) {
                index = topSeat;

            } else if (gameState.trickCards.get( 0 ).equals( topCard )) {
                index = leftSeat;
            }
        } else if ((gameState.leaderSeat == topSeat)) {
            if (gameState.trickCards.get( 1 ).equals( topCard )) {
                index = leftSeat;
            } else if (gameState.trickCards.get( 2 ).equals( topCard )) {
                index = mySeat;
            } else if (gameState.trickCards.get( 3 ).equals( topCard )) {
                index = rightSeat;

            } else if (gameState.trickCards.get( 0 ).equals( topCard )) {
                index = topSeat;
            }
        } else if ((gameState.leaderSeat == rightSeat)) {
            if (gameState.trickCards.get( 1 ).equals( topCard )) {
                index = topSeat;
            } else if (gameState.trickCards.get( 2 ).equals( topCard )) {
                index = leftSeat;
            } else if (gameState.trickCards.get( 3 ).equals( topCard )) {
                index = mySeat;
            } else if (gameState.trickCards.get( 0 ).equals( topCard )) {
                index = rightSeat;
            }
        }
        return index;
    }

    public final int chooseSeatInTable(String card) {
        int index = 1;
        int value = 0;
        String topCard = "N";
        ArrayList < String > seatCards = new ArrayList <> ( );
        for (int i = 0; i < gameState.playedCards.size( ); i++) {
            if (gameState.playedCards.get( i ).contains( card )) {
                seatCards.add( gameState.playedCards.get( i ) );
            }
        }
        if (seatCards.size( ) == 0) {
            seatCards.add( gameState.playedCards.get( 0 ) );
        }
        value = this.cardRank( seatCards.get( 0 ) );
        for (int i = 0; i < seatCards.size( ); i++) {
            if (this.cardRank( seatCards.get( i ) ) >= value) {
                value = this.cardRank( seatCards.get( i ) );
                topCard = seatCards.get( i );
            }
        }
        if ((gameState.leaderSeat == mySeat)) {
            if (gameState.trickCards.get( 1 ).equals( topCard )) {
                index = rightSeat;
            } else if (gameState.trickCards.get( 2 ).equals( topCard )) {
                index = topSeat;
            } else if (gameState.trickCards.get( 3 ).equals( topCard )) {
                index = leftSeat;

            } else if (gameState.trickCards.get( 0 ).equals( topCard )) {
                index = mySeat;
            }
        } else if ((gameState.leaderSeat == leftSeat)) {
            if (gameState.trickCards.get( 1 ).equals( topCard )) {
                index = mySeat;
            } else if (gameState.trickCards.get( 2 ).equals( topCard )) {
                index = rightSeat;
            } else if (gameState.trickCards.get( 3 ).equals( topCard )) {
                index = topSeat;

            } else if (gameState.trickCards.get( 0 ).equals( topCard )) {
                index = leftSeat;
            }
        } else if ((gameState.leaderSeat == topSeat)) {
            if (gameState.trickCards.get( 1 ).equals( topCard )) {
                index = leftSeat;
            } else if (gameState.trickCards.get( 2 ).equals( topCard )) {
                index = mySeat;
            } else if (gameState.trickCards.get( 3 ).equals( topCard )) {
                index = rightSeat;

            } else if (gameState.trickCards.get( 0 ).equals( topCard )) {
                index = topSeat;
            }
        } else if ((gameState.leaderSeat == rightSeat)) {
            if (gameState.trickCards.get( 1 ).equals( topCard )) {
                index = topSeat;
            } else if (gameState.trickCards.get( 2 ).equals( topCard )) {
                index = leftSeat;
            } else if (gameState.trickCards.get( 3 ).equals( topCard )) {
                index = mySeat;
            } else if (gameState.trickCards.get( 0 ).equals( topCard )) {
                index = rightSeat;
            }
        }
        return index;
    }

    // 0 when the given seat holds no card of the suit (or the suit is "N"), 1 otherwise
    public final int cardAvailability(String card, int value) {
        // The result drops to 0 as soon as the seat's list holds a card whose text contains the
        // suit, and stays 1 otherwise. A seat value matching none of the four also gives 1. Seats
        // map mySeat to myHand, leftSeat to leftHand, topSeat to topHand and rightSeat to rightHand.
        int sendState = 1;
        if (card.equals( "N" )) {
            sendState = 0;
        } else {
            if (value == mySeat) {
                for (int i = 0; i < gameState.myHand.size( ); i++) {
                    if (gameState.myHand.get( i ).contains( card )) {
                        sendState = 0;
                    }
                }
            } else if (value == leftSeat) {
                for (int i = 0; i < gameState.leftHand.size( ); i++) {
                    if (gameState.leftHand.get( i ).contains( card )) {
                        sendState = 0;
                    }
                }
            } else if (value == topSeat) {
                for (int i = 0; i < gameState.topHand.size( ); i++) {
                    if (gameState.topHand.get( i ).contains( card )) {
                        sendState = 0;
                    }
                }
            } else if (value == rightSeat) {
                for (int i = 0; i < gameState.rightHand.size( ); i++) {
                    if (gameState.rightHand.get( i ).contains( card )) {
                        sendState = 0;
                    }
                }
            }
        }
        return sendState;
    }

    public final boolean isWinningCard(String card) {
        boolean winner = false;
        for (int i = 0; i < gameState.trickCards.size( ); i++) {
            System.out.println( "uttor card size-----------------" + i + "---" + gameState.trickCards.get( i ) );
        }
        if (gameState.trickCards.size( ) == 1) {
            if (card.contains( this.getLeadSuit( ) )) {
                if (this.cardRank( card ) >= this.cardRank( gameState.trickCards.get( 0 ) )) {
                    winner = true;
                } else {
                    winner = false;
                }
            } else if (card.contains( gameState.trumpSuit )) {
                winner = true;
            } else {
                winner = false;
            }
        } else if (gameState.trickCards.size( ) == 2) {
            if (this.isLeadSuitTrump( )) {
                if (card.contains( this.getLeadSuit( ) ) && this.cardRank( card ) >= this.highestTrumpValue( )) {
                    winner = true;
                } else {
                    winner = false;
                }
            } else {
                if (card.contains( this.getLeadSuit( ) )) {
                    if (!this.hasTrumpInPlay( ) && this.cardRank( card ) >= this.highestLeadSuitValue( )) {
                        winner = true;
                    } else {
                        winner = false;
                    }
                } else if (card.contains( gameState.trumpSuit )) {
                    if (!this.hasTrumpInPlay( )) {
                        winner = true;
                    } else if (this.cardRank( card ) >= this.highestTrumpValue( )) {
                        winner = true;
                    } else {
                        winner = false;
                    }
                }
            }
        } else if (gameState.trickCards.size( ) == 3) {
            if (this.isLeadSuitTrump( )) {
                if (card.contains( this.getLeadSuit( ) ) && this.cardRank( card ) >= this.highestTrumpValue( )) {
                    winner = true;
                } else {
                    winner = false;
                }
            } else {
                if (card.contains( this.getLeadSuit( ) )) {
                    if (!this.hasTrumpInPlay( ) && this.cardRank( card ) >= this.highestLeadSuitValue( )) {
                        winner = true;
                    } else {
                        winner = false;
                    }
                } else if (card.contains( gameState.trumpSuit )) {
                    if (!this.hasTrumpInPlay( )) {
                        winner = true;
                    } else if (this.cardRank( card ) >= this.highestTrumpValue( )) {
                        winner = true;
                    } else {
                        winner = false;
                    }
                }
            }
        }
        return winner;
    }

    public final boolean hasTrumpInPlay() {
        boolean trumpExists = false;
        for (int i = 0; i < gameState.trickCards.size( ); i++) {
            if (!gameState.trumpSuit.equals( "N" )) {
                if (gameState.trickCards.get( i ).contains( gameState.trumpSuit )) {
                    trumpExists = true;
                }
            }
        }
        return trumpExists;
    }

    public final boolean isAppInForeground() {
        ActivityManager mActivityManager = (ActivityManager) this.getSystemService( Context.ACTIVITY_SERVICE );
        List < ActivityManager.RunningTaskInfo > runningProcesses = mActivityManager.getRunningTasks( Integer.MAX_VALUE );
        ActivityManager.RunningTaskInfo processInfo = runningProcesses.get( 0 );
        if (processInfo.topActivity.getPackageName( ).toString( ).equalsIgnoreCase( this.getPackageName( ).toString( ) )) {
            return true;
        }
        return false;
    }

    /**
     * Checks myHand against leadSuit, not trumpSuit.
     */
    public final boolean hasLeadSuitCard() {
        boolean trumpFound = false;
        for (int i = 0; i < gameState.myHand.size( ); i++) {
            if (gameState.myHand.get( i ).contains( gameState.leadSuit )) {
                trumpFound = true;
            }
        }
        return trumpFound;
    }

    public final boolean isKeyguardLocked() {
        KeyguardManager myKM = (KeyguardManager) this.getSystemService( Context.KEYGUARD_SERVICE );
        if (myKM.inKeyguardRestrictedInputMode( )) {
            return true;
        }
        return false;
    }

    public final boolean canContinue() {
        boolean stop = false;
        try {
            // Returns true when humanScore is ahead. A tie returns true only when pendingSeat
            // equals mySeat or topSeat.
            if (this.opponentScore > this.humanScore) {
                stop = false;
            } else if (this.opponentScore == this.humanScore) {
                if (pendingSeat == this.mySeat || pendingSeat == this.topSeat) {
                    stop = true;
                } else {
                    stop = false;
                }
            } else {
                stop = true;
            }
        } catch (Exception e) {
            stop = false;
        }
        return stop;
    }

    public final void scheduleTurnDelay() {
        try {
            new Handler( ).postDelayed( new TurnDelayTask( this ), 600 );
        } catch (Exception e) {
        }
    }

    public final void scheduleNextTurn() {
        try {
            new Handler( ).postDelayed( new NextTurnTask( this ), 600 );
        } catch (Exception e) {
        }
    }

    public final void loadPlayers() {
        try {
            botPlayers = animHelper.loadBotPlayers( this );
            Collections.shuffle( botPlayers );
            if (botPlayers.size( ) < 3) {
                pauseMillis += 5000;
                try {
                    botPlayers = animHelper.loadBotPlayers( this );
                    Collections.shuffle( botPlayers );
                } catch (Exception ex) {
                    ex.printStackTrace( );
                }
            } else {
                try {
                    jsonData.put( "bottom_user_name", Preference.getUserName( ) );
                    jsonData.put( "bottom_user_id", Preference.preferences.getString( "ID", "ifjaffiggb7777" ) );
                    if (Preference.getProfileImagePath( ).equals( "" )) {
                        bottomUserImage.setImageResource( Preference.getDefaultAvatar( ) );
                    } else {
                        Bitmap bm = BitmapFactory.decodeFile( Preference.getProfileImagePath( ) );
                        // A picture that is gone or can't be read shows the default avatar.
                        if (bm == null) bm = BitmapFactory.decodeResource( getResources( ), Preference.getDefaultAvatar( ) );
                        bm = Bitmap.createScaledBitmap( bm, 256, 256, false );
                        bottomUserImage.setImageBitmap( bm );
                    }
                    jsonData.put( "left_user_name", botPlayers.get( 0 ).get( animHelper.keyName ) );
                    jsonData.put( "left_user_id", botPlayers.get( 0 ).get( animHelper.keyId ) );
                    if (botPlayers.get( 0 ).get( animHelper.keyAvatar ).equals( "" )) {
                        leftUserImage.setImageResource( animHelper.avatarIds[0] );
                    } else {
                        int avatarIndex = Integer.valueOf( botPlayers.get( 0 ).get( animHelper.keyAvatar ) ) - 1;

                        leftUserImage.setImageResource( animHelper.avatarIds[avatarIndex] );
                    }
                    jsonData.put( "top_user_name", botPlayers.get( 1 ).get( animHelper.keyName ) );
                    jsonData.put( "top_user_id", botPlayers.get( 1 ).get( animHelper.keyId ) );
                    if (botPlayers.get( 1 ).get( animHelper.keyAvatar ).equals( "" )) {
                        topUserImage.setImageResource( animHelper.avatarIds[1] );
                    } else {
                        int avatarIndex = Integer.valueOf( botPlayers.get( 1 ).get( animHelper.keyAvatar ) ) - 1;

                        topUserImage.setImageResource( animHelper.avatarIds[avatarIndex] );
                    }
                    jsonData.put( "right_user_name", botPlayers.get( 2 ).get( animHelper.keyName ) );
                    jsonData.put( "right_user_id", botPlayers.get( 2 ).get( animHelper.keyId ) );
                    if (botPlayers.get( 2 ).get( animHelper.keyAvatar ).equals( "" )) {
                        rightUserImage.setImageResource( animHelper.avatarIds[2] );
                    } else {
                        int avatarIndex = Integer.valueOf( botPlayers.get( 2 ).get( animHelper.keyAvatar ) ) - 1;

                        rightUserImage.setImageResource( animHelper.avatarIds[avatarIndex] );
                    }
                    Handler h = new Handler( );
                    h.postDelayed( new Runnable( ) {
                        @Override
                        public void run() {
                            try {
                                Playing.startRound( Playing.this );
                            } catch (Exception ex) {
                                ex.printStackTrace( );
                            }
                        }
                    }, 1500 );
                } catch (Exception ex) {
                    ex.printStackTrace( );
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace( );
        }
    }

    public final void applyCardData(String message) {
        try {
            for (int ii = 0; ii < cardViews.length; ii++) {
                cardViews[ii].setColorFilter( clearColor );
            }
            this.setTurnCardsVisible( false );
            JSONObject jobjData = new JSONObject( message ).getJSONObject( "data" );
            JSONArray arrCards = jobjData.getJSONArray( "card" );

            gameState.myHand.clear( );
            for (int i = 0; i < arrCards.length( ); i++) {
                String card = arrCards.getString( i );
                gameState.myHand.add( card );
            }
            isDealing = false;
            if (this.dealCardView.getAnimation( ) != null) {
                this.dealCardView.clearAnimation( );
            }
            if (gameState.myHand.size( ) == 12) {
                gameState.myHand.add( "U-0-0" );
            }
            arrangeCards( );
            dealCardView.setVisibility( View.GONE );
            dealCardShadow.setVisibility( View.GONE );
            deckRedFrame.setVisibility( View.VISIBLE );
            deckGreenFrame.setVisibility( View.VISIBLE );
            if (showAllCards) {
                showPlayedCards( leftSeat, gameState.leftHand );
                showPlayedCards( topSeat, gameState.topHand );
                showPlayedCards( rightSeat, gameState.rightHand );
            }
        } catch (Exception ex) {
            ex.printStackTrace( );
        }
    }

    public final void initMessageHandler() {
        mainHandler = new Handler( new Handler.Callback( ) {

            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 10059) {
                    coinStoreButton.setText( Preference.formatChips( Preference.getCoins( ) ) );
                }
                if (msg.what == 2010) {
                    Message msg1 = new Message( );
                    msg1.what = 10058;
                    if (gameCompleted) {
                        msg1.arg1 = 1;
                    } else {
                        msg1.arg1 = 0;
                    }
                    if (DashBoard.handler != null)
                        DashBoard.handler.sendMessage( msg1 );

                    finish( );
                    overridePendingTransition( R.anim.none, R.anim.tolefttoright );
                } else if (msg.what == 1111111) {
                    Message msg1 = new Message( );
                    msg1.what = 10410;
                    if (DashBoard.handler != null)
                        DashBoard.handler.sendMessage( msg1 );

                    finish( );
                    overridePendingTransition( R.anim.none, R.anim.tolefttoright );
                    System.gc( );
                } else if (msg.what == 1017) {
                    try {
                        int launchCount = Preference.getLaunchCount( ) + 1;
                        Preference.preferences.edit( ).putInt( "TOTAL_LAUNCH_COUNT", launchCount ).apply( );
                        String obj = msg.obj.toString( );
                        Playing.showAdIfNeeded( Playing.this, false );
                        updateCardImages( false, false );
                        roundStarted = false;
                        gameState.playedCards.clear( );
                        setTableEnabled( true );

                        animHelper.setVisibility( View.GONE, courtImage, c52Image );
                        courtImage.setBackgroundResource( 0 );
                        c52Image.setBackgroundResource( 0 );
                        boardLayout.invalidate( );
                        JSONObject job = new JSONObject( obj );
                        job.getJSONObject( "data" );
                        elapsedTime = 0;
                        animHelper.setVisibility( View.VISIBLE, bottomUserImage, topUserImage, leftUserImage, rightUserImage );
                        elapsedTime /= 1000;
                        elapsedTime = Math.round( elapsedTime );
                        gameState.myHand.clear( );
                        gameCompleted = false;
                        resetTable( );
                        if (Preference.getCoins( ) >= originalTimerValue) {
                            Playing.mainHandler.postDelayed( new Runnable( ) {

                                @Override
                                public void run() {
                                    originalTimerValue = animHelper.timerValue;
                                    courtImage.setVisibility( View.GONE );
                                    c52Image.setVisibility( View.GONE );

                                    if (nextRoundTimer != null) {
                                        nextRoundTimer.cancel( );

                                        nextRoundTimer = null;
                                    }
                                    boardFrame.invalidate( );
                                    nextRoundTimer = new Timer( );
                                    nextRoundTimer.scheduleAtFixedRate( new TurnTimerTask( Playing.this ), 0, 1000 );
                                }
                            }, 1000 );
                        } else {
                            Message msg1 = new Message( );
                            msg1.what = 2009;
                            msg1.arg1 = 1;
                            if (DashBoard.handler != null)
                                DashBoard.handler.sendMessage( msg1 );

                            finish( );
                            overridePendingTransition( R.anim.none, R.anim.tolefttoright );
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace( );
                    }
                } else if (msg.what == 1013) {
                    String obj = msg.obj.toString( );
                    animHelper.setVisibility( View.VISIBLE, deckRedFrame, deckGreenFrame );
                    dataReceived = true;
                    onSeatUpdate( obj );
                } else if (msg.what == 1008) {
                    String obj = msg.obj.toString( );
                    animHelper.setVisibility( View.VISIBLE, deckRedFrame, deckGreenFrame );
                    dataReceived = true;
                    onCardPlayed( obj );
                } else if (msg.what == 1016) {
                    try {
                        for (int ii = 0; ii < cardViews.length; ii++) {
                            cardViews[ii].setColorFilter( clearColor );
                        }
                        setTurnCardsVisible( false );
                        JSONObject jobjData = new JSONObject( msg.obj.toString( ) ).getJSONObject( "data" );
                        JSONArray arrCards = jobjData.getJSONArray( "card" );
                        gameState.myHand.clear( );
                        for (int i = 0; i < arrCards.length( ); i++) {
                            String card = arrCards.getString( i );
                            gameState.myHand.add( card );
                        }
                        dataReceived = true;
                        isDealing = false;
                        if (dealCardView.getAnimation( ) != null) {
                            dealCardView.clearAnimation( );
                        }
                        if (gameState.myHand.size( ) == 12) {
                            gameState.myHand.add( "U-0-0" );
                        }
                        arrangeCards( );
                        animHelper.setVisibility( View.GONE, dealCardView, dealCardShadow );
                        if (jobjData.getInt( "hukam" ) == 1) {
                            hukamSelected = true;
                            updateCardImages( true, true );
                        } else {
                            hukamSelected = false;
                            updateCardImages( true, false );
                        }
                        deckRedFrame.setVisibility( View.VISIBLE );
                        deckGreenFrame.setVisibility( View.VISIBLE );
                    } catch (Exception ex) {
                        ex.printStackTrace( );
                    }
                }
                return false;
            }
        } );
    }
    public int tableWidth;
    public int tableHeight;
    public CircularImageView avatarWest;
    public int leftCardY;
    public ImageView bottomCardIconAlt;
    public Animation cardAnimation;
    public int topCardX;
    public ImageView bottomCardIconFrontFace;
    public int topCardY;
    public int rightCardX;
    public int rightCardY;
    public int bottomCardX;
    public int bottomCardY;
    public int leftHandX;
    public int leftHandY;
    public int topHandX;
    public int topHandY;
    public int rightHandX;
    public int rightHandY;
    public int bottomHandY;
    public int stackedTricks = 0;
    public boolean roundEnded = false;
    public String[] suitCodes = {"S", "F", "L", "K"};
    public int[] suitDrawables = {
            R.drawable.diamondcoloricon,
            R.drawable.clubcoloricon,
            R.drawable.heartcoloricon,
            R.drawable.spadecoloricon
    };
    public boolean isMyTurn = true;
    public boolean canDeal = true;
    public boolean autoPlay = false;
    public boolean hukamShown = false;
    public boolean readyToPlay = true;
    public int pendingCount = 0;
    public boolean adsEnabled = true;
    public boolean revealOpponentCards = false;
    public int trickWinnerSeat = -1;
    public long botPlayDelay = 1000L;

    public final void startDeal() {
        resetTable();
        PlayAi gameState = this.gameState;
        // The current turnIndex is saved before the delays, because the 7000 ms step reads
        // leaderSeat rather than turnIndex.
        gameState.leaderSeat = gameState.turnIndex;
        animHelper.dealCount++;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Playing.shuffleAndDeal(Playing.this);
                    boardFrame.invalidate();
                    Playing.dealCards(Playing.this, Playing.this.gameState.turnIndex, 5);
                    animHelper.clearAnimations(
                            leftWinnerAnim,
                            topWinnerAnim,
                            bottomWinnerAnim,
                            rightWinnerAnim);
                    animHelper.setVisibility(
                            4,
                            topWinnerAnim,
                            leftWinnerAnim,
                            bottomWinnerAnim,
                            rightWinnerAnim);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1750L);
        Handler handler = Playing.mainHandler;
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Playing.chooseBotTrump(Playing.this, Playing.this.gameState.leaderSeat);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 7000L);
        }
    }

    public final boolean hasCard(String card) {
        for (int i = 0; i < gameState.myHand.size(); i++) {
            if (gameState.myHand.get(i).equalsIgnoreCase(card)) {
                return true;
            }
        }
        return false;
    }

    public final void onPlayResult(int seat, String json) {
        if (mainHandler == null) {
            initMessageHandler();
        }
        this.gameState.topHand.clear();
        this.gameState.leftHand.clear();
        this.gameState.rightHand.clear();
        // Copies by index up to myDealtCards.size(). topDealtCards, leftDealtCards and rightDealtCards must each hold
        // at least that many entries, or get(i) throws.
        for (int i = 0; i < gameState.myDealtCards.size(); i++) {
            this.gameState.topHand.add(i, gameState.topDealtCards.get(i));
            this.gameState.leftHand.add(i, gameState.leftDealtCards.get(i));
            this.gameState.rightHand.add(i, gameState.rightDealtCards.get(i));
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (revealOpponentCards) {
                    showPlayedCards(leftSeat, gameState.leftHand);
                    showPlayedCards(topSeat, gameState.topHand);
                    showPlayedCards(rightSeat, gameState.rightHand);
                }
                if (!isAppInForeground() || adsEnabled) {
                    dealCards(Playing.this, gameState.leaderSeat, 4);
                }
            }
        }, 2500L);

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onDealFinished(Playing.this, 4);
                    }
                });
            }
        }, 8000L);
        hukamShown = true;
        selectRungFrame.setVisibility(View.GONE);
        setTurnCardsVisible(false);
        try {
            JSONObject data = new JSONObject(json).getJSONObject("data");
            String hukam = data.getString("hukam");
            for (int i = 0; i < suitCodes.length; i++) {
                if (hukam.equals(suitCodes[i])) {
                    hukumIcon.setImageResource(suitDrawables[i]);
                    hukumMiddleIcon.setImageResource(suitDrawables[i]);
                }
            }
            hukamMiddleBack.setVisibility(View.GONE);
            // A seat matching none of the four bid seats leaves bannerView hidden with no
            // animation.
            if (seat == leftSeat) {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.startAnimation(leftBannerAnimation);
            } else if (seat == rightSeat) {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.startAnimation(rightBannerAnimation);
            } else if (seat == mySeat) {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.startAnimation(bottomBannerAnimation);
            } else if (seat == topSeat) {
                bannerView.setVisibility(View.VISIBLE);
                bannerView.startAnimation(topBannerAnimation);
            }

            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (bannerView.getAnimation() != null) {
                        bannerView.clearAnimation();
                    }
                    bannerView.setVisibility(View.GONE);
                    // Sizes are scaled from a 1280 px wide reference layout
                    int width = animHelper.screenWidth * 370 / 1280;
                    FrameLayout.LayoutParams cardImageTop_lp = new FrameLayout.LayoutParams(
                            width, width * 110 / 370);
                    bannerView.setLayoutParams(cardImageTop_lp);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(500);
                    scaleAnimation.setFillAfter(false);
                    hukamMiddleBack.setVisibility(View.VISIBLE);
                    selectRungFrame.setVisibility(View.GONE);
                    hukamMiddleBack.startAnimation(scaleAnimation);
                }
            }, 1000L);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Move the trump panel onto the dealer avatar
                            int x_start = getAbsoluteX(hukumBack) - getAbsoluteX(hukamMiddleBack);
                            int y_start = getAbsoluteY(hukumBack) - getAbsoluteY(hukamMiddleBack);
                            TranslateAnimation animbottomCard = new TranslateAnimation
                                    (0, x_start, 0, y_start);
                            animbottomCard.setDuration(500);
                            animbottomCard.setFillAfter(false);
                            selectRungFrame.setVisibility(View.GONE);
                            animHelper.clearAnimations(hukamMiddleBack, bannerView);
                            hukamMiddleBack.startAnimation(animbottomCard);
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
                                animHelper.setVisibility(View.VISIBLE, hukumBack, hukumIcon);
                                animHelper.clearAnimations(hukamMiddleBack, bannerView);
                                animHelper.setVisibility(View.GONE, hukamMiddleBack, selectRungFrame);
                                View[] actionButtons = {
                                        diamondButton,
                                        spadesButton,
                                        clubButton,
                                        heartButton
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
     * Handles a turn event for one seat. A leadSuit of "N" means no lead suit is set, so
     * leftover trick highlights are cleared first.
     */
    public final void onSeatUpdate(String json) {
        try {
            setTurnCardsVisible(false);
            JSONObject data = new JSONObject(json).getJSONObject("data");
            final int seat = data.getInt("seat");
            if (gameState.leadSuit.equals("N")) {
                clearHighlights();
            }
            awaitingMyCard = false;
            readyToPlay = true;
            int holdSeconds = data.has("hs") ? data.getInt("hs") : 0;
            if (holdSeconds != 1 && seat != mySeat) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                           playBotCard(Playing.this, seat);
                        } catch (Exception e) { e.printStackTrace(); }
                    }
                }, botPlayDelay);
            }
            if (seat == mySeat) {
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
                if (gameState.myHand.size() == 1) {
                    isMyTurn = true;
                    canDeal = false;
                    awaitingMyCard = false;
                    sendCard(0);
                    soundManager.playThrowCard();
                }
            }
            showSeatCard(seat);
            // On the local turn, cards without the lead suit are dimmed only when hasLeadSuitCard()
            // is true. On other turns every card is cleared.
            if (seat == mySeat) {
                for (int i = 0; i < gameState.myHand.size(); i++) {
                    if (gameState.myHand.get(i).contains(gameState.leadSuit)) {
                        cardViews[i].setColorFilter(clearColor);
                    } else if (hasLeadSuitCard()) {
                        cardViews[i].setColorFilter(dimColor);
                    } else {
                        cardViews[i].setColorFilter(clearColor);
                    }
                }
                boardLayout.invalidate();
            } else {
                for (int i = 0; i < gameState.myHand.size(); i++) {
                    cardViews[i].setColorFilter(clearColor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void arrangeCards() {
        int k;
        int j;
        this.selectedIndex = -1;
        int leftPadding = (int) ((double) this.animHelper.screenWidth / 5.3);
        int cardSpacing = (int) (this.cardWidth / 4f);
        int size = this.gameState.myHand.size();
        try {
            // Fewer cards shift the hand to the right so it stays centred
            k = 13 - size;
            // With an empty hand the previous handCardX array is kept unchanged.
            if (this.gameState.myHand.size() > 0) {
                this.handCardX = new int[this.gameState.myHand.size()];
                this.handCardX[0] = leftPadding + k * cardSpacing;
                for (j = 1; j < this.handCardX.length; ++j)
                    this.handCardX[j] = (int) ((double) this.handCardX[0] + (double) (100 * this.animHelper.screenWidth / 1280) / 1.4D * (double) j);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (j = 0; j < this.cardViews.length; ++j) {
            if (this.cardViews[j].getAnimation() != null)
                this.cardViews[j].clearAnimation();
            this.cardViews[j].setRotation(0f);
            this.cardViews[j].bringToFront();
            this.boardLayout.invalidate();
            this.cardViews[j].setVisibility(View.GONE);
        }
        try {
            for (j = 0; j < this.gameState.myHand.size(); ++j) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) this.cardWidth, (int) this.cardHeight);
                lp.leftMargin = this.handCardX[j];
                lp.topMargin = this.handCardsTop;
                this.cardViews[j].setLayoutParams(lp);
                this.cardViews[j].bringToFront();
            }
        } catch (Exception e) {}
        this.gameState.myHand = formatSortedCards(this.gameState.myHand);
        for (j = 0; j < this.gameState.myHand.size(); ++j) {
            for (k = 0; k < this.cardCodes.length; ++k) {
                if (this.gameState.myHand.get(j).contains(this.cardCodes[k]))
                    try {
                        if (j < this.cardViews.length) {
                            this.cardViews[j].setColorFilter(this.clearColor);
                            this.cardViews[j].setImageResource(this.cardImagesPlain[k]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
        // Trump cards are repainted with cardImagesHukum. The pass is skipped while trumpSuit is
        // still "N".
        if (!this.gameState.trumpSuit.equals("N"))
            for (j = 0; j < this.gameState.myHand.size(); ++j) {
                for (k = 0; k < this.cardCodes.length; ++k) {
                    if (this.gameState.myHand.get(j).contains(this.gameState.trumpSuit) && this.gameState.myHand.get(j).contains(this.cardCodes[k]))
                        try {
                            if (j < this.cardViews.length)
                                this.cardViews[j].setImageResource(this.cardImagesHukum[k]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            }
        if (this.awaitingMyCard) {
            j = 0;
            try {
                while (j < this.gameState.myHand.size()) {
                    if (j < this.cardViews.length)
                        if (this.gameState.myHand.get(j).contains(this.gameState.leadSuit)) {
                            this.cardViews[j].setColorFilter(this.clearColor);
                        } else if (hasLeadSuitCard()) {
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
                for (j = 0; j < this.gameState.myHand.size(); ++j) {
                    if (j < this.cardViews.length)
                        this.cardViews[j].setColorFilter(this.clearColor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            for (j = 0; j < this.gameState.myHand.size(); ++j) {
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

    public final void resetTable() {

        try {
            this.roundEnded = false;
            this.pendingSeat = 0;
            this.stackedTricks = 0;
            this.pendingCount = 0;
            this.trickWinnerSeat = -1;
            this.humanScore = 0;
            this.opponentScore = 0;
            TextView[] counters = {this.deckRedCounter, this.deckGreenCounter, this.spareHandsText};
            for (int i = 0; i < 3; i++) {
                counters[i].setText("0");
            }
            this.totalBootButton.setText("");
            this.animHelper.setVisibility(View.GONE, this.courtImage, this.c52Image, this.hukumIcon);
            this.animHelper.setVisibility(View.INVISIBLE, this.crownUser, this.bottomUserCrown, this.leftUserCrown, this.topUserCrown, this.rightUserCrown, this.hukumBack);
            this.gameState.leadSuit = "N";
            this.gameState.trumpSuit = "N";
            this.readyToPlay = true;
            if (this.nextRoundTimer != null) {
                this.nextRoundTimer.cancel();
                this.nextRoundTimer = null;
            }

            for (int i = 0; i < this.topOpenCards.length; ++i) {
                this.animHelper.setVisibility(View.GONE, this.cardViews[i], this.topOpenCards[i], this.leftOpenCards[i], this.rightOpenCards[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Plays the local hand card at idx. An idx outside myHand throws before the try and is
     * not caught here.
     */
    public final void sendCard(int idx) {

        String card = "";

        for (int i = 0; i < this.cardCodes.length; ++i) {
            if (this.gameState.myHand.get(idx).contains(this.cardCodes[i])) {
                card = this.gameState.myHand.get(idx);
            }
        }

        this.readyToPlay = true;
        PlayAi.debugMode = false;

        try {
            JSONObject data = new JSONObject();
            data.put("seat", this.mySeat);
            data.put("card", card);
            // When gameState.trickCards is empty, the lead suit is sent as "N".
            if (this.gameState.trickCards.size() == 0) {
                data.put("cs", "N");
            } else {
                data.put("cs", this.gameState.leadSuit);
            }

            JSONObject wrapper = new JSONObject();
            wrapper.put("data", data);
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
            data.put("cs", this.gameState.leadSuit);
            data.put("time", 12000);
            // An hs of 0 makes onSeatUpdate schedule an automatic play for any seat other than
            // mySeat.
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
     * Resets per-trick state. Setting leadSuit to "N" clears the lead suit, so no card is
     * dimmed.
     */
    public final void clearHighlights() {

        try {
            this.hukamShown = false;
            this.canDeal = true;
            this.awaitingMyCard = false;
            this.autoPlay = false;
            this.gameState.leadSuit = "N";
            if (this.leftCardLeft.getAnimation() != null) {
                this.leftCardLeft.clearAnimation();
            }

            if (this.topCardTop.getAnimation() != null) {
                this.topCardTop.clearAnimation();
            }

            if (this.rightCardRight.getAnimation() != null) {
                this.rightCardRight.clearAnimation();
            }

            if (this.bottomPlayedCard.getAnimation() != null) {
                this.bottomPlayedCard.clearAnimation();
            }

            if (this.leftPlayedCard.getAnimation() != null) {
                this.leftPlayedCard.clearAnimation();
            }

            if (this.topPlayedCard.getAnimation() != null) {
                this.topPlayedCard.clearAnimation();
            }

            if (this.rightPlayedCard.getAnimation() != null) {
                this.rightPlayedCard.clearAnimation();
            }

            this.leftCardLeft.setVisibility(View.GONE);
            this.topCardTop.setVisibility(View.GONE);
            this.rightCardRight.setVisibility(View.GONE);
            this.bottomPlayedCard.setVisibility(View.GONE);
            this.leftPlayedCard.setVisibility(View.GONE);
            this.topPlayedCard.setVisibility(View.GONE);
            this.rightPlayedCard.setVisibility(View.GONE);

            for (int i = 0; i < this.gameState.myHand.size(); ++i) {
                this.cardViews[i].setColorFilter(this.clearColor);
            }
        } catch (Exception e) {}

    }

    public final void dealCards(ArrayList<String> cards) {
        ArrayList<String> highRanks = new ArrayList<>();
        ArrayList<String> lowRanks = new ArrayList<>();
        ArrayList<String> firstHalf = new ArrayList<>();
        ArrayList<String> secondHalf = new ArrayList<>();

        int i = 0;
        int i2;
        // Cards are "suit-rank"; ranks of 11 and above count as high cards
        for (i2 = 0; i2 < cards.size(); ++i2) {
            if (Integer.parseInt(cards.get(i2).split("-")[1]) >= 11) {
                highRanks.add(cards.get(i2));
            }
        }

        for (i2 = 0; i2 < cards.size(); ++i2) {
            if (Integer.parseInt(cards.get(i2).split("-")[1]) < 11) {
                lowRanks.add(cards.get(i2));
            }
        }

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

        // Alternating split: rightDealtCards and leftDealtCards each receive 3 high and 10 low cards.
        for (i2 = 0; i2 < secondHalf.size(); ++i2) {
            if (i2 % 2 == 0) {
                this.gameState.rightDealtCards.add(secondHalf.get(i2));
            } else {
                this.gameState.leftDealtCards.add(secondHalf.get(i2));
            }
        }

        // Same alternation: myDealtCards and topDealtCards each receive 5 high and 8 low cards.
        while (true) {
            if (i >= firstHalf.size()) {
                return;
            }

            if (i % 2 == 0) {
                this.gameState.myDealtCards.add(firstHalf.get(i));
            } else {
                this.gameState.topDealtCards.add(firstHalf.get(i));
            }

            ++i;
        }
    }
    public int selectedCardIndex;
    public Animation overlayAnimation;
    public FrameLayout overlayFrame;
    public int cardOffsetX;
    public ImageView bottomUserBoot;
    public boolean inProgress = false;


    public long animDuration = 250L;
    public HashMap<String, String> extraParams = new HashMap<>();
    public boolean showOpponentCards = false;
    public boolean wentToBackground = false;

    @Override
    public void onDestroy() {
        Handler handler = mainHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        super.onDestroy();

        int totalLaunches = Preference.preferences.getInt("LAUNCH_COUNT", 0);
        Preference.preferences.edit().putInt("LAUNCH_COUNT", totalLaunches + 1).apply();

        try {
            bottomUserImage.setImageBitmap(null);
        } catch (Exception e) {/**/}

        // Free up memory held by views and animations
        try{
            if(boardFrame != null) boardFrame.setBackgroundResource(0);
            for(int v=0;v<cardViews.length;v++)cardViews[v].setImageResource(0);

            animHelper.clearAnimations(
                    topPlayedCard,rightPlayedCard,topCardTop,leftPlayedCard,bottomPlayedCard,
                    leftCardLeft,rightCardRight,dealCardView,bottomCardTurn,
                    leftCardTurn,topCardTurn,rightCardTurn,bottomUserBootAmount,topUserBootAmount,
                    leftUserBootAmount,rightUserBootAmount,bottomWinnerAnim,leftWinnerAnim,topWinnerAnim,rightWinnerAnim,
                    flipCardView,bannerView);

            topPlayedCard.setBackgroundResource(0);
            rightPlayedCard.setBackgroundResource(0);
            leftPlayedCard.setBackgroundResource(0);
            bottomPlayedCard.setBackgroundResource(0);

            totalBootButton.setBackgroundResource(0);
            topCardTop.setBackgroundResource(0);
            leftCardLeft.setBackgroundResource(0);
            rightCardRight.setBackgroundResource(0);
            dealCardView.setImageResource(0);
            dealCardShadow.setImageResource(0);
            topCardTurn.setBackgroundResource(0);
            leftCardTurn.setBackgroundResource(0);
            rightCardTurn.setBackgroundResource(0);
            bottomCardTurn.setBackgroundResource(0);

            try {
                bottomUserImage.setImageResource(0);
                topUserImage.setImageResource(0);
                leftUserImage.setImageResource(0);
                rightUserImage.setImageResource(0);
                bottomUserImage.setImageDrawable(null);
            } catch (Exception e) {/**/}

            topUserProgressRing.setImageResource(0);
            rightUserProgressRing.setImageResource(0);
            bottomUserProgressRing.setImageResource(0);
            leftUserProgressRing.setImageResource(0);

            bottomUserBootAmount.setBackgroundResource(0);
            topUserBootAmount.setBackgroundResource(0);
            leftUserBootAmount.setBackgroundResource(0);
            rightUserBootAmount.setBackgroundResource(0);
            bottomWinnerAnim.setBackgroundResource(0);
            leftWinnerAnim.setBackgroundResource(0);
            topWinnerAnim.setBackgroundResource(0);

            rightWinnerAnim.setBackgroundResource(0);
            flipCardView.setImageResource(0);
            deckRedCounter.setBackgroundResource(0);
            deckGreenCounter.setBackgroundResource(0);
            backButton.setImageResource(0);
            hukumBack.setImageResource(0);
            hukumIcon.setImageResource(0);
            coinStoreButton.setBackgroundResource(0);
            coinIconBuy.setBackgroundResource(0);

            pulseAnimator = null;

            extraParams = null;

            bottomBannerAnimation = null;
            leftBannerAnimation = null;
            topBannerAnimation = null;
            rightBannerAnimation = null;

            bannerView.setImageResource(0);

            overlayAnimation = null;

            trumpMessage.setBackgroundResource(0);

            coinAnimator = null;

            for(int i=0;i<winCoinViews.length;i++){
                if(winCoinViews[i].getAnimation() != null)winCoinViews[i].clearAnimation();
                winCoinViews[i].setImageResource(0);
            }

            for(int i=0;i<leftOpenCards.length;i++){
                leftOpenCards[i].setImageResource(0);
                topOpenCards[i].setImageResource(0);
                rightOpenCards[i].setImageResource(0);

                leftOpenCards[i].setBackgroundResource(0);
                topOpenCards[i].setBackgroundResource(0);
                rightOpenCards[i].setBackgroundResource(0);
            }

            botPlayers = null;

            hukamMiddleBack.setBackgroundResource(0);

            hukumMiddleIcon.setImageResource(0);

        }catch(Exception e){
            e.printStackTrace();
        }
        try{
            try {
                bottomUserImage.bitmap = null;
            } catch (Exception e) {/**/}
            try {
                topUserImage.bitmap = null;
            } catch (Exception e) {/**/}
            try {
                leftUserImage.bitmap = null;
            } catch (Exception e) {/**/}
            rightUserImage.bitmap = null;
        }catch (Exception e) {/**/}
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        adsEnabled = false;
        if(!isAppInForeground()){
            wentToBackground = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(wentToBackground){
            wentToBackground = false;
        }
        if(bottomUserProgressRing.getVisibility()==View.VISIBLE || leftUserProgressRing.getVisibility()==View.VISIBLE || topUserProgressRing.getVisibility()==View.VISIBLE || rightUserProgressRing.getVisibility()==View.VISIBLE){
            if(dealCardView.getAnimation()!=null)dealCardView.clearAnimation();
            dealCardView.setVisibility(View.GONE);
            dealCardShadow.setVisibility(View.GONE);
        }
        adsEnabled = true;

        coinStoreButton.setText(new StringBuilder("").append(Preference.formatChips(Preference.getCoins())).toString());

        arrangeCards();

    }

    public final void showSeatCard(int seat) {
        try {
            // Hide all seat icons, then reveal and animate the one for this seat
            animHelper.clearAnimations(topUserProgressRing,bottomUserProgressRing,leftUserProgressRing,rightUserProgressRing);
            animHelper.setVisibility(View.GONE, topUserProgressRing, bottomUserProgressRing, leftUserProgressRing, rightUserProgressRing);
            animHelper.applyLayoutParams(
                avatarParams,topUserImage,bottomUserImage,
                leftUserImage,rightUserImage,topUserProgressRing,
                bottomUserProgressRing,leftUserProgressRing,rightUserProgressRing);
            if (seat == mySeat) {
                bottomUserProgressRing.setVisibility(View.VISIBLE);
                bottomUserProgressRing.startAnimation(profileRingAnim);
            } else if (seat == leftSeat) {
                leftUserProgressRing.setVisibility(View.VISIBLE);
                leftUserProgressRing.startAnimation(profileRingAnim);
            } else if (seat == topSeat) {
                topUserProgressRing.setVisibility(View.VISIBLE);
                topUserProgressRing.startAnimation(profileRingAnim);
            } else if (seat == rightSeat) {
                rightUserProgressRing.setVisibility(View.VISIBLE);
                rightUserProgressRing.startAnimation(profileRingAnim);
            }
        } catch (Exception e) {e.printStackTrace();}
    }


    //It shows the seat played cards
    public final void showPlayedCards(int seat,ArrayList<String> unsortedCards) {
        ArrayList<String> cards = formatSortedCards(unsortedCards);
        if(seat==leftSeat){
            for(int i=0;i<leftOpenCards.length;i++)leftOpenCards[i].setVisibility(View.GONE);
            for(int i3=0;i3<cards.size();i3++){
                for(int i4=0;i4<cardCodes.length;i4++){
                    if(cards.get(i3).contains(cardCodes[i4])){
                        leftOpenCards[i3].setVisibility(View.VISIBLE);
                        if(cards.get(i3).contains(gameState.trumpSuit)){
                            leftOpenCards[i3].setImageResource(cardImagesHukum[i4]);
                        }else{
                            leftOpenCards[i3].setImageResource(cardImagesPlain[i4]);
                        }
                    }
                }
            }
        }else if(seat==topSeat){
            for(int i=0;i<topOpenCards.length;i++)topOpenCards[i].setVisibility(View.GONE);
            for(int i3=0;i3<cards.size();i3++){
                for(int i4=0;i4<cardCodes.length;i4++){
                    if(cards.get(i3).contains(cardCodes[i4])){
                       topOpenCards[i3].setVisibility(View.VISIBLE);
                        if(cards.get(i3).contains(gameState.trumpSuit)){
                            topOpenCards[i3].setImageResource(cardImagesHukum[i4]);
                        }else{
                            topOpenCards[i3].setImageResource(cardImagesPlain[i4]);
                        }
                    }
                }
            }
        }else if(seat==rightSeat){
            for(int i=0;i<rightOpenCards.length;i++)rightOpenCards[i].setVisibility(View.GONE);
            for(int i3=0;i3<cards.size();i3++){
                for(int i4=0;i4<cardCodes.length;i4++){
                    if(cards.get(i3).contains(cardCodes[i4])){
                        rightOpenCards[i3].setVisibility(View.VISIBLE);
                        if(cards.get(i3).contains(gameState.trumpSuit)){
                            rightOpenCards[i3].setImageResource(cardImagesHukum[i4]);
                        }else{
                            rightOpenCards[i3].setImageResource(cardImagesPlain[i4]);
                        }
                    }
                }
            }
        }

        leftUserCardRow.bringToFront();
        topUserCardRow.bringToFront();
        rightUserCardRow.bringToFront();
        boardFrame.invalidate();
    }

    public final ArrayList<String> formatSortedCards(ArrayList<String> unsortedCards){

        ArrayList<String>cards = new ArrayList<>();
        Collections.sort(unsortedCards);
        // S cards, highest first
        ArrayList<Integer>diamondRanks = new ArrayList<>();
        for(int i=0;i<unsortedCards.size();i++){
            if(unsortedCards.get(i).startsWith("S")){
                diamondRanks.add(Integer.parseInt(unsortedCards.get(i).replace("-","").replace("S","")));
            }
        }
        Collections.sort(diamondRanks);
        Collections.reverse(diamondRanks);

        for(int i=0;i<diamondRanks.size();i++){
            String card = String.valueOf(diamondRanks.get(i));
            if(card.length()==3){
                card = card.substring(0,2)+"-"+card.charAt(2);
            }else{
                card = card.charAt(0)+"-"+card.charAt(1);
            }
            card = "S-"+card;
            cards.add(card);
        }

        // F cards, highest first
        ArrayList<Integer>clubRanks = new ArrayList<>();
        for(int i=0;i<unsortedCards.size();i++){
            if(unsortedCards.get(i).startsWith("F")){
                clubRanks.add(Integer.parseInt(unsortedCards.get(i).replace("-","").replace("F","")));
            }
        }
        Collections.sort(clubRanks);
        Collections.reverse(clubRanks);

        for(int i=0;i<clubRanks.size();i++){
            String card = String.valueOf(clubRanks.get(i));
            if(card.length()==3){
                card = card.substring(0,2)+"-"+card.charAt(2);
            }else{
                card = card.charAt(0)+"-"+card.charAt(1);
            }
            card = "F-"+card;
            cards.add(card);
        }

        // L cards, highest first
        ArrayList<Integer>heartRanks = new ArrayList<>();
        for(int i=0;i<unsortedCards.size();i++){
            if(unsortedCards.get(i).startsWith("L")){
                heartRanks.add(Integer.parseInt(unsortedCards.get(i).replace("-","").replace("L","")));
            }
        }
        Collections.sort(heartRanks);
        Collections.reverse(heartRanks);

        for(int i=0;i<heartRanks.size();i++){
            String card = String.valueOf(heartRanks.get(i));
            if(card.length()==3){
                card = card.substring(0,2)+"-"+card.charAt(2);
            }else{
                card = card.charAt(0)+"-"+card.charAt(1);
            }
            card = "L-"+card;
            cards.add(card);
        }

        // K cards, highest first
        ArrayList<Integer>spadeRanks = new ArrayList<>();
        for(int i=0;i<unsortedCards.size();i++){
            if(unsortedCards.get(i).startsWith("K")){
                spadeRanks.add(Integer.parseInt(unsortedCards.get(i).replace("-","").replace("K","")));
            }
        }
        Collections.sort(spadeRanks);
        Collections.reverse(spadeRanks);

        for(int i=0;i<spadeRanks.size();i++){
            String card = String.valueOf(spadeRanks.get(i));
            if(card.length()==3){
                card = card.substring(0,2)+"-"+card.charAt(2);
            }else{
                card = card.charAt(0)+"-"+card.charAt(1);
            }
            card = "K-"+card;
            cards.add(card);
        }

        return cards;
    }

    public final void setTableEnabled(boolean bIsEnabled){
        View[] views = new View[]{bottomUserFrame, chipsFrame, backButton};
        for(int i=0;i<views.length;i++){
            views[i].setEnabled(bIsEnabled);
        }
    }

    /**
     * Animates this player's card at index seat from the hand to the table. Afterwards that entry
     * is removed from myHand and the hand is re-laid.
     */
    public final void playCardAtSeat(final int seat){
        isMyTurn = true;
        bottomPlayedCard.setVisibility(View.GONE);
        // Replace played card with the actual card face image
        String mCard= "";
        for(int i=0;i<cardCodes.length;i++){
            if(gameState.myHand.get(seat).contains(cardCodes[i])){
                mCard = cardCodes[i];
                if(gameState.myHand.get(seat).contains(gameState.trumpSuit)){
                    cardViews[seat].setImageResource(cardImagesHukum[i]);
                    bottomPlayedCard.setBackgroundResource(cardImagesHukum[i]);
                }else{
                    cardViews[seat].setImageResource(cardImagesPlain[i]);
                    bottomPlayedCard.setBackgroundResource(cardImagesPlain[i]);
                }

                if(gameState.leadSuit.equals("N")){
                    String[]cat = cardCodes[i].split("-");
                    gameState.leadSuit = cat[0];
                }

            }
        }

        AnimationSet animationSet = new AnimationSet(true);

        RotateAnimation rotate = new RotateAnimation(
                0,180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setStartOffset(50);
        rotate.setDuration(animDuration-50);
        animationSet.addAnimation(rotate);

        // Translation is relative to the card's own position: from its slot x to bottomPlayedX, and
        // from handCardsTop to bottomPlayedY.
        float xTo = bottomPlayedX - handCardX[seat];
        float yTo = bottomPlayedY - handCardsTop;
        String card = mCard;
        if(isWinningCard(card)) {
            TranslateAnimation translateAnimation1 = new TranslateAnimation(0.0f, xTo, 0.0f, yTo);
            translateAnimation1.setDuration(animDuration);
            translateAnimation1.setFillAfter(true);

            animationSet.addAnimation(translateAnimation1);

        }else{
            TranslateAnimation translateAnimation1 = new TranslateAnimation(0.0f, xTo, 0.0f, yTo);
            translateAnimation1.setDuration(animDuration);
            animationSet.addAnimation(translateAnimation1);
        }

        animationSet.setFillAfter(false);

        if(adsEnabled){
            cardViews[seat].startAnimation(animationSet);
        }else{
            if(isMyTurn) {
                isMyTurn = false;
                bottomPlayedCard.setVisibility(View.VISIBLE);
                bottomPlayedCard.bringToFront();
                gameState.myHand.remove(seat);
                arrangeCards();
            }
        }

        // Bring to front at halfway mark
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    cardViews[seat].bringToFront();
                    boardLayout.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },animDuration/2);
        bringSeatViewsToFront();

        // Show the static bottom card at the destination and drop the card from the hand
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    if(isMyTurn) {
                        isMyTurn = false;
                        bottomPlayedCard.setVisibility(View.VISIBLE);
                        bottomPlayedCard.bringToFront();
                        gameState.myHand.remove(seat);
                        arrangeCards();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    // Returns the most-common suit in a list of cards (K, L, F, or S).
    public final String chooseTrump(ArrayList<String>cards) {
        int s2Count = 0;
        int s3Count = 0;
        int s4Count = 0;
        int s5Count = 0;

        for(int i2=0;i2<cards.size();i2++){
            if(cards.get(i2).contains("K")){
                s2Count++;
            }else if(cards.get(i2).contains("L")){
                s3Count++;
            }else if(cards.get(i2).contains("F")){
                s4Count++;
            }else if(cards.get(i2).contains("S")){
                s5Count++;
            }
        }

        ArrayList<Integer>count = new ArrayList<>();
        count.add(s2Count);
        count.add(s3Count);
        count.add(s4Count);
        count.add(s5Count);

        String suit = "S";

        if(s2Count > s3Count && s2Count > s4Count && s2Count > s5Count){
            suit ="K";
        }else if(s3Count > s2Count && s3Count > s4Count && s3Count > s5Count){
            suit = "L";
        }else if(s4Count > s2Count && s4Count > s3Count && s4Count > s5Count){
            suit = "F";
        }else if(s5Count > s2Count && s5Count > s3Count && s5Count > s4Count){
            suit = "S";
        }else{
            if(s2Count >= s3Count && s2Count >= s4Count && s2Count >= s5Count){
                suit="K";
            }else if(s3Count >= s2Count && s3Count >= s4Count && s3Count >= s5Count){
                suit = "L";
            }else if(s5Count >= s2Count && s5Count >= s3Count && s5Count >= s4Count){
                suit = "S";
            }else{
                suit = "F";
            }
        }

        return suit;
    }


    // Animates the card played by another player flipping onto the table.
    public final void playCardOnTable(final String card){

        if(leftPlayedCard.getAnimation()!=null)leftPlayedCard.clearAnimation();

        leftPlayedCard.setVisibility(View.GONE);

        leftCardLeft.setBackgroundResource(R.drawable.backcard);
        leftPlayedCard.setBackgroundResource(R.drawable.backcard);

        for(int i=0;i<cardCodes.length;i++){
            if (card.contains(cardCodes[i])) {
                if(card.contains(gameState.trumpSuit)){
                    leftCardLeft.setBackgroundResource(cardImagesHukum[i]);
                    leftPlayedCard.setBackgroundResource(cardImagesHukum[i]);
                }else{
                    leftCardLeft.setBackgroundResource(cardImagesPlain[i]);
                    leftPlayedCard.setBackgroundResource(cardImagesPlain[i]);
                }
            }
        }
        AnimationSet animationSet = new AnimationSet(true);

        RotateAnimation rotate = new RotateAnimation(
                0,180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setStartOffset(50);
        rotate.setDuration(animDuration-50);
        animationSet.addAnimation(rotate);

        float xTo = leftPlayedX - leftCornerX;
        float yTo = leftPlayedY - leftCornerY;

        isWinningCard(card);
        boolean isWinningCard = isWinningCard(card);
        if(isWinningCard) {
            TranslateAnimation translateAnimation1 = new TranslateAnimation(0.0f, xTo, 0.0f, yTo);
            translateAnimation1.setDuration(animDuration);
            translateAnimation1.setFillAfter(true);

            animationSet.addAnimation(translateAnimation1);

        }else{
            TranslateAnimation translateAnimation1 = new TranslateAnimation(0.0f, xTo, 0.0f, yTo);
            translateAnimation1.setDuration(animDuration);
            animationSet.addAnimation(translateAnimation1);
        }

        animationSet.setFillAfter(false);

        boardLayout.bringToFront();
        boardFrame.invalidate();
        leftCardLeft.bringToFront();
        boardLayout.invalidate();
        leftCardLeft.setVisibility(View.VISIBLE);
        if(adsEnabled){
            leftCardLeft.startAnimation(animationSet);
        }else{
            leftCardLeft.setVisibility(View.GONE);
            leftPlayedCard.setVisibility(View.VISIBLE);
            leftPlayedCard.bringToFront();
            boardLayout.invalidate();
            bringSeatViewsToFront();
        }

        removeItem(card,gameState.leftHand);

        if(showOpponentCards)showPlayedCards(leftSeat,gameState.leftHand);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    leftCardLeft.setVisibility(View.GONE);
                    leftPlayedCard.setVisibility(View.VISIBLE);
                    leftPlayedCard.bringToFront();
                    boardLayout.invalidate();
                    bringSeatViewsToFront();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });


    }


    /**
     * Stacks the four table slots by the seat in leaderSeat. Each branch is a rotation of the same
     * four views, and the last one called is drawn on top.
     */
    public final void bringSeatViewsToFront(){

        if(gameState.leaderSeat==mySeat){

            bottomPlayedCard.bringToFront();
            rightPlayedCard.bringToFront();
            topPlayedCard.bringToFront();
            leftPlayedCard.bringToFront();
            boardLayout.invalidate();

        }else if(gameState.leaderSeat==leftSeat){

            leftPlayedCard.bringToFront();
            bottomPlayedCard.bringToFront();
            rightPlayedCard.bringToFront();
            topPlayedCard.bringToFront();
            boardLayout.invalidate();

        }else if(gameState.leaderSeat==topSeat){

            topPlayedCard.bringToFront();
            leftPlayedCard.bringToFront();
            bottomPlayedCard.bringToFront();
            rightPlayedCard.bringToFront();
            boardLayout.invalidate();

        }else if(gameState.leaderSeat==rightSeat){

            rightPlayedCard.bringToFront();
            topPlayedCard.bringToFront();
            leftPlayedCard.bringToFront();
            bottomPlayedCard.bringToFront();
            boardLayout.invalidate();

        }

    }
	public int[] cardPositions = new int[13];

	public final void setActiveSeat(int seat) {
		int previousSeat = this.activeSeat;
		if (previousSeat == 0) {
			this.activeSeat = seat;
			if (seat == this.mySeat) {
				this.bottomUserCrown.setVisibility(View.VISIBLE);
			} else if (seat == this.rightSeat) {
				this.rightUserCrown.setVisibility(View.VISIBLE);
			} else if (seat == this.topSeat) {
				this.topUserCrown.setVisibility(View.VISIBLE);
			} else if (seat == this.leftSeat) {
				this.leftUserCrown.setVisibility(View.VISIBLE);			}
			this.boardLayout.invalidate();
			return;
		}
		if (previousSeat != seat) {
			int animStartY = 0;
			int animStartX = 0;
			if (previousSeat == this.mySeat) {
				animStartX = this.bottomInfoX;
				animStartY = this.bottomInfoY;
			}else if (previousSeat == this.leftSeat) {
				animStartX = this.leftInfoX;
				animStartY = this.leftInfoY;
			}
			else if (previousSeat == this.topSeat) {
				animStartX = this.topInfoX;
				animStartY = this.topInfoY;
			} else if (previousSeat == this.rightSeat) {
				animStartX = this.rightInfoX;
				animStartY = this.rightInfoY;
			}
			this.activeSeat = seat;
			if (seat == this.mySeat) {
				animateCardMove(animStartX, this.bottomInfoX, animStartY, this.bottomInfoY,seat);
			} else if (seat == this.leftSeat) {
				animateCardMove(animStartX, this.leftInfoX, animStartY, this.leftInfoY,seat);
			}else if (seat == this.topSeat) {
				animateCardMove(animStartX, this.topInfoX, animStartY, this.topInfoY,seat);
			} else if (seat == this.rightSeat) {
				animateCardMove(animStartX, this.rightInfoX, animStartY, this.rightInfoY,seat);
			}

		}
	}
	public int activeSeat = 0;
	public boolean showBotHands = false;
	public boolean stopAfterCard = false;

	public ImageView extraCardIcon3;


	public ImageView extraCardIcon1;
	/**
	 * Flies the top seat's card to the table. The last slot the card lands in is topPlayedCard.
	 */
	public final void animatePlayTop(String cardCode) {

		if (this.topPlayedCard.getAnimation() != null) {
			this.topPlayedCard.clearAnimation();
		}
		this.topPlayedCard.setVisibility(View.GONE);
		this.topCardTop.setBackgroundResource(R.drawable.backcard);
		this.topPlayedCard.setBackgroundResource(R.drawable.backcard);
		int i = 0;
		for (i = 0; i < this.cardCodes.length; i++) {
			if (cardCode.contains(this.cardCodes[i])) {
				if (cardCode.contains(gameState.trumpSuit)) {
					this.topCardTop.setBackgroundResource(this.cardImagesHukum[i]);
					this.topPlayedCard.setBackgroundResource(this.cardImagesHukum[i]);
				} else {
					this.topCardTop.setBackgroundResource(this.cardImagesPlain[i]);
					this.topPlayedCard.setBackgroundResource(this.cardImagesPlain[i]);
				}
			}
		}
		AnimationSet animationSet = new AnimationSet(true);
		RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
		rotateAnimation.setStartOffset(50);
		rotateAnimation.setDuration(this.animDuration - 50);
		animationSet.addAnimation(rotateAnimation);
		int endX = this.topPlayedX - this.offscreenTopX ;
		int endY = this.topPlayedY - this.offscreenTopY ;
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
		this.topCardTop.bringToFront();
		this.boardLayout.invalidate();
		this.topCardTop.setVisibility(View.VISIBLE);
		if (this.adsEnabled) {
			this.topCardTop.startAnimation(animationSet);
		} else {
			this.topCardTop.setVisibility(View.GONE);
			this.topPlayedCard.setVisibility(View.VISIBLE);
			this.topPlayedCard.bringToFront();
			this.boardLayout.invalidate();
			bringSeatViewsToFront();
		}
		// The card leaves topHand, which is seat 2's list in resetPlayerStates.
		removeItem(cardCode, this.gameState.topHand);
		if (this.showBotHands) {
			showPlayedCards(this.topSeat, this.gameState.topHand);
		}
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation arg0) {
				try {
					topCardTop.setVisibility(View.GONE);
					topPlayedCard.setVisibility(View.VISIBLE);
					topPlayedCard.bringToFront();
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

			gameState.seats[i].countS = 0;
			gameState.seats[i].countF = 0;
			gameState.seats[i].countK = 0;
			gameState.seats[i].countL = 0;

		}
		// each seat index reads its own list of played cards; "14" is the ace, "10" the ten
		for (i = 0; i < gameState.seats.length; i++) {
			// Seat 0 reads myHand, 1 rightHand, 2 topHand and 3 leftHand.
			if (i == 0) {

				for (int j = 0; j < gameState.myHand.size(); j++) {

					if (gameState.myHand.get(j).contains("14")) {
						if (gameState.myHand.get(j).contains("S")) {
							gameState.seats[i].aceS = true;
						}
						if (gameState.myHand.get(j).contains("F")) {
							gameState.seats[i].aceF = true;
						}
						if (gameState.myHand.get(j).contains("K")) {
							gameState.seats[i].aceK = true;
						}
						if (gameState.myHand.get(j).contains("L")) {
							gameState.seats[i].aceL = true;
						}
					}
					if (gameState.myHand.get(j).contains("10")) {
						if (gameState.myHand.get(j).contains("S")) {
							gameState.seats[i].tenS = true;
						}
						if (gameState.myHand.get(j).contains("F")) {
							gameState.seats[i].tenF = true;
						}
						if (gameState.myHand.get(j).contains("K")) {
							gameState.seats[i].tenK = true;
						}
						if (gameState.myHand.get(j).contains("L")) {
							gameState.seats[i].tenL = true;
						}
					}
					if (gameState.myHand.get(j).contains("S")) {
						gameState.seats[i].noS = false;
						gameState.seats[i].countS++;
					}
					if (gameState.myHand.get(j).contains("F")) {
						gameState.seats[i].noF = false;
						gameState.seats[i].countF++;
					}
					if (gameState.myHand.get(j).contains("K")) {
						gameState.seats[i].noK = false;
						gameState.seats[i].countK++;
					}
					if (gameState.myHand.get(j).contains("L")) {
						gameState.seats[i].noL = false;
						gameState.seats[i].countL++;
					}

					if (!gameState.trumpSuit.equals("N")) {
						if (gameState.myHand.get(j).contains(gameState.trumpSuit)) {
							gameState.seats[i].hasTrump = true;
						}
					}

				}

			} else if (i == 3) {
				for (int j = 0; j < gameState.leftHand.size(); j++) {
					if (gameState.leftHand.get(j).contains("14")) {
						if (gameState.leftHand.get(j).contains("S")) {
							gameState.seats[i].aceS = true;
						}
						if (gameState.leftHand.get(j).contains("F")) {
							gameState.seats[i].aceF = true;
						}
						if (gameState.leftHand.get(j).contains("K")) {
							gameState.seats[i].aceK = true;
						}
						if (gameState.leftHand.get(j).contains("L")) {
							gameState.seats[i].aceL = true;
						}
					}
					if (gameState.leftHand.get(j).contains("10")) {
						if (gameState.leftHand.get(j).contains("S")) {
							gameState.seats[i].tenS = true;
						}
						if (gameState.leftHand.get(j).contains("F")) {
							gameState.seats[i].tenF = true;
						}
						if (gameState.leftHand.get(j).contains("K")) {
							gameState.seats[i].tenK = true;
						}
						if (gameState.leftHand.get(j).contains("L")) {
							gameState.seats[i].tenL = true;
						}
					}
					if (gameState.leftHand.get(j).contains("S")) {
						gameState.seats[i].noS = false;
						gameState.seats[i].countS++;
					}
					if (gameState.leftHand.get(j).contains("F")) {
						gameState.seats[i].noF = false;
						gameState.seats[i].countF++;
					}
					if (gameState.leftHand.get(j).contains("K")) {
						gameState.seats[i].noK = false;
						gameState.seats[i].countK++;
					}
					if (gameState.leftHand.get(j).contains("L")) {
						gameState.seats[i].noL = false;
						gameState.seats[i].countL++;
					}

					if (!gameState.trumpSuit.equals("N")) {
						if (gameState.leftHand.get(j).contains(gameState.trumpSuit)) {
							gameState.seats[i].hasTrump = true;
						}
					}

				}
			} else if (i == 2) {
				for (int j = 0; j < gameState.topHand.size(); j++) {
					if (gameState.topHand.get(j).contains("14")) {
						if (gameState.topHand.get(j).contains("S")) {
							gameState.seats[i].aceS = true;
						}
						if (gameState.topHand.get(j).contains("F")) {
							gameState.seats[i].aceF = true;
						}
						if (gameState.topHand.get(j).contains("K")) {
							gameState.seats[i].aceK = true;
						}
						if (gameState.topHand.get(j).contains("L")) {
							gameState.seats[i].aceL = true;
						}
					}
					if (gameState.topHand.get(j).contains("10")) {
						if (gameState.topHand.get(j).contains("S")) {
							gameState.seats[i].tenS = true;
						}
						if (gameState.topHand.get(j).contains("F")) {
							gameState.seats[i].tenF = true;
						}
						if (gameState.topHand.get(j).contains("K")) {
							gameState.seats[i].tenK = true;
						}
						if (gameState.topHand.get(j).contains("L")) {
							gameState.seats[i].tenL = true;
						}
					}
					if (gameState.topHand.get(j).contains("S")) {
						gameState.seats[i].noS = false;
						gameState.seats[i].countS++;
					}
					if (gameState.topHand.get(j).contains("F")) {
						gameState.seats[i].noF = false;
						gameState.seats[i].countF++;
					}
					if (gameState.topHand.get(j).contains("K")) {
						gameState.seats[i].noK = false;
						gameState.seats[i].countK++;
					}
					if (gameState.topHand.get(j).contains("L")) {
						gameState.seats[i].noL = false;
						gameState.seats[i].countL++;
					}

					if (!gameState.trumpSuit.equals("N")) {
						if (gameState.topHand.get(j).contains(gameState.trumpSuit)) {
							gameState.seats[i].hasTrump = true;
						}
					}

				}
			} else if (i == 1) {
				for (int j = 0; j < gameState.rightHand.size(); j++) {
					if (gameState.rightHand.get(j).contains("14")) {
						if (gameState.rightHand.get(j).contains("S")) {
							gameState.seats[i].aceS = true;
						}
						if (gameState.rightHand.get(j).contains("F")) {
							gameState.seats[i].aceF = true;
						}
						if (gameState.rightHand.get(j).contains("K")) {
							gameState.seats[i].aceK = true;
						}
						if (gameState.rightHand.get(j).contains("L")) {
							gameState.seats[i].aceL = true;
						}
					}
					if (gameState.rightHand.get(j).contains("10")) {
						if (gameState.rightHand.get(j).contains("S")) {
							gameState.seats[i].tenS = true;
						}
						if (gameState.rightHand.get(j).contains("F")) {
							gameState.seats[i].tenF = true;
						}
						if (gameState.rightHand.get(j).contains("K")) {
							gameState.seats[i].tenK = true;
						}
						if (gameState.rightHand.get(j).contains("L")) {
							gameState.seats[i].tenL = true;
						}
					}
					if (gameState.rightHand.get(j).contains("S")) {
						gameState.seats[i].noS = false;
						gameState.seats[i].countS++;
					}
					if (gameState.rightHand.get(j).contains("F")) {
						gameState.seats[i].noF = false;
						gameState.seats[i].countF++;
					}
					if (gameState.rightHand.get(j).contains("K")) {
						gameState.seats[i].noK = false;
						gameState.seats[i].countK++;
					}
					if (gameState.rightHand.get(j).contains("L")) {
						gameState.seats[i].noL = false;
						gameState.seats[i].countL++;
					}

					if (!gameState.trumpSuit.equals("N")) {
						if (gameState.rightHand.get(j).contains(gameState.trumpSuit)) {
							gameState.seats[i].hasTrump = true;
						}
					}

				}
			}
		}
	}

	/**
	 * Same flight as animatePlayTop, for the right seat. It ends in rightPlayedCard and removes the
	 * card from rightHand, which is seat 1's list.
	 */
	public final void animatePlayRight(String cardCode) {
		if (this.rightPlayedCard.getAnimation() != null) {
			this.rightPlayedCard.clearAnimation();
		}
		this.rightPlayedCard.setVisibility(View.GONE);
		this.rightCardRight.setBackgroundResource(R.drawable.backcard);
		this.rightPlayedCard.setBackgroundResource(R.drawable.backcard);
		int i = 0;
		for (i = 0; i < this.cardCodes.length; i++) {
			if (cardCode.contains(this.cardCodes[i])) {
				if (cardCode.contains(gameState.trumpSuit)) {
					this.rightCardRight.setBackgroundResource(this.cardImagesHukum[i]);
					this.rightPlayedCard.setBackgroundResource(this.cardImagesHukum[i]);
				} else {
					this.rightCardRight.setBackgroundResource(this.cardImagesPlain[i]);
					this.rightPlayedCard.setBackgroundResource(this.cardImagesPlain[i]);
				}
			}
		}
		AnimationSet animationSet = new AnimationSet(true);
		RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
		rotateAnimation.setStartOffset(50);
		rotateAnimation.setDuration(this.animDuration - 50);
		animationSet.addAnimation(rotateAnimation);
		// Example: rightPlayedX 400 and rightCornerX 30 move the card 370 px right of its own place.
		int endX = this.rightPlayedX - this.rightCornerX ;
		int endY = this.rightPlayedY - this.rightCornerY ;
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
		this.rightCardRight.bringToFront();
		this.boardLayout.invalidate();
		this.rightCardRight.setVisibility(View.VISIBLE);
		if (this.adsEnabled) {
			this.rightCardRight.startAnimation(animationSet);
		} else {
			this.rightCardRight.setVisibility(View.GONE);
			this.rightPlayedCard.setVisibility(View.VISIBLE);
			this.rightPlayedCard.bringToFront();
			this.boardLayout.invalidate();
			bringSeatViewsToFront();
		}
		removeItem(cardCode, this.gameState.rightHand);
		if (this.showBotHands) {
			showPlayedCards(this.rightSeat, this.gameState.rightHand);
		}
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation arg0) {
				try {
					rightCardRight.setVisibility(View.GONE);
					rightPlayedCard.setVisibility(View.VISIBLE);
					rightPlayedCard.bringToFront();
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

	public int rankingIconSize;
	public int badgeOffsetY;

	public final void onCardPlayed(String data) {
		int seat = 0;
		int selectedCard = 0;

		try {
			// The highlights are cleared only while leadSuit is still "N", before this message
			// overwrites it with "cs".
			if (gameState.leadSuit.equals("N")) {
				clearHighlights();
			}
			this.gameState.canRaise = false;
			JSONObject cardPlayedData = new JSONObject(data).getJSONObject("data");
			seat = cardPlayedData.getInt("seat");
			String cardCode = cardPlayedData.getString("card");
			this.gameState.leadSuit = cardPlayedData.getString("cs");
			if (this.nextRoundTimer != null) {
				this.nextRoundTimer.cancel();
				this.nextRoundTimer = null;}
			this.trumpMessage.setVisibility(View.GONE);
			if (cardPlayedData.has("hs")) {
				cardPlayedData.getInt("hs");
			}

			// Seats are matched by their values: mySeat=1, rightSeat=2, topSeat=3,
			// leftSeat=4.
			if (seat == this.mySeat) {
				if (!this.autoPlay) {
					for (int k = 0; k < this.gameState.myHand.size(); k++) {
						// The last match wins. If the card is not in myHand, selectedCard
						// stays 0 and the first card is played.
						if (cardCode.equals(this.gameState.myHand.get(k))) {
							selectedCard = k;
						}
					}
					this.autoPlay = true;
					this.isMyTurn = true;
					this.canDeal = false;
					playCardAtSeat(selectedCard);
					gameState.lastMyCard = cardCode;
					gameState.trickCards.add(cardCode);

				}
			} else if (seat == this.leftSeat) {
				playCardOnTable(cardCode);
				gameState.lastLeftCard = cardCode;
				gameState.trickCards.add(cardCode);
			} else if (seat == this.rightSeat) {
				animatePlayRight(cardCode);
				gameState.lastRightCard = cardCode;
				gameState.trickCards.add(cardCode);
			} else if (seat == this.topSeat) {
				animatePlayTop(cardCode);
				gameState.lastPartnerCard = cardCode;
				gameState.trickCards.add(cardCode);
			}
			if (!isFinishing() && this.adsEnabled) {
				this.soundManager.playThrowCard();
			}
			gameState.knownCards.add(cardCode);
			// With stopAfterCard set, no trick check runs and the turn is not passed on.
			if (this.stopAfterCard) {
				return;

			}if(!cardCode.equals("N")) {
				final int currentSeat = seat;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							boolean canSort = true;
							int size = Playing.this.gameState.trickCards.size();
							if (size != 4) {
								canSort = false;
							}
							if (canSort) {
								Playing.this.showSeatCard(0);
								int wonSeat;
								// Trump beats the led suit, so the winner is chosen by trump when
								// one is in play and by leadSuit ("cs") otherwise.
								if (Playing.this.hasTrumpInPlay()) {
									wonSeat = Playing.this.chooseSeatForCard(Playing.this.gameState.trumpSuit);
								} else {
									wonSeat = Playing.this.chooseSeatForCard(Playing.this.gameState.leadSuit);
								}

									if(!Playing.this.isFinishing())reportTrickWinner(Playing.this, wonSeat);
								Playing.this.gameState.leaderSeat = wonSeat;
								Playing.this.gameState.canRaise = true;

						    }else if(!Playing.this.isFinishing())
							{
								if (currentSeat == Playing.this.mySeat) {
									sendSeatTimeout(rightSeat);
								} else if(currentSeat == Playing.this.rightSeat) {
									sendSeatTimeout(topSeat);
								} else if (currentSeat == Playing.this.topSeat) {
									sendSeatTimeout(leftSeat);
								} else if (currentSeat == Playing.this.leftSeat) {
									sendSeatTimeout(mySeat);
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

    // Trick collection, dealing and round-result handling of the game screen.
    // Members used here and declared elsewhere in this class:
    //   public String[] cardCodes
    //   public int[] cardImagesPlain
    //   public static void onRoundEnded(Playing playing)
    //   public static void refreshRound(Playing playing)
    //   public final int chooseSeatInTable(String card)
    //   public final int getAbsoluteX(View view)
    //   public final int getAbsoluteY(View view)
    //   public final void startDeal()
    //   public final void sendSeatTimeout(int seat)
    //   public final void setTurnCardsVisible(boolean visible)
    //   public final void showSeatCard(int seat)
    //   public final void setTableEnabled(boolean enabled)
    //   public final void setActiveSeat(int seat)

    public int tableLeft;

    public int tableTop;

    public int tableRight;

    public int tableBottom;

    public FrameLayout topPanel;

    public FrameLayout leftPanel;

    public FrameLayout rightPanel;

    public ImageView trumpIcon;

    public ObjectAnimator timerAnimator;

    public ImageView dealerIcon;

    public int crownX;

    public int crownY;

    public int[] handCardImages = new int[13];

    public boolean hasPlayedCard = false;

    public boolean hasLeadCard = false;

    public boolean awaitingHand = false;

    /**
     * The round ends once myHand size is at or below this value. With 0, that means when it
     * is empty.
     */
    public int endHandThreshold = 0;

    public boolean gameOver = false;

    /**
     * Slides the four played cards toward the winner's pile. Seats mySeat/topSeat go
     * toward bottomLeftPanelCenterX and the bottom-right panel's y; the other pair goes toward x 0 and the
     * top-left panel's y. A winner in neither pair starts nothing and schedules no refreshRound.
     */
    public final void playCollectAnimation(final int winner) {
        selectedIndex = -1;
        gameState.leaderSeat = 0;

        if (winner == mySeat || winner == topSeat) {
            AnimationSet bottomSet = new AnimationSet(true);
            RotateAnimation bottomRotate = new RotateAnimation(
                    0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            bottomRotate.setStartOffset(50L);
            bottomRotate.setDuration(animDuration - 50L);
            bottomSet.addAnimation(bottomRotate);

            float deltaX = bottomLeftPanelCenterX - bottomPlayedX;
            float deltaY = getAbsoluteY(deckRedFrame) - bottomPlayedY;

            TranslateAnimation bottomMove = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            bottomMove.setDuration(animDuration);
            bottomSet.addAnimation(bottomMove);
            bottomSet.setFillAfter(false);

            AnimationSet leftSet = new AnimationSet(true);
            RotateAnimation leftRotate = new RotateAnimation(
                    0.0F, 90.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            leftRotate.setStartOffset(50L);
            leftRotate.setDuration(animDuration - 50L);
            leftSet.addAnimation(leftRotate);

            deltaX = bottomLeftPanelCenterX - leftPlayedX;
            deltaY = getAbsoluteY(deckRedFrame) - leftPlayedY;

            TranslateAnimation leftMove = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            leftMove.setDuration(animDuration);
            leftSet.addAnimation(leftMove);
            leftSet.setFillAfter(false);

            float topDeltaX = bottomLeftPanelCenterX - topPlayedX;
            float topDeltaY = getAbsoluteY(deckRedFrame) - topPlayedY;

            TranslateAnimation topMove = new TranslateAnimation(0.0F, topDeltaX, 0.0F, topDeltaY);
            topMove.setDuration(animDuration);
            topMove.setFillAfter(false);

            AnimationSet rightSet = new AnimationSet(true);
            RotateAnimation rightRotate = new RotateAnimation(
                    0.0F, -90.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            rightRotate.setStartOffset(50L);
            rightRotate.setDuration(animDuration - 50L);
            rightSet.addAnimation(rightRotate);

            deltaX = bottomLeftPanelCenterX - rightPlayedX;
            deltaY = getAbsoluteY(deckRedFrame) - rightPlayedY;

            TranslateAnimation rightMove = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            rightMove.setDuration(animDuration);
            rightSet.addAnimation(rightMove);
            rightSet.setFillAfter(false);

            bottomPlayedCard.startAnimation(bottomSet);
            leftPlayedCard.startAnimation(leftSet);
            // In this branch topPlayedCard only translates, with no rotation.
            topPlayedCard.startAnimation(topMove);
            rightPlayedCard.startAnimation(rightSet);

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
            return;
        }

        if (winner == leftSeat || winner == rightSeat) {
            AnimationSet bottomSet = new AnimationSet(true);
            RotateAnimation bottomRotate = new RotateAnimation(
                    0.0F, -90.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            bottomRotate.setStartOffset(50L);
            bottomRotate.setDuration(animDuration - 50L);
            bottomSet.addAnimation(bottomRotate);

            float deltaX = 0 - bottomPlayedX;
            float deltaY = getAbsoluteY(deckGreenFrame) - bottomPlayedY;

            TranslateAnimation bottomMove = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            bottomMove.setDuration(animDuration);
            bottomSet.addAnimation(bottomMove);
            bottomSet.setFillAfter(false);

            AnimationSet leftSet = new AnimationSet(true);
            RotateAnimation leftRotate = new RotateAnimation(
                    0.0F, -180.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            leftRotate.setStartOffset(50L);
            leftRotate.setDuration(animDuration - 50L);
            leftSet.addAnimation(leftRotate);

            deltaX = 0 - leftPlayedX;
            deltaY = getAbsoluteY(deckGreenFrame) - leftPlayedY;

            TranslateAnimation leftMove = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            leftMove.setDuration(animDuration);
            leftSet.addAnimation(leftMove);
            leftSet.setFillAfter(false);

            AnimationSet topSet = new AnimationSet(true);
            RotateAnimation topRotate = new RotateAnimation(
                    0.0F, 90.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            topRotate.setStartOffset(50L);
            topRotate.setDuration(animDuration - 50L);
            topSet.addAnimation(topRotate);

            deltaX = 0 - topPlayedX;
            deltaY = getAbsoluteY(deckGreenFrame) - topPlayedY;

            TranslateAnimation topMove = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            topMove.setDuration(animDuration);
            topMove.setFillAfter(false);
            topSet.addAnimation(topMove);
            topSet.setFillAfter(false);

            deltaX = 0 - rightPlayedX;
            deltaY = getAbsoluteY(deckGreenFrame) - rightPlayedY;

            TranslateAnimation rightMove = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
            rightMove.setDuration(animDuration);
            rightMove.setFillAfter(false);

            bottomPlayedCard.startAnimation(bottomSet);
            leftPlayedCard.startAnimation(leftSet);
            topPlayedCard.startAnimation(topSet);
            // In this branch rightPlayedCard only translates.
            rightPlayedCard.startAnimation(rightMove);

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

            JSONObject root = new JSONObject(cardData);
            JSONObject data = root.getJSONObject("data");
            data.getInt("W");
            boolean sirMode = doubleSirMode;
            JSONArray cardArray = data.getJSONArray("card");

            String card1 = cardArray.getString(mySeat - 1);
            String card2 = cardArray.getString(leftSeat - 1);
            String card3 = cardArray.getString(topSeat - 1);
            String card4 = cardArray.getString(rightSeat - 1);

            setTurnCardsVisible(true);

            for (int i = 0; i < cardCodes.length; i++) {
                if (card1.equals(cardCodes[i])) {
                    bottomCardTurn.setBackgroundResource(cardImagesPlain[i]);
                }

                if (card2.equals(cardCodes[i])) {
                    leftCardTurn.setBackgroundResource(cardImagesPlain[i]);
                }

                if (card3.equals(cardCodes[i])) {
                    topCardTurn.setBackgroundResource(cardImagesPlain[i]);
                }

                if (card4.equals(cardCodes[i])) {
                    rightCardTurn.setBackgroundResource(cardImagesPlain[i]);
                }
            }

            // Every card starts at (deckX, deckY), and each offset is its target minus
            // that point. For example, rightSeatDealX 300 and deckX 200 give 100 px right. This first
            // card moves only vertically.
            float offsetY1 = topSeatDealY - deckY;
            TranslateAnimation anim1 = new TranslateAnimation(0.0F, 0.0F, 0.0F, offsetY1);
            anim1.setFillAfter(true);
            anim1.setDuration(250L);

            float offsetX2 = leftSeatDealX - deckX;
            float offsetY2 = leftSeatDealY - deckY;
            TranslateAnimation anim2 = new TranslateAnimation(0.0F, offsetX2, 0.0F, offsetY2);
            anim2.setFillAfter(true);
            anim2.setDuration(250L);

            float offsetX3 = rightSeatDealX - deckX;
            float offsetY3 = rightSeatDealY - deckY;
            TranslateAnimation anim3 = new TranslateAnimation(0.0F, offsetX3, 0.0F, offsetY3);
            anim3.setFillAfter(true);
            anim3.setDuration(250L);

            float offsetX4 = bottomSeatDealX - deckX;
            float offsetY4 = bottomSeatDealY - deckY;
            TranslateAnimation anim4 = new TranslateAnimation(0.0F, offsetX4, 0.0F, offsetY4);
            anim4.setFillAfter(true);
            anim4.setDuration(250L);

            topCardTurn.startAnimation(anim1);
            leftCardTurn.startAnimation(anim2);
            rightCardTurn.startAnimation(anim3);
            bottomCardTurn.startAnimation(anim4);

            startDeal();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Gathers the four played cards onto spareHandsText. It then runs CollectDoneTask after
     * animDuration, passing handScored, trickCount and winner in that order.
     */
    public final void collectToDiscard(final int winner, final int handScored,
            final int trickCount) {
        selectedIndex = -1;
        gameState.leaderSeat = 0;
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

        animHelper.clearAnimations(topWinnerAnim, bottomWinnerAnim, leftWinnerAnim,
                rightWinnerAnim);
        animHelper.setVisibility(View.GONE, topWinnerAnim, bottomWinnerAnim, leftWinnerAnim,
                rightWinnerAnim, topUserProgressRing, bottomUserProgressRing,
                leftUserProgressRing, rightUserProgressRing);

        // Offsets use on-screen positions, so each card ends over spareHandsText. For example,
        // spareHandsText at x 540 and bottomPlayedCard at 500 move it 40 px right.
        offsetX = getAbsoluteX(spareHandsText) - getAbsoluteX(bottomPlayedCard);
        offsetY = getAbsoluteY(spareHandsText) - getAbsoluteY(bottomPlayedCard);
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

        offsetX2 = getAbsoluteX(spareHandsText) - getAbsoluteX(leftPlayedCard);
        offsetY2 = getAbsoluteY(spareHandsText) - getAbsoluteY(leftPlayedCard);
        translate1 = new TranslateAnimation(0.0F, offsetX2, 0.0F, offsetY2);
        translate1.setDuration(animDuration);
        animSet2.addAnimation(translate1);
        animSet2.setFillAfter(false);

        offsetX3 = getAbsoluteX(spareHandsText) - getAbsoluteX(topPlayedCard);
        offsetY3 = getAbsoluteY(spareHandsText) - getAbsoluteY(topPlayedCard);
        translate2 = new TranslateAnimation(0.0F, offsetX3, 0.0F, offsetY3);
        translate2.setDuration(animDuration);

        translate2.setFillAfter(false);
        animSet3 = new AnimationSet(true);
        rotate = new RotateAnimation(0.0F, -90.0F, Animation.RELATIVE_TO_SELF,
                0.5F, Animation.RELATIVE_TO_SELF, 0.5F);

        rotate.setStartOffset(50L);
        rotate.setDuration(animDuration - 50L);

        animSet3.addAnimation(rotate);

        offsetX4 = getAbsoluteX(spareHandsText) - getAbsoluteX(rightPlayedCard);
        offsetY4 = getAbsoluteY(spareHandsText) - getAbsoluteY(rightPlayedCard);

        translate3 = new TranslateAnimation(0.0F, offsetX4, 0.0F, offsetY4);
        translate3.setDuration(animDuration);
        translate3.setFillAfter(false);
        animSet3.addAnimation(translate3);

        animSet3.setFillAfter(false);

        animHelper.setVisibility(View.VISIBLE, bottomPlayedCard, leftPlayedCard, topPlayedCard,
                rightPlayedCard);

        bottomPlayedCard.startAnimation(animSet1);
        leftPlayedCard.startAnimation(animSet2);
        // topPlayedCard only translates here.
        topPlayedCard.startAnimation(translate2);
        rightPlayedCard.startAnimation(animSet3);

        new Handler().postDelayed(new CollectDoneTask(this, handScored, trickCount, winner), animDuration);
    }

    public final void handleTurnResult(String result, int seat) {
        PlayAi ai = gameState;
        ai.leftWonWithAce = false;
        ai.rightWonWithAce = false;
        ai.topWonWithAce = false;
        ai.myWonWithAce = false;

        pendingCount++;
        boolean doubleAce = false;
        int chosenSeat = 0;
        if (aceRulesMode) {
            // pickWinningCard reads ai.trickCards, so this must run before trickCards.clear() further
            // down. After the clear it would see an empty trick.
            boolean isAceCard = ai.pickWinningCard(ai.trickCards).contains("14");
            if (isAceCard) {
                if (seat == mySeat) {
                    gameState.myWonWithAce = true;
                } else if (seat == leftSeat) {
                    gameState.leftWonWithAce = true;
                } else if (seat == rightSeat) {
                    gameState.rightWonWithAce = true;
                } else if (seat == topSeat) {
                    gameState.topWonWithAce = true;
                }
            }

            // Trump counts only when trumpSuit is not "N" and at least one played card contains
            // it. Otherwise the seat is chosen by leadSuit.
            boolean hasTrump = false;
            for (int i = 0; i < gameState.playedCards.size(); i++) {
                if (!gameState.trumpSuit.equals("N") &&
                        gameState.playedCards.get(i).contains(gameState.trumpSuit)) {
                    hasTrump = true;
                }
            }

            if (hasTrump) {
                chosenSeat = chooseSeatInTable(gameState.trumpSuit);
            } else {
                chosenSeat = chooseSeatInTable(gameState.leadSuit);
            }

            if (seat == pendingSeat) {
                gameState.remainingCards.add(chosenCard);
                ArrayList<String> stackCards = gameState.remainingCards;

                int aceCount = 0;
                for (int i = 0; i < stackCards.size(); i++) {
                    String[] cardParts = stackCards.get(i).split("-");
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

        ai = gameState;
        ai.leaderSeat = 0;
        ai.trickCards.clear();
        hasLeadCard = false;
        canDeal = true;
        hasPlayedCard = false;
        autoPlay = false;
        ai = gameState;
        ai.leadSuit = "N";
        ai.lastMyCard = "";
        ai.lastLeftCard = "";
        ai.lastPartnerCard = "";
        ai.lastRightCard = "";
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

            if (countWins) {
                playCollectAnimation(winner);
            } else if (doubleSirMode) {
                scoreChange = 0;
                if (winner == pendingSeat) {
                    // While myHand still has 11 or more entries, a repeat win on a stack of
                    // exactly 1 does not score. The stack becomes 2 and stays pending on the same
                    // seat.
                    if (stackedTricks == 1 && gameState.myHand.size() >= 11) {
                        pendingSeat = winner;
                        awaitingHand = true;
                        stackedTricks++;
                    } else {
                        stackedTricks++;
                        if (winner == mySeat || winner == topSeat) {
                            humanScore += stackedTricks;
                        } else {
                            opponentScore += stackedTricks;
                        }

                        pendingSeat = 0;
                        awaitingHand = false;
                        scoreChange = 1;
                    }
                } else {
                    stackedTricks++;
                    pendingSeat = winner;
                    awaitingHand = true;
                }

                // When myHand is empty and nothing scored on this trick, the whole pending
                // stack goes to the last winner's side, so no tricks are left unscored.
                if (gameState.myHand.size() == 0) {
                    if (scoreChange == 0) {
                        if (winner == mySeat || winner == topSeat) {
                            humanScore += stackedTricks;
                        } else {
                            opponentScore += stackedTricks;
                        }

                        pendingSeat = 0;
                        awaitingHand = false;
                        scoreChange = 1;
                    }
                }

                collectToDiscard(winner, scoreChange, stackedTricks);
                // a scored stack is taken: the next one starts empty
                if (scoreChange == 1) {
                    stackedTricks = 0;
                }
                setActiveSeat(winner);
            } else if (aceRulesMode) {
                scoreChange = 0;
                if (winner == pendingSeat) {
                    // Two or more aces among remainingCards move the pending stack to chosenSeat
                    // instead of scoring it. chosenSeat is the seat chosen from the trump or lead
                    // suit.
                    if (doubleAce) {
                        stackedTricks++;
                        gameState.leaderSeat = chosenSeat;
                        pendingSeat = chosenSeat;
                        awaitingHand = true;
                    } else if (stackedTricks == 1 && gameState.myHand.size() >= 11) {
                        stackedTricks++;
                        pendingSeat = winner;
                        awaitingHand = true;
                    } else {
                        stackedTricks++;
                        if (winner == mySeat || winner == topSeat) {
                            humanScore += stackedTricks;
                        } else {
                            opponentScore += stackedTricks;
                        }

                        pendingSeat = 0;
                        awaitingHand = false;
                        scoreChange = 1;
                    }
                } else {
                    stackedTricks++;
                    pendingSeat = winner;
                    awaitingHand = true;
                }

                if (gameState.myHand.size() == 0) {
                    if (scoreChange == 0) {
                        if (winner == mySeat || winner == topSeat) {
                            humanScore += stackedTricks;
                        } else {
                            opponentScore += stackedTricks;
                        }

                        pendingSeat = 0;
                        awaitingHand = false;
                        scoreChange = 1;
                    }
                }

                collectToDiscard(winner, scoreChange, stackedTricks);
                // a scored stack is taken: the next one starts empty
                if (scoreChange == 1) {
                    stackedTricks = 0;
                }
                setActiveSeat(winner);
            }

            SoundManager soundController = soundManager;
            try {
                // Plays the trick-collected sound when sound is enabled
                if (SoundManager.soundPool != null && Preference.isSoundEnabled()) {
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
                                        if (winner == mySeat || winner == topSeat) {
                                            // In countWins mode, "hc" goes to the red counter for
                                            // seats mySeat/topSeat and to the green one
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

            if (humanScore >= 13) {
                roundEnded = true;
            }

            if (opponentScore >= 13) {
                roundEnded = true;
            }

            // This groups as (human >= 7 && opponent >= 1) || (opponent >= 7 && human >= 1), so
            // 7-1 ends the round and 7-0 does not. Separately, myHand falling to
            // endHandThreshold or below also ends it.
            boolean roundEnd = humanScore >= 7 && opponentScore >= 1
                    || opponentScore >= 7 && humanScore >= 1 ? true : false;
            if (gameState.myHand.size() <= endHandThreshold) {
                roundEnd = true;
            }

            if (roundEnd) {
                gameOver = true;
                setTableEnabled(false);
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
                                        // The next turn goes to gameState.leaderSeat as it stands
                                        // 1000 ms later, not as it was when posted.
                                        Playing.this.sendSeatTimeout(gameState.leaderSeat);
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

    public final void animateCardMove(int startX, int endX, int startY, int endY, int seat) {
        float deltaX = endX - startX;
        float deltaY = endY - startY;

        TranslateAnimation anim = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
        anim.setDuration(500L);
        anim.setFillAfter(false);
        crownUser.startAnimation(anim);

        animHelper.setVisibility(View.GONE, bottomUserCrown, rightUserCrown, topUserCrown, leftUserCrown);

        new Handler().postDelayed(new CrownMoveTask(this, endX, endY, seat), 500L);
    }
    /**
     * The 52 cards as "suit-rank-1", suits S, F, L, K (diamond, club, heart, spade) and ranks 2 to
     * 14 (14 the ace). cardImagesPlain and cardImagesHukum are indexed in step with it.
     */
    public String[] cardCodes = {
            "S-2-1", "S-3-1", "S-4-1", "S-5-1", "S-6-1", "S-7-1", "S-8-1",
            "S-9-1", "S-10-1", "S-11-1", "S-12-1", "S-13-1", "S-14-1",
            "F-2-1", "F-3-1", "F-4-1", "F-5-1", "F-6-1", "F-7-1", "F-8-1",
            "F-9-1", "F-10-1", "F-11-1", "F-12-1", "F-13-1", "F-14-1",
            "L-2-1", "L-3-1", "L-4-1", "L-5-1", "L-6-1", "L-7-1", "L-8-1",
            "L-9-1", "L-10-1", "L-11-1", "L-12-1", "L-13-1", "L-14-1",
            "K-2-1", "K-3-1", "K-4-1", "K-5-1", "K-6-1", "K-7-1", "K-8-1",
            "K-9-1", "K-10-1", "K-11-1", "K-12-1", "K-13-1", "K-14-1"
    };
    public String[] deckCards = cardCodes;
    public int[] cardImagesPlain = {
            R.drawable.card_diamond_2, R.drawable.card_diamond_3, R.drawable.card_diamond_4, R.drawable.card_diamond_5, R.drawable.card_diamond_6,
            R.drawable.card_diamond_7, R.drawable.card_diamond_8, R.drawable.card_diamond_9, R.drawable.card_diamond_10, R.drawable.card_diamond_11,
            R.drawable.card_diamond_12, R.drawable.card_diamond_13, R.drawable.card_diamond_1,
            R.drawable.card_club_2, R.drawable.card_club_3, R.drawable.card_club_4, R.drawable.card_club_5, R.drawable.card_club_6,
            R.drawable.card_club_7, R.drawable.card_club_8, R.drawable.card_club_9, R.drawable.card_club_10, R.drawable.card_club_11,
            R.drawable.card_club_12, R.drawable.card_club_13, R.drawable.card_club_1,
            R.drawable.card_heart_2, R.drawable.card_heart_3, R.drawable.card_heart_4, R.drawable.card_heart_5, R.drawable.card_heart_6,
            R.drawable.card_heart_7, R.drawable.card_heart_8, R.drawable.card_heart_9, R.drawable.card_heart_10, R.drawable.card_heart_11,
            R.drawable.card_heart_12, R.drawable.card_heart_13, R.drawable.card_heart_1,
            R.drawable.card_spade_2, R.drawable.card_spade_3, R.drawable.card_spade_4, R.drawable.card_spade_5, R.drawable.card_spade_6,
            R.drawable.card_spade_7, R.drawable.card_spade_8, R.drawable.card_spade_9, R.drawable.card_spade_10, R.drawable.card_spade_11,
            R.drawable.card_spade_12, R.drawable.card_spade_13, R.drawable.card_spade_1
    };
    // the faces of the trump suit
    public int[] cardImagesHukum = {
            R.drawable.hukum_diamond_2, R.drawable.hukum_diamond_3, R.drawable.hukum_diamond_4, R.drawable.hukum_diamond_5, R.drawable.hukum_diamond_6,
            R.drawable.hukum_diamond_7, R.drawable.hukum_diamond_8, R.drawable.hukum_diamond_9, R.drawable.hukum_diamond_10, R.drawable.hukum_diamond_11,
            R.drawable.hukum_diamond_12, R.drawable.hukum_diamond_13, R.drawable.hukum_diamond_1,
            R.drawable.hukum_club_2, R.drawable.hukum_club_3, R.drawable.hukum_club_4, R.drawable.hukum_club_5, R.drawable.hukum_club_6,
            R.drawable.hukum_club_7, R.drawable.hukum_club_8, R.drawable.hukum_club_9, R.drawable.hukum_club_10, R.drawable.hukum_club_11,
            R.drawable.hukum_club_12, R.drawable.hukum_club_13, R.drawable.hukum_club_1,
            R.drawable.hukum_heart_2, R.drawable.hukum_heart_3, R.drawable.hukum_heart_4, R.drawable.hukum_heart_5, R.drawable.hukum_heart_6,
            R.drawable.hukum_heart_7, R.drawable.hukum_heart_8, R.drawable.hukum_heart_9, R.drawable.hukum_heart_10, R.drawable.hukum_heart_11,
            R.drawable.hukum_heart_12, R.drawable.hukum_heart_13, R.drawable.hukum_heart_1,
            R.drawable.hukum_spade_2, R.drawable.hukum_spade_3, R.drawable.hukum_spade_4, R.drawable.hukum_spade_5, R.drawable.hukum_spade_6,
            R.drawable.hukum_spade_7, R.drawable.hukum_spade_8, R.drawable.hukum_spade_9, R.drawable.hukum_spade_10, R.drawable.hukum_spade_11,
            R.drawable.hukum_spade_12, R.drawable.hukum_spade_13, R.drawable.hukum_spade_1
    };

    public View.OnClickListener suitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // the four suit buttons in the order of suitCodes
            ImageView[] suitButtons = {diamondButton, clubButton, heartButton, spadesButton};
            for (int i = 0; i < suitButtons.length; i++) {
                if (v == suitButtons[i]) {
                    gameState.trumpSuit = suitCodes[i];
                    try {
                        JSONObject data = new JSONObject();
                        data.put("hukam", suitCodes[i]);
                        onPlayResult(mySeat, new JSONObject().put("data", data).toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Taps on the hand count only on the own turn; while the hand holds the lead suit, a card of
     * another suit is dimmed and cannot be played.
     */
    public View.OnClickListener cardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!awaitingMyCard) {
                return;
            }
            for (int i = 0; i < gameState.myHand.size(); i++) {
                if (v == cardViews[i]) {
                    String suit = gameState.leadSuit;
                    if (!suit.equals("N") && hasLeadSuitCard() && !gameState.myHand.get(i).contains(suit)) {
                        return;
                    }
                    onCardTapped(Playing.this, i);
                }
            }
        }
    };

    /**
     * The dealer draw: one card for each seat, in seat order in "card". The highest rank (the
     * first seat on a tie) chooses trump and leads.
     */
    public static void startRound(Playing playing) {
        ArrayList<String> deck = new ArrayList<String>(Arrays.asList(playing.deckCards));
        Collections.shuffle(deck);
        int winner = 1;
        JSONArray cards = new JSONArray();
        for (int seat = 1; seat <= 4; seat++) {
            cards.put(deck.get(seat - 1));
            if (playing.cardRank(deck.get(seat - 1)) > playing.cardRank(deck.get(winner - 1))) {
                winner = seat;
            }
        }
        playing.gameState.turnIndex = winner;
        try {
            JSONObject data = new JSONObject();
            data.put("W", winner);
            data.put("card", cards);
            playing.dealCards(new JSONObject().put("data", data).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void refreshRound(Playing playing) {
        playing.clearHighlights();
    }

    /**
     * Ends the round: a won round is counted and its coins fly before the result shows (see
     * onGameWon), a lost one opens the result at once. Thirteen hands to one side is a court.
     * The coins move once here by what the result shows under the player: the boot, twice on a
     * court, added for a win and taken for a loss.
     */
    public static void onRoundEnded(Playing playing) {
        playing.gameCompleted = true;
        boolean court = playing.humanScore == 13 || playing.opponentScore == 13;
        boolean won = playing.canContinue();
        long roundCoins = playing.animHelper.bootAmount * (court ? 2 : 1);
        Preference.setCoins(Preference.getCoins() + (won ? roundCoins : -roundCoins));
        if (court) {
            playIntroAnimation(playing);
        }
        if (won) {
            onGameWon(playing);
        } else {
            playing.openWinner();
        }
    }

    public void openWinner() {
        Intent intent = new Intent(this, Winner.class);
        intent.putExtra("MY_HAND", humanScore);
        intent.putExtra("OPPO_HAND", opponentScore);
        intent.putExtra("WINNER", canContinue());
        intent.putExtra("DATA", botPlayers);
        intent.putExtra("BOOT_VALUE", animHelper.bootAmount);
        intent.putExtra("isShowDoublePay", humanScore == 13 || opponentScore == 13);
        startActivity(intent);
        overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
    }

    // Ads are not part of this build: the hook shows nothing.
    public static void showAdIfNeeded(Playing playing, boolean force) {
    }

    /**
     * Runs once the collected cards reach the spare pile: hides them and shows the sides' hands
     * when the trick scored, else the stacked tricks waiting on the pile.
     */
    public static class CollectDoneTask implements Runnable {
        public Playing playing;
        public int handScored;
        public int trickCount;
        public int winner;

        public CollectDoneTask(Playing playing, int handScored, int trickCount, int winner) {
            this.playing = playing;
            this.handScored = handScored;
            this.trickCount = trickCount;
            this.winner = winner;
        }

        @Override
        public void run() {
            Playing p = playing;
            p.animHelper.clearAnimations(p.bottomPlayedCard, p.leftPlayedCard, p.topPlayedCard, p.rightPlayedCard);
            p.animHelper.setVisibility(View.GONE, p.bottomPlayedCard, p.leftPlayedCard, p.topPlayedCard, p.rightPlayedCard);
            int stacked = handScored == 1 ? 0 : trickCount;
            p.spareHandsText.setText("" + stacked);
            for (int i = 0; i < p.deckCardViews.length; i++) {
                p.deckCardViews[i].setVisibility(i < stacked ? View.VISIBLE : View.GONE);
            }
            if (handScored == 1) {
                p.deckRedCounter.setText("" + p.humanScore);
                p.deckGreenCounter.setText("" + p.opponentScore);
            }
        }
    }

    // Leaves the crown where its move ended, over the seat that won.
    public static class CrownMoveTask implements Runnable {
        public Playing playing;
        public int endX;
        public int endY;
        public int seat;

        public CrownMoveTask(Playing playing, int endX, int endY, int seat) {
            this.playing = playing;
            this.endX = endX;
            this.endY = endY;
            this.seat = seat;
        }

        @Override
        public void run() {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playing.crownUser.getLayoutParams();
            params.leftMargin = endX;
            params.topMargin = endY;
            playing.crownUser.setLayoutParams(params);
            playing.crownUser.setVisibility(View.VISIBLE);
        }
    }
}
