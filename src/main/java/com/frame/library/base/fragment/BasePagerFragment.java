/*
 * Links a TabLayout and a ViewPager through a BaseFragmentAdapter and remembers the requested
 * page. setCurrentItem stores the index even when it cannot apply it yet. bindTabsPager and
 * notifyDataSetChanged reapply it once the pager exists and arrayList is large enough. For
 * example, setCurrentItem(2) before binding with three items lands on page 2 after binding, but
 * with an empty list it is kept and not applied.
 */
package com.frame.library.base.fragment;

import androidx.viewpager.widget.ViewPager;

import com.frame.library.base.adapter.BaseFragmentAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagerFragment<T> extends BaseLoadFragment {

    protected TabLayout tabLayout;
    protected ViewPager viewPager;
    protected BaseFragmentAdapter<T> adapter;

    protected List<T> arrayList = new ArrayList<>();

    /**
     * 绑定数据到ViewPager
     */
    public void bindTabsPager(TabLayout tabLayout, ViewPager viewPager, BaseFragmentAdapter<T> adapter) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.adapter = adapter;

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        setCurrentItem(currentItem);
    }

    private int currentItem = 0;

    public void setCurrentItem(int item) {
        currentItem = item;
        // The range check uses arrayList, not the adapter, so subclasses must keep arrayList in
        // step with the pages.
        if (viewPager != null && item >= 0 && item < arrayList.size()) { // 跳转到正确的位置
            viewPager.setCurrentItem(item);
            adapter.setCurrentItem(item);
        }
    }

    /**
     * Reads from the adapter, so this needs bindTabsPager to have run first.
     */
    public int getCurrentItem() {
        return adapter.getCurrentItem();
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();

        // Setting the adapter again and relinking the tabs rebuilds the tab strip from the new
        // data. The remembered page is then restored.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        adapter.updateTabs();

        setCurrentItem(currentItem);
    }
}
