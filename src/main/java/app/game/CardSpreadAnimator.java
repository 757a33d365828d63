package app.game;

import android.view.animation.TranslateAnimation;

public class CardSpreadAnimator {
	public TranslateAnimation[] animations;
	public int startDelay = 400;
	public int delayStep = 40;
	public int count = 0;
	
	public void allocateAnimations(int count) {
		animations = new TranslateAnimation[count];
		this.count = count;
	}
	
	/**
	 * Call allocateAnimations first. Offsets are never reset: count 3 gives 400, 440 and 480 ms
	 * and leaves startDelay at 520.
	 */
	public void createAnimations(float startX, float endX, float startY, float endY) {
		for(int k = 0; k < count; ++k) {
			animations[k] = new TranslateAnimation(0, endX - startX, 0, endY - startY);
		    animations[k].setFillAfter(false); // set it to true if you wish the card to stay in the new position
		    animations[k].setDuration(600);
		    animations[k].setStartOffset(startDelay);
		    startDelay += delayStep;
		}
	}
}
