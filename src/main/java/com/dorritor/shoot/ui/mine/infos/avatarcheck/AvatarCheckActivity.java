/*
 * Lets the user pick one on-device image as an avatar and hands its path back to the caller.
 * initView builds a 4-column grid whose adapter shares the inherited arrayList, then creates a
 * MediaImageLoaderManager with this activity as its listener. onResume asks the manager to load,
 * and onMediaImageLoad swaps the list contents, refreshes the grid and calls destory on the
 * manager. Item clicks keep at most one item checked. The right title text returns the checked
 * path, or shows a toast when nothing is chosen.
 */
package com.dorritor.shoot.ui.mine.infos.avatarcheck;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.frame.library.base.activity.BaseRecyclerActivity;
import com.frame.library.base.adapter.BaseSpaceItemDecoration;
import com.frame.library.utils.ToastUtils;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.data.MediaInfo;
import com.dorritor.shoot.api.loader.MediaImageLoaderManager;
import com.dorritor.shoot.widget.titlebar.NavigationView;

import java.util.List;

public class AvatarCheckActivity extends BaseRecyclerActivity<MediaInfo> implements MediaImageLoaderManager.OnMediaImageLoaderListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    private MediaImageLoaderManager mediaImageLoaderManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_avatar_check;
    }

    @Override
    public void initView() {
        navigationView.setIvLeft(R.mipmap.ic_nav_back);
        navigationView.setTvTitle("选择头像");
        navigationView.setTvRight("确定");
        // The adapter holds the same arrayList, so each clear, addAll or set on it followed by
        // notifyDataSetChanged is what the grid shows.
        bindRecycler(R.id.recycler_view,new GridLayoutManager(this,4),new ListAvatarCheckAdapter(this,arrayList));
        recyclerView.addItemDecoration(new BaseSpaceItemDecoration(4,1));

        mediaImageLoaderManager = new MediaImageLoaderManager();
        // The manager is created here, so onResume can call loadMediaImage on it.
        mediaImageLoaderManager.onCreate(this,100006,this);
    }

    @Override
    public void onMediaImageLoad(List<MediaInfo> list) {
        // The loaded list replaces the current contents in place instead of adding to them, so a
        // repeat delivery does not duplicate images.
        arrayList.clear();
        arrayList.addAll(list);
        notifyDataSetChanged();
        mediaImageLoaderManager.destory();
    }

    @Override
    public void onMediaImageReset() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The current item count goes to the loader on every resume; it is 0 until the first
        // delivery has filled the list.
        mediaImageLoaderManager.loadMediaImage(arrayList.size());
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View view, int position) {
        super.onItemClick(vh, view, position);
        // Single selection: check the clicked item, uncheck all others
        for (int i = 0; i < arrayList.size() ; i++) {
            // Example: four items with item 1 checked, tap on item 3: item 1 is unchecked, item 3
            // is checked, and items 0 and 2 are left as they are.
            MediaInfo mediaInfo = arrayList.get(i);
            if (!mediaInfo.isChecked()){
                if (i == position){
                    mediaInfo.setChecked(true);
                    arrayList.set(i,mediaInfo);
                }
            }else{
                if (i != position){
                    mediaInfo.setChecked(false);
                    arrayList.set(i,mediaInfo);
                }
            }
        }
        notifyDataSetChanged();
    }

    @OnClick({R.id.title_right_tv})
    public void onClick(View view) {
        // The first checked item is taken; onItemClick leaves at most one checked, so it is the
        // user's single choice.
        MediaInfo mediaInfo = null;
        for (MediaInfo info : arrayList) {
            if (info.isChecked()){
                mediaInfo = info;
                break;
            }
        }
        if (mediaInfo == null){
            ToastUtils.show(this,"请选择头像！！");
        }else{
            Intent intent = new Intent();
            intent.putExtra("flag",mediaInfo.getPath());
            // The caller has to read result code 1008 and the "flag" extra to get the chosen path.
            setResult(1008,intent);
            finish();
        }

    }
}
