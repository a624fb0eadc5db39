/*
 * Abstract text view built on FontTextView that fixes the animation contract subclasses fill in:
 * animateText to change the shown text, setProgress for the animation fraction, and an
 * AnimationListener for completion. Its constructors only chain to the three-argument FontTextView
 * constructor.
 */
package com.frame.library.widget.fonts.scale.base;

import android.content.Context;
import android.util.AttributeSet;

import com.frame.library.widget.fonts.FontTextView;

public abstract class HTextView extends FontTextView
{

    public HTextView(Context context)
    {
        this(context, null);
    }

    public HTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public abstract void animateText(CharSequence text);

    public abstract void setProgress(float progress);

    public abstract void setAnimationListener(
            AnimationListener animationListener);
}
