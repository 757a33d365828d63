package com.selnozo.court;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.common.util.text.TextBuilder;
import app.game.AnimationHelper;
import app.game.strategy.PlayAi;
import app.game.task.TurnTimerTask;
import app.game.task.TurnDelayTask;
import app.game.task.NextTurnTask;

import com.extra.CircularImageView;
import com.extra.Preference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class Playing extends BaseAd implements android.view.View.OnClickListener {

    public static Handler mainHandler;

    public int screenWidth;
    public int cardSpacing;
    public int bidPhase;
    public int bidLevel;
    public int bidValue;
    public int cardScore;
    public int badgeOffsetX;
    public int bottomCardIcon;
    public int handCards;
    public int scoreY;
    public int scoreX;
    public int chipY;
    public ImageView bidCardImage;
    public ImageView bidCardView;
    public ImageView bottomCardBack;
    public ImageView cardIcon7;
    public ImageView cardIcon8;
    public ImageView cardIcon9;
    public ImageView cardSlotBottom;
    public ImageView dealCardView;
    public boolean dataReceived;
    public ImageView dealCardShadow;
    public ImageView extraCardIcon;
    public FrameLayout deckRedFrame;
    public ImageView bottomCard;
    public ImageView courtImage;
    public ImageView handCardView;
    public FrameLayout bottomRightPanel;
    public ImageView cupImage;
    public ImageView dealCardView2;
    public FrameLayout bottomUserFrame;
    public FrameLayout boardFrame;
    public Button coinButton;
    public FrameLayout boardLayout;
    public CircularImageView avatarNorth, avatarViewWest, avatarEast, avatarSouth;
    public ImageView backgroundIcon;
    public int chipX;
    public int cardY3;
    public ImageView bottomCardIcon2;
    public Animation pendingAnimation;
    public FrameLayout overlayLayout;
    public int cardY1;
    public int cardRowY, centerRowY, cardTopY;
    public ImageView backButtonIcon;
    public ImageView bottomUserCrown;
    public int cardBottomY, cardOffsetY;
    public ImageView courtImage2;
    public int leftCardX, cardStepY;
    public ImageView cardSlotLeft;
    public int cardMidX;
    public ImageView cardSlotRight;
    public int cardCenterY;
    public int passCount;
    public ImageView cardSlotTop;
    public int cardSpacingY;
    public int bottomBarY;
    public Timer countdownTimer2;
    public int screenHeight;
    /**
     * One slot per card of a full 13-card hand.
     */
    public ImageView[] cardViews = new ImageView[13];
    public int bidWinnerCount = 0;
    public boolean hukamSelected = false;
    /**
     * Default seat values are 1, 4, 3, 2, so the play cycle One, Four, Three, Two runs through
     * seats 1, 2, 3, 4.
     */
    public int bidSeatOne = 1;
    public int bidSeatTwo = 4;
    public int bidSeatThree = 3;
    public int bidSeatFour = 2;
    public int elapsedTime = 0;
    public boolean isDealing = false;
    public HashMap < String, String > jsonData = new HashMap <> ( );
    public int clearColor = Color.argb( 0, 0, 0, 0 );
    public long originalTimerValue = 100;
    public boolean gameCompleted = false;
    public AnimationHelper animHelper = AnimationHelper.getInstance( );
    public int humanScore = 0;
    public int opponentScore = 0;
    public PlayAi gameState = new PlayAi( this );
    public ArrayList < HashMap < String, String > > cardHistory = new ArrayList <> ( );
    /**
     * Grows by 5000 each time loadPlayers finds fewer than three bots.
     */
    public int pauseMillis = 15000000;
    public boolean showAllCards = false;
    public String chosenCard = "";
    public boolean roundStarted = false;

    /**
     * Adds getLeft of this view and of each ancestor up to the root view's direct child.
     * Translation and scrolling are not included.
     */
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
        // Each integer step runs left to right and truncates. For a 1920 px width, referenceWidth
        // 1280, referenceHeight 720 and value 100 the steps give 1920, then 1080, then 150. The
        // reference sizes cancel apart from rounding, and a zero for either throws
        // ArithmeticException.
        return this.getResources( ).getDisplayMetrics( ).widthPixels * referenceWidth / 1280 * referenceHeight / referenceWidth * value / referenceHeight;
    }

    public final int scaleHeight(int value) {
        // Multiplies before dividing so small values keep their precision; on a 1080 px tall
        // screen 100 becomes 150.
        return this.screenHeight * value / 720;
    }

    public final int scaleWidth(int value) {
        // On a 1920 px wide screen 100 becomes 150.
        return this.screenWidth * value / 1280;
    }

    public final String cardSuit(String card) {
        return card.split( "-" )[0];
    }

    public final int cardRank(String card) {
        String parts[] = card.split( "-" );
        // Cards are "suit-rank" strings whose second dash-separated field must be numeric, or
        // parseInt throws. The placeholder "U-0-0" gives suit "U" and rank 0.
        return Integer.parseInt( parts[1] );
    }

    public final String getLeadSuit() {
        if (gameState.hand.size( ) > 0) {
            String parts[] = gameState.hand.get( 0 ).split( "-" );
            return parts[0];
        }
        // "N" means no lead, and callers match it like a suit.
        return "N";
    }

    /**
     * Starts from the lead card's rank and counts only cards whose text contains the lead suit; an
     * empty table gives 0.
     */
    public final int highestLeadSuitValue() {
        int leadRank = 0;
        String suit = "N";
        if (gameState.hand.size( ) >= 1) {
            String parts[] = gameState.hand.get( 0 ).split( "-" );
            suit = parts[0];
            leadRank = Integer.parseInt( parts[1] );
        }
        for (int i = 1; i < gameState.hand.size( ); i++) {
            if (gameState.hand.get( i ).contains( suit )) {
                String[] parts1 = gameState.hand.get( i ).split( "-" );
                int value = Integer.parseInt( parts1[1] );
                if (value >= leadRank) {
                    leadRank = value;
                }
            }
        }
        return leadRank;
    }

    /**
     * Gives 0 when the trump suit is "N" or no trump lies on the table.
     */
    public final int highestTrumpValue() {
        int trumpRank = 0;
        for (int i = 0; i < gameState.hand.size( ); i++) {
            if (!gameState.trumpSuit.equals( "N" )) {
                if (gameState.hand.get( i ).contains( gameState.trumpSuit )) {
                    String[] parts = gameState.hand.get( i ).split( "-" );
                    int value = Integer.parseInt( parts[1] );
                    if (value >= trumpRank) {
                        trumpRank = value;
                    }
                }
            }
        }
        return trumpRank;
    }

    /**
     * An empty table gives false.
     */
    public final boolean isLeadSuitTrump() {
        if (gameState.hand.size( ) > 0) {
            if (gameState.hand.get( 0 ).contains( gameState.trumpSuit )) {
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
        for (int i = 0; i < gameState.hand.size( ); i++) {
            if (gameState.hand.get( i ).contains( card )) {
                seatCards.add( gameState.hand.get( i ) );
            }
        }
        // At least one table card must contain the suit, or get(0) throws. Because the comparison
        // is >=, a tie keeps the later card.
        value = this.cardRank( seatCards.get( 0 ) );
        for (int i = 0; i < seatCards.size( ); i++) {
            if (this.cardRank( seatCards.get( i ) ) >= value) {
                value = this.cardRank( seatCards.get( i ) );
                topCard = seatCards.get( i );
            }
        }
        chosenCard = topCard;
        if (gameState.playedCards.size( ) == 0) {
            for (int i = 0; i < gameState.hand.size( ); i++) {
                gameState.playedCards.add( gameState.hand.get( i ) );
            }
        }
        // Copies the table into playedCards slot by slot, adding one slot when it holds three,
        // then drops the top card. playedCards therefore ends as the table minus this suit's
        // highest card. It must be empty or hold at least three entries here, or set throws.
        for (int i = 0; i < gameState.hand.size( ); i++) {
            if (gameState.playedCards.size( ) == 3) {
                gameState.playedCards.add( gameState.hand.get( i ) );
            }
            gameState.playedCards.set( i, gameState.hand.get( i ) );
        }
        gameState.playedCards.remove( topCard );
        // Hand index 0 is seat roleNone, and indexes 1 to 3 follow in the cycle One, Four, Three,
        // Two. With the default seat values 1, 4, 3, 2 that visits seat numbers 1, 2, 3, 4 in
        // turn, so roleNone 3 with the top card at index 2 gives seat 1. When the top card is not
        // at index 1 or 2, index 3 is read, so the table must then hold four cards. Index stays 1
        // when roleNone matches none of the four seats.
        if ((gameState.roleNone == bidSeatOne)) {
            if (gameState.hand.get( 1 ).equals( topCard )) {
                index = bidSeatFour;
            } else if (gameState.hand.get( 2 ).equals( topCard )) {
                index = bidSeatThree;
            } else if (gameState.hand.get( 3 ).equals( topCard )) {
                index = bidSeatTwo;

            } else if (gameState.hand.get( 0 ).equals( topCard )) {
                index = bidSeatOne;
            }
        } else if ((gameState.roleNone == bidSeatTwo)) {
            if (gameState.hand.get( 1 ).equals( topCard )) {
                index = bidSeatOne;
            } else if (gameState.hand.get( 2 ).equals( topCard )) {
                index = bidSeatFour;
            } else if (gameState.hand.get( 3 ).equals( topCard )) {
                index = bidSeatThree;

            } else if (gameState.hand.get( 0 ).equals( topCard )) {
                index = bidSeatTwo;
            }
        } else if ((gameState.roleNone == bidSeatThree)) {
            if (gameState.hand.get( 1 ).equals( topCard )) {
                index = bidSeatTwo;
            } else if (gameState.hand.get( 2 ).equals( topCard )) {
                index = bidSeatOne;
            } else if (gameState.hand.get( 3 ).equals( topCard )) {
                index = bidSeatFour;

            } else if (gameState.hand.get( 0 ).equals( topCard )) {
                index = bidSeatThree;
            }
        } else if ((gameState.roleNone == bidSeatFour)) {
            if (gameState.hand.get( 1 ).equals( topCard )) {
                index = bidSeatThree;
            } else if (gameState.hand.get( 2 ).equals( topCard )) {
                index = bidSeatTwo;
            } else if (gameState.hand.get( 3 ).equals( topCard )) {
                index = bidSeatOne;
            } else if (gameState.hand.get( 0 ).equals( topCard )) {
                index = bidSeatFour;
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
        // When no played card matches, this falls back to the first played card, but an empty
        // playedCards still throws. The top card is then looked up in hand, so a card not on the
        // table leaves index at 1.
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
        if ((gameState.roleNone == bidSeatOne)) {
            if (gameState.hand.get( 1 ).equals( topCard )) {
                index = bidSeatFour;
            } else if (gameState.hand.get( 2 ).equals( topCard )) {
                index = bidSeatThree;
            } else if (gameState.hand.get( 3 ).equals( topCard )) {
                index = bidSeatTwo;

            } else if (gameState.hand.get( 0 ).equals( topCard )) {
                index = bidSeatOne;
            }
        } else if ((gameState.roleNone == bidSeatTwo)) {
            if (gameState.hand.get( 1 ).equals( topCard )) {
                index = bidSeatOne;
            } else if (gameState.hand.get( 2 ).equals( topCard )) {
                index = bidSeatFour;
            } else if (gameState.hand.get( 3 ).equals( topCard )) {
                index = bidSeatThree;

            } else if (gameState.hand.get( 0 ).equals( topCard )) {
                index = bidSeatTwo;
            }
        } else if ((gameState.roleNone == bidSeatThree)) {
            if (gameState.hand.get( 1 ).equals( topCard )) {
                index = bidSeatTwo;
            } else if (gameState.hand.get( 2 ).equals( topCard )) {
                index = bidSeatOne;
            } else if (gameState.hand.get( 3 ).equals( topCard )) {
                index = bidSeatFour;

            } else if (gameState.hand.get( 0 ).equals( topCard )) {
                index = bidSeatThree;
            }
        } else if ((gameState.roleNone == bidSeatFour)) {
            if (gameState.hand.get( 1 ).equals( topCard )) {
                index = bidSeatThree;
            } else if (gameState.hand.get( 2 ).equals( topCard )) {
                index = bidSeatTwo;
            } else if (gameState.hand.get( 3 ).equals( topCard )) {
                index = bidSeatOne;
            } else if (gameState.hand.get( 0 ).equals( topCard )) {
                index = bidSeatFour;
            }
        }
        return index;
    }

    // 0 when the given seat holds no card of the suit (or the suit is "N"), 1 otherwise
    public final int cardAvailability(String card, int value) {
        // The result drops to 0 as soon as the seat's list holds a card whose text contains the
        // suit, and stays 1 otherwise. A seat value matching none of the four also gives 1. Seats
        // map One to handHistory, Two to leadCards, Three to followCards and Four to discardCards.
        int sendState = 1;
        if (card.equals( "N" )) {
            sendState = 0;
        } else {
            if (value == bidSeatOne) {
                for (int i = 0; i < gameState.handHistory.size( ); i++) {
                    if (gameState.handHistory.get( i ).contains( card )) {
                        sendState = 0;
                    }
                }
            } else if (value == bidSeatTwo) {
                for (int i = 0; i < gameState.leadCards.size( ); i++) {
                    if (gameState.leadCards.get( i ).contains( card )) {
                        sendState = 0;
                    }
                }
            } else if (value == bidSeatThree) {
                for (int i = 0; i < gameState.followCards.size( ); i++) {
                    if (gameState.followCards.get( i ).contains( card )) {
                        sendState = 0;
                    }
                }
            } else if (value == bidSeatFour) {
                for (int i = 0; i < gameState.discardCards.size( ); i++) {
                    if (gameState.discardCards.get( i ).contains( card )) {
                        sendState = 0;
                    }
                }
            }
        }
        return sendState;
    }

    public final boolean isWinningCard(String card) {
        boolean winner = false;
        for (int i = 0; i < gameState.hand.size( ); i++) {
            System.out.println( "uttor card size-----------------" + i + "---" + gameState.hand.get( i ) );
        }
        // Judges the card against those already on the table; an empty table or four or more cards
        // gives false. With one card down, following suit wins on equal or higher rank, and
        // otherwise any trump wins. Ties count as wins throughout because every comparison is >=.
        if (gameState.hand.size( ) == 1) {
            if (card.contains( this.getLeadSuit( ) )) {
                if (this.cardRank( card ) >= this.cardRank( gameState.hand.get( 0 ) )) {
                    winner = true;
                } else {
                    winner = false;
                }
            } else if (card.contains( gameState.trumpSuit )) {
                winner = true;
            } else {
                winner = false;
            }
        } else if (gameState.hand.size( ) == 2) {
            // With two or three cards down and a trump lead, only a trump at least equal to the
            // highest trump wins. Otherwise a lead-suit card wins only while no trump is down. A
            // trump wins if none is down or if it ties or beats the highest one, and any other
            // suit loses.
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
        } else if (gameState.hand.size( ) == 3) {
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
        for (int i = 0; i < gameState.hand.size( ); i++) {
            if (!gameState.trumpSuit.equals( "N" )) {
                if (gameState.hand.get( i ).contains( gameState.trumpSuit )) {
                    trumpExists = true;
                }
            }
        }
        return trumpExists;
    }

    public final boolean isAppInForeground() {
        ActivityManager mActivityManager = (ActivityManager) this.getSystemService( Context.ACTIVITY_SERVICE );
        List < ActivityManager.RunningTaskInfo > runningProcesses = mActivityManager.getRunningTasks( Integer.MAX_VALUE );
        // The first entry is the most recently active task, and an empty list throws here.
        ActivityManager.RunningTaskInfo processInfo = runningProcesses.get( 0 );
        if (processInfo.topActivity.getPackageName( ).toString( ).equalsIgnoreCase( this.getPackageName( ).toString( ) )) {
            return true;
        }
        return false;
    }

    /**
     * Checks handHistory against secondSuit, not trumpSuit.
     */
    public final boolean hasTrumpCard() {
        boolean trumpFound = false;
        for (int i = 0; i < gameState.handHistory.size( ); i++) {
            if (gameState.handHistory.get( i ).contains( gameState.secondSuit )) {
                trumpFound = true;
            }
        }
        return trumpFound;
    }

    public final boolean isKeyguardLocked() {
        KeyguardManager myKM = (KeyguardManager) this.getSystemService( Context.KEYGUARD_SERVICE );
        // True while the lock screen restricts input.
        if (myKM.inKeyguardRestrictedInputMode( )) {
            return true;
        }
        return false;
    }

    public final boolean canContinue() {
        boolean stop = false;
        try {
            // Returns true when humanScore is ahead. A tie returns true only when bidWinnerCount
            // equals seat One or Three.
            if (this.opponentScore > this.humanScore) {
                stop = false;
            } else if (this.opponentScore == this.humanScore) {
                if (bidWinnerCount == this.bidSeatOne || bidWinnerCount == this.bidSeatThree) {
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
            // new Handler() binds to the calling thread's Looper. On a thread without one it
            // throws, the catch swallows it and nothing is scheduled.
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
            cardHistory = animHelper.loadBotPlayers( this );
            Collections.shuffle( cardHistory );
            // With fewer than three bots the list is reloaded once and pauseMillis grows by 5000.
            // In that case no seat is filled and no round starts, and the reloaded list is not
            // checked again.
            if (cardHistory.size( ) < 3) {
                pauseMillis += 5000;
                try {
                    cardHistory = animHelper.loadBotPlayers( this );
                    Collections.shuffle( cardHistory );
                } catch (Exception ex) {
                    ex.printStackTrace( );
                }
            } else {
                // Any exception in this block skips the rest of the setup, including the round
                // start, and is only printed.
                try {
                    jsonData.put( "bottom_user_name", Preference.getUserName( ) );
                    jsonData.put( "bottom_user_id", Preference.prefs.getString( "ID", "ifjaffiggb7777" ) );
                    if (Preference.getProfileImagePath( ).equals( "" )) {
                        avatarNorth.setImageResource( Preference.getDefaultAvatar( ) );
                    } else {
                        Bitmap bm = BitmapFactory.decodeFile( Preference.getProfileImagePath( ) );
                        bm = Bitmap.createScaledBitmap( bm, 256, 256, false );
                        avatarNorth.setImageBitmap( bm );
                    }
                    // Left, top and right take positions 0, 1 and 2 of the shuffled list, with
                    // views paired exactly as written. A non-empty avatar value is a 1-based index
                    // into avatarIds; an empty one uses slot 0, 1 or 2 by position.
                    jsonData.put( "left_user_name", cardHistory.get( 0 ).get( animHelper.keyName ) );
                    jsonData.put( "left_user_id", cardHistory.get( 0 ).get( animHelper.keyId ) );
                    if (cardHistory.get( 0 ).get( animHelper.keyAvatar ).equals( "" )) {
                        avatarEast.setImageResource( animHelper.avatarIds[0] );
                    } else {
                        int uniqueRand = Integer.valueOf( cardHistory.get( 0 ).get( animHelper.keyAvatar ) ) - 1;

                        avatarEast.setImageResource( animHelper.avatarIds[uniqueRand] );
                    }
                    jsonData.put( "top_user_name", cardHistory.get( 1 ).get( animHelper.keyName ) );
                    jsonData.put( "top_user_id", cardHistory.get( 1 ).get( animHelper.keyId ) );
                    if (cardHistory.get( 1 ).get( animHelper.keyAvatar ).equals( "" )) {
                        avatarViewWest.setImageResource( animHelper.avatarIds[1] );
                    } else {
                        int uniqueRand = Integer.valueOf( cardHistory.get( 1 ).get( animHelper.keyAvatar ) ) - 1;

                        avatarViewWest.setImageResource( animHelper.avatarIds[uniqueRand] );
                    }
                    jsonData.put( "right_user_name", cardHistory.get( 2 ).get( animHelper.keyName ) );
                    jsonData.put( "right_user_id", cardHistory.get( 2 ).get( animHelper.keyId ) );
                    if (cardHistory.get( 2 ).get( animHelper.keyAvatar ).equals( "" )) {
                        avatarSouth.setImageResource( animHelper.avatarIds[2] );
                    } else {
                        int uniqueRand = Integer.valueOf( cardHistory.get( 2 ).get( animHelper.keyAvatar ) ) - 1;

                        avatarSouth.setImageResource( animHelper.avatarIds[uniqueRand] );
                    }
                    Handler h = new Handler( );
                    // The round starts 1500 ms after the seats are filled.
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
            // A fully transparent filter clears any tint left on the 13 card slots.
            for (int ii = 0; ii < cardViews.length; ii++) {
                cardViews[ii].setColorFilter( clearColor );
            }
            this.setBootRowVisible( false );
            JSONObject jobjData = new JSONObject( message ).getJSONObject( "data" );
            JSONArray arrCards = jobjData.getJSONArray( "card" );

            gameState.handHistory.clear( );
            for (int i = 0; i < arrCards.length( ); i++) {
                String card = arrCards.getString( i );
                gameState.handHistory.add( card );
            }
            isDealing = false;
            if (this.dealCardView.getAnimation( ) != null) {
                this.dealCardView.clearAnimation( );
            }
            // A 12-card hand is padded with the placeholder "U-0-0" so that it fills all 13 card
            // views.
            if (gameState.handHistory.size( ) == 12) {
                gameState.handHistory.add( "U-0-0" );
            }
            arrangeCards( );
            dealCardView.setVisibility( View.GONE );
            dealCardShadow.setVisibility( View.GONE );
            deckRedFrame.setVisibility( View.VISIBLE );
            bottomRightPanel.setVisibility( View.VISIBLE );
            // In show-all mode the cards of the other three seats are drawn as well.
            if (showAllCards) {
                showPlayedCards( bidSeatTwo, gameState.leadCards );
                showPlayedCards( bidSeatThree, gameState.followCards );
                showPlayedCards( bidSeatFour, gameState.discardCards );
            }
        } catch (Exception ex) {
            ex.printStackTrace( );
        }
    }

    public final void initMessageHandler() {
        // This is a static field, so the last Playing that ran this owns it. It is built on the
        // calling thread's Looper. Returning false at the end lets Handler.handleMessage run as
        // well.
        mainHandler = new Handler( new Handler.Callback( ) {

            @Override
            public boolean handleMessage(Message msg) {
                // 10059 is tested apart from the chain below and only refreshes the coin label.
                if (msg.what == 10059) {
                    coinButton.setText( TextBuilder.create( "" ).append( Preference.formatCoins( Preference.getCoins( ) ) ).toString( ) );
                }
                if (msg.what == 2010) {
                    // Tells DashBoard whether the game completed, with arg1 1, before the screen
                    // closes.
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
                        Preference.prefs.edit( ).putInt( "TOTAL_LAUNCH_COUNT", launchCount ).apply( );
                        String obj = msg.obj.toString( );
                        Playing.showAdIfNeeded( Playing.this, false );
                        updateCardImages( false, false );
                        roundStarted = false;
                        gameState.playedCards.clear( );
                        setTableEnabled( true );

                        animHelper.setVisibility( View.GONE, courtImage, cupImage );
                        courtImage.setBackgroundResource( 0 );
                        cupImage.setBackgroundResource( 0 );
                        boardLayout.invalidate( );
                        JSONObject job = new JSONObject( obj );
                        job.getJSONObject( "data" );
                        elapsedTime = 0;
                        animHelper.setVisibility( View.VISIBLE, avatarNorth, avatarViewWest, avatarEast, avatarSouth );
                        elapsedTime /= 1000;
                        elapsedTime = Math.round( elapsedTime );
                        gameState.handHistory.clear( );
                        gameCompleted = false;
                        resetTable( );
                        // Coins must reach originalTimerValue, 100 at first, for the next round.
                        // Otherwise DashBoard gets 2009 with arg1 1 and the screen closes.
                        if (Preference.getCoins( ) >= originalTimerValue) {
                            Playing.mainHandler.postDelayed( new Runnable( ) {

                                @Override
                                public void run() {
                                    // From here on the coin threshold is animHelper.timerValue.
                                    originalTimerValue = animHelper.timerValue;
                                    courtImage.setVisibility( View.GONE );
                                    cupImage.setVisibility( View.GONE );

                                    // The previous timer is cancelled first so only one
                                    // TurnTimerTask ticks. The new one fires at once and then
                                    // every 1000 ms on the Timer's own thread, not the UI thread.
                                    if (countdownTimer2 != null) {
                                        countdownTimer2.cancel( );

                                        countdownTimer2 = null;
                                    }
                                    boardFrame.invalidate( );
                                    countdownTimer2 = new Timer( );
                                    countdownTimer2.scheduleAtFixedRate( new TurnTimerTask( Playing.this ), 0, 1000 );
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
                    animHelper.setVisibility( View.VISIBLE, deckRedFrame, bottomRightPanel );
                    dataReceived = true;
                    onSeatUpdate( obj );
                } else if (msg.what == 1008) {
                    String obj = msg.obj.toString( );
                    animHelper.setVisibility( View.VISIBLE, deckRedFrame, bottomRightPanel );
                    dataReceived = true;
                    onCardPlayed( obj );
                } else if (msg.what == 1016) {
                    try {
                        for (int ii = 0; ii < cardViews.length; ii++) {
                            cardViews[ii].setColorFilter( clearColor );
                        }
                        setBootRowVisible( false );
                        JSONObject jobjData = new JSONObject( msg.obj.toString( ) ).getJSONObject( "data" );
                        JSONArray arrCards = jobjData.getJSONArray( "card" );
                        gameState.handHistory.clear( );
                        for (int i = 0; i < arrCards.length( ); i++) {
                            String card = arrCards.getString( i );
                            gameState.handHistory.add( card );
                        }
                        dataReceived = true;
                        isDealing = false;
                        if (dealCardView.getAnimation( ) != null) {
                            dealCardView.clearAnimation( );
                        }
                        if (gameState.handHistory.size( ) == 12) {
                            gameState.handHistory.add( "U-0-0" );
                        }
                        arrangeCards( );
                        animHelper.setVisibility( View.GONE, dealCardView, dealCardShadow );
                        // A missing "hukam" key throws after arrangeCards, so the deck frames
                        // below are not shown.
                        if (jobjData.getInt( "hukam" ) == 1) {
                            hukamSelected = true;
                            updateCardImages( true, true );
                        } else {
                            hukamSelected = false;
                            updateCardImages( true, false );
                        }
                        deckRedFrame.setVisibility( View.VISIBLE );
                        bottomRightPanel.setVisibility( View.VISIBLE );
                    } catch (Exception ex) {
                        ex.printStackTrace( );
                    }
                }
                return false;
            }
        } );
    }

}
