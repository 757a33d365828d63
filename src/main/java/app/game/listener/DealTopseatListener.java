/*
 * Fixes this leg's seat as TOP and the next seat as LEFT. Repeats count cards for TOP; the end
 * counts LEFT's first card and starts the next animation.
 */
package app.game.listener;

import android.view.animation.Animation;

import com.selnozo.court.Playing;

/**
 * The deal leg to the top seat; when it ends it hands over to the left seat's leg.
 */
public class DealTopseatListener extends DealSeatListener {

	public DealTopseatListener(Playing playing, int repeatCount, Animation next) {
		super(playing, repeatCount, next, TOP, LEFT);
	}
}
