/*
 * Shows the received-payment photos in a three-column grid with pull-to-refresh and paging.
 * initView sets up the grid, the adapter and the request, then starts a refresh. onRefresh and
 * loadMore post the same OverReceiptRequest with a different cursor id. Each response arrives in
 * requestOverReceipt, which merges the rows into the shared arrayList and redraws the grid.
 */
package com.dorritor.shoot.ui.mine.receipt;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.base.activity.BaseSwipeRecyclerMoreActivity;
import com.frame.library.base.adapter.BaseSpaceItemDecoration;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.callback.mine.OnOverReceiptListener;
import com.dorritor.shoot.api.data.ImgInfo;
import com.dorritor.shoot.api.https.mine.OverReceiptRequest;
import com.dorritor.shoot.api.utils.CreateTypeDataHelper;
import com.dorritor.shoot.ui.mine.delivery.ListOverCommonAdapter;
import com.dorritor.shoot.widget.titlebar.NavigationView;

import java.util.List;

/**
 * 已收款照片
 */
public class OverReceiptActivity extends BaseSwipeRecyclerMoreActivity<ImgInfo> implements OnOverReceiptListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    /**
     * Receives each page together with arrayList and the response's load-more flag, and builds the
     * rows the adapter shows.
     */
    private CreateTypeDataHelper dataHelper;//创建数据助手
    /**
     * One request serves both refreshes and later pages; its listener is set once in initView.
     */
    private OverReceiptRequest request;//已收款请求

    @Override
    public int getLayoutId() {
        return R.layout.activity_over_receipt;
    }

    @Override
    public void initView() {
        navigationView.setTvTitle("已收款照片");
        dataHelper = new CreateTypeDataHelper();

        bindRefreshLayout(R.id.refresh_layout);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setRecycleChildrenOnDetach(true);
        // A row whose style type is 1 takes all three spans and fills a whole line; any other row
        // takes one cell, so three sit side by side.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (arrayList.get(i).getStyleType() == 1) return 3;
                else return 1;
            }
        });
        bindSwipeMoreRecycler(R.id.recycler_view, gridLayoutManager, new ListOverCommonAdapter(this, arrayList));
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.addItemDecoration(new BaseSpaceItemDecoration(3, 1));

        // The request and its listener must be set before startRefresh, because onRefresh and
        // loadMore use the request without a null check.
        request = new OverReceiptRequest();
        request.setOnResponseListener(this);
        startRefresh();
    }

    @Override
    public void onRefresh() {
        request.setLoadMore(false);
        // A refresh sends -1 as the id, while loadMore sends the attid of the last loaded row as
        // the cursor.
        request.setId(-1);
        request.executePost();
    }

    @Override
    public void loadMore() {
        // With no rows there is no last attid to page from, so the loading indicator is just
        // stopped.
        if (arrayList.size() > 0) {
            request.setLoadMore(true);
            request.setId(arrayList.get(arrayList.size() - 1).getAttid());
            request.executePost();
        } else stopRefresh();
    }

    /**
     * 已收款照片
     *
     * @param data 数据
     */
    @Override
    public void requestOverReceipt(List<ImgInfo> data, BaseResponse r) {
        // The indicator stops before the merge, and r.isLoadMore tells the helper whether this
        // page follows a load-more or a refresh.
        stopRefresh();
        dataHelper.createTypeData(arrayList, data, r.isLoadMore());
        notifyDataSetChanged();
    }
}
