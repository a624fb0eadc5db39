/*
 * Renders a list of items straight into a caller-supplied ViewGroup, with no view recycling. Each
 * rebuild removes every child, inflates getLayoutId() once per item, wraps the view in a holder
 * from createNewHolder, binds it and appends it. Nothing is drawn until registerParentView
 * supplies the container, and notifyDataSetChanged must be called again after the list changes.
 * Clicks go through ItemViewClick, which keeps an item's index and looks the item up when tapped;
 * setOnItemClickListener can also attach it to children that were already built.
 */
package com.frame.library.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.frame.library.base.holder.BaseRecyclerHolder;
import com.frame.library.rxnet.utils.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * T is the holder built around each inflated item view; S is the item type held in the list.
 */
public abstract class BaseCustomPageAdapter<T extends BaseRecyclerHolder, S> implements ImplWrapRecycler<T> {
    private List<S> arrayList;
    private Context context;
    protected ViewGroup viewGroup;
    /**
     * Both stay 0 until setLineStyle is called, and both must be above zero for the line-style
     * branches to run.
     */
    private int lineHeight   , color;
    protected OnItemClickListener listener;
    protected Logger logger = new Logger(getClass().getSimpleName());
    
    public BaseCustomPageAdapter(Context context, List<S> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * Arrays.asList gives a fixed-size list that reads through to the caller's array, so later
     * writes to array slots show up at the next rebuild.
     */
    public BaseCustomPageAdapter(Context context, S[] arrayList) {
        this(context, Arrays.asList(arrayList));
    }
    
    public int getItemCount() {
        // A null list counts as zero items, so a rebuild then only clears the container.
        return arrayList != null ? arrayList.size() : 0;
    }

    public S getItem(int position) {
        // Only a null list yields null; any other out-of-range position throws from List.get.
        return arrayList != null ? arrayList.get(position) : null;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        
    }
    
    
    /**
     * Each call returns a fresh inflation of getLayoutId() with no parent passed.
     */
    private View getView(int position, View view, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
    }

    /**
     * Registering rebuilds at once into the new container.
     */
    public void registerParentView(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        notifyDataSetChanged();
    }
    
    public void notifyDataSetChanged() {
        if (viewGroup == null) {
            return;
        }
        // Clearing first keeps rebuilds from stacking up: three items rebuilt twice still leave
        // three children.
        viewGroup.removeAllViews();
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            View view = getView(i, null, null);
            // The holder is bound before the view is added to the container.
            onBindViewHolder(createNewHolder(view), i);
            if (listener != null) {
                if (lineHeight > 0 && color > 0) {

                }
                // The listener captures index i, and is attached only if a listener was set before
                // this rebuild.
                view.setOnClickListener(new ItemViewClick(i));
            }
            viewGroup.addView(view);
            setLineView(viewGroup);
        }
    }

    public void setLineStyle(int height, int color) {
        this.lineHeight = height;
        // The argument is a color resource id, resolved through the context into an ARGB value.
        this.color = ContextCompat.getColor(getContext(), color);
    }

    public void setLineStyle(int height, String color) {
        this.lineHeight = height;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        this.color = Color.parseColor(color);
    }
    
    protected void setLineView(ViewGroup viewGroup) {
        if (lineHeight > 0 && color > 0) {
            
        }
    }
    
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        // no parent registered yet: listeners are attached in notifyDataSetChanged
        if (viewGroup == null) {
            return;
        }
        // Child i is taken to be item i, so the children must still be in item order.
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = viewGroup.getChildAt(i);
            view.setClickable(true);
            view.setOnClickListener(new ItemViewClick(i));
        }

    }

    protected class ItemViewClick implements View.OnClickListener {

        private int position;

        public ItemViewClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The item is read when the tap happens, so it reflects the list's contents at that
            // moment.
            listener.itemClick(position, view, getItem(position));
        }
    }

    public interface OnItemClickListener {
        /**
         * object is the item at that position, passed untyped.
         */
        void itemClick(int positon, View view, Object object);
    }

    public abstract T createNewHolder(View view);

    public abstract int getLayoutId();
}
