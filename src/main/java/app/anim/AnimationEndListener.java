/*
 * Callback run once a view animation has finished on its target.
 */
package app.anim;

public interface AnimationEndListener {
	void onEnd(ViewTarget target);
}
