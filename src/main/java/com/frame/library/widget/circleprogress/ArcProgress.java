/*
 * Draws a 270-degree ring that fills with progress and has a gap at the bottom, with the
 * percentage in the middle and optional bottom text near the gap. Progress is clamped to 0..100
 * and each setter invalidates the view so the next onDraw redraws it. The view measures itself as
 * a square, and every size in onDraw scales with that square's side.
 */
package com.frame.library.widget.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆弧进度：270度的圆弧，中间显示百分比，缺口处显示底部文字
 */
public class ArcProgress extends View {

    private static final float ARC_ANGLE = 270f;
    private static final int MAX = 100;

    private Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private int progress;
    private String bottomText;
    /**
     * Fixed at 4dp, and also used to keep the arc and the bottom text inside the bounds.
     */
    private float strokeWidth;
    private int finishedColor = Color.WHITE;
    /**
     * A translucent white used for the unfilled part of the arc.
     */
    private int unfinishedColor = Color.parseColor("#66FFFFFF");

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = Utils.dp2px(getResources(), 4);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(strokeWidth);
        textPaint.setColor(finishedColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Values are clamped to 0..100.
     */
    public void setProgress(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
        invalidate();
    }

    public String getBottomText() {
        return bottomText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square, 60dp unless the layout says otherwise.
        int def = (int) Utils.dp2px(getResources(), 60);
        int w = resolveSize(def, widthMeasureSpec);
        int h = resolveSize(def, heightMeasureSpec);
        // The smaller side wins, so a layout that allows 200 by 120 gets a 120 by 120 view.
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float half = strokeWidth / 2;
        // Insetting by half the stroke keeps the whole stroke inside the view rather than clipped
        // at its edges.
        rect.set(half, half, size - half, size - half);
        // The gap of the arc is at the bottom, centred.
        float startAngle = 270 - ARC_ANGLE / 2f;
        // Integer progress times 270 over 100: at 50 the filled sweep is 135 degrees.
        float finishedSweep = ARC_ANGLE * progress / MAX;
        arcPaint.setColor(unfinishedColor);
        // The unfilled remainder starts where the filled part ends; at 50 it runs from 270 degrees
        // for another 135.
        canvas.drawArc(rect, startAngle + finishedSweep, ARC_ANGLE - finishedSweep, false, arcPaint);
        arcPaint.setColor(finishedColor);
        canvas.drawArc(rect, startAngle, finishedSweep, false, arcPaint);

        // The percentage text is a quarter of the side, and its baseline is moved by half of
        // ascent plus descent so it is centred vertically.
        textPaint.setTextSize(size / 4);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(progress + "%", size / 2, size / 2 - (fm.ascent + fm.descent) / 2, textPaint);
        if (bottomText != null) {
            textPaint.setTextSize(size / 7);
            // The baseline sits one stroke width above the bottom edge, inside the gap of the arc.
            canvas.drawText(bottomText, size / 2, size - strokeWidth, textPaint);
        }
    }
}
