/*
 * Fixes this leg's seat as LEFT and the next seat as MY. Repeats count cards for LEFT; the end
 * counts MY's first card and starts the next animation.
 */
package app.game.listener;

import android.view.animation.Animation;

import com.selnozo.court.Playing;

/**
 * The deal leg to the left seat; when it ends it hands over to the own seat's leg.
 */
public class DealLeftseatListener extends DealSeatListener {

	public DealLeftseatListener(Playing playing, int repeatCount, Animation next) {
		super(playing, repeatCount, next, LEFT, MY);
	}
}
