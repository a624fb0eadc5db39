/*
 * Builds item views straight into any ViewGroup, with no recycling and no RecyclerView. The caller
 * registers a container with registerParentView. Each notifyDataSetChanged then clears the
 * container, and for each item it inflates a new holder, binds it and adds its view in list order.
 * Until a container is registered, a refresh does nothing.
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

/**
 * recycler 适配基类。 非滚动
 */
public abstract class BaseWrapRecyclerAdapter<T extends BaseRecyclerHolder, S> implements ImplWrapRecycler<T> {

    private List<S> arrayList;
    private Context context;
    private ViewGroup recylcerView;

    public BaseWrapRecyclerAdapter(Context context, S[] arrayList){
        // Arrays.asList gives a fixed-size list backed by the array, so element changes in the
        // array show on the next refresh.
        this(context, Arrays.asList(arrayList));
    }
    public BaseWrapRecyclerAdapter(Context context, List<S> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public int getItemCount() {
        // A null list counts as empty, so a refresh then only clears the container.
        return arrayList != null ? arrayList.size() : 0;
    }
    /**
     * 获取实体
     *
     * @param position 位置
     * @return entity
     */
    public S getItem(int position) {
        // Returns null when there is no list; an index out of range still throws.
        return arrayList != null ? arrayList.get(position) : null;
    }

    /**
     * 获得上下文
     *
     * @return context
     */
    public Context getContext() {
        return context;
    }


    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored and attachToRoot is false, so notifyDataSetChanged adds the view
        // itself.
        return createNewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(final T holder, final int position) {
        // The captured position stays correct, because any change to the list only shows after a
        // refresh, and each refresh rebuilds every view.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder, v, position);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClickListener.onItemLongClick(holder, v, position);
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }
    }


    public void registerParentView(ViewGroup recylcerView){
        this.recylcerView = recylcerView;
    }

    public void notifyDataSetChanged(){
        // Without a registered container this returns silently.
        if(recylcerView==null) return;
        // The old views are removed first; otherwise each refresh would append a second full set
        // of children.
        recylcerView.removeAllViews();
        int count = getItemCount();
        for(int ii = 0; ii<count; ii++){
            // Every refresh inflates new holders: 5 items mean 5 inflations each time.
            T holder = onCreateViewHolder(recylcerView, 0);
            View childView = holder.itemView;
            onBindViewHolder(holder, ii);
            recylcerView.addView(childView);
        }
    }
    /**
     * 获取该Item的布局
     *
     * @return layoutId
     */
    public abstract int getLayoutId();

    /**
     * Receives the freshly inflated item view.
     */
    public abstract T createNewHolder(View view);



    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * 正常Item
     */
    public interface OnItemClickListener {
        /**
         * item 单击事件
         *
         * @param holder   holder
         * @param v        view
         * @param position 位置
         */
        void onItemClick(RecyclerView.ViewHolder holder, View v, int position);
    }

    /**
     * 正常Item  长按事件
     */
    public interface OnItemLongClickListener {
        /**
         * item  长按事件
         *
         * @param holder   holder
         * @param v        view
         * @param position 位置
         */
        void onItemLongClick(RecyclerView.ViewHolder holder, View v, int position);
    }
}
