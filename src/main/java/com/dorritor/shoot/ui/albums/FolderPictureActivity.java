/*
 * Shows the pictures of one folder, named by the "title" extra, as a three-column grid in which
 * date header rows (styleType 1) span the full width, and lets the user tick single pictures or
 * whole dates. The selection lives in two places: the checked flags on the rows of arrayList, and
 * changeLists, which updateCheckList rebuilds from those rows through CreateTypeMediaHelper.
 * changeLists is seeded from NCheckDaoUtils in initView and restored from saved state. It is saved
 * back before opening the large-image screen or leaving, and reloaded when that screen returns
 * 1002 for request 1001.
 */
package com.dorritor.shoot.ui.albums;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.api.data.EventOberserInfo;
import com.frame.library.base.activity.BaseRecyclerActivity;
import com.frame.library.utils.EventUtils;
import com.frame.library.utils.ToastUtils;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.dao.utils.NCheckDaoUtils;
import com.dorritor.shoot.api.data.MediaInfo;
import com.dorritor.shoot.api.loader.MediaImageLoaderManager;
import com.dorritor.shoot.api.utils.CreateTypeMediaHelper;
import com.dorritor.shoot.ui.mainac.ListMainNativeAdapter;
import com.dorritor.shoot.utils.EventContants;
import com.dorritor.shoot.utils.UISkipUtils;
import com.dorritor.shoot.widget.titlebar.NavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹里的图片
 */
public class FolderPictureActivity extends BaseRecyclerActivity<MediaInfo> implements MediaImageLoaderManager.OnMediaImageLoaderListener, ListMainNativeAdapter.OnItemCheckClickListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    private MediaImageLoaderManager mediaImageLoaderManager;
    private String title;
    private List<MediaInfo> changeLists = new ArrayList<>();

    private CreateTypeMediaHelper mediaHelper;

    @Override
    public void onEventOberver(int key, EventOberserInfo data) {
        super.onEventOberver(key, data);
        if (key == EventContants.REFRESH_NATIVE_DEL_STATE) {
            if (data != null) {
                int deleteKey = data.getInt("id", -1);
                if (deleteKey > 0) {
                    mediaHelper.removeItem(arrayList, changeLists, deleteKey);
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Syncs changeLists from the row flags first, so the saved bundle holds the current ticks
        // rather than the last stored ones.
        updateCheckList();
        // The cast holds because changeLists is created as an ArrayList and is only cleared and
        // refilled, never reassigned.
        outState.putParcelableArrayList("lists", (ArrayList<? extends Parcelable>) changeLists);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("lists")) {
                // Replaces whatever selection is already held with the one saved in the bundle.
                changeLists.clear();
                changeLists.addAll(savedInstanceState.<MediaInfo>getParcelableArrayList("lists"));
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_folder_picture;
    }

    @Override
    public void initView() {
        EventUtils.getInstances().registerEvent(this);
        title = getIntent().getStringExtra("title");
        navigationView.setTvTitle(String.valueOf(title));
        navigationView.setTvRight("确定");
        mediaHelper = new CreateTypeMediaHelper();
        // Starts from the stored selection; a null or empty result leaves changeLists empty.
        List<MediaInfo> mediaInfos = NCheckDaoUtils.getInstance().getNCheckPicList();
        if (mediaInfos != null) {
            if (mediaInfos.size() > 0) {
                logger.test_i("FOlderAlbum ChangeList --> ", String.valueOf(mediaInfos.size()));
                changeLists.clear();
                changeLists.addAll(mediaInfos);
            }
        }

        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // The lookup below gives a header 3 spans and a picture 1. For example, a date with four
        // pictures takes a header row, one full row of three, and a row with one cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setRecycleChildrenOnDetach(true);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 日期标题项占满一行
                if (arrayList.get(position).getStyleType() == 1)
                    return 3;
                else
                    return 1;
            }
        });
        ListMainNativeAdapter adapter = new ListMainNativeAdapter(this, arrayList, mediaHelper);
        adapter.setOnItemCheckClickListener(this);
        bindRecycler(R.id.recycler_view, gridLayoutManager, adapter);
        // Gives this grid its own fresh pool of recycled views.
        recyclerView.setRecycledViewPool(pool);
        mediaImageLoaderManager = new MediaImageLoaderManager();
        // The folder title from the intent is handed to the loader together with this activity as
        // the listener.
        mediaImageLoaderManager.onCreate(this, 100004, this, title);
    }

    @Override
    public void onMediaImageLoad(List<MediaInfo> medialList) {

        // The helper builds header and picture rows into arrayList from the loaded list.
        // resetCheckAll then applies changeLists to the new rows before the redraw.
        mediaHelper.createMediaDataType(arrayList, medialList);
        mediaHelper.resetCheckAll(arrayList, changeLists);

        notifyDataSetChanged();
        //释放加载，避免内存泄漏
        mediaImageLoaderManager.destory();
    }

    @Override
    public void onMediaImageReset() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the current row count, which is 0 before the first load.
        mediaImageLoaderManager.loadMediaImage(arrayList.size());
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        super.onItemClick(holder, view, position);
        // Header rows do not open the viewer.
        if (arrayList.get(position).getStyleType() == 1)
            return;

        // Stores the current selection before opening the large-image screen. The adapter position
        // is mapped through getRealPosition, which is given the full row list including header
        // rows.
        NCheckDaoUtils.getInstance().saveNCheckImgList(changeLists);

        UISkipUtils.startNFolderBigImgAct(this, mediaHelper.getRealPosition(arrayList, position), title);
    }


    @Override
    public void onItemCheckClick(int position, MediaInfo item) {
        // Flips the tapped picture and redraws it. It then redraws the row index returned by
        // changeItemClick, and finally rebuilds changeLists from the flags.
        item.setChecked(!item.isChecked());
        arrayList.set(position, item);
        notifyItemChanged(position);
        int nextPos = mediaHelper.changeItemClick(arrayList, item);
        notifyItemChanged(nextPos);
        updateCheckList();

    }

    /**
     * 全选
     *
     * @param position
     * @param item
     */
    @Override
    public void onItemCheckAll(int position, MediaInfo item) {
        // Flips the header row and applies its new state to the rows of that date through
        // switchDateCheck. A full refresh is used because many rows may change.
        item.setChecked(!item.isChecked());
        arrayList.set(position, item);
        mediaHelper.switchDateCheck(arrayList, item.getDate(), item.isChecked());
        notifyDataSetChanged();

        updateCheckList();
    }

    @OnClick({R.id.title_left_iv, R.id.title_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both buttons save the synced selection first. Back goes to the result screen even
            // with nothing chosen, while confirm stops with a toast when changeLists is empty.
            case R.id.title_left_iv:
                updateCheckList();
                NCheckDaoUtils.getInstance().saveNCheckImgList(changeLists);
                UISkipUtils.startAlbumResult(this);
                break;
            case R.id.title_right_tv:
                updateCheckList();
                NCheckDaoUtils.getInstance().saveNCheckImgList(changeLists);

                if (changeLists.size() == 0) {
                    ToastUtils.show(this, "请选择照片！！");
                    return;
                }
                UISkipUtils.startAlbumResult(this);

                break;
        }
    }


    /**
     * 数据更新选择项
     */
    private void updateCheckList() {
        // Rebuilds changeLists from the checked flags in arrayList; it is called after every tick
        // change and before each save.
        mediaHelper.updateCheckList(arrayList, changeLists);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == 1002) {
                // The large-image screen may have changed the stored selection, so it is reloaded,
                // reapplied to the rows and synced back into changeLists.
                List<MediaInfo> listCheck = NCheckDaoUtils.getInstance().getNCheckPicList();
                logger.test_i("ManualCloud Big Check : ", String.valueOf(listCheck.size()));
                changeLists.clear();
                changeLists.addAll(listCheck);

                mediaHelper.resetCheckAll(arrayList, changeLists);
                notifyDataSetChanged();
                updateCheckList();

            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the start of initView.
        EventUtils.getInstances().unregisterEvent(this);
    }

}
