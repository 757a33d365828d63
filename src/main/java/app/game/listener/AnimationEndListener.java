/*
 * Each win-coin animation gets its own listener with that coin's index. When the animation ends
 * the coin is hidden, and only the listener with the last index posts to the table's handler, so
 * the label is refreshed once per payout.
 */
package app.game.listener;

import android.view.View;
import android.view.animation.Animation;

import com.selnozo.court.Playing;

/**
 * Ends the flight of one of the seven win coins: the coin is hidden where it landed, and after
 * the last one the coin label is refreshed (message 10059).
 */
public class AnimationEndListener implements Animation.AnimationListener {

	public final Playing playing;
	public final int coin;

	public AnimationEndListener(Playing playing, int coin) {
		this.playing = playing;
		this.coin = coin;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		playing.winCoinViews[coin].setVisibility(View.GONE);
		// The last index is winCoinViews.length - 1. The message is skipped when the table's
		// handler is null.
		if (coin == playing.winCoinViews.length - 1 && Playing.mainHandler != null) {
			Playing.mainHandler.sendEmptyMessage(10059);
		}
	}
}
