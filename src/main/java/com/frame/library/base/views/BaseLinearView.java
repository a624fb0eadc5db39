/*
 * Base for compound views whose children come from a subclass layout.
 */
package com.frame.library.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

/**
 * LinearLayout 基类：每个构造方法都加载getLayoutId()、绑定ButterKnife，再调用initView()
 */
public abstract class BaseLinearView extends LinearLayout {

    public BaseLinearView(Context context) {
        super(context);
        init();
    }

    public BaseLinearView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseLinearView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated with this view as root, so its views become direct children of
        // this LinearLayout.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        ButterKnife.bind(this, this);
        // This runs inside the base constructor, before the subclass's field initializers and
        // constructor body, so initView cannot rely on values assigned there.
        initView();
    }

    /**
     * 获取布局ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化视图控件
     */
    public abstract void initView();
}
