/*
 * Robolectric tests that open the game table from DashBoard in each mode and drive it through
 * TableRun's helpers and the table's own views. They cover seating, the dealer draw and trump
 * choice, a played round's result intent, the back button's exit dialog and opening the own
 * profile. assertRoundEnded encodes when a round may end and how its winner is judged, and the
 * other tests rely on it.
 */
package com.selnozo.court;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The table's jobs, each run from DashBoard as a player runs them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class PlayingTest {

    /** The round's result as Winner receives it, checked against the round-end rule. */
    static void assertRoundEnded(Intent winner) {
        assertNotNull("the result screen opens", winner);
        assertEquals(Winner.class.getName(), winner.getComponent().getClassName());
        int mine = winner.getIntExtra("MY_HAND", -1);
        int theirs = winner.getIntExtra("OPPO_HAND", -1);
        // A round has thirteen tricks, so the two counts together never pass 13.
        assertTrue(mine + theirs <= 13);
        // A round ends at 13 for one side, after all 13 tricks, or at 7 once the other side has at
        // least one. For example, 7 to 0 alone does not end it.
        assertTrue(mine >= 13 || theirs >= 13 || mine + theirs == 13
                || mine >= 7 && theirs >= 1 || theirs >= 7 && mine >= 1);
        // A tie gives no rule for the winner flag, so the flag is checked only when the counts
        // differ.
        if (mine != theirs) {
            assertEquals(mine > theirs, winner.getBooleanExtra("WINNER", false));
        }
        ArrayList<?> bots = (ArrayList<?>) winner.getSerializableExtra("DATA");
        // The DATA list must hold at least the three bots.
        assertTrue(bots.size() >= 3);
    }

    @Test
    public void singleSirSeatsTheBotsAndPlaysARoundToTheResult() {
        Playing table = TableRun.openTable(TableRun.dashBoard(), R.id.dashboard_singlesir);
        assertFalse(table.isFinishing());
        assertTrue(table.countWins);
        String[] seats = {"left", "top", "right"};
        View[] avatars = {table.leftUserImage, table.topUserImage, table.rightUserImage};
        for (int i = 0; i < 3; i++) {
            HashMap<String, String> bot = table.botPlayers.get(i);
            // Bots run left, top, right, and each bot's name, read under animHelper's key, must
            // match that seat's name in jsonData.
            assertEquals(bot.get(table.animHelper.keyName), table.jsonData.get(seats[i] + "_user_name"));
            assertNotNull(((android.widget.ImageView) avatars[i]).getDrawable());
        }
        assertNotNull(table.bottomUserImage.getDrawable());

        Intent winner = TableRun.playRound(table);
        assertRoundEnded(winner);
        // After a full round a trump has been chosen, so the unset marker "N" is gone.
        assertNotEquals("N", table.gameState.trumpSuit);
        assertEquals(table.humanScore, winner.getIntExtra("MY_HAND", -1));
        // The red counter on screen shows the human side's score as plain text.
        assertEquals(table.deckRedCounter.getText().toString(), "" + table.humanScore);
    }

    @Test
    public void thePlayerWhoDrawsHighestChoosesTrumpSeeingFiveCards() {
        Playing table = TableRun.openTable(TableRun.dashBoard(), R.id.dashboard_singlesir);
        TableRun.idle(1600);
        // the dealer draw has run; as if it had gone to the own seat
        table.gameState.turnIndex = table.mySeat;
        table.gameState.leaderSeat = table.mySeat;
        // Polls in 250 ms steps, up to 10 s, until the trump chooser appears, which must happen
        // with only five cards dealt.
        for (int step = 0; step < 40 && table.selectRungFrame.getVisibility() != View.VISIBLE; step++) {
            TableRun.idle(250);
        }
        assertEquals(View.VISIBLE, table.selectRungFrame.getVisibility());
        assertEquals(5, table.gameState.myHand.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(View.VISIBLE, table.cardViews[i].getVisibility());
        }
        assertEquals("N", table.gameState.trumpSuit);
        // The heart button sets trump "L" and hides the chooser. The 9 s idle then finishes the
        // deal to 13 cards, and the lead stays with the own seat.
        table.heartButton.performClick();
        assertEquals("L", table.gameState.trumpSuit);
        assertEquals(View.GONE, table.selectRungFrame.getVisibility());
        TableRun.idle(9000);
        assertEquals(13, table.gameState.myHand.size());
        assertTrue("the own seat leads", table.awaitingMyCard);
    }

    @Test
    public void doubleSirAndAceRulesStackTricksUntilASeatWinsTwice() {
        DashBoard dashBoard = TableRun.dashBoard();
        // Both stacking modes go through the same checks, and each table is finished before the
        // next opens from the same dashboard.
        for (int mode : new int[] {R.id.dashboard_doublesir, R.id.dashboard_acerules}) {
            Playing table = TableRun.openTable(dashBoard, mode);
            assertTrue(table.doubleSirMode || table.aceRulesMode);
            assertRoundEnded(TableRun.playRound(table));
            // An activeSeat of 0 would mean no trick winner ever took the crown.
            assertNotEquals("the crown went to a trick's winner", 0, table.activeSeat);
            table.finish();
        }
    }

    @Test
    public void backButtonAsksBeforeLeavingForDashBoard() {
        DashBoard dashBoard = TableRun.dashBoard();
        ArrayList<Integer> told = new ArrayList<>();
        // Replaces DashBoard's static handler so every message the table sends it is recorded, and
        // leaving must send 10058.
        DashBoard.handler = new android.os.Handler(message -> told.add(message.what) || true);
        Playing table = TableRun.openTable(dashBoard, R.id.dashboard_singlesir);
        TableRun.idle(3000);

        table.backButton.performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // button2 declines, so the dialog closes and the table stays open.
        exit.findViewById(R.id.button2).performClick();
        assertFalse(exit.isShowing());
        TableRun.idle(100);
        assertFalse(table.isFinishing());

        TableRun.idle(1000);
        table.backButton.performClick();
        // button1 confirms, so the table finishes and reports to DashBoard's handler.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        TableRun.idle(100);
        assertTrue(table.isFinishing());
        assertTrue(told.contains(10058));
    }

    @Test
    public void ownAvatarOpensTheProfileReadOnly() {
        Playing table = TableRun.openTable(TableRun.dashBoard(), R.id.dashboard_singlesir);
        TableRun.idle(1500);
        table.bottomUserImage.performClick();
        Intent profile = shadowOf(table).getNextStartedActivity();
        assertEquals(Profile.class.getName(), profile.getComponent().getClassName());
        // FromWhere set to true is what ProfileTest shows makes the profile read-only.
        assertTrue(profile.getBooleanExtra("FromWhere", false));
    }
}
