/*
 * Text view that stays on one line, cutting overflow with an end ellipsis, and hands setup,
 * drawing, progress, the end listener and animateText to one ScaleText instance. The constructors
 * all end in the three-argument form. It runs the HTextView constructor first, then passes this
 * view, the attributes and the style to scaleText.init, and only then sets the line limits.
 */
package com.frame.library.widget.fonts.scale;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.frame.library.widget.fonts.scale.base.AnimationListener;
import com.frame.library.widget.fonts.scale.base.HTextView;

public class ScaleTextView extends HTextView
{
    private ScaleText scaleText = new ScaleText();

    public ScaleTextView(Context context)
    {
        this(context, null);
    }

    public ScaleTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ScaleTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        scaleText.init(this, attrs, defStyle);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void setAnimationListener(AnimationListener listener)
    {
        scaleText.setAnimationListener(listener);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Drawing goes only through scaleText; super.onDraw is not called here.
        scaleText.onDraw(canvas);
    }

    @Override
    public void setProgress(float progress)
    {
        scaleText.setProgress(progress);
    }

    @Override
    public void animateText(CharSequence text)
    {
        scaleText.animateText(text);
    }


}
