/*
 * Clears and hides the four played-card views in one pass; calling it again on already-hidden
 * cards changes nothing.
 */
package app.game.listener;

import android.view.View;

import com.selnozo.court.Playing;

/**
 * Posted by collectTrick once the four played cards have met in the middle: hides them.
 */
public class HandFadeOutTask implements Runnable {

	public final Playing playing;

	public HandFadeOutTask(Playing playing) {
		this.playing = playing;
	}

	@Override
	public void run() {
		View[] cards = {playing.bottomPlayedCard, playing.topPlayedCard, playing.leftPlayedCard, playing.rightPlayedCard};
		for (View card : cards) {
			// Any animation still attached is cleared first, so none stays on a card once it is
			// hidden.
			if (card.getAnimation() != null) {
				card.clearAnimation();
			}
			card.setVisibility(View.GONE);
		}
	}
}
