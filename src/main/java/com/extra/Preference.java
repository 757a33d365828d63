/*
 * Static access to one SharedPreferences file named "Preference", with defaults for every value
 * and a few formatting helpers. Every call uses the field that init fills, so a call made before
 * init fails with a NullPointerException.
 */
package com.extra;

import android.content.Context;
import android.content.SharedPreferences;

import com.selnozo.court.R;

import java.util.Locale;

/**
 * The player's stored values. init must run once (at the start screen) before any other call.
 */
public class Preference {

    public static SharedPreferences preferences;

    // A new player starts with enough coins for the table and the next-round checks.
    private static final long START_COINS = 5000;

    public static void init(Context context) {
        // Uses the application context, so the stored preferences object does not hold on to the
        // Activity that called init.
        preferences = context.getApplicationContext().getSharedPreferences("Preference", Context.MODE_PRIVATE);
    }

    public static String getUserName() {
        return preferences.getString("USER_NAME", "Guest");
    }

    public static String getProfileImagePath() {
        return preferences.getString("USER_PICTURE", "");
    }

    public static int getDefaultAvatar() {
        return R.drawable.avatar1;
    }

    public static long getCoins() {
        // With no saved value, a new player reads 5000 without anything being written.
        return preferences.getLong("COINS", START_COINS);
    }

    public static void setCoins(long coins) {
        // apply() returns without waiting for the disk write, but later reads in this process
        // already see the new value.
        preferences.edit().putLong("COINS", coins).apply();
    }

    // 12500 gives "12,500".
    public static String formatChips(long coins) {
        // Locale.US keeps comma grouping whatever the device locale is.
        return String.format(Locale.US, "%,d", coins);
    }

    // Long names are cut to fit the seat labels: "Christopher Lee" gives "Christophe..".
    public static String formatName(String name) {
        if (name == null)
            return "";
        // A name of exactly 12 characters is kept whole; 13 or more keeps the first 10 and adds
        // "..".
        return name.length() > 12 ? name.substring(0, 10) + ".." : name;
    }

    // Wins are stored under "Count" by the table.
    public static long getGamesWon() {
        return preferences.getLong("Count", 0);
    }

    public static int getGamesPlayed() {
        return preferences.getInt("GAMES_PLAYED", 0);
    }

    public static void setGamesPlayed(int gamesPlayed) {
        preferences.edit().putInt("GAMES_PLAYED", gamesPlayed).apply();
    }

    // Only wins and games played are stored; the rest of the games played were lost.
    public static long getGamesLost() {
        // 10 played and 4 won gives 6; if the stored wins exceed games played, the result is
        // clamped to 0.
        return Math.max(0, getGamesPlayed() - getGamesWon());
    }

    public static int getLaunchCount() {
        return preferences.getInt("TOTAL_LAUNCH_COUNT", 0);
    }

    public static boolean isSoundEnabled() {
        return preferences.getBoolean("SOUND", true);
    }
}
