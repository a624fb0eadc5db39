/*
 * Shows each ImgInfo's large image in a PhotoView, with an arc progress ring while it downloads.
 * On each bind a progress listener is registered under the image's big path, and Glide loads that
 * same path with a GlideRequestListener built from it, so both are keyed by the same path string.
 * Taps on the image go to the adapter's item click listener with the bound position.
 */
package com.dorritor.shoot.ui.edits;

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
import com.dorritor.shoot.api.data.ImgInfo;
import com.dorritor.shoot.api.glide.GlideApp;
import com.dorritor.shoot.widget.photoview.PhotoView;

import java.util.List;

public class ListEditShootAdapter extends BaseRecyclerAdapter<ListEditShootAdapter.ViewHolder, ImgInfo> {
    public ListEditShootAdapter(Context context, List<ImgInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_adapter_edit_shoot_view;
    }

    @Override
    public ViewHolder createNewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ImgInfo imgInfo = getItem(position);
        // Reset on every bind, since a recycled holder may still have the ring hidden from an
        // earlier image.
        holder.progress.setBottomText("图片");
        holder.progress.setVisibility(View.VISIBLE);
        // Progress callbacks move the ring; success or failure hides it.
        GlideProgressInterceptor.addOnGlideProgressListener(imgInfo.getBigPath(),
                new OnGlideProgressListener() {
                    @Override
                    public void onGlideProgress(int i) {
                        holder.progress.setProgress(i);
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
                .load(imgInfo.getBigPath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.load_failed)
                .listener(new GlideRequestListener(imgInfo.getBigPath()))
                .into(holder.niv);
        // The listener captures the bind-time position and is replaced on every bind.
        holder.niv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder, v, position);
                }
            }
        });
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends BaseRecyclerHolder {
        @BindView(R.id.niv)
        PhotoView niv;
        @BindView(R.id.progress_view)
        ArcProgress progress;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
