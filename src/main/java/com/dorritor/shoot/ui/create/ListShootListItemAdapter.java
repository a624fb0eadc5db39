/*
 * Adapter for the image grid inside one shoot-list row; it shows at most the first three ImgInfo
 * entries, each loaded into a RoundImageView with a placeholder.
 */
package com.dorritor.shoot.ui.create;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.frame.library.base.adapter.BaseRecyclerAdapter;
import com.frame.library.base.holder.BaseRecyclerHolder;
import com.frame.library.widget.imgv.RoundImageView;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.data.ImgInfo;

import java.util.List;

public class ListShootListItemAdapter extends BaseRecyclerAdapter<ListShootListItemAdapter.ViewHolder, ImgInfo> {
    public ListShootListItemAdapter(Context context, List<ImgInfo> items) {
        super(context, items);
    }

    @Override
    public int getItemCount() {
        // Caps the count at 3 to match the three-column grid, so only one row of images shows:
        // five images give 3 cells, two give 2, and none gives 0.
        if (super.getItemCount() > 3){
            return 3;
        } else {
            return super.getItemCount();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_shoot_list_item_view;
    }

    @Override
    public ViewHolder createNewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImgInfo imgInfo = getItem(position);

        // Requests each image at 400 by 400 and shows ic_default_rect until it arrives.
        holder.riv.loadImage(imgInfo.getImagePath(),
                R.mipmap.ic_default_rect, 400, 400);
    }

    public class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.riv)
        RoundImageView riv;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
