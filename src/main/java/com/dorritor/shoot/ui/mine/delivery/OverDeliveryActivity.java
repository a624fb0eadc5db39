/*
 * Loads delivered photos page by page through OverDeliveryRequest and shows them in a three-column
 * grid where date header rows span the full width. A refresh sends id -1 with loadMore false.
 * Loading more sends the attid of the last list item with loadMore true. Each response arrives in
 * requestOverDelivery, which stops the refresh indicator, passes arrayList and the new items to
 * CreateTypeDataHelper, and tells the adapter the data changed.
 */
package com.dorritor.shoot.ui.mine.delivery;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.base.activity.BaseSwipeRecyclerMoreActivity;
import com.frame.library.base.adapter.BaseSpaceItemDecoration;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.callback.mine.OnOverDeliveryListener;
import com.dorritor.shoot.api.data.ImgInfo;
import com.dorritor.shoot.api.https.mine.OverDeliveryRequest;
import com.dorritor.shoot.api.utils.CreateTypeDataHelper;
import com.dorritor.shoot.widget.titlebar.NavigationView;

import java.util.List;

public class OverDeliveryActivity extends BaseSwipeRecyclerMoreActivity<ImgInfo> implements OnOverDeliveryListener {
  @BindView(R.id.navigation_view) NavigationView navigationView;
  private OverDeliveryRequest request;
  private CreateTypeDataHelper dataHelper;

  @Override
  public int getLayoutId() {
    return R.layout.activity_over_delivery;
  }

  @Override
  public void initView() {
    navigationView.setTvTitle("已交付照片");
    dataHelper = new CreateTypeDataHelper();
    bindRefreshLayout(R.id.refresh_layout);
    RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    // Three spans per row; the lookup below gives style type 1 items all 3 spans, so a header
    // fills a whole row and photos sit three to a row.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
    // With this set, the layout manager returns its children to the recycled-view pool when the
    // RecyclerView is detached, which feeds the separate pool set below.
    gridLayoutManager.setRecycleChildrenOnDetach(true);
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // Reads arrayList directly, so the adapter must be backed by this same list, as it is when
        // passed below.
        return arrayList.get(position).getStyleType() == 1 ? 3 : 1;
      }
    });
    bindSwipeMoreRecycler(R.id.recycler_view, gridLayoutManager, new ListOverCommonAdapter(this, arrayList));
    recyclerView.setRecycledViewPool(recycledViewPool);
    recyclerView.addItemDecoration(new BaseSpaceItemDecoration(3, 1));
    request = new OverDeliveryRequest();
    request.setOnResponseListener(this);
    // Called only after request and its listener exist, because onRefresh uses request.
    startRefresh();
  }

  @Override
  public void onRefresh() {
    request.setLoadMore(false);
    // A refresh always passes id -1 instead of an item's attid.
    request.setId(-1);
    request.executePost();
  }

  @Override
  public void loadMore() {
    // With an empty list there is no last attid to page from, so the refresh state is just stopped
    // and no request is sent.
    if (arrayList.size() > 0) {
      request.setLoadMore(true);
      // The last item's attid is the paging key; for example, if the list ends with attid 42, the
      // next request asks with id 42.
      request.setId(arrayList.get(arrayList.size() - 1).getAttid());
      request.executePost();
    } else
      stopRefresh();
  }

  @Override
  public void requestOverDelivery(List<ImgInfo> list, BaseResponse response) {
    stopRefresh();
    // The response's loadMore flag goes to the helper together with the current list and the newly
    // received items.
    dataHelper.createTypeData(arrayList, list, response.isLoadMore());
    notifyDataSetChanged();
  }
}
