/*
 * Robolectric tests of the table's rules, called directly on a Playing opened from DashBoard
 * rather than through a whole round. They cover trick winners, single-sir scoring, stacking under
 * double sir and AceRules, which own cards can be tapped, how a bot follows suit and who leads
 * after the dealer draw. Cards are written as suit, rank and a third field, as "S-14-1". The trick
 * helper sets up and resolves a whole trick the way the table does when its fourth card lands.
 */
package com.selnozo.court;

import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the table's jobs rest on: trick winner, taps, the bots' follow, scoring, the draw. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class RulesTest {

    static Playing table(int mode) {
        Playing table = TableRun.openTable(TableRun.dashBoard(), mode);
        // cards still in the own hand, so no trick ends the round by an empty hand
        table.gameState.myHand.addAll(Arrays.asList("S-2-1", "S-3-1", "F-2-1", "F-3-1", "L-2-1"));
        // Trump is fixed to "K" so the tricks below know which suit beats the lead suit.
        table.gameState.trumpSuit = "K";
        return table;
    }

    /** Resolves a full trick the way the table does once its fourth card lands; returns the winner. */
    static int trick(Playing table, int leader, String... cards) {
        // Cards are taken as played from the leader onward: leader 3 means the cards come from
        // seats 3, 4, 1, 2.
        table.gameState.leaderSeat = leader;
        table.gameState.trickCards = new ArrayList<>(Arrays.asList(cards));
        table.gameState.leadSuit = table.getSuit(cards[0]);
        // The suit searched is the trump when any trump is in the trick, else the lead suit, and
        // the seat holding its highest card wins.
        int won = table.chooseSeatForCard(table.hasTrumpInPlay() ? table.gameState.trumpSuit : table.gameState.leadSuit);
        // reportTrickWinner scores or stacks the trick by mode, and the winner then leads the next
        // trick, as at the table.
        Playing.reportTrickWinner(table, won);
        table.gameState.leaderSeat = won;
        return won;
    }

    @Test
    public void trickGoesToTheHighestTrumpElseTheHighestOfTheLeadSuit() {
        Playing table = table(R.id.dashboard_singlesir);
        // cards in play order from the leader; seats play 1, 2, 3, 4
        assertEquals(4, trick(table, 3, "S-5-1", "S-14-1", "F-14-1", "S-9-1"));
        assertEquals(1, trick(table, 3, "S-5-1", "S-14-1", "K-2-1", "S-9-1"));
        assertEquals(3, trick(table, 1, "S-5-1", "F-14-1", "S-6-1", "L-14-1"));
        assertEquals(2, trick(table, 2, "L-13-1", "L-2-1", "F-3-1", "S-14-1"));
        // Seats 1 and 3 score for the human side and seats 2 and 4 for the opponents, so winners
        // 4, 1, 3, 2 give two each.
        assertEquals(2, table.humanScore);
        assertEquals(2, table.opponentScore);
    }

    @Test
    public void singleSirEndsAtSevenOnlyOnceTheOtherSideHasAHand() {
        Playing table = table(R.id.dashboard_singlesir);
        table.humanScore = 6;
        // Seat 1 takes the seventh hand while the opponents have none, so the round goes on. Seat
        // 2 then wins, which makes it 7 to 1 and ends the round.
        trick(table, 1, "S-14-1", "S-2-1", "S-3-1", "S-4-1");
        assertEquals(7, table.humanScore);
        assertFalse(table.gameOver);
        trick(table, 1, "S-2-1", "S-14-1", "S-3-1", "S-4-1");
        assertTrue(table.gameOver);
    }

    @Test
    public void doubleSirScoresTheStackOnlyWhenOneSeatWinsTwiceInARow() {
        Playing table = table(R.id.dashboard_doublesir);
        // Seat 2 and then seat 4 win, which are different seats, so neither trick is scored and
        // both wait in the stack.
        trick(table, 1, "S-2-1", "S-14-1", "S-3-1", "S-4-1");
        trick(table, 2, "S-5-1", "S-6-1", "S-14-1", "S-7-1");
        assertEquals(0, table.opponentScore + table.humanScore);
        assertEquals(2, table.stackedTricks);
        // The 300 ms idle lets the spare pile redraw: with two stacked, deck card 1 shows and card
        // 2 stays hidden.
        TableRun.idle(300);
        assertEquals("the stack waits on the spare pile", "2", table.spareHandsText.getText().toString());
        assertEquals(android.view.View.VISIBLE, table.deckCardViews[1].getVisibility());
        assertEquals(android.view.View.GONE, table.deckCardViews[2].getVisibility());
        // Seat 4 wins again straight after its win, so the two stacked tricks plus this one, 3 in
        // all, go to the opponents and the stack empties.
        trick(table, 4, "S-14-1", "S-5-1", "S-6-1", "S-7-1");
        assertEquals(3, table.opponentScore);
        assertEquals(0, table.stackedTricks);
        trick(table, 4, "S-5-1", "S-14-1", "S-6-1", "S-7-1");
        // Seat 1 wins twice in a row from an empty stack, scoring 2 and holding the crown as
        // activeSeat.
        trick(table, 1, "S-14-1", "S-5-1", "S-6-1", "S-7-1");
        assertEquals(2, table.humanScore);
        assertEquals(1, table.activeSeat);
    }

    @Test
    public void aceRulesMoveAStackHoldingTwoAcesToTheNextHighestCard() {
        Playing table = table(R.id.dashboard_acerules);
        trick(table, 1, "S-2-1", "S-14-1", "S-3-1", "S-4-1");
        // seat 2 wins again with an ace: the stack goes to seat 4, whose F-12 is next highest
        assertEquals(2, trick(table, 1, "F-5-1", "F-14-1", "F-9-1", "F-12-1"));
        // Nothing is scored, and the stack of 2 is held for seat 4 as pendingSeat.
        assertEquals(0, table.humanScore + table.opponentScore);
        assertEquals(4, table.pendingSeat);
        assertEquals(2, table.stackedTricks);
    }

    @Test
    public void whileTheHandHoldsTheLeadSuitOnlyThatSuitCanBeTapped() {
        Playing table = table(R.id.dashboard_singlesir);
        // The lead suit is F and F-13 is in hand, so tapping S-14 at index 0 is refused and
        // nothing is raised.
        table.gameState.myHand = new ArrayList<>(Arrays.asList("S-14-1", "F-13-1", "L-2-1"));
        table.awaitingMyCard = true;
        table.gameState.leadSuit = "F";
        table.cardViews[0].performClick();
        assertEquals(-1, table.selectedIndex);
        // with no card raised, -1 only repaints the hand
        Playing.onCardTapped(table, -1);
        assertTrue(table.awaitingMyCard);
        // The first tap on an allowed card raises it as selectedIndex, and a second tap on the
        // same card plays it onto the trick.
        table.cardViews[1].performClick();
        assertEquals(1, table.selectedIndex);
        table.cardViews[1].performClick();
        assertEquals("F-13-1", table.gameState.trickCards.get(table.gameState.trickCards.size() - 1));

        table.gameState.myHand = new ArrayList<>(Arrays.asList("S-14-1", "L-2-1"));
        table.awaitingMyCard = true;
        // The lead is K and the hand holds no K, so L-2 at index 1 may be raised.
        table.gameState.leadSuit = "K";
        table.cardViews[1].performClick();
        assertEquals("with no card of the lead suit any card goes", 1, table.selectedIndex);
        // With awaitingMyCard false the tap is ignored, and the raised index stays.
        table.awaitingMyCard = false;
        table.cardViews[0].performClick();
        assertEquals("not the own turn", 1, table.selectedIndex);
    }

    @Test
    public void botsFollowTheLeadSuitWhenTheyHoldIt() {
        Playing table = table(R.id.dashboard_singlesir);
        table.gameState.leadSuit = "S";
        // seat 2 plays second the bold way, as after it led an ace under AceRules
        table.gameState.rightWonWithAce = true;
        String[][] tricks = {{"S-5-1"}, {"S-5-1", "S-13-1"}, {"S-5-1", "K-3-1", "S-13-1"}};
        int[] leaders = {1, 4, 3};
        for (int i = 0; i < tricks.length; i++) {
            // seat 2 plays second, third, then fourth; its only spade is the ace
            table.gameState.leaderSeat = leaders[i];
            table.gameState.trickCards = new ArrayList<>(Arrays.asList(tricks[i]));
            table.gameState.rightHand = new ArrayList<>(Arrays.asList("F-13-1", "S-14-1", "L-12-1"));
            // rightHand is reset on each pass, so every case starts from the same three cards.
            String card = table.gameState.helper.decideMove(2, false);
            assertEquals(card, "S", table.getSuit(card));
        }
        // without a spade, seat 2 third beats the trump in the trick with its cheapest higher trump
        table.gameState.leaderSeat = 4;
        table.gameState.trickCards = new ArrayList<>(Arrays.asList("S-13-1", "K-3-1"));
        table.gameState.rightHand = new ArrayList<>(Arrays.asList("F-13-1", "K-2-1", "K-5-1"));
        // Leader 4 puts seat 2 third, after S-13 and the trump K-3. K-2 cannot beat K-3, so K-5 is
        // the cheapest winning trump.
        assertEquals("K-5-1", table.gameState.helper.decideMove(2, false));
    }

    @Test
    public void theDealerDrawGivesTheLeadToTheHighestCard() {
        Playing table = TableRun.openTable(TableRun.dashBoard(), R.id.dashboard_singlesir);
        // startRound runs the dealer draw, which leaves one face-up card per seat as each draw
        // view's background.
        Playing.startRound(table);
        // the draw cards of seats 1, 2, 3 and 4
        ImageView[] drawn = {table.bottomCardTurn, table.rightCardTurn, table.topCardTurn, table.leftCardTurn};
        int best = 0;
        int winner = 0;
        for (int seat = 1; seat <= 4; seat++) {
            // The background's resource id is found in cardImagesPlain, and the same index in
            // cardCodes gives the card whose rank is compared.
            int face = shadowOf(drawn[seat - 1].getBackground()).getCreatedFromResId();
            int rank = table.cardRank(table.cardCodes[indexOf(table.cardImagesPlain, face)]);
            // The strict comparison keeps the first seat when two ranks tie.
            if (rank > best) {
                best = rank;
                winner = seat;
            }
        }
        assertEquals(winner, table.gameState.turnIndex);
        assertEquals(winner, table.gameState.leaderSeat);
    }

    /**
     * A linear search returning the first index of value, or -1 when absent, and -1 would make the
     * cardCodes lookup throw.
     */
    static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
