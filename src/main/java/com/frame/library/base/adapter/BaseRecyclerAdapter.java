package com.frame.library.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * recycler 适配基类
 */
public abstract class BaseRecyclerAdapter<T extends RecyclerView.ViewHolder, S> extends RecyclerView.Adapter<T> {

    private List<S> arrayList;
    private Context context;

    public BaseRecyclerAdapter(Context context, S[] arrayList) {
        this(context, Arrays.asList(arrayList));
    }

    /**
     * The list is kept by reference, so changes the caller makes show up on the next notify.
     */
    public BaseRecyclerAdapter(Context context, List<S> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createNewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    /**
     * Binds the item click to itemView. The listener is read at click time, so one set after
     * binding still fires.
     */
    @Override
    public void onBindViewHolder(@NonNull final T holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder, v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return arrayList != null ? arrayList.size() : 0;
    }

    /**
     * 获取实体
     *
     * @param position 位置
     * @return entity
     */
    public S getItem(int position) {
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

    public Activity getActivity() {
        // Null when the adapter was built with a non-Activity context.
        return (context instanceof Activity) ? (Activity) context : null;
    }

    /**
     * 获取该Item的布局
     *
     * @return layoutId
     */
    public abstract int getLayoutId();

    public abstract T createNewHolder(View view);

    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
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
}
