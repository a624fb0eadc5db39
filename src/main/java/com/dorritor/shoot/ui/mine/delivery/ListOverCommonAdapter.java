/*
 * Adapts ImgInfo items into two kinds of rows: style type 1 becomes a date header and any other
 * type becomes a photo cell. getItemViewType reads the type from each item's getStyleType. That
 * type picks both the layout in getLayoutId and the holder class in createNewHolder.
 * onBindViewHolder then casts the holder according to its stored view type and fills it from the
 * same item.
 */
package com.dorritor.shoot.ui.mine.delivery;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.frame.library.base.adapter.BaseRecyclerTypeAdapter;
import com.frame.library.base.holder.BaseRecyclerTypeHolder;
import com.frame.library.widget.imgv.RoundImageView;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.data.ImgInfo;
import com.dorritor.shoot.utils.NumUtils;

import java.util.List;

public class ListOverCommonAdapter extends BaseRecyclerTypeAdapter<BaseRecyclerTypeHolder, ImgInfo> {

  public ListOverCommonAdapter(Context context, List<ImgInfo> dataArray) {
    super(context, dataArray);
  }

  @Override
  public int getLayoutId(int viewType) {
    // Type 1 gets the header layout and every other value gets the photo layout, matching the
    // holder choice in createNewHolder.
    switch (viewType) {
      case 1:
        return R.layout.item_adapter_over_common_title_view;
      default:
        return R.layout.item_adapter_over_common_view;
    }
  }

  @Override
  public BaseRecyclerTypeHolder createNewHolder(View itemView, int viewType) {
    switch (viewType) {
      default:
        return new ViewHolder(itemView, viewType);
      case 1:
        return new DateHolder(itemView, viewType);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // The view type comes straight from the data, so each ImgInfo's style type decides header
    // versus photo; for example, an item with type 1 is drawn as a date row.
    return getItem(position).getStyleType();
  }

  @Override
  public void onBindViewHolder(BaseRecyclerTypeHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    ImgInfo imgInfo = getItem(position);
    // Switches on the holder's view type rather than on the item. The cast is valid because
    // createNewHolder built the holder for that same type.
    switch (holder.getViewType()) {
      case 0:
        ViewHolder viewHolder = (ViewHolder) holder;
        // Loads the image from the item's path, passing ic_default_rect and a 300 by 300 size to
        // loadImage.
        viewHolder.riv.loadImage(imgInfo.getImagePath(), R.mipmap.ic_default_rect, 300, 300);
        viewHolder.tvSize.setText(NumUtils.formatFileSize(imgInfo.getFilesize(), 2));
        break;
      case 1:
        DateHolder dateHolder = (DateHolder) holder;
        dateHolder.tvDate.setText(imgInfo.getDate());
        break;
    }
  }

  public class ViewHolder extends BaseRecyclerTypeHolder {
    @BindView(R.id.riv) RoundImageView riv;
    @BindView(R.id.size_tv) TextView tvSize;

    public ViewHolder(View itemView, int viewType) {
      super(itemView, viewType);
    }
  }

  public class DateHolder extends BaseRecyclerTypeHolder {
    @BindView(R.id.date_tv) TextView tvDate;

    public DateHolder(View itemView, int viewType) {
      super(itemView, viewType);
    }
  }

}
