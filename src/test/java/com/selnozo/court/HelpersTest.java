/*
 * Robolectric checks of shared helpers as the screens see them. One test covers the layout scaled
 * onto a 1920x1080 screen, and the other covers coin, game and name values read back through
 * DashBoard and Preference.
 */
package com.selnozo.court;

import android.widget.TextView;

import com.extra.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the shared helpers hold for the screens: scaling from the 1280x720 design, stored values. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    @Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
    public void theTableScalesTheDesignToTheScreen() {
        Playing table = TableRun.openTable(TableRun.dashBoard(), R.id.dashboard_singlesir);
        // a card is 125 px wide on the 1280 design, text 22 px
        assertEquals(187, (int) table.cardWidth);
        assertEquals(33f, table.trumpMessage.getTextSize(), 0.01f);
        // The top margin scales by height: 5 px on the 720 design becomes 1080 × 5 / 720 = 7 in
        // integer arithmetic.
        assertEquals(1080 * 5 / 720, ((android.widget.FrameLayout.LayoutParams) table.topMenuLeft.getLayoutParams()).topMargin);
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp-land-mdpi")
    public void storedValuesAreWhatTheScreensReadBack() {
        DashBoard dashBoard = TableRun.dashBoard();
        TextView coins = (TextView) dashBoard.findViewById(R.id.dashboard_coins);
        assertTrue("a new player can sit at the table", coins.getText().toString().contains("5,000"));
        Preference.setCoins(12500);
        Preference.preferences.edit().putLong("Count", 2).apply();
        Preference.setGamesPlayed(5);
        // showCoins rereads the stored total, which shows with a thousands separator.
        dashBoard.showCoins();
        assertTrue(coins.getText().toString().contains("12,500"));
        // Games lost is derived as 5 played minus 2 in "Count", giving 3.
        assertEquals(3, Preference.getGamesLost());
        // A long name is cut to its first ten characters followed by "..", as "Christopher Lee"
        // shows, while "Ann" comes back unchanged.
        assertEquals("Christophe..", Preference.formatName("Christopher Lee"));
        assertEquals("Ann", Preference.formatName("Ann"));
    }
}
