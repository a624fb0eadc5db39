/*
 * Animates a text change on an HTextView by drawing two character sequences at once. init must run
 * first: it stores the view and builds a 400 ms animator whose values set progress from 0 to 1 and
 * trigger a redraw. animateText measures per-character widths of the old and new text with the
 * view's current paint, computes a character diff through CharacterUtils, and restarts the
 * animator. onDraw then draws, for each frame, the old characters (sliding if kept, shrinking and
 * fading if dropped) and the new characters that are not kept (growing and fading in), all on the
 * view's baseline.
 */
package com.frame.library.widget.fonts.scale;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.frame.library.widget.fonts.scale.base.AnimationListener;
import com.frame.library.widget.fonts.scale.base.CharacterDiffResult;
import com.frame.library.widget.fonts.scale.base.CharacterUtils;
import com.frame.library.widget.fonts.scale.base.HTextView;
import com.frame.library.widget.fonts.scale.base.IHText;

import java.util.ArrayList;
import java.util.List;

/**
 * 缩放切换文字：旧文字中不再出现的字符缩小淡出，新出现的字符放大淡入，两边都有的字符从旧位置移到新位置。
 */
public class ScaleText implements IHText {

    /**
     * Animation length in milliseconds.
     */
    private static final long DURATION = 400;

    private HTextView hTextView;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint oldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence text = "";
    private CharSequence oldText = "";
    /**
     * Per-character advance widths of text and oldText, index for index, used both to lay out the
     * characters and to centre the scaled glyphs in their cells.
     */
    private List<Float> gaps = new ArrayList<>();
    private List<Float> oldGaps = new ArrayList<>();
    private List<CharacterDiffResult> differentList = new ArrayList<>();
    /**
     * 0 shows the old text, 1 the new one.
     */
    private float progress = 1;
    /**
     * The view's full text size, which each frame scales by progress or 1 - progress.
     */
    private float textSize;
    private ValueAnimator animator;
    private AnimationListener animationListener;

    @Override
    public void init(HTextView textView, AttributeSet attrs, int defStyle) {
        this.hTextView = textView;
        text = textView.getText();
        oldText = text;
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every animation frame stores the new fraction and invalidates the view, which
                // calls back into onDraw.
                setProgress((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationListener != null) {
                    animationListener.onAnimationEnd(hTextView);
                }
            }
        });
    }

    @Override
    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        hTextView.invalidate();
    }

    @Override
    public void animateText(CharSequence newText) {
        if (newText == null) {
            newText = "";
        }
        // Stopping a running animation first makes whatever text was last set the new old text,
        // even if it had not finished animating in.
        animator.cancel();
        oldText = text;
        text = newText;
        // The paints follow the view's current font, size and colour.
        textSize = hTextView.getTextSize();
        paint.set(hTextView.getPaint());
        paint.setColor(hTextView.getCurrentTextColor());
        // Both paints start from the same font, size and colour; oldPaint is then only changed for
        // fading characters.
        oldPaint.set(paint);
        measure(text, gaps);
        measure(oldText, oldGaps);
        differentList = CharacterUtils.diff(oldText, text);
        // Setting the view's text before starting means onDraw sees matching text and does not
        // fall back to the static layout.
        hTextView.setText(text);
        progress = 0;
        animator.start();
    }

    private void measure(CharSequence s, List<Float> out) {
        out.clear();
        // One width per char, so the lists have the same length as their text; onDraw uses this to
        // detect text set from elsewhere.
        for (int i = 0; i < s.length(); i++) {
            out.add(paint.measureText(String.valueOf(s.charAt(i))));
        }
    }

    /**
     * Where a line of the given width starts, following the view's horizontal gravity.
     */
    private float startX(List<Float> widths) {
        // The line width is the sum of the character widths.
        float width = 0;
        for (float w : widths) {
            width += w;
        }
        float left = hTextView.getCompoundPaddingLeft();
        float space = hTextView.getWidth() - left - hTextView.getCompoundPaddingRight();
        // Relative START and END gravity are turned into LEFT or RIGHT using the layout direction
        // before masking off the vertical bits.
        int gravity = Gravity.getAbsoluteGravity(hTextView.getGravity(), hTextView.getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (gravity == Gravity.CENTER_HORIZONTAL) {
            // With a width of 300, paddings of 10 and a text width of 100, the space is 280 and
            // the line starts at 10 + 90 = 100; right gravity would give 10 + 180 = 190.
            return left + (space - width) / 2;
        } else if (gravity == Gravity.RIGHT) {
            return left + space - width;
        }
        return left;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Text changed by setText elsewhere, or widths that no longer line up with it, reset the
        // state to just the current text with no old text and progress 1, so it is drawn still and
        // at full size.
        if (!TextUtils.equals(text, hTextView.getText()) || gaps.size() != text.length()) {
            // Text set without animateText: draw it as it is.
            paint.set(hTextView.getPaint());
            paint.setColor(hTextView.getCurrentTextColor());
            text = hTextView.getText();
            oldText = "";
            textSize = hTextView.getTextSize();
            measure(text, gaps);
            oldGaps.clear();
            differentList.clear();
            progress = 1;
        }
        float startX = startX(gaps);
        float oldStartX = startX(oldGaps);
        float baseline = hTextView.getBaseline();

        float oldOffset = oldStartX;
        for (int i = 0; i < oldText.length(); i++) {
            String c = String.valueOf(oldText.charAt(i));
            // A result of -1 selects the fade-out branch; any other value is passed to getOffset
            // as the target for the slide.
            int move = CharacterUtils.needMove(i, differentList);
            if (move != -1) {
                // Kept characters slide from their old place to their new one.
                paint.setAlpha(255);
                paint.setTextSize(textSize);
                float x = CharacterUtils.getOffset(i, move, progress, startX, oldStartX, gaps, oldGaps);
                canvas.drawText(c, x, baseline, paint);
            } else {
                // At progress 0.25 a dropped character is drawn at alpha 191 and 75% of the text
                // size, centred in its old cell.
                oldPaint.setAlpha((int) ((1 - progress) * 255));
                oldPaint.setTextSize(textSize * (1 - progress));
                float width = oldPaint.measureText(c);
                canvas.drawText(c, oldOffset + (oldGaps.get(i) - width) / 2, baseline, oldPaint);
            }
            // The cursor advances by the full old width whatever the drawn size, so cells keep
            // their places while the glyphs shrink.
            oldOffset += oldGaps.get(i);
        }

        float offset = startX;
        for (int i = 0; i < text.length(); i++) {
            // Characters for which stayHere is true were already drawn by the old-text loop, so
            // only new arrivals are drawn here, growing in from nothing as progress rises.
            if (!CharacterUtils.stayHere(i, differentList)) {
                String c = String.valueOf(text.charAt(i));
                paint.setAlpha((int) (progress * 255));
                paint.setTextSize(textSize * progress);
                float width = paint.measureText(c);
                canvas.drawText(c, offset + (gaps.get(i) - width) / 2, baseline, paint);
            }
            offset += gaps.get(i);
        }
        // Leaves paint at full opacity and size after the scaling loop.
        paint.setAlpha(255);
        paint.setTextSize(textSize);
    }
}
