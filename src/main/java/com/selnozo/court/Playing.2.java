package com.selnozo.court;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.a.a.a.a;
import app.game.AnimationHelper;
import app.game.FontHolder;

import com.extra.CircularImageView;
import com.extra.FlipImageView;

/**
 * Table screen for four seats: bottom, left, top and right. setupLayout turns a 1280x720 reference
 * design into pixel sizes and stores card targets in the public int fields. Every view field
 * except the two logos must be bound before it runs.
 */
public class Playing extends BaseAd implements View.OnClickListener {
    public int rightSeatDealX;
    public int bottomInfoX;
    public int rightSeatDealY;
    public int bottomInfoY;
    public int bottomSeatDealX;
    public int topInfoX;
    public TextView resultFooter;
    public int bottomSeatDealY;
    public int topInfoY;
    public FrameLayout resultPanel;
    public int topSmallCardX;
    public int leftInfoX;
    public TextView resultTitle;
    public int topSmallCardY;
    public int leftInfoY;
    public FrameLayout.LayoutParams avatarParams;
    public LinearLayout resultIcons;
    public int leftSmallCardX;
    public int rightInfoX;
    public ImageView firstResultIcon;
    public int leftSmallCardY;
    public int rightInfoY;
    public ImageView secondResultIcon;
    public int rightSmallCardX;
    public TranslateAnimation leftBannerAnimation;
    public ImageView thirdResultIcon;
    public int rightSmallCardY;
    public TranslateAnimation topBannerAnimation;
    public ImageView fourthResultIcon;
    public int bottomSmallCardX;
    public TranslateAnimation bottomBannerAnimation;
    public int bottomSmallCardY;
    public TranslateAnimation rightBannerAnimation;
    public ImageView topPlayedCard;
    public TextView stackLabel;
    public ImageView bannerView;
    public ImageView rightPlayedCard;
    public Animation bannerAnimation;
    public ImageView leftPlayedCard;
    public TextView bubbleText;
    public ImageView bottomPlayedCard;
    public FrameLayout.LayoutParams leftBubbleParams;
    public ImageView offscreenTopCard;
    public FrameLayout.LayoutParams bottomBubbleParams;
    public ImageView leftCornerCard;
    public Button headerButton;
    public FrameLayout.LayoutParams topBubbleParams;
    public ImageView rightCornerCard;
    public FlipImageView flipCard;
    public FrameLayout.LayoutParams rightBubbleParams;
    public ImageView centerCard;
    public ImageView centerCardOverlay;
    public int bottomLeftPanelCenterX;
    public ImageView dealCardBottom;
    public FrameLayout bottomLeftPanel;
    public ImageView dealCardLeft;
    public TextView bottomLeftCount;
    public ImageView c52Image;
    public ImageView dealCardTop;
    public FrameLayout bottomRightPanel;
    public ImageView courtImage;
    public ImageView dealCardRight;
    public TextView bottomRightCount;
    public FrameLayout bottomPlayerFrame;
    public ImageView userIcon;
    public FrameLayout topPlayerFrame;
    public ImageView menuIcon;
    public FrameLayout leftPlayerFrame;
    public ImageView menuIconAlt;
    public FrameLayout rightPlayerFrame;
    public Button centerButton;
    public LinearLayout headerLayout;
    public CircularImageView avatarBottom;
    public FrameLayout buttonBar;
    public CircularImageView avatarLeft;
    public ImageView buttonIcon;
    public FontHolder fontHolder;
    public CircularImageView avatarTop;
    public int handCardsTop;
    public CircularImageView avatarRight;
    public int leftPlayedX;
    public ImageView avatarFrameBottom;
    public int rightPlayedX;
    public ImageView avatarFrameLeft;
    public int topPlayedX;
    public ImageView avatarFrameTop;
    public LinearLayout topOpenCardsRow;
    public int bottomPlayedX;
    public ImageView avatarFrameRight;
    public LinearLayout leftOpenCardsRow;
    public int leftPlayedY;
    public ImageView statusIconBottom;
    public float cardHeight;
    public LinearLayout rightOpenCardsRow;
    public int rightPlayedY;
    public ImageView statusIconRight;
    public float cardWidth;
    public int topPlayedY;
    public ImageView statusIconLeft;
    public float smallCardHeight;
    public int bottomPlayedY;
    public ImageView statusIconTop;
    public float smallCardWidth;
    public int deckX;
    public ImageView leftMarker;
    public int deckY;
    public ImageView bottomMarker;
    public int leftCornerX;
    public ImageView topMarker;
    public int rightCornerX;
    public ImageView rightMarker;
    public int offscreenTopX;
    public ImageView bottomBadge;
    public int leftCornerY;
    public ImageView topBadge;
    public int rightCornerY;
    public ImageView leftBadge;
    public int offscreenTopY;
    public ImageView rightBadge;
    public int topSeatDealY;
    public int badgeWidth;
    public FrameLayout loaderFrame;
    public int leftSeatDealX;
    public int badgeHeight;
    public ImageView loaderImage;
    public int leftSeatDealY;
    public ImageView movingBadge;
    public ImageView[] handCards = new ImageView[13];
    public int[] handCardX = new int[13];
    public ImageView[] stackCards = new ImageView[13];
    /**
     * setupLayout reads screenWidth and screenHeight from this shared helper, so both must be set
     * before it runs. If they are zero, every size and position comes out zero.
     */
    public AnimationHelper animHelper = AnimationHelper.getInstance();
    public ImageView[] leftOpenCards = new ImageView[13];
    public ImageView[] topOpenCards = new ImageView[13];
    public ImageView[] rightOpenCards = new ImageView[13];
    /**
     * This is read only when the banner animations are built, so a later change does not affect
     * them. The unit is milliseconds.
     */
    public int animationDuration = 800;
    public long lastClickTime = 0L;

    // Sizes are scaled from a 1280x720 reference layout.
    public final void setupLayout() {
        FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) headerLayout.getLayoutParams();
        int screenHeight = this.animHelper.screenHeight;
        headerParams.topMargin = a.b(screenHeight, 5, 720, 0);
        int resultHeight = screenHeight * 527 / 720;
        // -1 is MATCH_PARENT and 49 is TOP | CENTER_HORIZONTAL. The panel is 527 px tall at 720
        // high.
        FrameLayout.LayoutParams resultParams = new FrameLayout.LayoutParams(-1, resultHeight, 49);
        resultParams.topMargin = 0;
        resultPanel.setLayoutParams(resultParams);
        int titleWidth = this.animHelper.screenWidth * 500 / 1280;
        int titleHeight = titleWidth * 110 / 500;
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(titleWidth, titleHeight, 49);
        titleParams.topMargin = this.animHelper.screenHeight * 61 / 720;
        resultTitle.setLayoutParams(titleParams);
        // Unit 0 is pixels, so the scaled value is used as a raw pixel size.
        resultTitle.setTextSize(0, this.animHelper.scaleTextSize(50.0F));
        resultTitle.setTypeface(fontHolder.font);
        FrameLayout.LayoutParams iconsParams = new FrameLayout.LayoutParams(-2, -2, 49);
        iconsParams.topMargin = this.animHelper.screenHeight * 250 / 720;
        resultIcons.setLayoutParams(iconsParams);
        int iconSize = this.animHelper.screenWidth * 169 / 1280;
        LinearLayout.LayoutParams firstIconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        firstResultIcon.setLayoutParams(firstIconParams);
        LinearLayout.LayoutParams otherIconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        otherIconParams.leftMargin = this.animHelper.screenWidth * 23 / 1280;
        // The first icon has no left margin and the other three get 23 px each. At 1280 the row
        // spans 4 * 169 + 3 * 23 = 745 px.
        this.animHelper.applyLinearParams(otherIconParams, secondResultIcon, thirdResultIcon, fourthResultIcon);
        int footerHeight = this.animHelper.screenHeight * 125 / 720;
        // 81 is BOTTOM | CENTER_HORIZONTAL.
        FrameLayout.LayoutParams footerParams = new FrameLayout.LayoutParams(-1, footerHeight, 81);
        resultFooter.setLayoutParams(footerParams);

        // Played cards and their positions
        int screenWidth = this.animHelper.screenWidth;
        // At 1280 wide a card is 125x173, keeping a 125:173 aspect.
        int cardW = screenWidth * 125 / 1280;
        int cardH = cardW * 173 / 125;
        cardHeight = cardH;
        cardWidth = cardW;
        // cardH is used as the horizontal offset here. At 1280x720 the left played card sits at
        // (467, 274).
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
        // At 1280x720 the corner card sits at (83, 193).
        leftCornerY = (int) (halfScreenHeightD - 1.33 * cardWidthD);
        FrameLayout.LayoutParams leftCornerParams = new FrameLayout.LayoutParams(cardW, cardH);
        leftCornerParams.leftMargin = leftCornerX;
        leftCornerParams.topMargin = leftCornerY;
        leftCornerCard.setLayoutParams(leftCornerParams);
        // The integer halving happens before the float conversion, so an odd width loses half a
        // pixel. rightPlayedX comes out as 702 at 1280.
        float halfScreenWidthF = this.animHelper.screenWidth / 2;
        rightPlayedX = (int) (cardWidth / 2.0F + halfScreenWidthF);
        rightPlayedY = leftPlayedY;
        FrameLayout.LayoutParams rightPlayedParams = new FrameLayout.LayoutParams(cardW, cardH);
        rightPlayedParams.leftMargin = rightPlayedX;
        rightPlayedParams.topMargin = rightPlayedY;
        rightPlayedCard.setLayoutParams(rightPlayedParams);
        double rightEdge = this.animHelper.screenWidth - cardH;
        // At 1280 wide this is 1107 - 83.3, truncated to 1023.
        rightCornerX = (int) (rightEdge - cornerX);
        rightCornerY = leftCornerY;
        FrameLayout.LayoutParams rightCornerParams = new FrameLayout.LayoutParams(cardW, cardH);
        rightCornerParams.leftMargin = rightCornerX;
        rightCornerParams.topMargin = rightCornerY;
        rightCornerCard.setLayoutParams(rightCornerParams);
        // The bottom played card sits at (577, 360) and the top one at (577, 187) at 1280x720.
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
        // The negative top margin starts this card mostly above the screen. At 1280 wide it is
        // -104, leaving 69 px of the 173 visible.
        offscreenTopY = (int) -(cardWidthD / 1.2);
        FrameLayout.LayoutParams offscreenTopParams = new FrameLayout.LayoutParams(cardW, cardH);
        offscreenTopParams.leftMargin = this.offscreenTopX;
        offscreenTopParams.topMargin = offscreenTopY;
        offscreenTopCard.setLayoutParams(offscreenTopParams);

        // Hand cards along the bottom edge
        double screenWidthD = this.animHelper.screenWidth;
        int firstCardX = (int) (screenWidthD / 5.3);
        handCardX[0] = firstCardX;
        // This starts at 1 because every entry is offset from handCardX[0], set just above.
        for (int index = 1; index < handCardX.length; index++) {
            double firstX = handCardX[0];
            double step = index;
            double spacing = this.animHelper.screenWidth * 100 / 1280;
            // Cards step by 100/1.4 of the reference width. At 1280 wide this is about 71.4 px, so
            // the 13 lefts run from 241 to 1098.
            handCardX[index] = (int) (spacing / 1.4 * step + firstX);
        }
        int handSpreadCenter = (handCardX[12] + cardW - firstCardX) / 2;
        int handTop = this.animHelper.screenHeight - cardH;
        // The hand sits one seventh of a card lower than flush with the bottom, so that slice is
        // clipped. At 1280x720 the top is 547 + 24 = 571, so 24 px fall below the screen.
        handCardsTop = cardH / 7 + handTop;
        // handCards and stackCards must already hold views; this method only sizes them.
        for (int card = 0; card < handCards.length; card++) {
            FrameLayout.LayoutParams handParams = new FrameLayout.LayoutParams(cardW, cardH);
            handParams.leftMargin = handCardX[card];
            handParams.topMargin = handCardsTop;
            handCards[card].setLayoutParams(handParams);
        }

        // Deck in the middle and deal targets for each seat
        deckX = this.animHelper.screenWidth / 2 - halfCardW;
        int deckScreenHeight = this.animHelper.screenHeight;
        deckY = deckScreenHeight / 2 - halfCardH;
        // This final value places the deck a half card below the screen's vertical middle. At 720
        // high with cardH 173 it is 273 + 173 - 86 = 360.
        deckY = (deckScreenHeight - cardH) / 2 + cardH - halfCardH;
        // 17 is CENTER, so these three views overlap in the middle of the parent.
        FrameLayout.LayoutParams centerParams = new FrameLayout.LayoutParams(cardW, cardH, 17);
        this.animHelper.applyLayoutParams(centerParams, centerCard, centerCardOverlay, flipCard);
        FrameLayout.LayoutParams deckParams = new FrameLayout.LayoutParams(cardW, cardH);
        deckParams.leftMargin = deckX;
        deckParams.topMargin = deckY;
        this.animHelper.applyLayoutParams(deckParams, dealCardBottom, dealCardLeft, dealCardTop, dealCardRight);
        int dealStartX = deckX;
        // Deal targets at 1280x720 are top y 173, bottom y 547, left (235, 212) and right x 864.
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
        this.animHelper.applyImageResource(R.drawable.backcard, dealCardBottom, dealCardLeft, dealCardTop, dealCardRight);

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
        // The four-float TranslateAnimation takes offsets from the view's laid-out position.
        // bannerView has no gravity or margins, so that position is the parent's top-left and the
        // offsets act as screen coordinates. At 1280x720 the banner is 514x265 and every path ends
        // at (383, 227); the bottom path starts at (98, 634).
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
                    // Any animation still attached is cleared first so it cannot override
                    // bannerAnimation.
                    if (Playing.this.bannerView.getAnimation() != null) {
                        Playing.this.bannerView.clearAnimation();
                    }
                    // A finished translate does not move the view, so it would snap back to the
                    // top-left. Switching to centred params (gravity 17) keeps the banner where
                    // the flight ended before bannerAnimation plays.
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
        // Same end handling as the bottom banner: re-centre, then play bannerAnimation.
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
        // Same end handling as the bottom banner.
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
        // Same end handling as the bottom banner.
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
        // The left and right arrays are indexed with the top array's length, so they must be at
        // least as long.
        for (int card = 0; card < this.topOpenCards.length; card++) {
            LinearLayout.LayoutParams openParams;
            if (card == 0) {
                openParams = new LinearLayout.LayoutParams(openCardW, openCardH);
            } else {
                openParams = new LinearLayout.LayoutParams(openCardW, openCardH);
                // Cards after the first overlap the previous one by half a width. At 1280 wide a
                // full row of 60 px cards spans 60 + 12 * 30 = 420 px.
                openParams.leftMargin = -(openCardW / 2);
            }
            // Each call creates fresh views and appends them, so each row holds 13 cards only if
            // this runs once per layout.
            this.topOpenCards[card] = new ImageView(getApplicationContext());
            this.leftOpenCards[card] = new ImageView(getApplicationContext());
            this.rightOpenCards[card] = new ImageView(getApplicationContext());
            this.animHelper.applyLinearParams(openParams, this.topOpenCards[card], this.leftOpenCards[card], this.rightOpenCards[card]);
            this.animHelper.applyImageResource(R.drawable.card_diamond_1, this.topOpenCards[card], this.leftOpenCards[card], this.rightOpenCards[card]);
            topOpenCardsRow.addView(this.topOpenCards[card]);
            leftOpenCardsRow.addView(this.leftOpenCards[card]);
            rightOpenCardsRow.addView(this.rightOpenCards[card]);
            // 8 is GONE, so hidden cards take no room and the visible ones stay packed from the
            // row's start.
            this.animHelper.applyVisibility(8, this.topOpenCards[card], this.leftOpenCards[card], this.rightOpenCards[card]);
        }
        FrameLayout.LayoutParams topRowParams = new FrameLayout.LayoutParams(-2, -2, 49);
        topRowParams.topMargin = this.animHelper.screenHeight * 20 / 720;
        topOpenCardsRow.setLayoutParams(topRowParams);
        // 51 is TOP | LEFT and 53 (below) is TOP | RIGHT, so the side rows mirror each other 20 px
        // from their edges.
        FrameLayout.LayoutParams leftRowParams = new FrameLayout.LayoutParams(-2, -2, 51);
        leftRowParams.topMargin = this.animHelper.screenHeight * 225 / 720;
        leftRowParams.leftMargin = this.animHelper.screenWidth * 20 / 1280;
        leftOpenCardsRow.setLayoutParams(leftRowParams);
        FrameLayout.LayoutParams rightRowParams = new FrameLayout.LayoutParams(-2, -2, 53);
        rightRowParams.topMargin = this.animHelper.screenHeight * 225 / 720;
        rightRowParams.rightMargin = this.animHelper.screenWidth * 20 / 1280;
        rightOpenCardsRow.setLayoutParams(rightRowParams);

        // Speech bubbles and player frames
        double bubbleBaseWidth = this.animHelper.screenWidth * 129 / 1280;
        int bubbleW = (int) (bubbleBaseWidth * 1.3);
        // This height is scaled from the card width, not the screen. At 1280 a bubble is 167x88
        // (129 * 1.3 by 59 * 1.5).
        double bubbleBaseHeight = cardW * 61 / 129;
        int bubbleH = (int) (bubbleBaseHeight * 1.5);
        // 83 is BOTTOM | LEFT, and the bottom margin of one card height lifts the bubble above the
        // bottom seat.
        FrameLayout.LayoutParams bottomBubble = new FrameLayout.LayoutParams(bubbleW, bubbleH, 83);
        bottomBubbleParams = bottomBubble;
        bottomBubble.bottomMargin = cardH;
        bottomBubble.leftMargin = bottomStartX;
        TextView bubble = bubbleText;
        int bubblePadX = this.animHelper.screenWidth * 5 / 1280;
        int bubbleScreenHeight = this.animHelper.screenHeight;
        bubble.setPadding(bubblePadX, bubbleScreenHeight * 5 / 720, bubblePadX, bubbleScreenHeight * 20 / 720);
        FrameLayout.LayoutParams bottomFrameParams = new FrameLayout.LayoutParams(cardH, cardH, 83);
        bottomFrameParams.leftMargin = cardTenth;
        bottomPlayerFrame.setLayoutParams(bottomFrameParams);
        FrameLayout.LayoutParams topBubble = topBubbleParams = new FrameLayout.LayoutParams(bubbleW, bubbleH, 49);
        double topBubbleOffset = cardHeightD / 1.5;
        // With gravity 49 this left margin pushes the top bubble 115 px right of centre at 1280
        // wide.
        topBubble.leftMargin = (int) topBubbleOffset;
        FrameLayout.LayoutParams topFrameParams = new FrameLayout.LayoutParams(cardH, cardH, 49);
        topFrameParams.rightMargin = cardW / 6;
        topFrameParams.topMargin = this.animHelper.screenHeight * 10 / 720;
        topPlayerFrame.setLayoutParams(topFrameParams);
        // 19 is CENTER_VERTICAL | LEFT and 21 below is CENTER_VERTICAL | RIGHT.
        FrameLayout.LayoutParams leftBubble = new FrameLayout.LayoutParams(bubbleW, bubbleH, 19);
        leftBubbleParams = leftBubble;
        leftBubble.leftMargin = halfCardH + halfCardW;
        leftBubble.bottomMargin = cardH;
        FrameLayout.LayoutParams leftFrameParams = new FrameLayout.LayoutParams(cardH, cardH, 19);
        leftFrameParams.bottomMargin = this.animHelper.scaleMargin(90);
        leftPlayerFrame.setLayoutParams(leftFrameParams);
        FrameLayout.LayoutParams rightBubble = new FrameLayout.LayoutParams(bubbleW, bubbleH, 21);
        rightBubbleParams = rightBubble;
        rightBubble.rightMargin = halfCardW;
        rightBubble.bottomMargin = cardH;
        FrameLayout.LayoutParams rightFrameParams = new FrameLayout.LayoutParams(cardH, cardH, 21);
        rightFrameParams.rightMargin = cardW / 4;
        rightFrameParams.bottomMargin = this.animHelper.scaleMargin(80);
        rightPlayerFrame.setLayoutParams(rightFrameParams);
        int cornerSize = (int) (cardHeightD / 1.15);
        new FrameLayout.LayoutParams(cornerSize, cornerSize, 53);
        double avatarSizeD = cardHeightD / 1.2;
        int avatarSize = (int) avatarSizeD;
        // 53 is TOP | RIGHT. At 1280 the avatar is 144 px square inside a 173 px frame, leaving a
        // 29 px gap used by the small-card maths below.
        FrameLayout.LayoutParams avatarLayout = avatarParams = new FrameLayout.LayoutParams(avatarSize, avatarSize, 53);
        try {
            this.animHelper.applyLayoutParams(avatarLayout, avatarLeft, avatarBottom, avatarTop, avatarRight, avatarFrameBottom, avatarFrameTop, avatarFrameRight, avatarFrameLeft);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        FrameLayout.LayoutParams markerParams = new FrameLayout.LayoutParams(cardH, cardH, 53);
        // Negative margins push each marker a tenth of a card (17 px at 1280) past its parent's
        // top-right corner.
        markerParams.rightMargin = markerParams.topMargin = -(cardH / 10);
        this.animHelper.applyLayoutParams(markerParams, bottomMarker, leftMarker, topMarker, rightMarker);

        // Small card positions for each seat
        smallCardWidth = (smallCardHeight = (int) (cardHeightD / 1.7)) * 130.0F / 178.0F;
        FrameLayout.LayoutParams bottomSmallParams = new FrameLayout.LayoutParams((int) smallCardWidth, (int) smallCardHeight);
        double cardTenthD = cardTenth;
        int bottomSmallX = bottomSmallCardX = (int) (cardTenthD + topBubbleOffset);
        double smallScreenHeightD = this.animHelper.screenHeight;
        double avatarGap = cardHeightD - avatarSizeD;
        double halfSmallHeight = smallCardHeight / 2.0F;
        double halfAvatar = avatarSizeD / 2.0;
        // At 1280x720 this is 720 - 28.8 - 50.5 - 72.1, truncated to 568. bottomSmallCardX is 127.
        int bottomSmallY = bottomSmallCardY = (int) (smallScreenHeightD - avatarGap - halfSmallHeight - halfAvatar);
        bottomSmallParams.leftMargin = bottomSmallX;
        bottomSmallParams.topMargin = bottomSmallY;
        FrameLayout.LayoutParams leftSmallParams = new FrameLayout.LayoutParams((int) smallCardWidth, (int) smallCardHeight);
        double halfCardWD = halfCardW;
        int leftSmallX = leftSmallCardX = (int) (halfCardWD + topBubbleOffset);
        double leftSmallTop = this.animHelper.screenHeight / 2 - smallCardHeight / 2.0F;
        double sideSmallOffset = avatarSizeD / 1.9;
        // At 1280x720 the left small card sits at (177, 233). The right one below shares the y and
        // has x 1115.
        int leftSmallY = leftSmallCardY = (int) (leftSmallTop - sideSmallOffset);
        leftSmallParams.leftMargin = leftSmallX;
        leftSmallParams.topMargin = leftSmallY;
        FrameLayout.LayoutParams topSmallParams = new FrameLayout.LayoutParams((int) smallCardWidth, (int) smallCardHeight);
        int smallHalfWidth = this.animHelper.screenWidth / 2;
        int topSmallX = topSmallCardX = cardW / 12 + smallHalfWidth;
        double topHalfSmallHeight = smallCardHeight / 2.0F;
        // This is the bottom-seat formula measured from one card height instead of the screen
        // height. It gives (650, 21) at 1280x720.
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
        // 17 centres each status icon, 48 px square at 1280 wide.
        FrameLayout.LayoutParams statusParams = new FrameLayout.LayoutParams(statusSize, statusSize, 17);
        this.animHelper.applyLayoutParams(statusParams, statusIconBottom, statusIconLeft, statusIconTop, statusIconRight);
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
        bottomLeftPanel.setLayoutParams(bottomLeftParams);
        // Stored for later use: 145 + 12 = 157 at 1280 wide.
        bottomLeftPanelCenterX = panelW / 2 + cardTenth;
        // 85 is BOTTOM | RIGHT.
        FrameLayout.LayoutParams bottomRightParams = new FrameLayout.LayoutParams(panelW, panelH, 85);
        bottomRightParams.bottomMargin = scaledBottomMargin(400, panelW, panelH);
        bottomRightParams.rightMargin = this.animHelper.scaleMargin(25);
        bottomRightPanel.setLayoutParams(bottomRightParams);
        int countScreenWidth = this.animHelper.screenWidth;
        int unusedCountHeight = countScreenWidth * 77 / 1280 * 111 / 77;
        int countSize = countScreenWidth * 60 / 1280;
        // One params object is shared by both counters.
        FrameLayout.LayoutParams countParams = new FrameLayout.LayoutParams(countSize, countSize, 17);
        bottomLeftCount.setLayoutParams(countParams);
        bottomRightCount.setLayoutParams(countParams);

        // Card stack with its label
        int stackW = this.animHelper.screenWidth * 65 / 1280;
        int stackH = stackW * 88 / 65;
        FrameLayout.LayoutParams stackParams = new FrameLayout.LayoutParams(stackW, stackH, 51);
        stackParams.leftMargin = this.animHelper.screenWidth * 370 / 1280;
        stackParams.topMargin = a.b(this.animHelper.screenHeight, 124, 720, 0);
        stackLabel.setLayoutParams(stackParams);
        // The label and all 13 stack cards share one params object, so they sit exactly on top of
        // one another at x 370.
        for (int card = 0; card < stackCards.length; card++) {
            stackCards[card].setLayoutParams(stackParams);
        }

        // Info positions for each seat
        int infoScreenWidth = this.animHelper.screenWidth;
        bottomInfoX = infoScreenWidth * 47 / 1280;
        int infoScreenHeight = this.animHelper.screenHeight;
        bottomInfoY = a.b(infoScreenHeight, 539, 720, 0);
        leftInfoX = infoScreenWidth * 99 / 1280;
        double leftInfoBase = infoScreenHeight * 202 / 720;
        double infoOffset = 0;
        // With infoOffset at 0 the multipliers have no effect. leftInfoY is 202 at 720 high,
        // topInfoY is 0 and rightInfoY is 207.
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
        userIcon.setLayoutParams(userIconParams);
        double userIconSizeD = userIconSize;
        // Both header buttons take their height from the user icon size rather than their own
        // width. At 1280 this base is 215, giving heights 71 and 78.
        int buttonBaseHeight = (int) (userIconSizeD * 2.5);
        int barW = this.animHelper.screenWidth * 329 / 1280;
        int barH = barW * 89 / 329;
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(barW, barH);
        this.buttonBar.setLayoutParams(barParams);
        new LinearLayout.LayoutParams(barW, barH);
        int headerButtonW = this.animHelper.screenWidth * 221 / 1280;
        int headerButtonH = buttonBaseHeight * 73 / 221;
        // 5 is RIGHT.
        FrameLayout.LayoutParams headerButtonParams = new FrameLayout.LayoutParams(headerButtonW, headerButtonH, 5);
        headerButtonParams.rightMargin = this.animHelper.screenWidth * 110 / 1280;
        headerButtonParams.topMargin = this.animHelper.scaleTopMargin(15);
        headerButton.setLayoutParams(headerButtonParams);
        headerButton.setPadding(this.animHelper.screenWidth * 75 / 1280, 0, 0, 0);
        int centerButtonW = this.animHelper.screenWidth * 260 / 1280;
        int centerButtonH = buttonBaseHeight * 95 / 260;
        FrameLayout.LayoutParams centerButtonParams = new FrameLayout.LayoutParams(centerButtonW, centerButtonH, 17);
        centerButton.setLayoutParams(centerButtonParams);
        int buttonIconW = this.animHelper.screenWidth * 37 / 1280;
        int buttonIconH = buttonIconW * 34 / 37;
        FrameLayout.LayoutParams buttonIconParams = new FrameLayout.LayoutParams(buttonIconW, buttonIconH, 19);
        buttonIconParams.leftMargin = this.animHelper.screenWidth * 65 / 1280;
        this.buttonIcon.setLayoutParams(buttonIconParams);
        int menuIconSize = this.animHelper.screenWidth * 86 / 1280;
        FrameLayout.LayoutParams menuIconParams = new FrameLayout.LayoutParams(menuIconSize, menuIconSize);
        // At 1280 the icon is 86 px with a 5 px top margin. menuIconAlt shares these params.
        menuIconParams.topMargin = menuIconSize / 17;
        menuIcon.setLayoutParams(menuIconParams);
        menuIconAlt.setLayoutParams(menuIconParams);
        int popupW = this.animHelper.screenWidth * 227 / 1280;
        int popupH = popupW * 146 / 227;
        new FrameLayout.LayoutParams(popupW * 2, popupH * 2, 17);
        int loaderSize = this.animHelper.screenWidth * 100 / 1280;
        // The frame and its image share one centred 100 px square at 1280 wide.
        FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(loaderSize, loaderSize, 17);
        loaderFrame.setLayoutParams(loaderParams);
        loaderImage.setLayoutParams(loaderParams);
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
        // The negative top margin, -20 at 1280 wide, lifts each badge above its parent's top edge.
        badgeParams.topMargin = -badgeOffsetWidth * 20 / 1280;
        this.animHelper.applyLayoutParams(badgeParams, bottomBadge, leftBadge, topBadge, rightBadge);
        // 4 is INVISIBLE, so hidden badges keep their layout space.
        this.animHelper.applyVisibility(4, bottomBadge, leftBadge, topBadge, rightBadge);
        FrameLayout.LayoutParams movingBadgeParams = new FrameLayout.LayoutParams(this.badgeWidth, this.badgeHeight);
        movingBadge.setLayoutParams(movingBadgeParams);

        int logoW = this.animHelper.screenWidth * 399 / 1280;
        int logoH = logoW * 97 / 399;
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(logoW, logoH);
        // These two are looked up here rather than relying on fields bound earlier. Both start
        // GONE (8).
        c52Image = (ImageView) findViewById(R.id.c52);
        courtImage = (ImageView) findViewById(R.id.ccourt);
        c52Image.setLayoutParams(logoParams);
        c52Image.setVisibility(8);
        courtImage.setLayoutParams(logoParams);
        courtImage.setVisibility(8);
    }
}
