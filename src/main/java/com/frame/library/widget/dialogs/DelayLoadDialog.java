/*
 * Builds a loading dialog in code (a progress circle and optional message on a rounded translucent
 * dark panel) whose show() waits before it really appears. show() only sets a pending flag and
 * posts a delayed runnable to the main looper; dismiss() removes that runnable and clears the
 * flag, so work that finishes within the delay never shows the dialog. isShowing counts the
 * pending state as showing, so the usual "if showing, dismiss" pattern also cancels a waiting
 * show.
 */
package com.frame.library.widget.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.frame.library.utils.UIUtils;

/**
 * 延迟显示的加载框：show()之后延迟DELAY毫秒才真正显示，在此之前dismiss()则不会显示
 */
public class DelayLoadDialog extends Dialog {

    /** 延迟显示的时间(毫秒) */
    private static final long DELAY = 300;

    /**
     * Bound to the main looper, so the delayed show runs on the UI thread whichever thread calls
     * show().
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView tvMessage;
    /**
     * True from show() until the delayed runnable runs or dismiss() is called.
     */
    private boolean pending;

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            pending = false;
            // Calls Dialog.show directly, because calling show() on this class would just post the
            // runnable again.
            DelayLoadDialog.super.show();
        }
    };

    public DelayLoadDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        int padding = UIUtils.dip2px(context, 16);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(UIUtils.dip2px(context, 8));
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));
        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(14);
        tvMessage.setPadding(0, padding / 2, 0, 0);
        tvMessage.setVisibility(View.GONE);
        layout.addView(tvMessage);
        setContentView(layout);
        if (getWindow() != null) {
            // A transparent window background means only the rounded panel is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 设置提示文字，为空则只显示进度圈
     */
    public void setMessage(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(int resId) {
        setMessage(getContext().getString(resId));
    }

    @Override
    public void show() {
        // super.isShowing is used here so that the overridden isShowing does not mix the pending
        // state into the check; repeated calls while waiting or visible do nothing.
        if (pending || super.isShowing())
            return;
        pending = true;
        handler.postDelayed(showRunnable, DELAY);
    }

    /**
     * A dialog waiting for its delay counts as showing, so callers that check this before
     * dismiss() also cancel it.
     */
    @Override
    public boolean isShowing() {
        return pending || super.isShowing();
    }

    @Override
    public void dismiss() {
        // Removing the callback first means a show that is still pending never appears; for
        // example show() followed by dismiss() 100 ms later displays nothing.
        handler.removeCallbacks(showRunnable);
        pending = false;
        // Dialog.dismiss runs only when the dialog is really on screen, and not while it is only
        // pending.
        if (super.isShowing()) {
            super.dismiss();
        }
    }
}
