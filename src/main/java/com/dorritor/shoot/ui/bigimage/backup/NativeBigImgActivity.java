/*
 * Full-screen sideways pager over the images delivered by MediaImageLoaderManager, in which the
 * user can check images into a selection and delete images from the phone. The current page is
 * held in movePosition, set from the intent's "id", from fling targets and from idle scroll
 * positions, and each change goes through updatePosition to refresh the bottom menu and the
 * title's selected count. The selection starts from the list NCheckDaoUtils has stored, and the
 * enter button saves it back and finishes with result 1002. Deletes pass through a confirmation
 * dialog, then onMenuDel removes the item, broadcasts REFRESH_NATIVE_DEL_STATE and hands the path
 * to PictureUtils.updateMedia.
 */
package com.dorritor.shoot.ui.bigimage.backup;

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
 * 单张大图查看页
 */
public class NativeBigImgActivity extends BaseRecyclerActivity<MediaInfo> implements MediaImageLoaderManager.OnMediaImageLoaderListener,
        NativeBigImgMenuWidget.OnBUPMenuDelListener{

    /**
     * Index from the launching intent; it only seeds movePosition.
     */
    private int position;
    /**
     * Index of the item treated as shown; the menu refresh, check and delete paths all test it
     * against arrayList's bounds, because it can point past the list before loading or after a
     * delete.
     */
    private int movePosition;

    private StartSnapHelper helper;
    private CreateTypeMediaHelper mediaHelper;
    /**
     * Images the user has checked; passed to mediaHelper calls and saved through NCheckDaoUtils on
     * enter or when the last remaining image is deleted.
     */
    private List<MediaInfo> checkLists = new ArrayList<>();
    private MediaImageLoaderManager mediaImageLoaderManager;

    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.btm_bup_menu_layout)
    NativeBigImgMenuWidget bigImgBUPMenuWidget;
    @BindView(R.id.enter_tv)
    TextView tvEntrer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_image_backup;
    }

    @Override
    public void initView() {
        position = getIntent().getIntExtra("id", 0);
        checkLists.clear();
        // Earlier selections are restored first, so the enter button shows from the start whenever
        // a stored selection exists.
        checkLists.addAll(NCheckDaoUtils.getInstance().getNCheckPicList());

        navigationView.setWhiteTitleBar(R.color.color_44558f);
        navigationView.setTvTitle("");
        navigationView.setIvLeft(R.mipmap.niv_back_white);
        navigationView.getIvLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mediaHelper = new CreateTypeMediaHelper();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation together with the snap helper below turns the list into a
        // sideways pager that settles on single items.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        bindRecycler(R.id.recycler_view, manager, new ListCABigPicLookAdapter(this, arrayList));
        helper = new StartSnapHelper(){
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                // Called when a fling picks its target, before scrolling settles; the refresh goes
                // through the main-looper handler instead of running inline. A fling with no target
                // (-1, such as past the last item) keeps the item shown.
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
                // A slow drag snaps without a fling: the item it settles on becomes current.
                int shown = manager.findFirstCompletelyVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_IDLE && shown != RecyclerView.NO_POSITION
                        && shown != movePosition) {
                    movePosition = shown;
                    updatePosition();
                }
            }
        });

        // Until the first page change, the item from the intent counts as shown.
        movePosition = position;
        tvEntrer.setVisibility(checkLists.size() > 0 ? View.VISIBLE : View.GONE);
        bigImgBUPMenuWidget.setOnBUPMenuDelListener(this);

        mediaImageLoaderManager = new MediaImageLoaderManager();
        // The loader's results come back through onMediaImageLoad on this activity.
        mediaImageLoaderManager.onCreate(this, 100003, this);
    }

    @Override
    public void onMediaImageLoad(List<MediaInfo> lists) {
        arrayList.clear();
        arrayList.addAll(lists);
        mediaHelper.resetCheckAll(arrayList, checkLists);
        notifyDataSetChanged();
        // A direct jump does not pass through the fling callback, so the menu and title are
        // refreshed explicitly right after.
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
        // Requests a load each time the page resumes, passing how many items are already held.
        mediaImageLoaderManager.loadMediaImage(arrayList.size());
    }

    /**
     * Bound to the main looper; message 3 is the one the snap helper sends on each fling.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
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
        if(tvEntrer.getVisibility() == View.VISIBLE && checkLists.size() == 0){
            tvEntrer.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.enter_tv})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.enter_tv:
                NCheckDaoUtils.getInstance().saveNCheckImgList(checkLists);
                setResult(1002);
                finish();
                break;
        }
    }

    /** 更新当前数据 */
    private void updatePosition() {
        // movePosition can be past the end before the list loads or after a delete; nothing is
        // refreshed then.
        if(movePosition < arrayList.size() && movePosition >= 0){
            MediaInfo info = arrayList.get(movePosition);
            bigImgBUPMenuWidget.updateData(movePosition, info);
            navigationView.getTvTitle().setTextColor(getResColor(R.color.white));
            // With three checked images the title reads "已选3张"; with none it is blank.
            navigationView.setTvTitle(checkLists.size() > 0 ? "已选" +  checkLists.size() + "张" : "");
            // The enter button follows the title bar: while a tap has the bar hidden, the button's
            // visibility is left alone.
            if(navigationView.getVisibility() == View.VISIBLE){
                tvEntrer.setVisibility(checkLists.size() > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Removes the item at position and picks the index to show next: the same index, which now
     * holds the following image, or the one before when the last image was deleted. With five
     * images, deleting index 4 shows 3 and deleting index 2 shows 2; with one image p becomes -1,
     * so the list is left as is, the selection is saved and the activity closes.
     */
    public void onMenuDel(int position, MediaInfo info) {
        logger.test_i("onMenuDel start : ", String.valueOf(arrayList.size()));
        int p = position;
        if(position == arrayList.size() - 1){
            p = arrayList.size() - 2;
        }

        if(p  > -1){
            arrayList.remove(position);
            notifyDataSetChanged();
            movePosition = p;
            updatePosition();
            updateCheckFlag(info.getNativeId());

            // Listeners for REFRESH_NATIVE_DEL_STATE receive the deleted image's native id under
            // "id".
            EventOberserInfo eventInfo = new EventOberserInfo();
            eventInfo.put("id", info.getNativeId());
            EventUtils.getInstances().sendEvent(EventContants.REFRESH_NATIVE_DEL_STATE, eventInfo);
            File file = new File(info.getPath());
            if(file.exists()){
                file.delete();
            }
            PictureUtils.updateMedia(this, info.getPath());
            logger.test_i("onMenuDel end : ", String.valueOf(arrayList.size()));
        }else{
            updateCheckFlag(info.getNativeId());
            EventOberserInfo eventInfo = new EventOberserInfo();
            eventInfo.put("id", info.getNativeId());
            EventUtils.getInstances().sendEvent(EventContants.REFRESH_NATIVE_DEL_STATE, eventInfo);
            // Only this branch saves the selection, right before the activity closes.
            NCheckDaoUtils.getInstance().saveNCheckImgList(checkLists);
            File file = new File(info.getPath());
            if(file.exists()){
                file.delete();
            }
            PictureUtils.updateMedia(this, info.getPath());
            logger.test_i("onMenuDel end : ", String.valueOf(arrayList.size()));
            finish();
        }
    }

    @Override
    public void onBUPMenuDel() {
        // Asks for confirmation before deleting the shown image from the phone; a false flag or an
        // out-of-range movePosition only dismisses the dialog.
        new CommonDialog()
                .setTitle("确定从手机删除？")
                .setEnterTxt("确定")
                .setOnCommonDialogListener(new CommonDialog.OnCommonDialogListener() {
                    @Override
                    public void onCommonDialogClick(BaseDialogFragment dialog, boolean flag) {
                        if(flag && movePosition < arrayList.size() && movePosition >= 0){
                            MediaInfo info = arrayList.get(movePosition);
                            // Exceptions from the file check or delete are swallowed, so onMenuDel
                            // still runs and the item still leaves the list.
                            try{
                                File file = new File(info.getPath());
                                if(file.exists()){
                                    file.delete();
                                }
                            }catch (Exception e){

                            }
                            onMenuDel(movePosition, info);
                            dialog.dismiss();
                        }else{
                            dialog.dismiss();
                        }
                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    public void onBUPMenuCheck() {
        // Before the list loads there is nothing to check.
        if (movePosition >= arrayList.size() || movePosition < 0) return;
        MediaInfo info = arrayList.get(movePosition);
        info.setChecked(info.isChecked() ? false : true);
        arrayList.set(movePosition, info);

        if (!info.isChecked()) {
            for (int i = checkLists.size() - 1; i >= 0; i--) {
                MediaInfo subInfo = checkLists.get(i);
                if (subInfo.getNativeId() == info.getNativeId()) {
                    checkLists.remove(i);
                    break;
                }
            }
        } else {
            checkLists.add(info);
        }

        // Shows the title bar even if a tap had hidden it, so the changed count is visible.
        navigationView.setVisibility(View.VISIBLE);
        navigationView.getTvTitle().setTextColor(getResColor(R.color.white));
        navigationView.setTvTitle(checkLists.size() > 0 ? "已选" +  checkLists.size() + "张" : "");
        tvEntrer.setVisibility(checkLists.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Hands both lists and the deleted id to mediaHelper.removeItem, then refreshes the title and
     * enter button from the resulting checkLists size.
     */
    private void updateCheckFlag(int id){
        mediaHelper.removeItem(arrayList, checkLists, id);
        navigationView.setVisibility(View.VISIBLE);
        navigationView.getTvTitle().setTextColor(getResColor(R.color.white));
        navigationView.setTvTitle(checkLists.size() > 0 ? "已选" +  checkLists.size() + "张" : "");
        tvEntrer.setVisibility(checkLists.size() > 0 ? View.VISIBLE : View.GONE);
    }
}
