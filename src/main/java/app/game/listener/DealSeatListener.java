/*
 * Drives the deal by counting cards in Playing's four per-seat counters and chaining animations on
 * dealCardView. Each repeat adds a card to this leg's seat. Each end adds the first card of the
 * next seat and starts next. The chain stops at the first end where all four counters have reached
 * repeatCount + 1; the deal animation is then cleared, and onDealFinished is called only when
 * repeatCount is 5.
 */
package app.game.listener;

import android.view.animation.Animation;

import com.selnozo.court.Playing;

/**
 * One leg of the deal chain that Playing.dealCards builds: the card flies to one seat, once per
 * run of the animation. Each run is one card for that seat. When the leg ends the next seat's leg
 * starts, until every seat has had repeatCount + 1 cards.
 */
abstract class DealSeatListener implements Animation.AnimationListener {

	/**
	 * dealOne counts any seat value other than MY, RIGHT or TOP as LEFT.
	 */
	static final int MY = 0, RIGHT = 1, TOP = 2, LEFT = 3;

	public final Playing playing;
	public final int repeatCount;
	public final Animation next;
	private final int seat;
	private final int nextSeat;

	DealSeatListener(Playing playing, int repeatCount, Animation next, int seat, int nextSeat) {
		this.playing = playing;
		this.repeatCount = repeatCount;
		this.next = next;
		this.seat = seat;
		this.nextSeat = nextSeat;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// the first card of a leg is counted by whoever starts the leg
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		dealOne(seat);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// With repeatCount 4 each seat needs 5 cards. The chain goes on while any counter is below
		// that, even when this leg's own seat is already full.
		int cards = repeatCount + 1;
		if (playing.myDealCount < cards || playing.rightDealCount < cards
				|| playing.topDealCount < cards || playing.leftDealCount < cards) {
			// Counted before the next leg starts, because onAnimationStart counts nothing.
			dealOne(nextSeat);
			playing.dealCardView.startAnimation(next);
			return;
		}
		// every seat has its cards
		playing.dealCardView.clearAnimation();
		// Stage 4 (repeatCount 4) is already posted by onPlayResult; only the first deal ends here.
		if (repeatCount == 5) {
			Playing.onDealFinished(playing, 5);
		}
	}

	/** Plays the deal sound the way dealCards does and counts one card for the seat. */
	private void dealOne(int seat) {
		// The sound plays only while the app is in front and the screen is unlocked, but the card
		// is counted either way, so the deal finishes the same.
		if (playing.isAppInForeground() && !playing.isKeyguardLocked()) {
			playing.soundManager.playCardDeal();
		}
		if (seat == MY) {
			playing.myDealCount++;
		} else if (seat == RIGHT) {
			playing.rightDealCount++;
		} else if (seat == TOP) {
			playing.topDealCount++;
		} else {
			playing.leftDealCount++;
		}
	}
}
