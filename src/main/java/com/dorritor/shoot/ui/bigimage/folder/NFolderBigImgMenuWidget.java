/*
 * Bottom menu for the picture currently shown: a check toggle, a delete button and a text line
 * with the picture's dimensions and file size. Clicks go to the registered OnBUPMenuDelListener.
 * The host calls updateData whenever the current picture changes, so the toggle and the text
 * follow it.
 */
package com.dorritor.shoot.ui.bigimage.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.base.views.BaseLinearView;
import com.frame.library.rxnet.utils.Logger;
import com.frame.library.widget.mixed.MixedTextDrawView;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.data.MediaInfo;
import com.dorritor.shoot.utils.NumUtils;

public class NFolderBigImgMenuWidget extends BaseLinearView {

    @BindView(R.id.menu_check_mixed)
    MixedTextDrawView mixedCheck;
    @BindView(R.id.info_tv)
    TextView tvInfo;

    private Logger logger = new Logger(this);

    public NFolderBigImgMenuWidget(Context context) {
        super(context);
    }

    public NFolderBigImgMenuWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NFolderBigImgMenuWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_big_img_nfolder_menu_view;
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.menu_del_iv, R.id.menu_check_mixed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_del_iv:
                if (listener != null) {
                    listener.onBUPMenuDel();
                }
                break;
            case R.id.menu_check_mixed:
                // The toggle is redrawn before the listener runs; the host does not call
                // updateData after a check, so this call is what redraws the mark until the next
                // updateData.
                mixedCheck.notifyMixedTextDraw();
                if (listener != null) {
                    listener.onBUPMenuCheck();
                }
                break;
        }
    }

    /**
     * Sets the toggle from isChecked and writes the info text; position is only logged.
     */
    public void updateData(int position, MediaInfo dataInfo) {
        logger.i("position : " + position + " checked : " + dataInfo.isChecked());
        mixedCheck.notifyMixedTextDraw(dataInfo.isChecked());
        StringBuffer sb = new StringBuffer();
        // Dimensions appear only if either one is positive. A 1080 by 1920 picture gives
        // 1080*1920, then two spaces and the size; 0 by 0 gives just the spaces and the size.
        if (dataInfo.getWidth() > 0 || dataInfo.getHeight() > 0) {
            sb.append(dataInfo.getWidth()).append("*").append(dataInfo.getHeight());
        }
        sb.append("  ").append(NumUtils.formatFileSize(dataInfo.getFilesize(), 2));

        tvInfo.setText(sb.toString());
    }

    /**
     * Implemented by the host: onBUPMenuDel for the delete button, onBUPMenuCheck for the toggle.
     */
    public interface OnBUPMenuDelListener {
        void onBUPMenuDel();

        void onBUPMenuCheck();
    }

    /**
     * Stays null until set, and clicks are ignored while it is null.
     */
    private OnBUPMenuDelListener listener;

    public void setOnBUPMenuDelListener(OnBUPMenuDelListener listener) {
        this.listener = listener;
    }
}
