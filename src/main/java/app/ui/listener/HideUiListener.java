/*
 * Registered on a decor view. Each time the system reports a visibility change that leaves the
 * status bar showing, it puts the full immersive flag set back on that view.
 */
package app.ui.listener;

import android.app.Activity;
import android.view.View;

/**
 * Hides the system bars again whenever the system shows them.
 */
public class HideUiListener implements View.OnSystemUiVisibilityChangeListener {

    public final Activity activity;
    public final View decorView;

    public HideUiListener(Activity activity, View decorView) {
        this.activity = activity;
        this.decorView = decorView;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Only the FULLSCREEN bit is checked: a cleared bit means the bars are showing. With
        // IMMERSIVE_STICKY, a swipe shows the bars only for a moment before they hide again.
        // Nothing is changed on a finishing activity.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 && !activity.isFinishing())
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
