package com.selnozo.court;

import android.app.Activity;

/**
 * The plain stand-in for the ad base that Playing and Winner extend. Ads are not rebuilt, so it
 * adds nothing to Activity.
 */
public class BaseAd extends Activity {
}
