/*
 * Abstract base for dialog fragments: subclasses supply a layout and an initView step, and this
 * class drives the common setup and teardown. onCreate may apply a theme, and onCreateView removes
 * the title bar, makes the window background transparent, inflates and binds the layout, then
 * calls initView. Dismissing or cancelling hides the soft keyboard first, and onDismiss forwards
 * to an optional listener. As a response listener it shows the error message as a toast on failure
 * or no network, and leaves start and no-content as empty hooks.
 */
package com.frame.library.base.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.api.https.OnResponseListener;
import com.frame.library.rxnet.utils.Logger;
import com.frame.library.utils.KeyboardUtils;
import com.frame.library.utils.ToastUtils;

public abstract class BaseDialogFragment extends DialogFragment implements OnResponseListener {

    protected Logger logger = new Logger(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both hooks make the same setStyle call with getThemeStyle(), so a subclass returning
        // true from either must also override getThemeStyle with a real style resource.
        if (isFullScreen()) {
            setStyle(STYLE_NORMAL, getThemeStyle());// 全屏
        }

        if (isNoTitle()) {
            setStyle(STYLE_NORMAL, getThemeStyle());
        }
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean isNoTitle() {
        return false;
    }

    public int getThemeStyle() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is added, so this has to
        // happen before the inflated view is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景透明
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding runs before initView so that bound fields are already set when the subclass
        // initialises them.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * 获取布局ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化视图控件
     */
    public abstract void initView();

    public abstract void show(FragmentManager manager);


    /**
     * Holds one listener; each setOnDismissListener call replaces the previous one, and null turns
     * forwarding off.
     */
    private OnDismissListener listener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissDialog( dialog);
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while the dialog still holds the focused view; once super.dismiss
        // runs, that view is gone. Any TextView, including editable fields, counts.
        View view = getDialog().getCurrentFocus();
        if (view instanceof TextView) {
            KeyboardUtils.hideInputSoft(getActivity(), view); // 隐藏键盘
        }
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        View view = getDialog().getCurrentFocus();
        if (view instanceof TextView) {
            KeyboardUtils.hideInputSoft(getActivity(), view); // 隐藏键盘
        }
        super.onCancel(dialog);
    }

    /**
     * Returns this so that the setter can be chained, for example
     * setOnDismissListener(l).show(manager).
     */
    public BaseDialogFragment setOnDismissListener(OnDismissListener listener) {
        this.listener = listener;
        return this;
    }


    public interface OnDismissListener {
        void onDismissDialog(DialogInterface dialog);
    }

    @Override
    public void requestStart(BaseResponse response) {

    }

    @Override
    public void requestFailure(BaseResponse response) {
        // The toast is skipped once the fragment is detached, and the response's error message is
        // used as the text.
        if (!isDetached()) {
            ToastUtils.show(getContext(), response.getError_msg());
        }
    }

    @Override
    public void requestNoNetwork(BaseResponse response) {
        if (!isDetached()) {
            ToastUtils.show(getContext(), response.getError_msg());
        }
    }

    @Override
    public void requestNoContent(BaseResponse response) {

    }
}
