/*
 * Shows a one-entry list of phone types in a swipe-refresh recycler. Each entry leads to a guide
 * for allowing uninterrupted uploads. The list is filled once in initView, and onRefresh does
 * nothing. Tapping position 0 calls UISkipUtils.startNonStopHW.
 */
package com.dorritor.shoot.ui.mine.backups.nonstop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.frame.library.base.activity.BaseSwipeRecyclerActivity;
import com.frame.library.base.adapter.BaseSpaceItemDecoration;
import com.dorritor.shoot.R;
import com.dorritor.shoot.utils.UISkipUtils;
import com.dorritor.shoot.widget.titlebar.NavigationView;

public class NonStopPhoneActivity extends BaseSwipeRecyclerActivity<String> {
  @BindView(R.id.navigation_view) NavigationView navigationView;

  @Override
  public int getLayoutId() {
    return R.layout.activity_non_stop_phone;
  }

  @Override
  public void initView() {
    navigationView.setTvTitle("允许不间断上传");
    // This entry's position, 0, must match the case in onItemClick; a new entry needs a matching
    // case there.
    arrayList.add("华为手机");
    bindSwipeRecycler(R.id.recycler_view, new ListNonStopPhoneAdapter(this, arrayList));
    recyclerView.addItemDecoration(new BaseSpaceItemDecoration(1, 1));
  }

  @Override
  public void onRefresh() {
  }

  @Override
  public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
    super.onItemClick(viewHolder, view, position);
    // Dispatch is by position only, so any position other than 0 does nothing beyond the
    // superclass call.
    switch (position) {
      case 0:
        UISkipUtils.startNonStopHW(this);
        break;
    }
  }
}
