/*
 * Shows the user's shoots as a paged, pull-to-refresh list, with a progress panel above it for the
 * photo upload run by UploadFileImpl. Refresh and load-more both send a ShootListRequest, and its
 * reply in requestShootList replaces or extends arrayList. Upload counts arrive in OnUplaodFileSum
 * under the "shootState" key. That key is registered in initView and removed in onDestroy.
 * Event-bus codes trigger refreshes or reset the progress base, and a row tap opens that shoot's
 * edit screen.
 */
package com.dorritor.shoot.ui.create;

import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.frame.library.api.data.EventOberserInfo;
import com.frame.library.api.https.BaseResponse;
import com.frame.library.base.activity.BaseSwipeRecyclerMoreActivity;
import com.frame.library.base.adapter.BaseSpaceItemDecoration;
import com.frame.library.base.dialogs.BaseDialogFragment;
import com.frame.library.utils.EventUtils;
import com.frame.library.widget.fonts.scale.ScaleTextView;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.callback.create.OnShootListListener;
import com.dorritor.shoot.api.data.create.ShootItemInfo;
import com.dorritor.shoot.api.https.create.ShootListRequest;
import com.dorritor.shoot.api.impl.upload.OnUploadFileSumListener;
import com.dorritor.shoot.api.impl.upload.UploadFileImpl;
import com.dorritor.shoot.api.utils.AppUtils;
import com.dorritor.shoot.api.utils.store.LoadStore;
import com.dorritor.shoot.ui.dialogs.CommonDialog;
import com.dorritor.shoot.utils.EventContants;
import com.dorritor.shoot.utils.UISkipUtils;
import com.dorritor.shoot.widget.titlebar.NavigationView;

import java.util.List;

//我的拍摄
public class ShootListActivity extends BaseSwipeRecyclerMoreActivity<ShootItemInfo> implements OnShootListListener, OnUploadFileSumListener, ListShootListAdapter.OnItemDelClickListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.cloud_layout)
    View cloudLayout;
    @BindView(R.id.cloud_stv)
    ScaleTextView stvCloud;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    private ShootListRequest request;
    /**
     * The largest pending-upload count seen in this batch; it is the base for the progress bar.
     */
    private int totalCount;
    /**
     * Set on the first upload callback, so the screen-off warning is checked at most once per
     * activity instance.
     */
    private boolean firstStart = false;

    @Override
    public void onEventOberver(int code, EventOberserInfo info) {
        super.onEventOberver(code, info);
        switch (code){
            // Reloads the list from page 1 through onRefresh.
            case EventContants.REFRESH_ShOOT_LIST:
                startRefresh();
                break;
            case EventContants.BUP_CHECK_OVERALL_STATE:
                // The queue is empty: the next batch's progress counts from its own size.
                totalCount = 0;
                cloudLayout.setVisibility(View.GONE);
                startRefresh();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shoot_list;
    }

    @Override
    public void initView() {
        // The same "shootState" key removes this listener in onDestroy, so the two must stay
        // equal.
        UploadFileImpl.getInstance().addUploadFileSumListener("shootState", this);
        EventUtils.getInstances().registerEvent(this);
        navigationView.setTvTitle("");
        request = new ShootListRequest();
        request.setOnResponseListener(this);

        bindRefreshLayout(R.id.refresh_layout);
        ListShootListAdapter adapter = new ListShootListAdapter(this, arrayList, this);
        bindSwipeMoreRecycler(R.id.recycler_view, adapter);
        recyclerView.addItemDecoration(new BaseSpaceItemDecoration(1, 5));

        startRefresh();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
        super.onItemClick(holder, v, position);
        // Opens the edit screen for the tapped shoot, identified by its tleid.
        UISkipUtils.startEditShootAct(this, arrayList.get(position).getTleid());
    }

    @Override
    public void onItemDelClick(int position, ShootItemInfo info) {
        new CommonDialog().setTitle("温馨提示")
                .setDetails("确定删除当前项？")
                .setEnterTxt("确定")
                .setOnCommonDialogListener(new CommonDialog.OnCommonDialogListener() {
                    @Override
                    public void onCommonDialogClick(BaseDialogFragment fragment, boolean isSure) {
                        if (isSure){
                            fragment.dismiss();
                        } else {
                            fragment.dismiss();
                        }
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and is marked as not load-more, which makes
        // requestShootList clear the old rows.
        request.setPage(1);
        request.setLoadMore(false);
        request.executePost();
    }

    @Override
    public void loadMore() {
        // Paging continues from the last request: after a refresh to page 1, each load-more asks
        // for 2, 3 and so on, and the flag makes the reply append.
        request.setPage(request.getPage() + 1);
        request.setLoadMore(true);
        request.executePost();
    }

    @Override
    public void requestShootList(List<ShootItemInfo> info, BaseResponse response) {
        // stopRefresh runs first so the spinner ends for both refresh and load-more replies.
        stopRefresh();
        if (!response.isLoadMore()){
            arrayList.clear();
        }
        arrayList.addAll(info);
        notifyDataSetChanged();
    }

    @Override
    public void OnUplaodFileSum(int count, int position) {
        logger.test_i("OnUplaodFileSum : ", count + " ** " + position);
        // totalCount only grows within a batch, so progress is measured against the largest count seen.
        if (count > totalCount){
            totalCount = count;
        }
        // totalCount is at least count, so a positive count keeps the divisor above zero; with
        // totalCount 10 and count 4, progress is (10 - 4) / 10 * 100 = 60.
        if (count > 0){
            cloudLayout.setVisibility(View.VISIBLE);
            stvCloud.animateText("正在上传,剩余" + count + "张照片...");
            int pro = (int) ((float)(totalCount - count) / totalCount * 100);
            seekBar.setProgress(pro);
        } else {
            // A count of 0 hides the panel but keeps totalCount; only the BUP_CHECK_OVERALL_STATE
            // event resets it.
            cloudLayout.setVisibility(View.GONE);
        }
        showFirstStart();
    }


    /**
     * 华为手机上提示熄屏可能中断上传（最多提示三次）
     */
    private void showFirstStart(){
        // 每次进入页面只检查一次
        if (firstStart) return;
        firstStart = true;
        if (AppUtils.getBrand().equalsIgnoreCase("HUAWEI")){
            // LoadStore keeps the number of times the warning has been shown across launches;
            // stored counts 0, 1 and 2 still show it.
            int count = LoadStore.getInstances().getUploadRemindPrompt();
            if (count < 3){
                new CommonDialog()
                        .setTitle("提示：")
                        .setDetails("熄屏可能会导致上传中断！\n解决方案：为手机插上电源\n最佳方案：点击下方去设置")
                        .setCancelTxt("忽略")
                        .setEnterTxt("去设置")
                        .setOnCommonDialogListener(new CommonDialog.OnCommonDialogListener() {
                            @Override
                            public void onCommonDialogClick(BaseDialogFragment fragment, boolean isSure) {
                                if (isSure){
                                    // Only the confirm choice opens the screen reached through
                                    // UISkipUtils.startNonStopHW.
                                    UISkipUtils.startNonStopHW(ShootListActivity.this);
                                }
                            }
                        })
                        .show(getSupportFragmentManager());

                // The count goes up as soon as the dialog is shown, whichever button is chosen
                // later.
                LoadStore.getInstances().setUploadRemindPrompt(count + 1);
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the event bus and the upload listener are unregistered so neither calls back into
        // this destroyed activity.
        EventUtils.getInstances().unregisterEvent(this);
        UploadFileImpl.getInstance().removeUploadFileSumListener("shootState");
    }
}
