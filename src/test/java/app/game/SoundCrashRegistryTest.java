/*
 * Robolectric tests that play full rounds from the dashboard and check three things. The stored
 * "SOUND" switch gates every game sound on SoundManager's shared pool. Opening a table installs a
 * CrashHandler bound to that table as the default uncaught handler. ComponentRegistry.register
 * files an entry under its object in ComponentStore's static instance. Because the pool,
 * SoundManager.instance and the default handler are static, each test clears or restores what it
 * touches.
 */
package app.game;

import android.content.Intent;

import com.extra.Preference;
import com.selnozo.court.DashBoard;
import com.selnozo.court.Playing;
import com.selnozo.court.R;
import com.selnozo.court.TableRun;
import com.selnozo.court.Winner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The landscape 1280x720 qualifiers match the design size the table lays itself out for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SoundCrashRegistryTest {
    // The first six play in every round; then win and coins, or lose.
    private static final int[] SOUNDS = {R.raw.carddealing, R.raw.throw_card, R.raw.hukumopen,
            R.raw.userturn, R.raw.handcoming, R.raw.buttonclick, R.raw.winsound, R.raw.coincollect,
            R.raw.lostsound};

    /** Plays a round from DashBoard to the result screen; returns whether the player's side won. */
    private static boolean playRoundToResult(DashBoard dashBoard) {
        // Opens the single-sir table and plays one round to its result intent, then builds Winner
        // from that intent so the result sounds get their chance to play.
        Playing playing = TableRun.openTable(dashBoard, R.id.dashboard_singlesir);
        Intent result = TableRun.playRound(playing);
        Robolectric.buildActivity(Winner.class, result).setup();
        // Runs what is queued on the looper behind SoundManager's handler, so sounds posted there
        // are recorded before the pool is read.
        shadowOf(SoundManager.instance.handler.getLooper()).idle();
        return result.getBooleanExtra("WINNER", false);
    }

    @Test
    public void theSoundsPlayOnlyWhileTheSwitchIsOn() {
        // The pool is static: an earlier test may have played on it.
        if (SoundManager.soundPool != null)
            shadowOf(SoundManager.soundPool).clearPlayed();
        DashBoard dashBoard = TableRun.dashBoard();
        // asked for before the table sets the sounds up: a silent instance, which the table replaces
        SoundManager.instance = null;
        SoundManager.getInstance().playButtonClick();
        // With the switch off, a whole round including the result screen must leave all nine
        // sounds unplayed, even though the pool now exists.
        Preference.preferences.edit().putBoolean("SOUND", false).apply();
        playRoundToResult(dashBoard);
        ShadowSoundPool pool = shadowOf(SoundManager.soundPool);
        for (int sound : SOUNDS)
            assertFalse(pool.wasResourcePlayed(sound));

        Preference.preferences.edit().putBoolean("SOUND", true).apply();
        // The same pool shadow is reused, and the silent round recorded nothing, so any play seen
        // now comes from this round.
        boolean won = playRoundToResult(dashBoard);
        for (int i = 0; i < 6; i++)
            assertTrue(pool.wasResourcePlayed(SOUNDS[i]));
        // The result sounds depend on the outcome, so they are checked against the WINNER flag: a
        // win gives winsound and coincollect, and a loss gives lostsound.
        assertEquals(won, pool.wasResourcePlayed(R.raw.winsound));
        assertEquals(won, pool.wasResourcePlayed(R.raw.coincollect));
        assertEquals(!won, pool.wasResourcePlayed(R.raw.lostsound));
    }

    @Test
    public void theTableInstallsTheCrashRestart() {
        // The default handler is process-wide, so it is restored in finally to keep a CrashHandler
        // holding this table out of later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            Playing playing = TableRun.openTable(TableRun.dashBoard(), R.id.dashboard_singlesir);
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(handler instanceof CrashHandler);
            assertSame(playing, ((CrashHandler) handler).activity);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void registerStoresTheEntryForItsObject() {
        Object component = new Object();
        ComponentStore.Entry entry = new ComponentStore.Entry();
        ComponentRegistry.register(component, entry);
        // Object compares by identity, so the lookup finds the entry only under this very
        // instance.
        assertSame(entry, ComponentStore.instance.entries.get(component));
    }
}
