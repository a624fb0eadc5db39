/*
 * ButterKnife binds by the holder's runtime class, so a subclass's annotated views are found
 * inside itemView.
 */
package com.frame.library.base.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * recycler holder 基类，构造时绑定ButterKnife，子类在super之后即可使用绑定的控件
 */
public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
