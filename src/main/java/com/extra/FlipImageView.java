/*
 * An ImageView that stores a flip length and three axis switches. The setters only save the
 * values; they trigger no redraw or animation, and drawing is left to ImageView.
 */
package com.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that keeps the settings of its flip: its length and the axes it turns about.
 */
public class FlipImageView extends ImageView {

    /**
     * The duration starts at 0 and every axis starts off until a setter is called.
     */
    private int duration;
    private boolean rotationXEnabled, rotationYEnabled, rotationZEnabled;

    public FlipImageView(Context context) {
        super(context);
    }

    public FlipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRotationXEnabled(boolean enabled) {
        rotationXEnabled = enabled;
    }

    public void setRotationYEnabled(boolean enabled) {
        rotationYEnabled = enabled;
    }

    public void setRotationZEnabled(boolean enabled) {
        rotationZEnabled = enabled;
    }
}
