/*
 * Contract for a helper that an HTextView hands its work to: init links it to the view and its
 * attributes, then onDraw, animateText and the listener act for that view.
 */
package com.frame.library.widget.fonts.scale.base;

import android.graphics.Canvas;
import android.util.AttributeSet;

public interface IHText
{
    public abstract void init(HTextView textView, AttributeSet attrs,
            int defStyle);

    public abstract void onDraw(Canvas canvas);

    public abstract void setAnimationListener(
            AnimationListener animationListener);

    public abstract void animateText(CharSequence text);
}
