/*
 * Holds the table. run starts a new round unless the activity is finishing, and prints any
 * exception instead of letting it reach the thread that posted the task.
 */
package app.game.listener;

import com.selnozo.court.Playing;

/**
 * Posted 1200 ms after a won game when the table restarts at once: starts the next round.
 */
public class DelayedRestartTask implements Runnable {

	public final Playing playing;

	public DelayedRestartTask(Playing playing) {
		this.playing = playing;
	}

	@Override
	public void run() {
		try {
			if (!playing.isFinishing()) {
				Playing.startRound(playing);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
