/*
 * Lays out an adapter's rows as direct children of a vertical LinearLayout, so nothing scrolls or
 * recycles. setAdapter hands this view to the adapter and triggers the first build.
 */
package com.frame.library.widget.wrap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.frame.library.base.adapter.BaseWrapRecyclerAdapter;

/**
 * 非滚动列表：由BaseWrapRecyclerAdapter把每一项直接加为子控件，竖直排列
 */
public class WrapRecylcerView extends LinearLayout {

    public WrapRecylcerView(Context context) {
        this(context, null);
    }

    public WrapRecylcerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after super has read the XML attributes, so any orientation attribute is
        // overridden.
        setOrientation(VERTICAL);
    }

    /**
     * Registers this view as the adapter's parent and builds the rows at once.
     */
    public void setAdapter(BaseWrapRecyclerAdapter adapter) {
        adapter.registerParentView(this);
        adapter.notifyDataSetChanged();
    }
}
