package app.table.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import app.game.AnimationHelper;

import com.selnozo.court.Playing;

/**
 * The answer to the table's Exit dialog: Yes leaves the game through message 2010, No only closes
 * the dialog.
 */
public class ExitDialogListener implements DialogInterface.OnClickListener {

	public final Playing playing;

	public ExitDialogListener(Playing playing) {
		this.playing = playing;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		playing.soundManager.playButtonClick();
		if (dialog instanceof Dialog) {
			AnimationHelper.dismissDialog((Dialog) dialog);
		}
		if (which == DialogInterface.BUTTON_POSITIVE && Playing.mainHandler != null) {
			Playing.mainHandler.sendEmptyMessage(2010);
		}
	}
}
