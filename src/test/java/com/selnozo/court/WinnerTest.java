/*
 * Plays a SingleSir round through TableRun, opens Winner from the intent the table starts, and
 * checks seats, avatars, hand counts, chips, coins, sounds and the profile counters, then follows
 * the Exit and Continue buttons. tableAfterOneRound replaces DashBoard.handler with one that
 * records each message in told, so the tests can assert what the dashboard was told. show clears
 * the sound pool's record and drains the media handler's looper, so the sound checks see only this
 * screen's sounds.
 */
package com.selnozo.court;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import app.game.AnimationHelper;
import app.game.SoundManager;

import com.extra.CircularImageView;
import com.extra.Preference;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result screen over a finished round, and where its two buttons lead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class WinnerTest {

    /**
     * Messages received by the replacement DashBoard handler, stored as "what:arg1". JUnit builds
     * a new instance for each test, so each test starts with an empty list.
     */
    ArrayList<String> told = new ArrayList<>();

    Playing tableAfterOneRound() {
        DashBoard dashBoard = TableRun.dashBoard();
        // `|| true` makes the callback return true, so every message counts as handled.
        DashBoard.handler = new Handler(m -> told.add(m.what + ":" + m.arg1) || true);
        return TableRun.openTable(dashBoard, R.id.dashboard_singlesir);
    }

    static Winner show(Intent result) {
        shadowOf(SoundManager.soundPool).clearPlayed();
        Winner winner = Robolectric.buildActivity(Winner.class, result).setup().get();
        // Runs what is queued on the media manager's handler looper, so sound playback requested
        // during setup reaches the sound pool before the checks.
        shadowOf(winner.mediaManager.handler.getLooper()).idle();
        return winner;
    }

    static int border(CircularImageView view) throws Exception {
        // borderPaint is read by reflection, so the test depends on that exact field name.
        Field paint = CircularImageView.class.getDeclaredField("borderPaint");
        paint.setAccessible(true);
        return ((Paint) paint.get(view)).getColor();
    }

    /** Seats in the order shown, the user as null, and which of them is the user's side. */
    static void assertSeats(Winner winner, Intent result, int[] bots, boolean[] ownSide) throws Exception {
        // DATA holds one map per bot, with its name and avatar. bots[seat] indexes this list, and
        // -1 marks the user's seat.
        ArrayList<?> data = (ArrayList<?>) result.getSerializableExtra("DATA");
        for (int seat = 0; seat < 4; seat++) {
            String name = Preference.getUserName();
            if (bots[seat] >= 0) {
                HashMap<?, ?> bot = (HashMap<?, ?>) data.get(bots[seat]);
                name = (String) bot.get("name");
                // avatar is a 1-based number stored as a string, so "3" selects avatarIds[2].
                int avatar = AnimationHelper.getInstance().avatarIds[Integer.parseInt((String) bot.get("avatar")) - 1];
                assertEquals(avatar, shadowOf(winner.avatarImages[seat].getDrawable()).getCreatedFromResId());
            }
            assertEquals(Preference.formatName(name), winner.nameTexts[seat].getText().toString());
            // The user's side gets the green border and the other side gets red.
            int color = ownSide[seat] ? R.color.green_border : R.color.red_border;
            assertEquals(winner.getResources().getColor(color), border(winner.avatarImages[seat]));
        }
    }

    static void assertProfileShows(boolean won) {
        Profile profile = Robolectric.buildActivity(Profile.class,
                new Intent().putExtra("FromWhere", false)).setup().get();
        // A fresh Profile reads the stored counters, so after one game exactly one of won and lost
        // is 1.
        assertEquals(won ? "1" : "0", profile.gamesWonCounter.getText().toString());
        assertEquals(won ? "0" : "1", profile.gamesLostCounter.getText().toString());
        assertEquals("1", profile.gamesPlayedCounter.getText().toString());
    }

    @Test
    public void aFinishedRoundShowsItsResultAndExitLeavesForDashBoard() throws Exception {
        Playing table = tableAfterOneRound();
        long coins = Preference.getCoins();
        Intent result = TableRun.playRound(table);
        boolean won = result.getBooleanExtra("WINNER", false);
        int mine = result.getIntExtra("MY_HAND", -1), theirs = result.getIntExtra("OPPO_HAND", -1);
        long boot = result.getLongExtra("BOOT_VALUE", -1);
        assertTrue(boot > 0);

        // The first pass shows the real result. The second ends the same table again as the
        // opposite side, so every run checks both the winning and the losing layout.
        for (boolean side : new boolean[] {won, !won}) {
            // the same table ended as the other side's court (twice the boot), with the own picture
            boolean twice = side != won;
            if (twice) {
                File picture = new File(table.getCacheDir(), "me.png");
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
                        .compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
                // commit writes synchronously, so the Winner built next reads the new picture
                // path.
                Preference.preferences.edit().putString("USER_PICTURE", picture.getPath()).commit();
                coins = Preference.getCoins();
                // One side gets all 13 hands: side true gives human 13 and opponent 0.
                table.humanScore = side ? 13 : 0;
                table.opponentScore = 13 - table.humanScore;
                Playing.onRoundEnded(table);
                // 1300 ms of looper time lets the delayed work from onRoundEnded run before the
                // started intent is read.
                TableRun.idle(1300);
                result = shadowOf(table).getNextStartedActivity();
                mine = table.humanScore;
                theirs = table.opponentScore;
            }
            Winner winner = show(result);
            if (side) {
                // The winning pair fills seats 0 and 1 and the losing pair fills seats 2 and 3.
                // The user's partner is always bot 1, and the opponents are bots 0 and 2.
                assertSeats(winner, result, new int[] {-1, 1, 0, 2}, new boolean[] {true, true, false, false});
            } else {
                assertSeats(winner, result, new int[] {0, 2, -1, 1}, new boolean[] {false, false, true, true});
            }
            CircularImageView me = winner.avatarImages[side ? 0 : 2];
            if (twice) {
                // The 40x40 picture shows 256 pixels wide, so the screen rescales the user's
                // picture.
                assertEquals(256, ((BitmapDrawable) me.getDrawable()).getBitmap().getWidth());
            } else {
                assertEquals(Preference.getDefaultAvatar(), shadowOf(me.getDrawable()).getCreatedFromResId());
            }
            // The winner line shows the user's hands on a win and the opponents' hands on a loss.
            assertEquals("Hands : " + (side ? mine : theirs), winner.winnerHandText.getText().toString());
            assertEquals("Hands : " + (side ? theirs : mine), winner.loserHandText.getText().toString());
            // Seats 1 and 3 show the stake for each pair. With a boot of 500, the second pass uses
            // 1000.
            String chips = Preference.formatChips(twice ? boot * 2 : boot);
            assertEquals(chips, winner.chipTexts[1].getText().toString());
            assertEquals("-" + chips, winner.chipTexts[3].getText().toString());
            // the stored coins moved by what shows under the player: up for a win, down for a loss
            long shown = Long.parseLong(winner.chipTexts[side ? 0 : 2].getText().toString().replace(",", ""));
            assertEquals(coins + shown, Preference.getCoins());
            assertEquals(side, shown > 0);
            assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(side ? R.raw.winsound : R.raw.lostsound));
            assertFalse(shadowOf(SoundManager.soundPool).wasResourcePlayed(side ? R.raw.lostsound : R.raw.winsound));
            if (twice) {
                // Only the second Winner is closed through Exit; the first one is left open.
                winner.exitButton.performClick();
                assertTrue(winner.isFinishing());
            }
        }
        TableRun.idle(100);
        assertTrue(table.isFinishing());
        // During the whole test exactly one message reached DashBoard, and it came from Exit.
        assertEquals(Arrays.asList("10058:1"), told);
        assertEquals("Exit counts the round too", 1, Preference.getGamesPlayed());
        // one of the two endings was a win
        assertProfileShows(true);
    }

    @Test
    public void continueCountsTheGameAndTheTableDealsTheNextRound() throws Exception {
        Playing table = tableAfterOneRound();
        Intent result = TableRun.playRound(table);
        Winner winner = show(result);
        winner.continueButton.performClick();
        assertTrue(winner.isFinishing());
        assertEquals(1, Preference.getGamesPlayed());
        TableRun.idle(100);
        // Continue resets both scores to 0 and clears gameCompleted before anything is dealt.
        assertEquals(0, table.humanScore + table.opponentScore);
        assertFalse(table.gameCompleted);
        assertEquals(0, table.gameState.myHand.size());

        // the next round starts on the timer's own thread: the dealer draw, then five cards each
        for (int i = 0; i < 100 && table.gameState.myHand.isEmpty(); i++) {
            // The sleep lets the timer's thread run, and idle then runs what that thread posts to
            // the main looper. This repeats for at most 100 turns.
            Thread.sleep(20);
            TableRun.idle(200);
        }
        assertEquals(5, table.gameState.myHand.size());
        assertFalse(table.isFinishing());
        // While coins remain, Continue sends nothing to DashBoard.
        assertTrue(told.isEmpty());
        assertProfileShows(result.getBooleanExtra("WINNER", false));
    }

    @Test
    public void continueLowersALosersBootOrClosesTheTableWhenTheCoinsRunOut() {
        AnimationHelper game = AnimationHelper.getInstance();
        // savedBootValue lives on the AnimationHelper singleton, so the finally block restores it
        // for later tests.
        long saved = game.savedBootValue;
        Playing table = tableAfterOneRound();
        TableRun.idle(1000);
        // The result screen is opened without a round being played; WINNER is then set on the
        // intent by hand.
        table.openWinner();
        Intent result = shadowOf(table).getNextStartedActivity();
        try {
            // 4000 coins no longer cover a boot of 5000 three times
            Preference.setCoins(4000);
            game.savedBootValue = 5000;
            // The winner keeps the boot of 5000 even though 4000 coins are below 3 × 5000.
            show(result.putExtra("WINNER", true)).continueButton.performClick();
            assertEquals(5000, game.savedBootValue);
            show(result.putExtra("WINNER", false)).continueButton.performClick();
            // The loser gets 1000, since 3 × 1000 = 3000 fits within 4000.
            assertEquals("the highest boot of bootTable the loser covers three times", 1000, game.savedBootValue);
            TableRun.idle(100);
            assertFalse(table.isFinishing());

            // WINNER is still false from the previous show, so this Continue is again a loser's,
            // now with only 1000 coins.
            Preference.setCoins(1000);
            show(result).continueButton.performClick();
            TableRun.idle(100);
            assertTrue(table.isFinishing());
            assertEquals(Arrays.asList("10410:0"), told);
            // Each of the three Continue clicks counted a game.
            assertEquals(3, Preference.getGamesPlayed());
        } finally {
            game.savedBootValue = saved;
        }
    }
}
