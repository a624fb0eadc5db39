/*
 * Declares the single bind call through which a holder receives its item position.
 */
package com.frame.library.base.adapter;

import com.frame.library.base.holder.BaseRecyclerHolder;

public interface ImplWrapRecycler<T extends BaseRecyclerHolder> {

    void onBindViewHolder(T holder, int position);

}
