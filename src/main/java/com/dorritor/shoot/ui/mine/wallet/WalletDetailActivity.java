/*
 * Lists wallet history page by page. initView binds a ListWalletDetailAdapter over the inherited
 * arrayList and wires a WalletDetailRequest to this activity. onRefresh asks for page 1 and
 * loadMore asks for the next page. requestWalletDetail replaces or extends arrayList, depending on
 * whether the response was a load-more.
 */
package com.dorritor.shoot.ui.mine.wallet;

import butterknife.BindView;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.base.activity.BaseSwipeRecyclerMoreActivity;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.callback.mine.OnWalletDetailListener;
import com.dorritor.shoot.api.data.mine.WalletDetailInfo;
import com.dorritor.shoot.api.https.mine.WalletDetailRequest;
import com.dorritor.shoot.widget.titlebar.NavigationView;

import java.util.List;

public class WalletDetailActivity extends BaseSwipeRecyclerMoreActivity<WalletDetailInfo> implements OnWalletDetailListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    private WalletDetailRequest request;


    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    public void initView() {
        navigationView.setTvTitle("明细");
        bindRefreshLayout(R.id.refresh_layout);
        // The adapter reads the same arrayList that requestWalletDetail changes, so
        // notifyDataSetChanged is enough to show new rows.
        bindSwipeMoreRecycler(R.id.recycler_view, new ListWalletDetailAdapter(this, arrayList));

        request = new WalletDetailRequest();
        request.setOnResponseListener(this);

        startRefresh();
    }

    @Override
    public void onRefresh() {
        request.setPage(1);
        request.setLoadMore(false);
        request.executePost();
    }

    @Override
    public void loadMore() {
        // Pages count up from the request's current value: after a refresh sets 1, two loadMore
        // calls ask for pages 2 and 3.
        request.setPage(request.getPage() + 1);
        request.setLoadMore(true);
        request.executePost();
    }

    @Override
    public void requestWalletDetail(List<WalletDetailInfo> data, BaseResponse response) {
        stopRefresh();
        // A refresh empties the list before adding page 1, while a load-more appends after the
        // rows already shown.
        if (!response.isLoadMore()) {
            arrayList.clear();
        }
        arrayList.addAll(data);

        notifyDataSetChanged();
    }
}
