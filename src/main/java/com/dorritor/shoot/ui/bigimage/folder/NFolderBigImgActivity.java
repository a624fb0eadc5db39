/*
 * Shows the pictures of one folder as a horizontal, page-snapping list that opens at the index
 * passed in the intent, with a bottom menu for checking or deleting the current picture. initView
 * reads the saved selection and the intent extras, then starts MediaImageLoaderManager, whose
 * onMediaImageLoad callback fills arrayList and scrolls to movePosition. movePosition is the
 * shared current-page index: the snap helper and the scroll listener move it, and updatePosition,
 * the check toggle and the delete flow all read it. The selection in checkLists is saved back
 * through NCheckDaoUtils when the enter button is pressed or when the only remaining picture is
 * deleted.
 */
package com.dorritor.shoot.ui.bigimage.folder;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StartSnapHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.api.data.EventOberserInfo;
import com.frame.library.base.activity.BaseRecyclerActivity;
import com.frame.library.base.dialogs.BaseDialogFragment;
import com.frame.library.utils.EventUtils;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.dao.utils.NCheckDaoUtils;
import com.dorritor.shoot.api.data.MediaInfo;
import com.dorritor.shoot.api.loader.MediaImageLoaderManager;
import com.dorritor.shoot.api.utils.CreateTypeMediaHelper;
import com.dorritor.shoot.ui.bigimage.adapters.ListCABigPicLookAdapter;
import com.dorritor.shoot.ui.dialogs.CommonDialog;
import com.dorritor.shoot.utils.AnimUtils;
import com.dorritor.shoot.utils.EventContants;
import com.dorritor.shoot.utils.PictureUtils;
import com.dorritor.shoot.widget.titlebar.NavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 放大看图界面
 */
public class NFolderBigImgActivity extends BaseRecyclerActivity<MediaInfo> implements MediaImageLoaderManager.OnMediaImageLoaderListener, NFolderBigImgMenuWidget.OnBUPMenuDelListener {

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.btm_bup_menu_layout)
    NFolderBigImgMenuWidget bigImgBUPMenuWidget;
    @BindView(R.id.enter_tv)
    TextView tvEntrer;

    /**
     * Pictures the user has checked, loaded from NCheckDaoUtils in initView; its size drives the
     * title text and whether tvEntrer shows.
     */
    private List<MediaInfo> checkLists = new ArrayList<>();

    /**
     * position is the start index from the intent's "id" extra; movePosition is the page currently
     * shown, and every bounds check against arrayList in this class uses it.
     */
    private int position, movePosition;
    private StartSnapHelper helper;
    /**
     * Value of the intent's "flag" extra, handed unchanged to MediaImageLoaderManager.onCreate.
     */
    private String folder;

    private CreateTypeMediaHelper mediaHelper;

    private MediaImageLoaderManager mediaImageLoaderManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_image_folder;
    }

    @Override
    public void initView() {

        // A missing "id" extra starts the viewer at index 0.
        position = getIntent().getIntExtra("id", 0);
        folder = getIntent().getStringExtra("flag");

        checkLists.clear();
        // Cleared first so the list holds exactly the stored selection and nothing from before.
        checkLists.addAll(NCheckDaoUtils.getInstance().getNCheckPicList());

        navigationView.setWhiteTitleBar(R.color.color_44558f);
        navigationView.setTvTitle("");
        navigationView.setIvLeft(R.mipmap.niv_back_white);

        mediaHelper = new CreateTypeMediaHelper();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter is given arrayList itself, so changes made to that list show up after
        // notifyDataSetChanged.
        bindRecycler(R.id.recycler_view, layoutManager, new ListCABigPicLookAdapter(this, arrayList));

        helper = new StartSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                // The snap target is recorded here. The menu refresh is queued as message 3, so it
                // runs on the main thread after this callback returns. A fling with no target (-1,
                // such as past the last page) keeps the page shown.
                int target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                if (target != RecyclerView.NO_POSITION) movePosition = target;
                logger.i("  ------ movePosition : " + movePosition + " --------------- ");
                handler.sendEmptyMessage(3);
                return target;
            }
        };
        helper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A slow drag snaps without a fling: the page it settles on becomes current.
                int shown = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && shown != RecyclerView.NO_POSITION
                        && shown != movePosition) {
                    movePosition = shown;
                    updatePosition();
                }
            }
        });
        // Until the first page change, the current page is the start index, so onMediaImageLoad
        // scrolls there.
        movePosition = position;
        // The enter button starts visible only when a selection was already stored.
        tvEntrer.setVisibility(checkLists.size() > 0 ? View.VISIBLE : View.GONE);

        bigImgBUPMenuWidget.setOnBUPMenuDelListener(this);

        mediaImageLoaderManager = new MediaImageLoaderManager();
        // Results come back through onMediaImageLoad, because this activity is passed as the
        // listener.
        mediaImageLoaderManager.onCreate(this, 100005, this, folder);
    }

    @Override
    public void onMediaImageLoad(List<MediaInfo> items) {
        arrayList.clear();
        arrayList.addAll(items);
        mediaHelper.resetCheckAll(arrayList, checkLists);
        notifyDataSetChanged();
        recyclerView.scrollToPosition(movePosition);
        updatePosition();
        mediaImageLoaderManager.destory();
    }

    @Override
    public void onMediaImageReset() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and passes the number of items currently held.
        mediaImageLoaderManager.loadMediaImage(arrayList.size());
    }

    /**
     * Pushes the current picture into the bottom menu and refreshes the selected count in the
     * title. An out-of-range movePosition returns without touching the views, for example 0 while
     * arrayList is still empty.
     */
    private final void updatePosition() {
        if (movePosition >= arrayList.size() || movePosition < 0) {
            return;
        }
        MediaInfo info = arrayList.get(movePosition);
        bigImgBUPMenuWidget.updateData(movePosition, info);
        navigationView.getTvTitle().setTextColor(getResColor(R.color.white));
        navigationView.setTvTitle(checkLists.size() > 0 ? "已选" + checkLists.size() + "张" : "");

        // While the title bar is not visible, the enter button is left alone, so the two stay in
        // step.
        if (navigationView.getVisibility() == View.VISIBLE) {
            tvEntrer.setVisibility(checkLists.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Removes the picture at position from the list, moves to a neighbour, drops the picture from
     * the selection, broadcasts REFRESH_NATIVE_DEL_STATE with its nativeId, deletes its file and
     * passes the path to PictureUtils.updateMedia. With 5 pictures, deleting index 2 keeps
     * movePosition at 2, which now shows the former index 3; deleting index 4 moves to 3.
     */
    public void onMenuDel(int position, MediaInfo dataInfo) {
        //删除
        logger.test_i("onMenuDel start : ", String.valueOf(arrayList.size()));
        int removeIndex = position;
        // 删除最后一张时定位到前一张
        if (position == arrayList.size() - 1) {
            position = arrayList.size() - 2;
        }
        // position is -1 only when the single remaining picture was deleted (size 1, so 1 - 2). In
        // that case the list is left as it is, the selection is saved and the activity finishes.
        if (position > -1) {
            // removeIndex keeps the original index, because position may have been stepped back
            // above.
            arrayList.remove(removeIndex);
            notifyDataSetChanged();
            movePosition = position;
            updatePosition();

            updateCheckFlag(dataInfo.getNativeId());

            EventOberserInfo info = new EventOberserInfo();
            info.put("id", dataInfo.getNativeId());
            EventUtils.getInstances().sendEvent(EventContants.REFRESH_NATIVE_DEL_STATE, info);

            File file = new File(dataInfo.getPath());
            if (file.exists()) {
                file.delete();
            }
            PictureUtils.updateMedia(this, dataInfo.getPath());
            logger.test_i("onMenuDel end : ", String.valueOf(arrayList.size()));
        } else {

            updateCheckFlag(dataInfo.getNativeId());
            EventOberserInfo info = new EventOberserInfo();
            info.put("id", dataInfo.getNativeId());
            EventUtils.getInstances().sendEvent(EventContants.REFRESH_NATIVE_DEL_STATE, info);
            NCheckDaoUtils.getInstance().saveNCheckImgList(checkLists);

            File file = new File(dataInfo.getPath());
            if (file.exists()) {
                file.delete();
            }
            PictureUtils.updateMedia(this, dataInfo.getPath());
            logger.test_i("onMenuDel end : ", String.valueOf(arrayList.size()));
            finish();
        }

    }

    /**
     * Drops nativeId from the selection through removeItem, then forces the title bar visible and
     * refreshes the count and the enter button.
     */
    private void updateCheckFlag(int nativeId) {
        mediaHelper.removeItem(arrayList, checkLists, nativeId);
        navigationView.setVisibility(View.VISIBLE);
        navigationView.getTvTitle().setTextColor(getResColor(R.color.white));
        navigationView.setTvTitle(checkLists.size() > 0 ? "已选" + checkLists.size() + "张" : "");
        tvEntrer.setVisibility(checkLists.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBUPMenuDel() {
        // Asks for confirmation. Only an enter press with movePosition still in range deletes; any
        // other answer just closes the dialog.
        new CommonDialog().setTitle("确定从手机删除？")
                .setEnterTxt("确定")
                .setOnCommonDialogListener(new CommonDialog.OnCommonDialogListener() {
                    @Override
                    public void onCommonDialogClick(BaseDialogFragment dialogFragment, boolean isEnter) {
                        if (isEnter && movePosition < arrayList.size() && movePosition >= 0) {
                            // The picture is read at click time, so it is the page shown when the
                            // user confirms.
                            MediaInfo dataInfo = arrayList.get(movePosition);
                            //删除本地文件
                            try {
                                File file = new File(dataInfo.getPath());
                                if (file.exists()) {
                                    file.delete();
                                }
                            } catch (Exception e) {

                            }

                            //删除数据
                            onMenuDel(movePosition, dataInfo);
                            dialogFragment.dismiss();
                        } else {
                            dialogFragment.dismiss();
                        }
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Override
    public void onBUPMenuCheck() {
        // Flips the current picture's flag. Unchecking removes one matching nativeId, searching
        // from the end; checking appends the item. Before the folder loads there is nothing to
        // check.
        if (movePosition >= arrayList.size() || movePosition < 0) {
            return;
        }
        MediaInfo info = arrayList.get(movePosition);
        info.setChecked(!info.isChecked());
        arrayList.set(movePosition, info);
        if (!info.isChecked()) {
            int size = checkLists.size() - 1;
            for (int i = size; i >= 0; i--) {
                if (checkLists.get(i).getNativeId() == info.getNativeId()) {
                    checkLists.remove(i);
                    break;
                }
            }
        } else {
            checkLists.add(info);
        }
        // The title bar is forced visible so the new count shows even after a tap has animated it
        // away. For example, checking a third picture makes the title 已选3张.
        navigationView.setVisibility(View.VISIBLE);
        navigationView.getTvTitle().setTextColor(getResColor(R.color.white));
        navigationView.setTvTitle(checkLists.size() > 0 ? "已选" + checkLists.size() + "张" : "");
        tvEntrer.setVisibility(checkLists.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.enter_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.enter_tv:
                // Saves checkLists, then returns result code 1002 to the caller and closes.
                NCheckDaoUtils.getInstance().saveNCheckImgList(checkLists);
                setResult(1002);
                finish();
                break;
        }
    }

    /**
     * Bound to the main looper, so the updatePosition queued from the snap helper runs on the UI
     * thread. Message 1 recenters through the snap helper.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    helper.moveToCenter();
                    break;
                case 3:
                    updatePosition();
                    break;
            }
        }
    };

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        super.onItemClick(holder, view, position);
        AnimUtils.animMoveYUpVisGone(navigationView);
        AnimUtils.animMoveYDownVisGone(bigImgBUPMenuWidget);
        AnimUtils.animMoveYUpVisGone(tvEntrer);
        // With nothing selected, the enter button is also hidden outright.
        if (tvEntrer.getVisibility() == View.VISIBLE && checkLists.size() == 0) {
            tvEntrer.setVisibility(View.GONE);
        }
    }
}
