/*
 * Fixes this leg's seat as RIGHT and the next seat as TOP. Repeats count cards for RIGHT; the end
 * counts TOP's first card and starts the next animation.
 */
package app.game.listener;

import android.view.animation.Animation;

import com.selnozo.court.Playing;

/**
 * The deal leg to the right seat; when it ends it hands over to the top seat's leg.
 */
public class DealRightseatListener extends DealSeatListener {

	public DealRightseatListener(Playing playing, int repeatCount, Animation next) {
		super(playing, repeatCount, next, RIGHT, TOP);
	}
}
