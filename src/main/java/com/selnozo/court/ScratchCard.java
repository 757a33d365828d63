package com.selnozo.court;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.extra.ScratchTextView;

import java.util.Random;

/**
 * Scratch cards, each a coin amount under a scratch layer. ScratchAreaTask keeps the first card
 * scratched, covers the others, and opens ScratchWon once that card is revealed.
 */
public class ScratchCard extends Activity {

    /**
     * Each card shows one of these amounts, picked at random; two cards can show the same amount.
     */
    private static final long[] AMOUNTS = {100, 250, 500, 1000, 2500};

    /**
     * cardRevealed starts false. scratchEnabled becomes true only after every card has been set up
     * in onCreate.
     */
    public boolean cardRevealed = false, scratchEnabled = false;
    /**
     * Sizes both view arrays; the id arrays in onCreate hold three entries each and must match it.
     */
    public int cardCount = 3;
    public ScratchTextView[] scratchViews = new ScratchTextView[cardCount];
    public View[] coverViews = new View[cardCount];
    public String scratchCoins;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scratchcard);
        int[] cardIds = {R.id.scratch_card_1, R.id.scratch_card_2, R.id.scratch_card_3};
        int[] coverIds = {R.id.scratch_cover_1, R.id.scratch_cover_2, R.id.scratch_cover_3};
        Random random = new Random();
        for (int k = 0; k < cardCount; k++) {
            scratchViews[k] = (ScratchTextView) findViewById(cardIds[k]);
            coverViews[k] = findViewById(coverIds[k]);
            // Plain digits: ScratchWon reads the amount back from the text.
            scratchViews[k].setText(String.valueOf(AMOUNTS[random.nextInt(AMOUNTS.length)]));
            // Each card gets this activity as its listener.
            scratchViews[k].listener = this;
        }
        scratchEnabled = true;
    }
}
