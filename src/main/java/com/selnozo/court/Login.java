/*
 * The first screen, which finishes itself at once. It gives Preference its context, stores the
 * screen size in landscape order on AnimationHelper, then starts DashBoard.
 */
package com.selnozo.court;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import app.game.AnimationHelper;

import com.extra.Preference;

/**
 * The start: gives Preference its Context, keeps the landscape screen size for the screens that
 * scale to it, and opens DashBoard.
 */
public class Login extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before DashBoard reads coins in onResume.
        Preference.init(this);
        AnimationHelper displayHelper = AnimationHelper.getInstance();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Landscape values, with the width always the larger side.
        displayHelper.screenWidth = Math.max(metrics.widthPixels, metrics.heightPixels);
        // A 720×1280 portrait reading gives width 1280 and height 720.
        displayHelper.screenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
        startActivity(new Intent(this, DashBoard.class));
        // Finished, so pressing back on DashBoard does not return here.
        finish();
    }
}
