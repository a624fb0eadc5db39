/*
 * Shows the media list as a grid of date headers and photos. Each item's styleType is its view
 * type: 1 selects the header layout and DateHolder, and any other value selects the photo layout
 * and ViewHolder. A full bind sets the date text or loads a 300x300 thumbnail. Both bind paths
 * then call bindCheck, which draws the check icon from the item's checked flag and sends taps on
 * the check area to onItemCheckAll for headers or onItemCheckClick for photos. The adapter itself
 * changes no data; the listener decides what a tap does.
 */
package com.dorritor.shoot.ui.mainac;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.frame.library.base.adapter.BaseRecyclerTypeAdapter;
import com.frame.library.base.holder.BaseRecyclerTypeHolder;
import com.frame.library.widget.imgv.RoundImageView;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.data.MediaInfo;
import com.dorritor.shoot.api.utils.CreateTypeMediaHelper;

import java.util.List;

/**
 * 本机照片列表适配器：styleType 1 为日期头（全选），0 为照片（单选）
 */
public class ListMainNativeAdapter extends BaseRecyclerTypeAdapter<BaseRecyclerTypeHolder, MediaInfo> {

    private CreateTypeMediaHelper mediaHelper;
    private OnItemCheckClickListener onItemCheckClickListener;

    public ListMainNativeAdapter(Context context, List<MediaInfo> list, CreateTypeMediaHelper mediaHelper) {
        super(context, list);
        this.mediaHelper = mediaHelper;
    }

    public void setOnItemCheckClickListener(OnItemCheckClickListener onItemCheckClickListener) {
        this.onItemCheckClickListener = onItemCheckClickListener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == 1 ? R.layout.item_adapter_main_native_title_view : R.layout.item_adapter_main_native_view;
    }

    @Override
    public BaseRecyclerTypeHolder createNewHolder(View itemView, int viewType) {
        return viewType == 1 ? new DateHolder(itemView, viewType) : new ViewHolder(itemView, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read straight from the item, so every position must hold an item.
        return getItem(position).getStyleType();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerTypeHolder holder, int position, @NonNull List<Object> payloads) {
        // The "item" payload from notifyItemChanged only redraws the check, not the thumbnail.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // In a partial bind, super is skipped, so the loaded thumbnail stays and only the icon
            // and the tap listener are applied again.
            bindCheck(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerTypeHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MediaInfo info = getItem(position);
        if (holder.getViewType() == 1) {
            ((DateHolder) holder).tvDate.setText(info.getDate());
        } else {
            ((ViewHolder) holder).riv.loadImage(info.getPath(), R.mipmap.ic_default_rect, 300, 300);
        }
        // Running after super gives a full bind the same check icon and listener as a partial one.
        bindCheck(holder, position);
    }

    private void bindCheck(final BaseRecyclerTypeHolder holder, final int position) {
        final MediaInfo info = getItem(position);
        final boolean isTitle = holder.getViewType() == 1;
        // Headers have no separate check layout, so the icon itself is the tap target; photos use
        // checkLayout.
        ImageView ivCheck = isTitle ? ((DateHolder) holder).ivCheckAll : ((ViewHolder) holder).ivCheck;
        View checkView = isTitle ? ivCheck : ((ViewHolder) holder).checkLayout;
        ivCheck.setImageResource(info.isChecked() ? R.drawable.main_check_on : R.drawable.main_check_off);
        // The check area takes its own taps, so they do not reach the item click (big image).
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and info are captured at bind time. Each rebind replaces the listener,
                // so a tap reports the values from the most recent bind.
                if (onItemCheckClickListener == null)
                    return;
                if (isTitle)
                    onItemCheckClickListener.onItemCheckAll(position, info);
                else
                    onItemCheckClickListener.onItemCheckClick(position, info);
            }
        });
    }

    /**
     * Fields are package-private so that ListMainNativeAdapter$ViewHolder_ViewBinding can assign
     * them.
     */
    public class ViewHolder extends BaseRecyclerTypeHolder {
        @BindView(R.id.riv)
        RoundImageView riv;
        @BindView(R.id.check_layout)
        View checkLayout;
        @BindView(R.id.check_iv)
        ImageView ivCheck;

        public ViewHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }

    /**
     * Fields are package-private so that ListMainNativeAdapter$DateHolder_ViewBinding can assign
     * them.
     */
    public class DateHolder extends BaseRecyclerTypeHolder {
        @BindView(R.id.date_tv)
        TextView tvDate;
        @BindView(R.id.check_all_iv)
        ImageView ivCheckAll;

        public DateHolder(View itemView, int viewType) {
            super(itemView, viewType);
        }
    }

    /**
     * 选择回调
     */
    public interface OnItemCheckClickListener {

        /**
         * Receives the photo's adapter position and item. The flag has not been changed yet when
         * this is called, so toggling it is the listener's job.
         */
        void onItemCheckClick(int position, MediaInfo item);

        void onItemCheckAll(int position, MediaInfo item);
    }
}
