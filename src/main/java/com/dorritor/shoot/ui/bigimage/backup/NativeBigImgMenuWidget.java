/*
 * Bottom menu bar of the image pager: a check toggle, a delete button and a line of size details
 * for the shown image. Clicks are passed to a single listener the activity registers, and
 * updateData redraws the toggle and details whenever the activity refreshes the shown image.
 */
package com.dorritor.shoot.ui.bigimage.backup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.base.views.BaseLinearView;
import com.frame.library.widget.mixed.MixedTextDrawView;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.data.MediaInfo;
import com.dorritor.shoot.utils.NumUtils;

public class NativeBigImgMenuWidget extends BaseLinearView{

    @BindView(R.id.menu_check_mixed)
    MixedTextDrawView mixedCheck;
    @BindView(R.id.info_tv)
    TextView tvInfo;

    public NativeBigImgMenuWidget(Context context) {
        super(context);
    }

    public NativeBigImgMenuWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeBigImgMenuWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_big_img_native_menu_view;
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.menu_check_mixed, R.id.menu_del_iv})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.menu_check_mixed:
                // The toggle redraws itself on every tap, whether or not a listener is set.
                mixedCheck.notifyMixedTextDraw();
                if(listener != null){
                    listener.onBUPMenuCheck();
                }
                break;
            case R.id.menu_del_iv:
                if(listener != null){
                    listener.onBUPMenuDel();
                }
                break;
        }
    }

    /**
     * The details read width*height, two spaces, then the formatted file size, for example
     * 1920*1080 followed by the size; when both dimensions are zero or less, only the spaces and
     * the size remain.
     */
    public void updateData(int position, MediaInfo info){
        mixedCheck.notifyMixedTextDraw(info.isChecked());
        StringBuffer sb = new StringBuffer();
        if(info.getWidth() > 0 || info.getHeight() > 0){
            sb.append(info.getWidth());
            sb.append("*");
            sb.append(info.getHeight());
        }
        sb.append("  ").append(NumUtils.formatFileSize(info.getFilesize(), 2));
        tvInfo.setText(sb.toString());
    }

    /**
     * Only one listener is held; setting another replaces it, and with none set a tap on delete
     * does nothing and a tap on check only redraws the toggle.
     */
    private OnBUPMenuDelListener listener;
    public void setOnBUPMenuDelListener(OnBUPMenuDelListener listener){
        this.listener = listener;
    }

    public interface OnBUPMenuDelListener{
        void onBUPMenuDel();
        void onBUPMenuCheck();
    }
}
