/*
 * Reads the coins won on the scratch card from the launching intent as text, adds them to the
 * stored coin total only on first creation, shows the amount formatted, and offers a button back
 * to the dashboard.
 */
package com.selnozo.court;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.extra.Preference;

/**
 * Shows the coins won on the scratch card and adds them to the player's coins.
 */
public class ScratchWon extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scratchwon);
        // The starting intent must carry "getscratchcoins" as a decimal string, since a missing or
        // non-numeric extra makes parseLong throw before the screen is built.
        long coins = Long.parseLong(getIntent().getStringExtra("getscratchcoins"));
        // Added once, not again when the screen is rebuilt.
        if (savedInstanceState == null)
            Preference.setCoins(Preference.getCoins() + coins);
        ((TextView) findViewById(R.id.scratchwon_coins)).setText(Preference.formatChips(coins));
        // Back to the dashboard, closing the used card on the way.
        findViewById(R.id.scratchwon_back).setOnClickListener(v -> {
            startActivity(new Intent(this, DashBoard.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        });
    }
}
