/*
 * Shows the device's media folders as a list. initView binds an adapter to the shared arrayList
 * and creates a MediaFolderLoaderManager with this activity as listener. onResume asks it to load,
 * and onMediaFolderLoad replaces the list contents, refreshes the adapter and releases the loader.
 * Tapping a row opens that folder's pictures through UISkipUtils. When a child screen returns
 * request code 1001 with result 1002, the activity forwards to the album result screen.
 */
package com.dorritor.shoot.ui.albums;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.frame.library.base.activity.BaseRecyclerActivity;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.data.MediaFolderInfo;
import com.dorritor.shoot.api.loader.MediaFolderLoaderManager;
import com.dorritor.shoot.ui.albums.adapters.ListAlbumFolderAdapter;
import com.dorritor.shoot.utils.UISkipUtils;
import com.dorritor.shoot.widget.titlebar.NavigationView;

import java.util.List;

/**
 * 相册文件夹界面
 */
public class AlbumFolderActivity extends BaseRecyclerActivity<MediaFolderInfo> implements MediaFolderLoaderManager.OnMediaFolderLoaderListener {
    @BindView(R.id.navigation_view)
    NavigationView navigationView;

    private MediaFolderLoaderManager mediaFolderLoaderManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_folder;
    }

    @Override
    public void initView() {
        navigationView.setTvTitle("全部相册");
        // The adapter gets the same arrayList instance that onMediaFolderLoad later clears and
        // refills, so notifyDataSetChanged alone is enough to redraw the rows.
        bindRecycler(R.id.recycler_view, new ListAlbumFolderAdapter(this, arrayList));
        mediaFolderLoaderManager = new MediaFolderLoaderManager();
        mediaFolderLoaderManager.onCreate(this, this);
    }

    @Override
    public void onMediaFolderLoad(List<MediaFolderInfo> medialList) {
        // Clearing before addAll replaces the rows rather than appending, so a repeated load does
        // not duplicate folders.
        arrayList.clear();
        arrayList.addAll(medialList);
        notifyDataSetChanged();
        //释放加载，避免内存泄漏
        mediaFolderLoaderManager.destory();
    }

    @Override
    public void onMediaFolderReset() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the current row count to the loader; on the first resume, before any load, it is
        // 0.
        mediaFolderLoaderManager.loadMediaFolder(arrayList.size());
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        super.onItemClick(holder, view, position);
        // position indexes arrayList directly, because this list holds only folder rows with no
        // headers in between.
        UISkipUtils.startFolderPictureAct(this, arrayList.get(position).getFolder());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == 1002) {
                UISkipUtils.startAlbumResult(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        arrayList.clear();
        arrayList = null;
    }
}
