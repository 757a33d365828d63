/*
 * Plays an entrance on a view: it starts at four times its size and fully transparent, then
 * animates back to normal size and opacity, and reports to the optional listener when done.
 */
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ScaleInAnimator extends ViewTarget {

	public TimeInterpolator interpolator;
	/**
	 * Duration in milliseconds; it must be set before start is called to take effect.
	 */
	public long duration = 500;
	public AnimationEndListener listener = null;

	public ScaleInAnimator(View target) {
		this.view = target;
		this.interpolator = new AccelerateDecelerateInterpolator();
	}
	public void start() {
		// let the enlarged view draw outside its parents while it shrinks in
		ViewGroup group;
		group = (ViewGroup)view.getParent();
		ViewGroup rootView = (ViewGroup)view.getRootView();
		// The loop exits on reaching the root, so the root's clipping is switched off separately
		// just after it.
		while(group != rootView) {
			group.setClipChildren(false);
			group = (ViewGroup)group.getParent();
		}
		rootView.setClipChildren(false);		
		
		view.setScaleX(4f); 
		view.setScaleY(4f); 
		view.setAlpha(0f); 
		
        view.animate()
        .scaleX(1f)
        .scaleY(1f)
        .alpha(1f)
        .setInterpolator(interpolator)
        .setDuration(duration)
        .setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            	if(listener != null) 
                	listener.onEnd(ScaleInAnimator.this); 
            }

            @Override
            public void onAnimationStart(Animator animation) {
            	// The view is made visible only as the animation begins, so a view hidden
            	// beforehand stays hidden until then.
            	view.setVisibility(View.VISIBLE);
            }
        });
	}
}
