/*
 * Supplies a FragmentStatePagerAdapter with one fragment per tab item and styles the matching
 * TabLayout tabs. getFragmentItem creates the fragments, which are cached by getTabItemTag, so a
 * position whose tag was seen before gets the stored fragment. When the TabLayout attaches to a
 * window, every tab gets a TextView from getTabItemView and the remembered current item is
 * highlighted. After that, the selection listener switches text between lightColor at 15sp and
 * defaultColor at 14sp. currentItem is shared by the listener, setCurrentItem and the attach
 * callback.
 */
package com.frame.library.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.frame.library.R;
import com.frame.library.rxnet.utils.Logger;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

public abstract class BaseFragmentAdapter<T> extends FragmentStatePagerAdapter {
    private int currentItem;
    private List<T> arrayList;
    private Context context;
    /**
     * These hold resolved ARGB ints, not resource ids; init sets them from library color
     * resources.
     */
    private int lightColor, defaultColor;
    /**
     * Keyed by tag rather than by position; cleared only through notifyDataSetChanged(boolean).
     */
    private TreeMap<Integer, Fragment> fragmentMaps;
    private TabLayout tabs;
    private LayoutInflater inflater;
    protected Logger logger = new Logger(getClass().getSimpleName());

    public BaseFragmentAdapter(Context context, @NonNull FragmentManager fm, TabLayout tabs,
                               List<T> arrayList) {
        super(fm);
        this.context = context;
        this.arrayList = arrayList;
        this.tabs = tabs;
        // init registers listeners on tabs, so tabs must be non-null here.
        init();
    }

    public BaseFragmentAdapter(Context context, @NonNull FragmentManager fm, TabLayout tabs,
                               T[] arrayList) {
        super(fm);
        this.context = context;
        // Arrays.asList gives a fixed-size list backed by the caller's array.
        this.arrayList = Arrays.asList(arrayList);
        this.tabs = tabs;
        init();
    }

    private void init() {
        this.inflater = LayoutInflater.from(context);
        fragmentMaps = new TreeMap<>();
        lightColor = ContextCompat.getColor(this.context, R.color.color_ff083f);
        defaultColor = ContextCompat.getColor(this.context, R.color.color_0a0a0a);
        
        // Tabs are formatted only once the TabLayout is attached; the current item is then
        // re-highlighted on the fresh custom views, which start in defaultColor.
        tabs.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                formatTabsItem();
                setCurrentItem(currentItem);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Recording the user's choice here lets a later attach restore the same highlight.
                currentItem = tab.getPosition();
                View view = tab.getCustomView();
                // Tabs whose custom view is missing or is not a TextView are left unstyled.
                if (view != null && view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(lightColor);
                    textView.setTextSize(Dimension.SP, 15);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(defaultColor);
                    textView.setTextSize(Dimension.SP, 14);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * TabLayout.getTabAt returns null past its range, so the TabLayout must already hold at least
     * getCount() tabs.
     */
    private void formatTabsItem() {
        for (int i = 0; i < getCount(); i++) {
            View view = getTabItemView(i);
            tabs.getTabAt(i).setCustomView(view);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every existing fragment as gone on each notify, so
        // all pages are built again through getItem.
        return POSITION_NONE;
    }

    public void notifyDataSetChanged(boolean removeTabItem) {
        // The cache is cleared before notifying, so getItem creates new fragments instead of
        // returning the old ones.
        fragmentMaps.clear();
        notifyDataSetChanged();
    }

    public void updateTabs() {
        formatTabsItem();
    }

    @Override
    public Fragment getItem(int position) {
        // Worked case: if positions 0 and 2 both return tag 7, position 2 gets the fragment
        // created for position 0.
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
        // Throws if the list is null or the position is out of range.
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
        // Each call inflates a new TextView in defaultColor; highlighting is added later by the
        // selection listener or setCurrentItem.
        TextView textView = (TextView) inflater.inflate(R.layout.common_tab_item_home, null);
        textView.setTextColor(defaultColor);
        textView.setText(getTabItemTitle(position));
        return textView;
    }

    /**
     * 设置默认选中项
     *
     * @param position 选中项
     */
    public void setCurrentItem(int position) {
        // Stored even when out of range or before tabs exist, so the next attach applies it.
        currentItem = position;
        // The range check skips styling for positions that have no tab.
        if (tabs != null && position >= 0 && position < tabs.getTabCount()) {
            View view = tabs.getTabAt(position).getCustomView();
            if (view != null && view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextColor(lightColor);
                textView.setTextSize(Dimension.SP, 15);
            }
        }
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
        // Only views styled after this call pick up the new color; tabs already drawn keep theirs
        // until reselected or formatted again.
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
