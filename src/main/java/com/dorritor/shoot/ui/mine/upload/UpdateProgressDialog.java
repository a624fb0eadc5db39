/*
 * Shows a dialog with a seek bar that displays download progress. The caller shows the dialog,
 * passes it percentages through setProgress, and dismisses it when the download ends.
 */
package com.dorritor.shoot.ui.mine.upload;

import android.widget.SeekBar;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.frame.library.base.dialogs.BaseDialogFragment;
import com.dorritor.shoot.R;

public class UpdateProgressDialog extends BaseDialogFragment{

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update_progress_view;
    }

    @BindView(R.id.seek_bar)
    SeekBar seekBar;

    @Override
    public void initView() {
        // Turns off back-key and outside-tap dismissal for both the fragment and its dialog, so
        // the dialog stays open until the caller calls dismiss.
        setCancelable(false);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void show(FragmentManager manager) {
        super.show(manager, "updateprogress");
    }

    public void setProgress(int progress){
        seekBar.setProgress(progress);
    }
}
