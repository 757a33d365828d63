/*
 * Listens to the table's card scale-down animation. Start and repeat are ignored; when the
 * animation ends, the board is invalidated.
 */
package app.table.ui;

import android.view.animation.Animation;

import com.selnozo.court.Playing;

/**
 * Listener of Playing.cardScaleDownAnim, the 1.2 to 1 settle of a card. The card keeps its own
 * size and place, so at the end only the table is redrawn.
 */
public class CardScaleDownListener implements Animation.AnimationListener {

	public final Playing playing;

	public CardScaleDownListener(Playing playing) {
		this.playing = playing;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Invalidating the board gives one more full redraw once the animation no longer applies
		// its transform.
		playing.boardLayout.invalidate();
	}
}
