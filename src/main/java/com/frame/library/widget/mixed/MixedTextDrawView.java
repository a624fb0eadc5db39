/*
 * A text view with a checked flag that shows up as the android state_checked drawable state, so
 * selectors in the layout and the default mark react to it. If the layout gives no start or left
 * drawable, the constructor adds a 16dp circle that is filled with the accent colour when checked
 * and is a grey ring otherwise. notifyMixedTextDraw changes the flag and refreshes the drawable
 * state; setChecked only stores it. MixedGroup calls notifyMixedTextDraw to turn items into
 * checkboxes or radio options.
 */
package com.frame.library.widget.mixed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可选中的文字加图标控件（勾选框、单选项、价格标签）。<br>
 * 选中时带 state_checked 状态，布局中的selector可按此变化；布局没给左侧图标时画一个圆点：选中实心，未选中空心。
 */
public class MixedTextDrawView extends AppCompatTextView {

    /**
     * The state set that is merged in while checked and that the default mark's checked entry
     * matches.
     */
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean checked;

    public MixedTextDrawView(Context context) {
        this(context, null);
    }

    public MixedTextDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MixedTextDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Keeps any horizontal gravity from the layout while centring the text and icon
        // vertically.
        setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Both the relative start slot and the absolute left slot are checked, so a drawable given
        // either way prevents the default mark.
        if (drawables[0] == null && getCompoundDrawables()[0] == null) {
            setCompoundDrawablesRelative(defaultMark(), drawables[1], drawables[2], drawables[3]);
            // 6dp gap between the mark and the text.
            setCompoundDrawablePadding((int) (6 * getResources().getDisplayMetrics().density));
        }
    }

    private Drawable defaultMark() {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        int accent = Color.parseColor("#FF083F");
        GradientDrawable on = new GradientDrawable();
        on.setShape(GradientDrawable.OVAL);
        on.setColor(accent);
        // The stroke is an eighth of the size: at density 1 the mark is 16px with a 2px ring.
        on.setStroke(size / 8, accent);
        GradientDrawable off = new GradientDrawable();
        off.setShape(GradientDrawable.OVAL);
        off.setColor(Color.TRANSPARENT);
        off.setStroke(size / 8, Color.GRAY);
        StateListDrawable mark = new StateListDrawable();
        mark.addState(CHECKED_STATE, on);
        // An empty state set matches any state, so it must be added after the checked entry or it
        // would always win.
        mark.addState(new int[0], off);
        // Explicit bounds are required, because setCompoundDrawablesRelative uses the drawable's
        // own bounds and these shapes have no intrinsic size.
        mark.setBounds(0, 0, size, size);
        return mark;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only stores the state; notifyMixedTextDraw shows it.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * 切换选中状态并重绘
     */
    public void notifyMixedTextDraw() {
        notifyMixedTextDraw(!checked);
    }

    /**
     * 设置选中状态并重绘
     */
    public void notifyMixedTextDraw(boolean checked) {
        this.checked = checked;
        // Rebuilding the drawable state lets the mark and any selectors pick up the change.
        refreshDrawableState();
        invalidate();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that mergeDrawableStates has room for the checked state.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
