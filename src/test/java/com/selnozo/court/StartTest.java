/*
 * Checks the path from Login to DashBoard, and that each DashBoard button starts the right screen.
 * The three game modes each open a Playing table tagged with its variant. The profile and
 * scratch-card buttons start their activities, which are then built to show they set up without
 * error.
 */
package com.selnozo.court;

import android.content.Intent;

import app.game.AnimationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class StartTest {
    @Test
    public void loginLeadsToDashBoardAndEachScreenItOffers() {
        DashBoard dashBoard = TableRun.dashBoard();
        assertSame(dashBoard, DashBoard.instance);
        // AnimationHelper's screen size follows the 1280x720 mdpi qualifier, where dp and pixels
        // agree.
        assertEquals(1280, AnimationHelper.getInstance().screenWidth);
        assertEquals(720, AnimationHelper.getInstance().screenHeight);

        int[] modes = {R.id.dashboard_singlesir, R.id.dashboard_doublesir, R.id.dashboard_acerules};
        String[] names = {"SingleSir", "DoubleSir", "AceRules"};
        for (int i = 0; i < modes.length; i++) {
            Playing table = TableRun.openTable(dashBoard, modes[i]);
            assertFalse(table.isFinishing());
            assertEquals(names[i], table.gameVariant);
            // Each table is finished before the next mode button is clicked on the same dashboard.
            table.finish();
        }

        dashBoard.findViewById(R.id.dashboard_profile).performClick();
        Intent profile = shadowOf(dashBoard).getNextStartedActivity();
        assertEquals(Profile.class.getName(), profile.getComponent().getClassName());
        // The default here is true, so reading false proves the dashboard put FromWhere=false.
        assertFalse(profile.getBooleanExtra("FromWhere", true));
        Robolectric.buildActivity(Profile.class, profile).setup();

        dashBoard.findViewById(R.id.dashboard_scratchcard).performClick();
        Intent scratch = shadowOf(dashBoard).getNextStartedActivity();
        assertEquals(ScratchCard.class.getName(), scratch.getComponent().getClassName());
        Robolectric.buildActivity(ScratchCard.class, scratch).setup();
    }
}
