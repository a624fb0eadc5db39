/*
 * Shows a horizontally swiping, full-screen run of images that the caller passes in. initView
 * reads the start index from the "id" extra and the paths from the "lists" extra. It wraps each
 * path in a MediaInfo, fills the shared arrayList and scrolls to the start index. A
 * StartSnapHelper snaps one item at a time and keeps its last target in movePosition. The title
 * bar starts hidden, and each item tap toggles it.
 */
package com.dorritor.shoot.ui.bigimage.normal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StartSnapHelper;

import butterknife.BindView;

import com.frame.library.base.activity.BaseRecyclerActivity;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.data.MediaInfo;
import com.dorritor.shoot.ui.bigimage.adapters.ListCABigPicLookAdapter;
import com.dorritor.shoot.widget.titlebar.NavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 普通的大图查看类
 */
public class CommonBigImgActivity extends BaseRecyclerActivity<MediaInfo> {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    private int position, movePosition;
    private StartSnapHelper helper;
    /**
     * Runs on the main thread; a message whose what is 1 re-centres the snapped item through
     * helper, which is only assigned once initView has run.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                helper.moveToCenter();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_image_normal;
    }

    @Override
    public void initView() {
        position = getIntent().getIntExtra("id", 0);

        navigationView.setWhiteTitleBar(R.color.color_44558f);
        navigationView.setTvTitle("");
        navigationView.setIvLeft(R.mipmap.niv_back_white);
        navigationView.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        navigationView.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        bindRecycler(R.id.recycler_view, manager,
                new ListCABigPicLookAdapter(CommonBigImgActivity.this, arrayList));

        // The override stores the snap target that the base helper computes after a fling in
        // movePosition, then returns it unchanged, so snapping behaves as plain StartSnapHelper.
        helper = new StartSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                movePosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                return movePosition;
            }
        };

        helper.attachToRecyclerView(recyclerView);

        // Data goes in after the adapter and snap helper are attached, and the scroll comes last
        // so the start index already exists in the adapter; for example, "id" 2 with four paths
        // opens on the third image.
        arrayList.addAll(formatBigImg());
        notifyDataSetChanged();
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
        super.onItemClick(holder, v, position);
        navigationView.setVisibility(navigationView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private List<MediaInfo> formatBigImg(){
        List<MediaInfo> list = new ArrayList<>();

        // The "lists" extra must be present because the loop walks it directly; each path becomes
        // one MediaInfo with only its path set, kept in the same order.
        List<String> strings = getIntent().getStringArrayListExtra("lists");

        for (String shoot : strings) {
            MediaInfo info = new MediaInfo();
            info.setPath(shoot);
            list.add(info);
        }

        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
