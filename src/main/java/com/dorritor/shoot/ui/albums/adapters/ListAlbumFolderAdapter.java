/*
 * Adapter for the folder list. Each row shows the folder's cover loaded from its path, the folder
 * name, and a badge over the cover with the file count. getLayoutId and createNewHolder supply the
 * row layout and holder to the base adapter. onBindViewHolder fills a holder from the list item at
 * that position.
 */
package com.dorritor.shoot.ui.albums.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.library.base.adapter.BaseRecyclerAdapter;
import com.frame.library.base.holder.BaseRecyclerHolder;
import com.frame.library.widget.badgeview.QBadgeView;
import com.frame.library.widget.imgv.NetImageView;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.data.MediaFolderInfo;

import java.util.List;

/**
 * 相册文件夹列表适配器
 */
public class ListAlbumFolderAdapter extends BaseRecyclerAdapter<ListAlbumFolderAdapter.ViewHolder, MediaFolderInfo> {
    public ListAlbumFolderAdapter(Context mContext, List<MediaFolderInfo> arrayList) {
        super(mContext, arrayList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_album_folder_view;
    }

    @Override
    public ListAlbumFolderAdapter.ViewHolder createNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final MediaFolderInfo item = getItem(position);
        // Loads the cover at 400 by 400, with ic_default_rect passed as the default image.
        holder.niv.loadImage(item.getPath(), R.mipmap.ic_default_rect, 400, 400);
        holder.tvTitle.setText(item.getFolder());
        // The badge shows the folder's file count.
        holder.msgBadge.setBadgeCount(item.getFileCount());
    }

    public class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.niv)
        NetImageView niv;
        @BindView(R.id.title_tv)
        TextView tvTitle;

        /**
         * Each holder creates its own badge from the adapter's context when the holder is
         * constructed.
         */
        QBadgeView msgBadge = new QBadgeView(ListAlbumFolderAdapter.this.getContext());

        public ViewHolder(View convertView) {
            super(convertView);
            // Attaches the badge to the cover image, so niv must already be bound when this line
            // runs; badge text is set to size 8.
            msgBadge.bindTarget(niv);
            msgBadge.setBadgeTextSize(8, true);
        }
    }
}
