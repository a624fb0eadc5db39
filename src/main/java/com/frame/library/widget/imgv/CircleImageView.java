/*
 * Clips NetImageView's drawing to the largest circle that fits centred in the view, so whatever
 * image it loads appears round.
 */
package com.frame.library.widget.imgv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * 圆形图片（头像），加载方式同NetImageView
 */
public class CircleImageView extends NetImageView {

    private Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The largest circle centred in the view.
        clipPath.reset();
        // For a 100 by 60 view the circle is centred at (50, 30) with radius 30.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Saving and then restoring the canvas keeps the clip from affecting anything drawn after
        // this view.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
