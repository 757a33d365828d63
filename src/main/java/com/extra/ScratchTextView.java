/*
 * A TextView covered by a silver bitmap layer. Touch strokes erase the layer through a CLEAR
 * paint. Each move, and always the finger lift, may start a ScratchAreaTask on this view. Once
 * scratchedRatio reaches one half, the layer stops being drawn. The layer is recreated at every
 * size change.
 */
package com.extra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import app.game.ScratchAreaTask;

/**
 * A TextView under a scratch layer that a finger drag clears. ScratchAreaTask measures the cleared
 * part and reports it to the listener (the scratch card screen).
 */
public class ScratchTextView extends TextView {

    // Share of the layer that must be cleared before the text counts as revealed.
    private static final float REVEAL_RATIO = 0.5f;
    // Opaque silver with no zero byte, so only cleared pixels count as scratched.
    private static final int LAYER_COLOR = 0xFFB8B8B8;

    public Bitmap scratchBitmap;
    /**
     * Increased before each ScratchAreaTask starts; while it is above 0, moves start no new
     * measurement.
     */
    public int runningTasks = 0;
    /**
     * Starts at 0, so the layer is drawn until a measurement raises it to REVEAL_RATIO or more.
     */
    public float scratchedRatio = 0f;
    /**
     * Set by ScratchCard to itself.
     */
    public Object listener;

    private Canvas scratchCanvas;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    public ScratchTextView(Context context) {
        this(context, null);
    }

    public ScratchTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // CLEAR turns the pixels under each stroke transparent in the layer bitmap.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public boolean isRevealed() {
        return scratchedRatio >= REVEAL_RATIO;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height would make Bitmap.createBitmap throw, so no layer is made then.
        if (w <= 0 || h <= 0)
            return;
        // A new full layer on each size change, so earlier scratching is lost.
        scratchBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        scratchBitmap.eraseColor(LAYER_COLOR);
        scratchCanvas = new Canvas(scratchBitmap);
        // The stroke is a quarter of the smaller side: a 400×200 view erases 50 px wide lines.
        clearPaint.setStrokeWidth(Math.min(w, h) / 4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Once revealed, the whole layer is skipped and all of the text shows.
        if (scratchBitmap != null && !isRevealed())
            canvas.drawBitmap(scratchBitmap, 0, 0, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first size there is no layer, so the touch is not consumed.
        if (scratchCanvas == null)
            return false;
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press erases one round dot and, through the code below, becomes the start
                // point of the first line.
                scratchCanvas.drawPoint(x, y, clearPaint);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Erases from the previous point to this one, so a fast drag leaves no gaps.
                scratchCanvas.drawLine(lastX, lastY, x, y, clearPaint);
                // One measurement at a time while dragging, and always one when the finger lifts.
                if (runningTasks == 0 || event.getAction() == MotionEvent.ACTION_UP) {
                    ++runningTasks;
                    new ScratchAreaTask(this).execute();
                }
                break;
            default:
                return false;
        }
        // The last point is only updated for DOWN, MOVE and UP.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
