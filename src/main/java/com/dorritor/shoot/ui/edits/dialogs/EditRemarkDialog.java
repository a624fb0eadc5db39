/*
 * Shows a dialog for editing a remark. A caller sets the starting text and a listener through
 * chained setters, then shows it. initView fills the field and slides the content up from half a
 * screen below, and the confirm click passes the trimmed text to the listener and closes the
 * dialog.
 */
package com.dorritor.shoot.ui.edits.dialogs;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.base.dialogs.BaseDialogFragment;
import com.frame.library.utils.UIUtils;
import com.dorritor.shoot.R;

/**
 * Annotation: 编辑备注弹窗
 */
public class EditRemarkDialog extends BaseDialogFragment {

    @BindView(R.id.edt)
    EditText edt;
    @BindView(R.id.content_layout)
    View contentLayout;

    /**
     * Starting text for the field; initView reads it, so setContent has to be called before the
     * view is built.
     */
    private String value;
    private OnModifyRemarkTextListener listener;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit_remark_view;
    }

    /**
     * 初始化操作
     */
    @Override
    public void initView() {
        edt.setText(value);
        // Slides the content from half the screen height below its place back to 0 over 250 ms;
        // the decelerate factor of 2 makes it slow down sharply near the end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentLayout,"translationY",
                UIUtils.getScreenHeight(getContext()) / 2, 0).setDuration(250);
        animator.setInterpolator(new DecelerateInterpolator(2.f));
        animator.start();
    }

    @Override
    public void show(FragmentManager fm) {
        show(fm, "edit_remark");
    }

    /** 确定操作 */
    @OnClick(R.id.enter_tv) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enter_tv:{
                String text = edt.getText().toString().trim();
                // With no listener set, the text is dropped but the dialog still closes.
                if (listener != null)
                    listener.onModifyRemarkText(text);
                dismiss();
                break;
            }
        }
    }

    /** 设置默认值 */
    public EditRemarkDialog setContent(String value) {
        this.value = value;
        return this;
    }

    public EditRemarkDialog setOnModifyRemarkListener(OnModifyRemarkTextListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnModifyRemarkTextListener {
        void onModifyRemarkText(String remark);
    }

}
