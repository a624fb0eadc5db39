/*
 * Groups MixedTextDrawView items and drives their checked states. Items are gathered from the
 * inflated layout, including nested ViewGroups, and from direct children added later, and each
 * gets a click listener that routes to onItemClick. With several items a click checks the clicked
 * one and unchecks the rest; with one item a click toggles it. The group listener is called only
 * after the states have been updated.
 */
package com.frame.library.widget.mixed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * MixedTextDrawView 的组。<br>
 * 组内有多个选项时为单选：点中的选中，其余取消；只有一个时点击切换其选中状态。
 * 状态改好后再回调监听，监听中读isChecked()即为新状态。
 */
public class MixedGroup extends LinearLayout {

    /**
     * Duplicate checks in add keep each item registered once, even if both collect and onViewAdded
     * see it.
     */
    private List<MixedTextDrawView> items = new ArrayList<>();
    private OnMixedGroupItemClickListener listener;

    public MixedGroup(Context context) {
        super(context);
    }

    public MixedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MixedGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children exist, so items nested inside other layouts are also found.
        collect(this);
    }

    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof MixedTextDrawView) {
                add((MixedTextDrawView) child);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child);
            }
        }
    }

    private void add(final MixedTextDrawView item) {
        if (items.contains(item)) {
            return;
        }
        items.add(item);
        // Replaces any click listener already set on the item, so item clicks go through the
        // group.
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof MixedTextDrawView) {
            add((MixedTextDrawView) child);
        }
    }

    private void onItemClick(MixedTextDrawView item) {
        // A lone item acts as a checkbox; with two or more, a click on an already checked item
        // leaves it checked.
        if (items.size() == 1) {
            item.notifyMixedTextDraw();
        } else {
            for (MixedTextDrawView other : items) {
                // Every item is updated, so exactly the clicked one ends up checked.
                other.notifyMixedTextDraw(other == item);
            }
        }
        if (listener != null) {
            listener.mixedItemClick(item, item.getId());
        }
    }

    public void setOnMixedGroupItemClickListener(OnMixedGroupItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMixedGroupItemClickListener {
        /**
         * @param v      the clicked item, already in its new state
         * @param viewId its id
         */
        void mixedItemClick(MixedTextDrawView v, int viewId);
    }
}
