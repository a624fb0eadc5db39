/*
 * Callback given the HTextView whose text animation has ended.
 */
package com.frame.library.widget.fonts.scale.base;

public interface AnimationListener
{
    public void onAnimationEnd(HTextView textView);
}
