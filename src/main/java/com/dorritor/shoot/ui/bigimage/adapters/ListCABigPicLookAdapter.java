/*
 * Shows each MediaInfo as a zoomable full-size image with a circular progress indicator over it.
 * Binding first registers a progress listener under the item's path, then starts a Glide load
 * whose request listener is built with the same path; the path is the key that ties the indicator
 * to this load. Taps on the image are forwarded to the adapter's item click listener.
 */
package com.dorritor.shoot.ui.bigimage.adapters;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.frame.library.base.adapter.BaseRecyclerAdapter;
import com.frame.library.base.holder.BaseRecyclerHolder;
import com.frame.library.widget.circleprogress.ArcProgress;
import com.frame.library.widget.imgv.progress.GlideProgressInterceptor;
import com.frame.library.widget.imgv.progress.GlideRequestListener;
import com.frame.library.widget.imgv.progress.OnGlideProgressListener;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.data.MediaInfo;
import com.dorritor.shoot.api.glide.GlideApp;
import com.dorritor.shoot.widget.photoview.PhotoView;

import java.util.List;

public class ListCABigPicLookAdapter extends BaseRecyclerAdapter<ListCABigPicLookAdapter.ViewHolder, MediaInfo> {

    public ListCABigPicLookAdapter(Context context, List<MediaInfo> lists) {
        super(context, lists);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_big_image_view;
    }

    @Override
    public ViewHolder createNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        MediaInfo info = getItem(position);
        // The indicator is made visible again on every bind, since a recycled holder may have
        // hidden it when an earlier load finished.
        holder.progress.setBottomText("图片");
        holder.progress.setVisibility(View.VISIBLE);

        GlideProgressInterceptor.addOnGlideProgressListener(info.getPath(), new OnGlideProgressListener() {
            @Override
            public void onGlideProgress(int progressValue) {
                holder.progress.setProgress(progressValue);
            }

            @Override
            public void onGlideFailture() {
                holder.progress.setVisibility(View.GONE);
            }

            @Override
            public void onGlideSuccess() {
                holder.progress.setVisibility(View.GONE);
            }
        });

        GlideApp.with(getContext())
                .load(info.getPath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.load_failed)
                .listener(new GlideRequestListener(info.getPath()))
                .into(holder.niv);

        holder.niv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time; with no listener set, taps are
                // ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder, v, position);
                }
            }
        });
    }

    public class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.niv)
        PhotoView niv;
        @BindView(R.id.progress_view)
        ArcProgress progress;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
