/*
 * Static helpers shared by the court tests. foreground fakes the running-task list. dashBoard
 * builds Login and follows the intent it starts into DashBoard. openTable clicks a mode button and
 * builds the resulting Playing. playRound loops over looper time playing the own seat. dashBoard
 * calls foreground first, so the faked task is in place before any table is opened.
 */
package com.selnozo.court;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the screens as a player does: starts at Login, opens the table from DashBoard and plays
 * the own seat (a suit on the trump panel, a card tapped twice on the own turn) while the main
 * looper runs in half-second steps.
 */
public class TableRun {
    /** The device reports this app's task on top, which the table checks before it plays sounds and deals. */
    public static void foreground() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The package and Playing's class name form the reported top activity, whatever screen is
        // actually being built.
        task.topActivity = new ComponentName("com.selnozo.court", Playing.class.getName());
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    public static DashBoard dashBoard() {
        foreground();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Login is expected to have started DashBoard during setup; the intent is passed on
        // without a check.
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(DashBoard.class, intent).setup().get();
    }

    public static Playing openTable(DashBoard dashBoard, int modeButton) {
        dashBoard.findViewById(modeButton).performClick();
        Intent intent = shadowOf(dashBoard).getNextStartedActivity();
        return Robolectric.buildActivity(Playing.class, intent).setup().get();
    }

    public static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Plays the own seat until the table opens another screen; returns its intent, or null. */
    public static Intent playRound(Playing playing) {
        // 600 steps of 500 ms give up to 300 seconds of looper time before null is returned.
        for (int step = 0; step < 600; step++) {
            idle(500);
            if (playing.selectRungFrame.getVisibility() == View.VISIBLE) {
                playing.spadesButton.performClick();
            }
            // Cards are tried in hand order, each clicked twice, until the table stops waiting for
            // the own card.
            for (int i = 0; playing.awaitingMyCard && i < playing.gameState.myHand.size(); i++) {
                playing.cardViews[i].performClick();
                playing.cardViews[i].performClick();
            }
            // Any started activity ends the loop, whatever screen it opens.
            Intent next = shadowOf(playing).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }
}
