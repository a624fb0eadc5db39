/*
 * Extends the container-filling adapter to several layouts per list. For each position,
 * getItemViewType picks a type, getLayoutId(type) picks the layout and createNewHolder(view, type)
 * builds the holder. The single-layout hooks are final and return 0 and null, and this class's own
 * rebuild goes only through the typed versions.
 */
package com.frame.library.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.frame.library.base.holder.BaseRecyclerHolder;

import java.util.List;

public abstract class BaseCustomPageTypeAdapter<T extends BaseRecyclerHolder, S> extends BaseCustomPageAdapter<T, S> {


    public BaseCustomPageTypeAdapter(Context context, S[] arrayList) {
        super(context, arrayList);
    }

    public BaseCustomPageTypeAdapter(Context context, List<S> arrayList) {
        super(context, arrayList);
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final T createNewHolder(View view) {
        return null;
    }

    private View getView(View view, ViewGroup parent, int type) {
        // Inflates the layout chosen for the given type, with no parent.
        return LayoutInflater.from(getContext()).inflate(getLayoutId(type), null);
    }

    /**
     * 返回view类型
     * @param position
     * @return
     */
    public abstract int getItemViewType(int position);

    /**
     * 获取报局Id
     * @param type
     * @return
     */
    public abstract int getLayoutId(int type);


    public void notifyDataSetChanged() {
        if (viewGroup == null) {
            return;
        }
        viewGroup.removeAllViews();
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            // The type is fetched once per position, so the inflated layout and the holder factory
            // get the same value.
            int type = getItemViewType(i);
            View view = getView(null, null, type);
            onBindViewHolder(createNewHolder(view, type), i);
            if (listener != null) {
                // Same click wiring as the parent: it is attached only when a listener exists at
                // rebuild time.
                view.setOnClickListener(new ItemViewClick(i));
            }
            viewGroup.addView(view);
            setLineView(viewGroup);
        }
    }

    /**
     * 创建一个新的holder
     * @param view
     * @param type
     * @return
     */
    public abstract T createNewHolder(View view, int type);
}
