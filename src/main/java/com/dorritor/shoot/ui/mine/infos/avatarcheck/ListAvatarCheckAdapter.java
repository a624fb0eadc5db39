/*
 * Grid adapter for the avatar picker, drawing one MediaInfo per cell. Each bind loads the item's
 * path into the round image, hides the cloud icon, and shows the check overlay only when the item
 * is checked. The activity changes that checked flag and refreshes the grid, so the overlay always
 * follows the list's state. The holder makes the overlay use the image's layout params so the two
 * line up.
 */
package com.dorritor.shoot.ui.mine.infos.avatarcheck;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.frame.library.base.adapter.BaseRecyclerAdapter;
import com.frame.library.base.holder.BaseRecyclerHolder;
import com.frame.library.widget.imgv.RoundImageView;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.data.MediaInfo;

import java.util.List;

public class ListAvatarCheckAdapter extends BaseRecyclerAdapter<ListAvatarCheckAdapter.ViewHolder, MediaInfo> {

    public ListAvatarCheckAdapter(Context context, List<MediaInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_avatar_check_view;
    }

    @Override
    public ViewHolder createNewHolder(View itemView) {
        return new ViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MediaInfo mediaInfo = getItem(position);
        // Loads the media path at 300 by 300 and shows ic_default_rect while loading or when the
        // image fails.
        holder.riv.loadImage(mediaInfo.getPath(),R.mipmap.ic_default_rect,300,300);
        // The cloud icon is hidden on every bind, so a recycled cell never shows it.
        holder.ivCloud.setVisibility(View.GONE);

        // Both branches set visibility, because a recycled holder may still show the overlay from
        // its previous item.
        if (mediaInfo.isChecked()){
            holder.checkLayout.setVisibility(View.VISIBLE);
        }else{
            holder.checkLayout.setVisibility(View.GONE);
        }

    }

    public class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.riv)
        RoundImageView riv;
        @BindView(R.id.check_layout)
        View checkLayout;
        @BindView(R.id.check_iv)
        ImageView ivCheck;
        @BindView(R.id.cloud_iv)
        ImageView ivCloud;

        public ViewHolder(View root) {
            // riv is used right after super(root), so the @BindView fields must already be bound
            // by then, or riv would be null.
            super(root);
            if (riv.getLayoutParams() != null){
                // The overlay gets the image's own LayoutParams object, so it takes the same size
                // as the image it covers.
                checkLayout.setLayoutParams(riv.getLayoutParams());
            }
        }
    }
}
