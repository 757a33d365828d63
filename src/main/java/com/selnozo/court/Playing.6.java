package com.selnozo.court;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.game.strategy.PlayAi;
import app.game.CardSpreadAnimator;
import app.game.FontHolder;

import com.extra.CircularImageView;
import com.extra.FlipImageView;
import com.extra.Preference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class Playing extends BaseAd implements View.OnClickListener {

    public static Handler mainHandler;
    public int selectedCardIndex;
    public FrameLayout.LayoutParams centerCardParams;
    public TranslateAnimation seatOneSlide;
    public TranslateAnimation seatTwoSlide;
    public TranslateAnimation seatThreeSlide;
    public TranslateAnimation seatFourSlide;
    public ImageView cardSlotBottom;
    public ImageView cardImageTop;
    public ImageView cardSlotLeft;
    public Animation overlayAnimation;
    public ImageView cardSlotRight;
    public TextView counterText;
    public ImageView bottomCard;
    public ImageView bottomCardView;
    public ImageView playedCardView;
    public Button actionButton;
    public ImageView handCardView;
    public FlipImageView flipCardView;
    public ImageView dealCardView;
    public ImageView dealCardShadow;
    public ImageView dealCardView2;
    public ImageView bidCardImage;
    public TextView deckRedCounter;
    public ImageView bidCardView;
    public ImageView bottomCardTurn;
    public TextView deckGreenCounter;
    public CardSpreadAnimator adController;
    public FrameLayout bottomUserFrame;
    public ImageView backButton;
    public ImageView dealerAvatar;
    public ImageView goldIconTwo;
    public FrameLayout boardFrame;
    public Button amountButton;
    public FrameLayout boardLayout;
    public CircularImageView avatarNorth;
    public FrameLayout bottomPanel;
    public CircularImageView avatarViewWest;
    public ImageView backButtonIcon;
    public CircularImageView avatarEast;
    public ObjectAnimator pulseAnimator;
    public int cardRowY;
    public CircularImageView avatarSouth;
    public int bidPhase;
    public ImageView backgroundIcon;
    public ImageView bidCardPanel;
    public Animation pendingAnimation;
    public FrameLayout overlayFrame;
    public ImageView bottomUserProgressRing;
    public LinearLayout bottomBar;
    public int dealRound;
    public ImageView iconView4;
    public LinearLayout middleBar;
    public int cardTopY;
    public ImageView bottomUserBootAmount;
    public LinearLayout bottomRow;
    public ImageView centerCardIcon;
    public ImageView bottomCardIcon;
    public int bidCount;
    public ImageView extraCardIcon;
    public ImageView extraCardIcon2;
    public int cardOffsetY;
    public ImageView cardIcon7;
    public int bidValue;
    public ImageView cardIcon8;
    public int cardSpacingY;
    public ImageView bottomCardBack;
    public int cardOffsetX;
    public ImageView bottomUserBoot;
    public int cardStepX;
    public FrameLayout boardFrame2;
    public ImageView boardImage;
    public ImageView cardViews[] = new ImageView[13];
    public int cardPositions[] = new int[13];
    /**
     * Set true when a play starts. The first end-of-play path clears it, so that work runs once
     * per play even if both paths are reached.
     */
    public boolean isMyTurn = true;
    public boolean inProgress = false;
    /**
     * Seat numbers that select which views belong to which player. They are compared with ==, so
     * they must stay distinct.
     */
    public int bidSeatOne = 1;
    public int bidSeatTwo = 4;
    public int bidSeatThree = 3;
    public int bidSeatFour = 2;
    /**
     * Card animation length in milliseconds. The rotation in the play methods starts 50 ms late
     * and runs animDuration-50, so it ends with the slide at 250.
     */
    public long animDuration = 250L;
    public HashMap<String, String> extraParams = new HashMap<>();
    /**
     * False while paused. The play methods then skip animations and apply the end state at once.
     */
    public boolean adsEnabled = true;
    public FontHolder animHelper = FontHolder.getInstance();
    public ImageView[] handSlotViews = new ImageView[7];
    public ImageView[] cardIconsNorth = new ImageView[13];
    public ImageView[] cardIconsWest = new ImageView[13];
    public ImageView[] bottomRowViews = new ImageView[13];
    public PlayAi gameState = new PlayAi(this);
    public ArrayList<HashMap<String, String>> cardHistory = new ArrayList<>();
    public boolean showOpponentCards = false;
    public boolean wentToBackground = false;

    @Override
    public void onDestroy() {
        // Queued callbacks are dropped before teardown so none run against views released below.
        // The handler is static, so it is also nulled.
        Handler handler = mainHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        super.onDestroy();

        // This count goes up once every time this screen is destroyed.
        int totalLaunches = Preference.prefs.getInt("LAUNCH_COUNT", 0);
        Preference.prefs.edit().putInt("LAUNCH_COUNT", totalLaunches + 1).apply();

        // Cleanup is split into try blocks so that one null or failing view does not skip the
        // releases that follow.
        try {
            avatarNorth.setImageBitmap(null);
        } catch (Exception e) {/**/}

        // Free up memory held by views and animations
        try{
            // A resource id of 0 removes the image or background, so the drawables can be freed.
            if(boardFrame != null) boardFrame.setBackgroundResource(0);
            for(int v=0;v<cardViews.length;v++)cardViews[v].setImageResource(0);

            animHelper.clearAnimations(
                    cardSlotBottom,cardSlotLeft,bottomCardView,cardSlotRight,bottomCard,
                    playedCardView,handCardView,dealCardView,bottomCardTurn,
                    bidCardImage,dealCardView2,bidCardView,bottomUserBootAmount,centerCardIcon,
                    bottomCardIcon,extraCardIcon,extraCardIcon2,cardIcon7,cardIcon8,bottomCardBack,
                    flipCardView,cardImageTop);

            cardSlotBottom.setBackgroundResource(0);
            cardSlotLeft.setBackgroundResource(0);
            cardSlotRight.setBackgroundResource(0);
            bottomCard.setBackgroundResource(0);

            actionButton.setBackgroundResource(0);
            bottomCardView.setBackgroundResource(0);
            playedCardView.setBackgroundResource(0);
            handCardView.setBackgroundResource(0);
            dealCardView.setImageResource(0);
            dealCardShadow.setImageResource(0);
            dealCardView2.setBackgroundResource(0);
            bidCardImage.setBackgroundResource(0);
            bidCardView.setBackgroundResource(0);
            bottomCardTurn.setBackgroundResource(0);

            try {
                avatarNorth.setImageResource(0);
                avatarViewWest.setImageResource(0);
                avatarEast.setImageResource(0);
                avatarSouth.setImageResource(0);
                avatarNorth.setImageDrawable(null);
            } catch (Exception e) {/**/}

            backgroundIcon.setImageResource(0);
            bidCardPanel.setImageResource(0);
            bottomUserProgressRing.setImageResource(0);
            iconView4.setImageResource(0);

            bottomUserBootAmount.setBackgroundResource(0);
            centerCardIcon.setBackgroundResource(0);
            bottomCardIcon.setBackgroundResource(0);
            extraCardIcon.setBackgroundResource(0);
            extraCardIcon2.setBackgroundResource(0);
            cardIcon7.setBackgroundResource(0);
            cardIcon8.setBackgroundResource(0);

            bottomCardBack.setBackgroundResource(0);
            flipCardView.setImageResource(0);
            deckRedCounter.setBackgroundResource(0);
            deckGreenCounter.setBackgroundResource(0);
            backButton.setImageResource(0);
            dealerAvatar.setImageResource(0);
            goldIconTwo.setImageResource(0);
            amountButton.setBackgroundResource(0);
            backButtonIcon.setBackgroundResource(0);

            pulseAnimator = null;

            extraParams = null;

            seatOneSlide = null;
            seatTwoSlide = null;
            seatThreeSlide = null;
            seatFourSlide = null;

            cardImageTop.setImageResource(0);

            overlayAnimation = null;

            counterText.setBackgroundResource(0);

            adController = null;

            for(int i=0;i<handSlotViews.length;i++){
                if(handSlotViews[i].getAnimation() != null)handSlotViews[i].clearAnimation();
                handSlotViews[i].setImageResource(0);
            }

            for(int i=0;i<cardIconsNorth.length;i++){
                cardIconsNorth[i].setImageResource(0);
                cardIconsWest[i].setImageResource(0);
                bottomRowViews[i].setImageResource(0);

                cardIconsNorth[i].setBackgroundResource(0);
                cardIconsWest[i].setBackgroundResource(0);
                bottomRowViews[i].setBackgroundResource(0);
            }

            cardHistory = null;

            boardFrame2.setBackgroundResource(0);

            boardImage.setImageResource(0);

        }catch(Exception e){
            e.printStackTrace();
        }
        // Each avatar bitmap is released in its own try so that a failure on one still lets the
        // others be cleared.
        try{
            try {
                avatarNorth.bitmap = null;
            } catch (Exception e) {/**/}
            try {
                avatarViewWest.bitmap = null;
            } catch (Exception e) {/**/}
            try {
                avatarEast.bitmap = null;
            } catch (Exception e) {/**/}
            avatarSouth.bitmap = null;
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
        // wentToBackground is set only when the whole app has left the foreground, not on every
        // pause.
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
        // If a turn indicator is showing, the deal card and its shadow are removed, because
        // dealing is over.
        if(bottomUserProgressRing.getVisibility()==View.VISIBLE || iconView4.getVisibility()==View.VISIBLE || backgroundIcon.getVisibility()==View.VISIBLE || bidCardPanel.getVisibility()==View.VISIBLE){
            if(dealCardView.getAnimation()!=null)dealCardView.clearAnimation();
            dealCardView.setVisibility(View.GONE);
            dealCardShadow.setVisibility(View.GONE);
        }
        adsEnabled = true;

        // Refreshes the shown amount and re-lays the hand, since plays made while paused changed
        // it without animation.
        amountButton.setText(new StringBuilder("").append(Preference.formatAmount(Preference.getAmount())).toString());

        arrangeCards();

    }

    /**
     * Shows the turn indicator for one seat. All four indicators are stopped and hidden first, so
     * at most one is ever visible. A seat matching none of the bidSeat values leaves all four
     * hidden.
     */
    public final void showSeatCard(int seat) {
        try {
            // Hide all seat icons, then reveal and animate the one for this seat
            animHelper.clearAnimations(backgroundIcon,bottomUserProgressRing,iconView4,bidCardPanel);
            animHelper.setVisibility(View.GONE, backgroundIcon, bottomUserProgressRing, iconView4, bidCardPanel);
            animHelper.applyLayout(
                centerCardParams,avatarViewWest,avatarNorth,
                avatarEast,avatarSouth,backgroundIcon,
                bottomUserProgressRing,iconView4,bidCardPanel);
            if (seat == bidSeatOne) {
                bottomUserProgressRing.setVisibility(View.VISIBLE);
                bottomUserProgressRing.startAnimation(pendingAnimation);
            } else if (seat == bidSeatTwo) {
                iconView4.setVisibility(View.VISIBLE);
                iconView4.startAnimation(pendingAnimation);
            } else if (seat == bidSeatThree) {
                backgroundIcon.setVisibility(View.VISIBLE);
                backgroundIcon.startAnimation(pendingAnimation);
            } else if (seat == bidSeatFour) {
                bidCardPanel.setVisibility(View.VISIBLE);
                bidCardPanel.startAnimation(pendingAnimation);
            }
        } catch (Exception e) {e.printStackTrace();}
    }


    //It shows the seat played cards
    public final void showPlayedCards(int seat,ArrayList<String> cards2) {
        ArrayList<String> cards = formatSortedCards(cards2);
        if(seat==bidSeatTwo){
            for(int i=0;i<cardIconsNorth.length;i++)cardIconsNorth[i].setVisibility(View.GONE);
            for(int i3=0;i3<cards.size();i3++){
                for(int i4=0;i4<cardCodes.length;i4++){
                    if(cards.get(i3).contains(cardCodes[i4])){
                        cardIconsNorth[i3].setVisibility(View.VISIBLE);
                        // Cards that contain the trump suit use the Hukum image set. All others
                        // use the plain set.
                        if(cards.get(i3).contains(gameState.trumpSuit)){
                            cardIconsNorth[i3].setImageResource(cardImagesHukum[i4]);
                        }else{
                            cardIconsNorth[i3].setImageResource(cardImagesPlain[i4]);
                        }
                    }
                }
            }
        }else if(seat==bidSeatThree){
            for(int i=0;i<cardIconsWest.length;i++)cardIconsWest[i].setVisibility(View.GONE);
            for(int i3=0;i3<cards.size();i3++){
                for(int i4=0;i4<cardCodes.length;i4++){
                    if(cards.get(i3).contains(cardCodes[i4])){
                       cardIconsWest[i3].setVisibility(View.VISIBLE);
                        if(cards.get(i3).contains(gameState.trumpSuit)){
                            cardIconsWest[i3].setImageResource(cardImagesHukum[i4]);
                        }else{
                            cardIconsWest[i3].setImageResource(cardImagesPlain[i4]);
                        }
                    }
                }
            }
        }else if(seat==bidSeatFour){
            for(int i=0;i<bottomRowViews.length;i++)bottomRowViews[i].setVisibility(View.GONE);
            for(int i3=0;i3<cards.size();i3++){
                for(int i4=0;i4<cardCodes.length;i4++){
                    if(cards.get(i3).contains(cardCodes[i4])){
                        bottomRowViews[i3].setVisibility(View.VISIBLE);
                        if(cards.get(i3).contains(gameState.trumpSuit)){
                            bottomRowViews[i3].setImageResource(cardImagesHukum[i4]);
                        }else{
                            bottomRowViews[i3].setImageResource(cardImagesPlain[i4]);
                        }
                    }
                }
            }
        }

        // Raised after the icons change so the hand rows stay drawn above the board.
        middleBar.bringToFront();
        bottomBar.bringToFront();
        bottomRow.bringToFront();
        boardFrame.invalidate();
    }

    /**
     * Returns the cards grouped by suit in the order S, F, L, K, highest first within each suit.
     * Codes starting with any other letter are dropped. The caller's list is sorted in place, but
     * the output order comes only from the per-suit numeric sorts.
     */
    public final ArrayList<String> formatSortedCards(ArrayList<String> cards2){

        ArrayList<String>cards = new ArrayList<>();
        Collections.sort(cards2);
        // S cards, highest first
        ArrayList<Integer>cardSpade = new ArrayList<>();
        for(int i=0;i<cards2.size();i++){
            if(cards2.get(i).startsWith("S")){
                // Dashes and the suit letter are stripped and the digits are parsed as one number.
                // "S-12-1" gives 121 and "S-9-2" gives 92, so 121 sorts above 92. Each code must
                // leave at least two digits.
                cardSpade.add(Integer.parseInt(cards2.get(i).replace("-","").replace("S","")));
            }
        }
        Collections.sort(cardSpade);
        Collections.reverse(cardSpade);

        for(int i=0;i<cardSpade.size();i++){
            String card = String.valueOf(cardSpade.get(i));
            // Rebuilds the code from the number, assuming one trailing digit. 121 becomes "12-1"
            // and 92 becomes "9-2", then the suit prefix is added.
            if(card.length()==3){
                card = card.substring(0,2)+"-"+card.charAt(2);
            }else{
                card = card.charAt(0)+"-"+card.charAt(1);
            }
            card = "S-"+card;
            cards.add(card);
        }

        // F cards, highest first
        ArrayList<Integer>cardFire = new ArrayList<>();
        for(int i=0;i<cards2.size();i++){
            if(cards2.get(i).startsWith("F")){
                cardFire.add(Integer.parseInt(cards2.get(i).replace("-","").replace("F","")));
            }
        }
        Collections.sort(cardFire);
        Collections.reverse(cardFire);

        for(int i=0;i<cardFire.size();i++){
            String card = String.valueOf(cardFire.get(i));
            if(card.length()==3){
                card = card.substring(0,2)+"-"+card.charAt(2);
            }else{
                card = card.charAt(0)+"-"+card.charAt(1);
            }
            card = "F-"+card;
            cards.add(card);
        }

        // L cards, highest first
        ArrayList<Integer>cardLeave = new ArrayList<>();
        for(int i=0;i<cards2.size();i++){
            if(cards2.get(i).startsWith("L")){
                cardLeave.add(Integer.parseInt(cards2.get(i).replace("-","").replace("L","")));
            }
        }
        Collections.sort(cardLeave);
        Collections.reverse(cardLeave);

        for(int i=0;i<cardLeave.size();i++){
            String card = String.valueOf(cardLeave.get(i));
            if(card.length()==3){
                card = card.substring(0,2)+"-"+card.charAt(2);
            }else{
                card = card.charAt(0)+"-"+card.charAt(1);
            }
            card = "L-"+card;
            cards.add(card);
        }

        // K cards, highest first
        ArrayList<Integer>cardKnot = new ArrayList<>();
        for(int i=0;i<cards2.size();i++){
            if(cards2.get(i).startsWith("K")){
                cardKnot.add(Integer.parseInt(cards2.get(i).replace("-","").replace("K","")));
            }
        }
        Collections.sort(cardKnot);
        Collections.reverse(cardKnot);

        for(int i=0;i<cardKnot.size();i++){
            String card = String.valueOf(cardKnot.get(i));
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

    /**
     * Enables or disables the player's frame, bottom panel and back button together.
     */
    public final void setTableEnabled(boolean bIsEnabled){
        View[] views = new View[]{bottomUserFrame, bottomPanel, backButton};
        for(int i=0;i<views.length;i++){
            views[i].setEnabled(bIsEnabled);
        }
    }

    /**
     * Animates this player's card at index seat from the hand to the table. Afterwards that entry
     * is removed from handHistory and the hand is re-laid.
     */
    public final void playCardAtSeat(final int seat){
        isMyTurn = true;
        bottomCard.setVisibility(View.GONE);
        // Replace played card with the actual card face image
        String mCard= "";
        // If several codes match, the last match sets the image and mCard. If none match, mCard
        // stays empty.
        for(int i=0;i<cardCodes.length;i++){
            if(gameState.handHistory.get(seat).contains(cardCodes[i])){
                mCard = cardCodes[i];
                if(gameState.handHistory.get(seat).contains(gameState.trumpSuit)){
                    cardViews[seat].setImageResource(cardImagesHukum[i]);
                    bottomCard.setBackgroundResource(cardImagesHukum[i]);
                }else{
                    cardViews[seat].setImageResource(cardImagesPlain[i]);
                    bottomCard.setBackgroundResource(cardImagesPlain[i]);
                }

                // "N" marks that no second suit is set yet. The first card played sets it to the
                // part of its code before the first dash.
                if(gameState.secondSuit.equals("N")){
                    String[]cat = cardCodes[i].split("-");
                    gameState.secondSuit = cat[0];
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

        // Translation is relative to the card's own position: from its slot x to dealRound, and
        // from cardRowY to bidCount.
        float xTo = dealRound - cardPositions[seat];
        float yTo = bidCount - cardRowY;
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

        // While paused, the end-of-play work runs at once instead of in onAnimationEnd. The
        // isMyTurn guard keeps it from running twice.
        if(adsEnabled){
            cardViews[seat].startAnimation(animationSet);
        }else{
            if(isMyTurn) {
                isMyTurn = false;
                bottomCard.setVisibility(View.VISIBLE);
                bottomCard.bringToFront();
                gameState.handHistory.remove(seat);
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
                        bottomCard.setVisibility(View.VISIBLE);
                        bottomCard.bringToFront();
                        gameState.handHistory.remove(seat);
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
    public final String countMajoritySuit(ArrayList<String>cards) {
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
            // On a tie the priority is K, then L, then S, then F. Counts of K=1, L=3, F=3, S=0
            // give "L". An empty list gives "K".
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

        if(cardSlotRight.getAnimation()!=null)cardSlotRight.clearAnimation();

        cardSlotRight.setVisibility(View.GONE);

        // The card back is set first so both views show something even if no code matches the
        // card.
        playedCardView.setBackgroundResource(R.drawable.backcard);
        cardSlotRight.setBackgroundResource(R.drawable.backcard);

        for(int i=0;i<cardCodes.length;i++){
            if (card.contains(cardCodes[i])) {
                if(card.contains(gameState.trumpSuit)){
                    playedCardView.setBackgroundResource(cardImagesHukum[i]);
                    cardSlotRight.setBackgroundResource(cardImagesHukum[i]);
                }else{
                    playedCardView.setBackgroundResource(cardImagesPlain[i]);
                    cardSlotRight.setBackgroundResource(cardImagesPlain[i]);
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

        float xTo = bidPhase - bidValue;
        float yTo = cardTopY - cardStepX;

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
        playedCardView.bringToFront();
        boardLayout.invalidate();
        playedCardView.setVisibility(View.VISIBLE);
        // While paused, the animation is skipped and the views jump straight to the end state that
        // onAnimationEnd would set.
        if(adsEnabled){
            playedCardView.startAnimation(animationSet);
        }else{
            playedCardView.setVisibility(View.GONE);
            cardSlotRight.setVisibility(View.VISIBLE);
            cardSlotRight.bringToFront();
            boardLayout.invalidate();
            bringSeatViewsToFront();
        }

        // Removed right after the animation starts, so the opponent row below is redrawn without
        // this card.
        removeItem(card,gameState.leadCards);

        if(showOpponentCards)showPlayedCards(bidSeatTwo,gameState.leadCards);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    playedCardView.setVisibility(View.GONE);
                    cardSlotRight.setVisibility(View.VISIBLE);
                    cardSlotRight.bringToFront();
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
     * Stacks the four table slots by the seat in roleNone. Each branch is a rotation of the same
     * four views, and the last one called is drawn on top.
     */
    public final void bringSeatViewsToFront(){

        if(gameState.roleNone==bidSeatOne){

            bottomCard.bringToFront();
            cardSlotLeft.bringToFront();
            cardSlotBottom.bringToFront();
            cardSlotRight.bringToFront();
            boardLayout.invalidate();

        }else if(gameState.roleNone==bidSeatTwo){

            cardSlotRight.bringToFront();
            bottomCard.bringToFront();
            cardSlotLeft.bringToFront();
            cardSlotBottom.bringToFront();
            boardLayout.invalidate();

        }else if(gameState.roleNone==bidSeatThree){

            cardSlotBottom.bringToFront();
            cardSlotRight.bringToFront();
            bottomCard.bringToFront();
            cardSlotLeft.bringToFront();
            boardLayout.invalidate();

        }else if(gameState.roleNone==bidSeatFour){

            cardSlotLeft.bringToFront();
            cardSlotBottom.bringToFront();
            cardSlotRight.bringToFront();
            bottomCard.bringToFront();
            boardLayout.invalidate();

        }

    }

}
