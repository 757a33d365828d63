/*
 * Holds the table. run opens the result screen unless the activity is finishing, and prints any
 * exception instead of letting it reach the thread that posted the task.
 */
package app.game.listener;

import com.selnozo.court.Playing;

/**
 * Posted 1200 ms after a won game, once the coins have flown: opens the result screen.
 */
public class DelayedStartTask implements Runnable {

	public final Playing playing;

	public DelayedStartTask(Playing playing) {
		this.playing = playing;
	}

	@Override
	public void run() {
		try {
			if (!playing.isFinishing()) {
				playing.openWinner();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
