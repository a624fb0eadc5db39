/*
 * Shows a reusable confirm dialog with a title, optional details and a cancel and an enter button.
 * Callers chain the setters to store text and flags in fields before showing it, and initView
 * later copies those fields into the bound views, so a setter called after the views are built
 * does not change what is shown. A click on either button reports to the listener, false for
 * cancel and true for enter, and then dismisses the dialog.
 */
package com.dorritor.shoot.ui.dialogs;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.base.dialogs.BaseDialogFragment;
import com.dorritor.shoot.R;

public class CommonDialog extends BaseDialogFragment {
    @BindView(R.id.title_tv)
    TextView tvTitle;
    @BindView(R.id.details_tv)
    TextView tvDetails;
    @BindView(R.id.cancel_tv)
    TextView tvCancel;
    @BindView(R.id.enter_tv)
    TextView tvEnter;

    private String titleValue;
    private String detailsValue;
    private String cancelValue;
    private String enterValue;
    private boolean isOnlyEnter;
    private boolean isonlyCancel;
    private OnCommonDialogListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_view;
    }

    @Override
    public void initView() {
        // Details start hidden and are shown only when text was given, so a null or empty details
        // string leaves no blank row.
        tvDetails.setVisibility(View.GONE);

        tvTitle.setText(titleValue);

        if (!TextUtils.isEmpty(detailsValue)) {
            tvDetails.setVisibility(View.VISIBLE);
            tvDetails.setText(detailsValue);
        }
        // Empty or null cancel or enter text keeps whatever text the layout gives that button.
        if (!TextUtils.isEmpty(cancelValue)) {
            tvCancel.setText(cancelValue);
        }
        if (!TextUtils.isEmpty(enterValue)) {
            tvEnter.setText(enterValue);
        }
        // Both flags are checked in turn, so if both are set the later one wins and only cancel
        // stays visible; with neither set, the layout's visibility stands.
        if (isOnlyEnter) {
            tvCancel.setVisibility(View.GONE);
            tvEnter.setVisibility(View.VISIBLE);
        }
        if (isonlyCancel) {
            tvCancel.setVisibility(View.VISIBLE);
            tvEnter.setVisibility(View.GONE);
        }
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        // Every instance shown through this overload uses the same fixed fragment tag.
        show(fragmentManager, "common_dialog");
    }

    @OnClick({
            R.id.cancel_tv,
            R.id.enter_tv,
    })
    public void onClick(View view) {
        // The listener is optional; the dialog is dismissed either way, and only after the
        // callback has run.
        switch (view.getId()) {
            case R.id.cancel_tv: {
                if (listener != null) {
                    listener.onCommonDialogClick(this, false);
                }
                dismiss();
            }
            break;
            case R.id.enter_tv: {
                if (listener != null) {
                    listener.onCommonDialogClick(this, true);
                }
                dismiss();
            }
            break;
        }
    }

    public CommonDialog setTitle(String title) {
        titleValue = title;
        return this;
    }

    /**
     * The string is resolved through the fragment's resources at call time, so the fragment must
     * already be attached to a context when an id overload is used.
     */
    public CommonDialog setTitle(int titleId) {
        titleValue = getString(titleId);
        return this;
    }

    public CommonDialog setDetails(String details) {
        detailsValue = details;
        return this;
    }

    public CommonDialog setDetails(int detailsId) {
        detailsValue = getString(detailsId);
        return this;
    }

    public CommonDialog setCancelTxt(String cancelTxt) {
        cancelValue = cancelTxt;
        return this;
    }

    public CommonDialog setCancelTxt(int cancelId) {
        cancelValue = getString(cancelId);
        return this;
    }

    public CommonDialog setEnterTxt(String enterTxt) {
        enterValue = enterTxt;
        return this;
    }

    public CommonDialog setEnterTxt(int enterId) {
        enterValue = getString(enterId);
        return this;
    }

    public CommonDialog showOnlyEnter(boolean onlyEnter) {
        isOnlyEnter = onlyEnter;
        return this;
    }

    public CommonDialog showOnlyCancel(boolean onlyCancel) {
        isonlyCancel = onlyCancel;
        return this;
    }

    public CommonDialog setOnCommonDialogListener(OnCommonDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * isPositive is true for the enter button and false for the cancel button.
     */
    public interface OnCommonDialogListener {
        void onCommonDialogClick(BaseDialogFragment dialog, boolean isPositive);
    }
}
