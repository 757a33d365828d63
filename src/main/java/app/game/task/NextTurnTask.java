/*
 * Sends a seat timeout for the trick leader. It does nothing once the activity is finishing.
 */
package app.game.task;

import com.selnozo.court.Playing;

/**
 * Posted by Playing.scheduleNextTurn: the next turn goes to the seat that leads the next trick
 * (gameState.leaderSeat), as handleTurnResult does after a trick.
 */
public class NextTurnTask implements Runnable {

	public final Playing playing;

	public NextTurnTask(Playing playing) {
		this.playing = playing;
	}

	@Override
	public void run() {
		if (!playing.isFinishing()) {
			// leaderSeat is read when the task runs, not when it is posted, so a change made
			// during the delay is picked up.
			playing.sendSeatTimeout(playing.gameState.leaderSeat);
		}
	}
}
