/*
 * Shows the user's profit totals above a paged, pull-to-refresh list of profit records. Two
 * requests share this activity as listener. MyProfitRequest fills the four summary text views
 * through requestMyProfit, and MyProfitItemRequest pages the records into the base class's
 * arrayList through requestMyProfitItem. A refresh sends both requests; load-more sends only the
 * item request, with the next page.
 */
package com.dorritor.shoot.ui.mine.profit;

import android.widget.TextView;

import butterknife.BindView;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.base.activity.BaseSwipeRecyclerMoreActivity;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.callback.mine.OnMyProfitItemListener;
import com.dorritor.shoot.api.callback.mine.OnMyProfitListener;
import com.dorritor.shoot.api.data.mine.MyProfitInfo;
import com.dorritor.shoot.api.data.mine.MyProfitItemInfo;
import com.dorritor.shoot.api.https.mine.MyProfitItemRequest;
import com.dorritor.shoot.api.https.mine.MyProfitRequest;
import com.dorritor.shoot.widget.titlebar.NavigationView;

import java.util.List;

public class MyProfitActivity extends BaseSwipeRecyclerMoreActivity<MyProfitItemInfo> implements OnMyProfitItemListener, OnMyProfitListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.total_profit_tv)
    TextView tvTotalProfit;
    @BindView(R.id.month_profit_tv)
    TextView tvMonthProfit;
    @BindView(R.id.week_profit_tv)
    TextView tvWeekProfit;
    @BindView(R.id.total_wait_tv)
    TextView tvTotalWait;

    /**
     * This summary request carries no page state and is sent again on every refresh.
     */
    private MyProfitRequest request;
    /**
     * This is the paged list request. Its page counter is the only paging state the screen keeps.
     */
    private MyProfitItemRequest itemRequest;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_profit;
    }

    @Override
    public void initView() {
        navigationView.setTvTitle("我的收益");
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new ListMyProfitAdapter(this, arrayList));

        request = new MyProfitRequest();
        request.setOnResponseListener(this);
        itemRequest = new MyProfitItemRequest();
        itemRequest.setOnResponseListener(this);
        startRefresh();
    }

    @Override
    public void onRefresh() {
        // The summary is re-requested on every refresh, while the list request is reset to page 1
        // and flagged as not load-more.
        request.executePost();
        itemRequest.setPage(1);
        itemRequest.setLoadMore(false);
        itemRequest.executePost();
    }

    @Override
    public void loadMore() {
        // For example, after a refresh and two load-mores, the item request asks for page 3 and
        // its results are appended.
        itemRequest.setPage(itemRequest.getPage() + 1);
        itemRequest.setLoadMore(true);
        itemRequest.executePost();
    }

    @Override
    public void requestMyProfit(MyProfitInfo data) {
        // Each summary value gets a currency suffix by concatenation. This callback does not call
        // stopRefresh, so only the item callback ends the refresh indicator.
        tvTotalProfit.setText(data.getTotal_income() + "元");
        tvMonthProfit.setText(data.getMonth_income() + "元");
        tvWeekProfit.setText(data.getWeek_income() + "元");
        tvTotalWait.setText(data.getReceivables() + "元");
    }

    @Override
    public void requestMyProfitItem(List<MyProfitItemInfo> list, BaseResponse response) {
        stopRefresh();
        // The response's load-more flag decides the merge: a refresh result replaces the list, and
        // a load-more result is appended.
        if (!response.isLoadMore()) {
            arrayList.clear();
        }
        arrayList.addAll(list);
        notifyDataSetChanged();
    }
}
