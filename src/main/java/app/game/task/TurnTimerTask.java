/*
 * Runs once on the Timer's thread and passes the work to the UI thread. There it drops the table's
 * timer and starts a round unless the activity is finishing, printing any exception.
 */
package app.game.task;

import java.util.TimerTask;

import com.selnozo.court.Playing;

/**
 * Started on Playing.nextRoundTimer when the result screen's Continue arrives (message 1017),
 * after the table has been cleared: starts the next round once, on the UI thread.
 */
public class TurnTimerTask extends TimerTask {

	public final Playing playing;

	public TurnTimerTask(Playing playing) {
		this.playing = playing;
	}

	@Override
	public void run() {
		// runs on the Timer's thread: no second tick, and the round starts on the UI thread
		cancel();
		playing.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// The timer is cancelled and nulled before the round starts, so the table has
					// no pending timer when startRound runs.
					if (playing.nextRoundTimer != null) {
						playing.nextRoundTimer.cancel();
						playing.nextRoundTimer = null;
					}
					if (!playing.isFinishing()) {
						Playing.startRound(playing);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
