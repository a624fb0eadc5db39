/*
 * Uses the same tag-keyed fragment caching as the tab adapter, but owns no TabLayout.
 * getFragmentItem creates the fragments, which are stored under getTabItemTag, and every notify
 * rebuilds every page because getItemPosition returns POSITION_NONE. getTabItemView makes a title
 * TextView in defaultColor for the caller to place. The color setters only change the values used
 * for views built afterwards. currentItem keeps its initial 0, since no code here assigns it.
 */
package com.frame.library.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.frame.library.R;
import com.frame.library.rxnet.utils.Logger;

import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

public abstract class BaseMixedFragmentAdapter<T> extends FragmentStatePagerAdapter {
    private int currentItem;
    private List<T> arrayList;
    private Context context;
    private int lightColor, defaultColor;
    /**
     * Keyed by tag, so positions that share a tag share one fragment.
     */
    private TreeMap<Integer, Fragment> fragmentMaps;
    private LayoutInflater inflater;
    protected Logger logger = new Logger(getClass().getSimpleName());

    public BaseMixedFragmentAdapter(Context context, @NonNull FragmentManager fm,
			List<T> arrayList) {
        super(fm);
        this.context = context;
        this.arrayList = arrayList;
        init();
    }

    public BaseMixedFragmentAdapter(Context context, @NonNull FragmentManager fm, T[] arrayList) {
        super(fm);
        this.context = context;
        this.arrayList = Arrays.asList(arrayList);
        init();
    }
    
    private void init() {
        this.inflater = LayoutInflater.from(context);
        fragmentMaps = new TreeMap<>();
        lightColor = ContextCompat.getColor(this.context, R.color.color_ff083f);
        defaultColor = ContextCompat.getColor(this.context, R.color.color_0a0a0a);
    }
    

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every notify counts each fragment as removed, so the pager asks getItem again for all
        // positions.
        return POSITION_NONE;
    }

    public void notifyDataSetChanged(boolean removeTabItem) {
        // Clearing the cache first ensures the following getItem calls create new fragments.
        fragmentMaps.clear();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Worked case: tags 3, 3, 5 for positions 0 to 2 give two distinct fragments, and
        // positions 0 and 1 share one.
        int tag = getTabItemTag(position);
        if (fragmentMaps.containsKey(tag)) {
            return fragmentMaps.get(tag);
        }
        Fragment fragment = getFragmentItem(position);
        fragmentMaps.put(tag, fragment);
        return fragment;
    }

    /**
     * 获取fragment
     *
     * @param position
     * @return
     */
    public abstract Fragment getFragmentItem(int position);

    /**
     * 获取标签对应的tag
     *
     * @param position
     * @return
     */
    public abstract int getTabItemTag(int position);

    /**
     * 获取标签对应的title
     *
     * @param position
     * @return
     */
    public abstract String getTabItemTitle(int position);

    /**
     * 获取标签item
     *
     * @param position
     * @return
     */
    public final T getTabItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    public Context getContext() {
        return context;
    }

    /**
     * 获取view item
     *
     * @param position
     * @return
     */
    public View getTabItemView(int position) {
        // A new view per call, inflated with no parent and colored with the defaultColor value
        // current at that moment.
        TextView textView = (TextView) inflater.inflate(R.layout.common_tab_item_home, null);
        textView.setTextColor(defaultColor);
        textView.setText(getTabItemTitle(position));
        return textView;
    }
    
    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 颜色
     *
     * @param colorId
     */
    public void setLightColor(int colorId) {
        this.lightColor = ContextCompat.getColor(context, colorId);
    }

    /**
     * 颜色
     *
     * @param colorId
     */
    public void setDefaultColor(int colorId) {
        this.defaultColor = ContextCompat.getColor(context, colorId);
    }

    /**
     * 颜色
     *
     * @param colorValue
     */
    public void setLightColor(String colorValue) {
        // Color.parseColor throws IllegalArgumentException for an unparseable string.
        this.lightColor = Color.parseColor(colorValue);
    }

    /**
     * 颜色
     *
     * @param colorValue
     */
    public void setDefaultColor(String colorValue) {
        this.defaultColor = Color.parseColor(colorValue);
    }

}
