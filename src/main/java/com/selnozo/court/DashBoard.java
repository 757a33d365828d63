/*
 * The home screen. It shows the saved coins on resume and whenever the table or the result screen
 * posts one of four message codes through the static handler. Its buttons set the mode and boot on
 * the shared AnimationHelper before opening the table, or open the profile or the scratch card.
 * The static fields point at the live instance and are cleared only by that same instance.
 */
package com.selnozo.court;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.game.AnimationHelper;

import com.extra.Preference;

/**
 * The home screen: the player's coins, and the ways into the table (in each of its three modes),
 * the profile and the scratch card.
 */
public class DashBoard extends Activity implements View.OnClickListener {

    // The table closes at once while no DashBoard is open.
    public static DashBoard instance;
    /**
     * Static so the table and the result screen can post to it; it is null while no DashBoard
     * exists.
     */
    public static Handler handler;

    public TextView coinsText;
    public AnimationHelper animHelper = AnimationHelper.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        instance = this;
        coinsText = (TextView) findViewById(R.id.dashboard_coins);
        int[] buttons = {R.id.dashboard_singlesir, R.id.dashboard_doublesir, R.id.dashboard_acerules,
                R.id.dashboard_profile, R.id.dashboard_scratchcard};
        for (int id : buttons)
            findViewById(id).setOnClickListener(this);

        // The table sends 10058 when the player leaves it (arg1 1 once the game was completed),
        // 10410 and 2009 when the coins are too low for another round, and the result screen 1005
        // on Continue: each time the table is closing and the coins may have changed.
        handler = new Handler(message -> {
            // Returning false lets the Handler go on with its own handleMessage after the refresh.
            if (message.what == 10058 || message.what == 10410 || message.what == 2009 || message.what == 1005)
                showCoins();
            return false;
        });
    }

    @Override
    public void onResume() {
        // Coins are re-read on every return to this screen, whatever changed them.
        super.onResume();
        showCoins();
    }

    public void showCoins() {
        coinsText.setText(getString(R.string.dashboard_coins, Preference.formatChips(Preference.getCoins())));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dashboard_singlesir)
            openTable("SingleSir");
        else if (id == R.id.dashboard_doublesir)
            openTable("DoubleSir");
        else if (id == R.id.dashboard_acerules)
            openTable("AceRules");
        else if (id == R.id.dashboard_profile)
            startActivity(new Intent(this, Profile.class).putExtra("FromWhere", false));
        else if (id == R.id.dashboard_scratchcard)
            startActivity(new Intent(this, ScratchCard.class));
    }

    // The table reads its mode and boot from the shared helper when it starts.
    public void openTable(String mode) {
        animHelper.gameMode = mode;
        // Both boot fields are reset to the saved value on every open, so changes made at an
        // earlier table are not carried over.
        animHelper.bootAmount = animHelper.savedBootValue;
        animHelper.tableBoot = animHelper.savedBootValue;
        startActivity(new Intent(this, Playing.class));
    }

    @Override
    public void onDestroy() {
        // An older instance being destroyed leaves a newer DashBoard's statics in place.
        if (instance == this) {
            instance = null;
            handler = null;
        }
        super.onDestroy();
    }
}
