/*
 * Clips NetImageView's drawing to a rounded rectangle that covers the whole view, using a corner
 * radius that defaults to 4dp and can be changed with setRadius.
 */
package com.frame.library.widget.imgv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆角图片，加载方式同NetImageView
 */
public class RoundImageView extends NetImageView {

    private Path clipPath = new Path();
    private RectF rect = new RectF();
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4dp in pixels; at density 2 this is 8px.
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    /**
     * 设置圆角半径，单位px
     */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // The rectangle is rebuilt on every draw, so it follows size changes without a separate
        // layout hook.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        // Clipping before super.onDraw masks everything the parent draws; save and restore keep
        // the clip from affecting anything drawn later.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
