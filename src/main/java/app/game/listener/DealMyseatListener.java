/*
 * Fixes this leg's seat as MY and the next seat as RIGHT. Repeats count cards for MY; the end
 * counts RIGHT's first card and starts the next animation.
 */
package app.game.listener;

import android.view.animation.Animation;

import com.selnozo.court.Playing;

/**
 * The deal leg to the own seat; when it ends it hands over to the right seat's leg.
 */
public class DealMyseatListener extends DealSeatListener {

	public DealMyseatListener(Playing playing, int repeatCount, Animation next) {
		super(playing, repeatCount, next, MY, RIGHT);
	}
}
