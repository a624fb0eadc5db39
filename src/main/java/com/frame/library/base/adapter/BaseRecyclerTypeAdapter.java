/*
 * RecyclerView adapter with several view types. onCreateViewHolder inflates getLayoutId(viewType)
 * against the parent and builds the holder with createNewHolder(view, viewType), and the
 * single-layout hooks are final. setRecyclerAttrs stores the RecyclerView and its shared recycled
 * pool. After that, each holder creation caps the pool for that view type at maxRecycledViews,
 * which defaults to 5.
 */
package com.frame.library.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.frame.library.base.holder.BaseRecyclerHolder;

import java.util.Arrays;
import java.util.List;

public abstract class BaseRecyclerTypeAdapter<T extends BaseRecyclerHolder, S> extends BaseRecyclerLoadAdapter<T, S> {
    protected RecyclerView recyclerView;
    
    public BaseRecyclerTypeAdapter(Context context, List<S> arrayList) {
        super(context, arrayList);
    }

    public BaseRecyclerTypeAdapter(Context context, S[] arrayList) {
        this(context, Arrays.asList(arrayList));
    }

    private RecyclerView.RecycledViewPool pool;
    
    public BaseRecyclerTypeAdapter setRecyclerAttrs(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Up to 100 off-screen item views are kept in the view cache before any reach the shared
        // pool.
        this.recyclerView.setItemViewCacheSize(100);
        this.recyclerView.setDrawingCacheEnabled(true);
        this.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        this.pool = recyclerView.getRecycledViewPool();
        return this;
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // adds the view itself.
        View itemView = LayoutInflater.from(getContext()).inflate(getViewTypeLayoutId(viewType), parent, false);
        return createNewHolder(itemView, viewType);
    }

    private int getViewTypeLayoutId(int viewType) {
        if (pool != null) {
            // The cap is set again each time a holder of this type is created, so a value from
            // setMaxRecycledViews takes effect at that type's next creation.
            pool.setMaxRecycledViews(viewType, maxRecycledViews);
        }
        return getLayoutId(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final T createNewHolder(View view) {
        return null;
    }

    /**
     * 获取报局Id
     *
     * @param type
     * @return
     */
    public abstract int getLayoutId(int type);

    /**
     * 创建一个新的holder
     *
     * @param view
     * @param type
     * @return
     */
    public abstract T createNewHolder(View view, int type);

    private int maxRecycledViews = 5;

    /**
     * Example: setting 2 after a type was created with the default keeps its pool cap at 5 until
     * another holder of that type is created.
     */
    public void setMaxRecycledViews(int maxRecycledViews) {
        this.maxRecycledViews = maxRecycledViews;
    }
}
