/*
 * Draws the drawable once into a square bitmap at the view's smaller side. It then paints a filled
 * circle through a BitmapShader on that bitmap and a stroked ring on top. The bitmap is rebuilt
 * only when the drawable object or the size changes. Setting a new image clears the remembered
 * drawable, so the next draw rebuilds. Border width and colour are read on every draw.
 */
package com.extra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws its image cropped to a circle, inside a border ring.
 */
public class CircularImageView extends ImageView {

    // The image as last drawn, square at the view's smaller side.
    public Bitmap bitmap;
    /**
     * The drawable the current bitmap was made from; compared by identity in onDraw.
     */
    private Drawable drawnImage;
    /**
     * Border thickness in px. It is taken off the image radius and used as the stroke width.
     */
    private int borderWidth = 4;
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        drawnImage = null;
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        drawnImage = null;
        super.setImageResource(resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable image = getDrawable();
        // A 120×80 view gives size 80, and the translate below centres it with a 20 px offset on
        // x.
        int size = Math.min(getWidth(), getHeight());
        if (image == null || size <= 0)
            return;
        // Rebuilds when there is no bitmap yet, when the drawable object differs from the one
        // drawn, or when the size changed.
        if (bitmap == null || image != drawnImage || bitmap.getWidth() != size) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // The drawable's bounds are saved and restored, so drawing it into the bitmap does not
            // move it for any other user.
            Rect bounds = image.copyBounds();
            image.setBounds(0, 0, size, size);
            image.draw(new Canvas(bitmap));
            image.setBounds(bounds);
            drawnImage = image;
            imagePaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        float radius = size / 2f;
        canvas.save();
        canvas.translate((getWidth() - size) / 2f, (getHeight() - size) / 2f);
        // With size 80 and border 4, the image circle has radius 36. The ring has radius 38, so
        // its 4 px stroke covers 36 to 40, which is the gap up to the view edge.
        canvas.drawCircle(radius, radius, radius - borderWidth, imagePaint);
        borderPaint.setStrokeWidth(borderWidth);
        canvas.drawCircle(radius, radius, radius - borderWidth / 2f, borderPaint);
        canvas.restore();
    }
}
