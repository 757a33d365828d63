/*
 * Base type that gives animators a public view to act on.
 */
package app.anim;

import android.view.View;

public abstract class ViewTarget {
	public View view;
}
