/*
 * Checks that a page index given to BasePagerFragment before bindTabsPager is applied to the
 * ViewPager during binding, and that the fragment reports the same index afterwards. The fragment
 * is never attached to the activity; only its list and its binding method are used.
 */
package com.frame.library.base.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.frame.library.base.adapter.BaseFragmentAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A position set on a BasePagerFragment before its pager is bound is applied by the binding.
 */
@RunWith(RobolectricTestRunner.class)
public class BasePagerFragmentTest {

    @Test
    public void positionSetBeforeBindingIsApplied() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A layout id of 0 is enough, because the fragment is never added to a FragmentManager and
        // never inflates a view.
        final BasePagerFragment<String> fragment = new BasePagerFragment<String>() {
            @Override
            public int getLayoutId() {
                return 0;
            }
        };
        // The titles go straight into the fragment's arrayList, and the same list is passed to the
        // adapter, so both see two pages.
        fragment.arrayList.add("today");
        fragment.arrayList.add("earlier");
        // The pager does not exist yet at this point, so the index has to be held until
        // bindTabsPager runs.
        fragment.setCurrentItem(1);

        TabLayout tabs = new TabLayout(activity);
        ViewPager pager = new ViewPager(activity);
        // The adapter makes a plain Fragment for each page and uses the list entries as tab
        // titles.
        fragment.bindTabsPager(tabs, pager, new BaseFragmentAdapter<String>(activity,
                activity.getSupportFragmentManager(), tabs, fragment.arrayList) {
            @Override
            public Fragment getFragmentItem(int position) {
                return new Fragment();
            }

            @Override
            public int getTabItemTag(int position) {
                return position;
            }

            @Override
            public String getTabItemTitle(int position) {
                return getTabItem(position);
            }
        });
        // The pager is on page 1, the second of the two pages, right after binding, without any
        // call to the pager itself.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, fragment.getCurrentItem());
    }
}
