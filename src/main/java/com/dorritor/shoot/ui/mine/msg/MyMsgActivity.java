/*
 * Shows a paged, pull-to-refresh list of the user's messages. initView wires the refresh layout
 * and recycler to a ListMyMsgAdapter over the base class's arrayList, creates one MyMsgRequest
 * with this activity as listener, and starts a refresh. onRefresh and loadMore reuse that one
 * request with different page numbers, and requestMyMsg merges each response into arrayList.
 */
package com.dorritor.shoot.ui.mine.msg;

import butterknife.BindView;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.base.activity.BaseSwipeRecyclerMoreActivity;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.callback.mine.OnMyMsgListener;
import com.dorritor.shoot.api.data.mine.MyMsgInfo;
import com.dorritor.shoot.api.https.mine.MyMsgRequest;
import com.dorritor.shoot.widget.titlebar.NavigationView;

import java.util.List;

public class MyMsgActivity extends BaseSwipeRecyclerMoreActivity<MyMsgInfo> implements OnMyMsgListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    private MyMsgRequest request;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_msg;
    }

    @Override
    public void initView() {
        navigationView.setTvTitle("消息");
        bindRefreshLayout(R.id.refresh_layout);
        bindSwipeMoreRecycler(R.id.recycler_view, new ListMyMsgAdapter(this, arrayList));

        // The request and its listener are created before startRefresh, so they are in place when
        // the first load runs.
        request = new MyMsgRequest();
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
        // The page advances from the last requested page. For example, after a refresh sets it to
        // 1, the first load-more asks for page 2 and the next for page 3.
        request.setPage(request.getPage() + 1);
        request.setLoadMore(true);
        request.executePost();
    }

    @Override
    public void requestMyMsg(List<MyMsgInfo> list, BaseResponse response) {
        stopRefresh();
        // The load-more flag returned in the response decides the merge: a refresh result replaces
        // the list, and a load-more result is appended to it.
        if (!response.isLoadMore()) {
            arrayList.clear();
        }
        arrayList.addAll(list);
        notifyDataSetChanged();
    }
}
