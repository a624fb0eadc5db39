/*
 * Asks the user whether to install a new version. It shows the description from a
 * VersionCheckInfo, reports the choice to a listener, and then closes itself. Callers must set the
 * info and listener through the chained setters before showing the dialog, because initView reads
 * info only once. When getType() is true, the cancel button is hidden and the dialog cannot be
 * cancelled, so the enter button is the only choice left.
 */
package com.dorritor.shoot.ui.mine.upload;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.base.dialogs.BaseDialogFragment;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.data.upload.VersionCheckInfo;

public class UpdatePromptDialog extends BaseDialogFragment {


    @Override
    public int getLayoutId() {
        return R.layout.dialog_update_prompt_view;
    }

    @BindView(R.id.detail_tv)
    TextView tvDetail;
    @BindView(R.id.cancel_tv)
    TextView tvCancel;
    @BindView(R.id.enter_tv)
    TextView tvEnter;

    private VersionCheckInfo info;
    private OnUpdateCheckListener listener;

    @Override
    public void initView() {
        // Without info, the dialog keeps the layout's default text and the default cancel
        // behaviour.
        if (info!=null){
            tvDetail.setText(info.getDescription());
            if (info.getType()){
                tvCancel.setVisibility(View.GONE);
            }

            setCancelable(!info.getType());
            getDialog().setCancelable(!info.getType());
            getDialog().setCanceledOnTouchOutside(!info.getType());
        }
    }


    @Override
    public void show(FragmentManager manager) {
        super.show(manager, "updateprompt");
    }

    public interface OnUpdateCheckListener{
        /**
         * Receives true when the user taps the enter button and false when the user taps cancel.
         */
        void onUpdateCheck(boolean check);
    }

    @OnClick({R.id.enter_tv,R.id.cancel_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                if (listener!=null){
                    listener.onUpdateCheck(false);
                }
                dismiss();
                break;
            case R.id.enter_tv:
                if (listener!=null){
                    listener.onUpdateCheck(true);
                }
                dismiss();
                break;

        }
    }

    public UpdatePromptDialog setVersionCheckInfo(VersionCheckInfo info) {
        this.info = info;
        return this;
    }

    public UpdatePromptDialog setOnUpdateCheckListener(OnUpdateCheckListener listener) {
        this.listener = listener;
        return this;
    }
}
