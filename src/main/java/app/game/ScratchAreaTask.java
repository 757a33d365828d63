/*
 * Measures in the background how much of a scratch view's bitmap has been cleared, then applies
 * the result on the main thread to the owning ScratchCard. The first card scratched keeps its coin
 * text while the others are covered, hidden and emptied. Once the view reports itself revealed,
 * the win screen opens with those coins.
 */
package app.game;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.extra.ScratchTextView;
import com.selnozo.court.ScratchCard;
import com.selnozo.court.ScratchWon;

import java.nio.ByteBuffer;

public class ScratchAreaTask extends AsyncTask<Integer, Void, Float> {

	public final ScratchTextView view;

	public ScratchAreaTask(ScratchTextView view) {
		this.view = view;
	}

	@Override
	protected Float doInBackground(Integer... p) {
		try {
			if(view.scratchBitmap == null) {
				return 0f;
			} else {
				int height = view.scratchBitmap.getHeight();
				
				// Sized to the whole bitmap, including any row padding counted by getRowBytes.
				ByteBuffer buffer = ByteBuffer.allocate(view.scratchBitmap.getRowBytes() * height);
				view.scratchBitmap.copyPixelsToBuffer(buffer);
                byte[] bytes = buffer.array();
                int clearedBytes = 0;
                int byteCount = bytes.length;
                // cleared (fully transparent) bytes count as scratched
                for (byte b : bytes) {
                    if (b == 0)
                        ++clearedBytes;
                }
                // For example, 4000 bytes of which 1000 are zero give 0.25; the count runs over
                // bytes, not pixels.
                return ((float) clearedBytes / byteCount);
			} 
		} 
		finally {
			// Runs on every path, including the null-bitmap return, so the view's running-task
			// count drops once per task.
			--view.runningTasks;
		}
	}

	@Override
	protected void onPostExecute(Float result) {
		if(view.isRevealed())
			return;
		
		float previousRatio = view.scratchedRatio;
		view.scratchedRatio = result.floatValue();
		// A card is chosen only when the ratio changed, so a result equal to the last one chooses
		// nothing.
		if(previousRatio != result.floatValue()) {
			// the first scratched card is kept, the others are covered and cleared
			ScratchCard card = (ScratchCard) view.listener;
			if(!card.cardRevealed && card.scratchEnabled) {
				card.cardRevealed = true;
				for(int k = 0; k < card.cardCount; ++k) {
					if(view == card.scratchViews[k]) {
						card.scratchCoins = (String) card.scratchViews[k].getText();
					} else {
						card.coverViews[k].setVisibility(View.VISIBLE);
						card.scratchViews[k].setVisibility(View.INVISIBLE);
						card.scratchViews[k].setText("");
					}
				}
			}
		}
		
		if(view.isRevealed()) {
			ScratchCard card = (ScratchCard) view.listener;
			if(card.scratchEnabled) {
				Intent intent = new Intent(card, ScratchWon.class);
				intent.putExtra("getscratchcoins", card.scratchCoins);
				card.startActivity(intent);
			}
		}
	}
}
