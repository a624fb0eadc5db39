/*
 * Loads the device's image folders through the support LoaderManager. onCreate binds an activity,
 * loader id and listener, and it must run first, because the load methods use the context and
 * LoaderManager it stores. loadMediaFolder starts or reuses a MediaFolderLoader. onLoadFinished
 * then hands the cursor to a background AsyncPictureTask, which folds the rows into one
 * MediaFolderInfo per bucket and reports the list on the main thread. A main-thread Handler can
 * repeat the load after a delay, and every callback does nothing once the activity is finishing.
 */
package com.dorritor.shoot.api.loader;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.dorritor.shoot.api.data.MediaFolderInfo;
import com.dorritor.shoot.manager.ThreadPoolManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaFolderLoaderManager implements LoaderManager.LoaderCallbacks<Cursor> {

    private FragmentActivity mContext;
    private LoaderManager mLoaderManager;
    private int loaderId;
    private OnMediaFolderLoaderListener listener;

    public void onCreate(FragmentActivity context, OnMediaFolderLoaderListener listener) {
        // 100001 is the default loader id. Two managers in one activity need distinct ids to get
        // separate loaders.
        onCreate(context, 100001, listener);
    }

    public void onCreate(FragmentActivity context, int loaderId, OnMediaFolderLoaderListener listener) {
        this.mContext = context;
        this.mLoaderManager = LoaderManager.getInstance(context);
        this.loaderId = loaderId;
        this.listener = listener;
    }

    public void loadMediaFolder() {
        if (mContext.isFinishing())
            return;
        // initLoader reuses a loader already registered under loaderId instead of creating another
        // one.
        mLoaderManager.initLoader(loaderId, null, this);
    }

    // 延迟后重复加载，最多 refreshMaxNum 次
    private Handler handler = new Handler(Looper.getMainLooper()){
        // Each 0x01 message loads and schedules the next while refreshNum < refreshMaxNum: three
        // delayed loads per call of loadMediaFolder(int), at 1.5 s, 3 s and 4.5 s.
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            if(msg.what == 0x01){
                if(refreshNum < refreshMaxNum){
                    loadMediaFolder();
                    refreshNum +=1;
                    handler.sendEmptyMessageDelayed(1,refreshTime);
                }
            }
        }
    };
    private int refreshNum = 0;
    private int refreshMaxNum = 3;
    private int refreshTime = 1500;
    /**
     * delayMills only picks the branch. Any positive value starts the repeat cycle with the fixed
     * 1500 ms refreshTime, while zero or a negative value loads at once.
     */
    public void loadMediaFolder(int delayMills){
        // 第一次不加载
        if(delayMills > 0){
            // Resetting the counter lets a new call start a fresh run of reloads, even after an
            // earlier run has used them all.
            refreshNum = 0;
            handler.sendEmptyMessageDelayed(0x01,refreshTime);
        }else{
            loadMediaFolder();
        }
    }

    public void destory() {
        // Releases the loader under loaderId; a later loadMediaFolder creates a new one through
        // onCreateLoader.
        mLoaderManager.destroyLoader(loaderId);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        if (mContext.isFinishing())
            return null;
        return MediaFolderLoader.newInstance(mContext);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (mContext.isFinishing())
            return;
        // Cursor reading moves off the main thread onto the shared ThreadPoolManager executor. The
        // task reads the cursor but never closes it; the CursorLoader manages that.
        new AsyncPictureTask().executeOnExecutor(ThreadPoolManager.getInstance().getExecutor(),data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        if (mContext.isFinishing())
            return;
        // Called when the loader's data becomes unavailable, for example after destory(); the
        // listener learns of it through onMediaFolderReset.
        if (listener != null)
            listener.onMediaFolderReset();
    }


    private class AsyncPictureTask extends AsyncTask<Cursor, String, List<MediaFolderInfo>> {
        @Override
        protected List<MediaFolderInfo> doInBackground(Cursor... cursors) {
            List<MediaFolderInfo> list = new ArrayList<>();
            // Keyed by BUCKET_ID so that folders sharing a display name stay separate. The list
            // keeps first-seen order, which is newest first because of the loader's sort.
            Map<Long, MediaFolderInfo> buckets = new HashMap<>();
            try {
                Cursor cursor = cursors[0];
                if (cursor == null || cursor.isClosed())
                    return list;
                if (cursor.getCount() <= 0)
                    return list;
                cursor.moveToFirst();

                do {
                    // Reads by the PROJECTION index, so the order of MediaFolderLoader.PROJECTION
                    // matters. One entry per bucket, counting its rows; the rows come newest
                    // first, so path is the DATA of the bucket's newest image.
                    String folder = cursor.getString(cursor.getColumnIndexOrThrow(MediaFolderLoader.PROJECTION[2]));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaFolderLoader.PROJECTION[3]));
                    long bucket = cursor.getLong(cursor.getColumnIndexOrThrow(MediaFolderLoader.PROJECTION[1]));
                    MediaFolderInfo info = buckets.get(bucket);
                    if (info == null) {
                        info = new MediaFolderInfo();
                        info.setFolder(folder);
                        info.setPath(path);
                        buckets.put(bucket, info);
                        list.add(info);
                    }
                    info.setFileCount(info.getFileCount() + 1);
                } while (cursor.moveToNext());
            } catch (Exception e) {
            }
            // Any exception while reading ends the walk and returns the folders built so far,
            // which is an empty list if the first row failed.
            return list;
        }

        @Override
        protected void onPostExecute(List<MediaFolderInfo> list) {
            super.onPostExecute(list);
            cancel(true);
            if (listener != null)
                listener.onMediaFolderLoad(list);
        }
    }


    public interface OnMediaFolderLoaderListener {

        void onMediaFolderLoad(List<MediaFolderInfo> list);

        void onMediaFolderReset();
    }

}
