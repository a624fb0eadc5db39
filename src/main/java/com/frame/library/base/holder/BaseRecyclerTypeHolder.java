package com.frame.library.base.holder;

import android.view.View;

/**
 * holder that remembers the view type it was created for
 */
public class BaseRecyclerTypeHolder extends BaseRecyclerHolder {

    private int viewType;

    public BaseRecyclerTypeHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
