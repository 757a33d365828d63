/*
 * Handles the answer from the Exit dialog. Every answer plays the click sound; only Yes posts to
 * the table's handler.
 */
package app.table.ui;

import android.content.DialogInterface;

import com.selnozo.court.Playing;

/**
 * The answer to the table's Exit dialog, which has closed by then: Yes leaves the game through
 * message 2010, No stays at the table.
 */
public class ExitDialogListener implements DialogInterface.OnClickListener {

	public final Playing playing;

	public ExitDialogListener(Playing playing) {
		this.playing = playing;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The click sound plays for No and for the other answers as well.
		playing.soundManager.playButtonClick();
		// BUTTON_NEGATIVE and BUTTON_NEUTRAL fall through and do nothing more. The post is skipped
		// when the handler is null.
		if (which == DialogInterface.BUTTON_POSITIVE && Playing.mainHandler != null) {
			Playing.mainHandler.sendEmptyMessage(2010);
		}
	}
}
