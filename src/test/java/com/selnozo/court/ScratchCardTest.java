/*
 * Robolectric tests for the scratch-card screen on a 1280x720 landscape screen, with native
 * graphics so that bitmaps hold real pixels. The first test reaches ScratchCard through Login and
 * DashBoard via TableRun. It scratches the middle card with events built by touch, then polls the
 * main looper until the card starts the win screen, and checks the other cards and the coins paid.
 * The second test gives ScratchAreaTask a hand-made bitmap to pin down how it measures the cleared
 * share.
 */
package com.selnozo.court;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.game.ScratchAreaTask;

import com.extra.Preference;
import com.extra.ScratchTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchCardTest {
    /**
     * Builds one event stamped with the current time and meta state 0, and sends it through
     * dispatchTouchEvent so the view's own touch handling runs as it would for a finger. recycle
     * returns the event to MotionEvent's pool once dispatch has returned.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void scratchingOneCardCoversTheOthersAndPaysItsCoins() throws Exception {
        DashBoard dashBoard = TableRun.dashBoard();
        long coins = Preference.getCoins();
        dashBoard.findViewById(R.id.dashboard_scratchcard).performClick();
        ScratchCard card = Robolectric.buildActivity(ScratchCard.class,
                shadowOf(dashBoard).getNextStartedActivity()).setup().get();
        // Runs posted main-looper work for 100 ms before the card's text and size are read.
        TableRun.idle(100);
        ScratchTextView view = card.scratchViews[1];
        String amount = view.getText().toString();
        int w = view.getWidth(), h = view.getHeight();

        // A zigzag drag over the whole card, then the finger lifts.
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        // Steps by a tenth of the height, so with h of 200 the rows lie at 0, 20, …, 200, eleven
        // in all, each crossed right and then back left.
        for (int y = 0; y <= h; y += h / 10) {
            touch(view, MotionEvent.ACTION_MOVE, w, y);
            touch(view, MotionEvent.ACTION_MOVE, 0, y);
        }
        touch(view, MotionEvent.ACTION_UP, w, h);
        // Thread.sleep gives work off the main thread time to finish, and idle runs what it posts
        // back. This repeats in 10 ms turns, at most 500 times, until the card starts an activity.
        Intent won = null;
        for (int i = 0; i < 500 && won == null; i++) {
            Thread.sleep(10);
            TableRun.idle(10);
            won = shadowOf(card).getNextStartedActivity();
        }
        assertNotNull(won);
        // Cards 0 and 2 were not scratched: they show their cover and hide their scratch layer,
        // while card 1 stays visible.
        for (int k : new int[] {0, 2}) {
            assertEquals(View.VISIBLE, card.coverViews[k].getVisibility());
            assertEquals(View.INVISIBLE, card.scratchViews[k].getVisibility());
        }
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(amount, won.getStringExtra("getscratchcoins"));

        // The balance is compared only after ScratchWon is set up, against the value read before
        // the dashboard click, so the amount must have been added exactly once along the way.
        ScratchWon screen = Robolectric.buildActivity(ScratchWon.class, won).setup().get();
        assertEquals(coins + Long.parseLong(amount), Preference.getCoins());
        assertEquals(Preference.formatChips(Long.parseLong(amount)),
                ((TextView) screen.findViewById(R.id.scratchwon_coins)).getText().toString());
    }

    @Test
    public void theRatioIsTheShareOfClearedBytes() throws Exception {
        // An activity that has been built but not created is enough as the view's context.
        ScratchTextView view = new ScratchTextView(Robolectric.buildActivity(ScratchCard.class).get());
        // runningTasks is set to 1 before each run, and the last assert shows the task counts it
        // back down to 0.
        view.runningTasks = 1;
        // On a freshly built view, before this test assigns any bitmap, the task reports 0.
        assertEquals(0f, new ScratchAreaTask(view).execute().get(), 0f);
        // One pixel of four keeps the layer: a quarter of the bytes are not cleared.
        view.scratchBitmap = Bitmap.createBitmap(4, 1, Bitmap.Config.ARGB_8888);
        view.scratchBitmap.setPixel(0, 0, 0xFFB8B8B8);
        view.runningTasks = 1;
        // Four ARGB pixels are 16 bytes. Only the grey pixel's 4 bytes are nonzero, so 12 of 16
        // bytes are cleared: 12 / 16 = 0.75.
        assertEquals(0.75f, new ScratchAreaTask(view).execute().get(), 0f);
        assertEquals(0, view.runningTasks);
    }
}
