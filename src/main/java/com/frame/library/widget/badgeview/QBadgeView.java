/*
 * Draws a red pill-shaped count badge over the top right corner of a target view. bindTarget wraps
 * the target once in a FrameLayout, with the target first and the badge view filling the frame
 * above it, so the badge can draw in the target's coordinates. setBadgeNumber stores the count and
 * shows the view only for positive counts, and onDraw then sizes a rounded rectangle around the
 * text. The badge stays GONE until a positive number is set.
 */
package com.frame.library.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * 在目标控件右上角画一个红底白字的数字角标。<br>
 * bindTarget把目标控件换成一个FrameLayout，目标和角标都放在里面。
 */
public class QBadgeView extends View implements Badge {

    /**
     * A count of zero or less hides the view, and anything above 99 is drawn as "99+".
     */
    private int badgeNumber;
    private View targetView;
    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    public QBadgeView(Context context) {
        super(context);
        bgPaint.setColor(Color.parseColor("#FF3B30"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 11sp, converted with the display metrics of this view.
        setBadgeTextSize(11, true);
        setVisibility(GONE);
    }

    @Override
    public Badge bindTarget(View targetView) {
        ViewParent parent = targetView.getParent();
        // A target is wrapped only on the first bind, and only when it has a ViewGroup parent;
        // later calls just update targetView.
        if (parent instanceof ViewGroup && this.targetView == null) {
            ViewGroup group = (ViewGroup) parent;
            // The target keeps its place and layout params, now held by the wrapping frame.
            int index = group.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            group.removeView(targetView);
            FrameLayout frame = new FrameLayout(getContext());
            // The target keeps its own width and height inside the frame, and the frame takes over
            // the target's original params in the parent.
            frame.addView(targetView, new FrameLayout.LayoutParams(params.width, params.height));
            // Added after the target, so the badge is drawn on top of it and covers the whole
            // frame.
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            group.addView(frame, index, params);
        }
        this.targetView = targetView;
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        this.badgeNumber = badgeNum;
        // Visibility follows the count, so a later setBadgeNumber with a positive value shows the
        // badge again after hide.
        setVisibility(badgeNum > 0 ? VISIBLE : GONE);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeCount(int badgeCount) {
        return setBadgeNumber(badgeCount);
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeNumber <= 0 || targetView == null) {
            return;
        }
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // Padding is 30% of the text height; for a text height of 10 this gives pad 3, a badge
        // height of 13, and a width of 6 + 2*3 = 12 for a glyph 6 wide.
        float pad = textHeight * 0.3f;
        float height = textHeight + pad;
        // The width is never less than the height, so short text such as one digit gives a circle
        // (in the example 12 is raised to 13) and longer text gives a pill.
        float width = Math.max(height, textPaint.measureText(text) + pad * 2);
        // Top right corner of the target, kept inside this view.
        float right = Math.min(getWidth(), targetView.getRight());
        float top = Math.max(0, targetView.getTop());
        // The target's coordinates are relative to the shared frame, which is also this view's
        // coordinate space.
        rect.set(right - width, top, right, top + height);
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(rect, height / 2, height / 2, bgPaint);
        // Moving the baseline by half of ascent plus descent centres the glyphs vertically in the
        // rectangle.
        canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
