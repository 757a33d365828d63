/*
 * Sends a seat timeout for the seat whose turn it is. It does nothing once the activity is
 * finishing.
 */
package app.game.task;

import com.selnozo.court.Playing;

/**
 * Posted by Playing.scheduleTurnDelay: after the pause the turn goes to the seat whose turn it is
 * (gameState.turnIndex), as a local "PT" event.
 */
public class TurnDelayTask implements Runnable {

	public final Playing playing;

	public TurnDelayTask(Playing playing) {
		this.playing = playing;
	}

	@Override
	public void run() {
		if (!playing.isFinishing()) {
			// turnIndex is read when the task runs, so it reflects any turn change made during the
			// pause.
			playing.sendSeatTimeout(playing.gameState.turnIndex);
		}
	}
}
