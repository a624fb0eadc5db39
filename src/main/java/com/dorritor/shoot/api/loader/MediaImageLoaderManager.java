/*
 * Loads the images of one folder, or of all folders, through the support LoaderManager. onCreate
 * binds the activity, loader id, listener and folder name, and loadMediaImage starts or reuses a
 * MediaImageLoader for that folder. onLoadFinished passes the cursor to a background
 * AsyncPictureTask, which turns each row into a MediaInfo and reports the list to the listener on
 * the main thread. A main-thread Handler can repeat the load after a delay, and the callbacks do
 * nothing once the activity is finishing.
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

import com.frame.library.rxnet.utils.Logger;
import com.dorritor.shoot.api.data.MediaInfo;
import com.dorritor.shoot.manager.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;

public class MediaImageLoaderManager implements LoaderManager.LoaderCallbacks<Cursor> {

    private FragmentActivity mContext;
    private LoaderManager mLoaderManager;
    private int loaderId;
    private OnMediaImageLoaderListener listener;
    private Logger logger = new Logger(this);
    /**
     * Folder name passed to MediaImageLoader.createSelection; null and empty both select every
     * image.
     */
    private String folder;

    public MediaImageLoaderManager() {
        folder = "";
    }


    public void onCreate(FragmentActivity context, int loaderId, OnMediaImageLoaderListener listener) {
        // Passes null as the folder, which overwrites the constructor's empty string; both values
        // select every image.
        onCreate(context,loaderId,listener,null);
    }

    public void onCreate(FragmentActivity context, int loaderId, OnMediaImageLoaderListener listener,String folder) {
        this.folder = folder;
        this.mContext = context;
        this.loaderId = loaderId;
        mLoaderManager = LoaderManager.getInstance(context);
        this.listener = listener;
    }

    public void loadMediaImage() {
        if (mContext.isFinishing())
            return;
        // With the same id, the existing loader is reused, so the folder read when that loader was
        // created stays in force until destory() removes the loader.
        mLoaderManager.initLoader(loaderId, null, this);
    }

    private int refreshNum = 0;
    private int refreshMaxNum = 3;
    private int refreshTime = 1500;

    // 延迟后重复加载，最多 refreshMaxNum 次
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Message 1 comes both from loadMediaImage(int) and from this handler itself, so each
            // delivered message can schedule the next one.
            if(msg.what == 1
                    && refreshNum < refreshMaxNum){
                loadMediaImage();
                refreshNum +=1;
                handler.sendEmptyMessageDelayed(1,refreshTime);
            }
        }
    };

    public void loadMediaImage(int delayMills){
        // 第一次不加载
        if(delayMills == 0){
            loadMediaImage();
        }else{
            // Starting the counter at 1 leaves two loads. At 1.5 s refreshNum goes from 1 to 2, at
            // 3 s from 2 to 3, and at 4.5 s the check 3 < 3 fails and the chain stops. Any
            // non-zero delayMills, negatives included, takes this branch, and the delay is always
            // refreshTime.
            refreshNum = 1;
            handler.sendEmptyMessageDelayed(1,refreshTime);
        }
    }

    public void destory() {
        mLoaderManager.destroyLoader(loaderId);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        logger.i(" ----- Loader Cursor ------ " + mContext.isFinishing());
        if (mContext.isFinishing())
            return null;
        return MediaImageLoader.newInstance(mContext, folder);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        logger.i(" ----- onLoadFinished Cursor ------ " + mContext.isFinishing());
        if (mContext.isFinishing())
            return;
        // Reading moves onto the ThreadPoolManager executor. The task never closes the cursor; the
        // CursorLoader manages it.
        new AsyncPictureTask().executeOnExecutor(ThreadPoolManager.getInstance().getExecutor(),data);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        logger.i(" ----- onLoaderReset Cursor ------ " + mContext.isFinishing());
        if (mContext.isFinishing())
            return;
        if (listener != null)
            listener.onMediaImageReset();
    }

    private class AsyncPictureTask extends AsyncTask<Cursor, String, List<MediaInfo>> {
        @Override
        protected List<MediaInfo> doInBackground(Cursor... cursors) {
            List<MediaInfo> list = new ArrayList<>();
            try {
                Cursor cursor = cursors[0];
                if (cursor == null || cursor.isClosed())
                    return list;
                int count = cursor.getCount();
                logger.i(" ----- AsyncPictureTask Count ------ " + count);
                if (count <= 0)
                    return list;
                cursor.moveToFirst();

                do {
                    // Values are read by their position in MediaImageLoader.PROJECTION. A missing
                    // column makes getColumnIndexOrThrow throw, which ends the loop and keeps the
                    // rows already read.
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaImageLoader.PROJECTION[0]));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaImageLoader.PROJECTION[1]));
                    long dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow(MediaImageLoader.PROJECTION[2]));
                    long filesize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaImageLoader.PROJECTION[3]));
                    int width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaImageLoader.PROJECTION[4]));
                    int height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaImageLoader.PROJECTION[5]));
                    float lat = cursor.getFloat(cursor.getColumnIndexOrThrow(MediaImageLoader.PROJECTION[6]));
                    float lng = cursor.getFloat(cursor.getColumnIndexOrThrow(MediaImageLoader.PROJECTION[7]));
                    MediaInfo info = new MediaInfo();
                    info.setNativeId(id);
                    info.setPath(path);
                    // Coordinates are read as float and stored as text, so a stored 0 reaches
                    // MediaInfo as 0.0.
                    info.setLat(String.valueOf(lat));
                    info.setLng(String.valueOf(lng));
                    // DATE_TAKEN is in milliseconds and integer division keeps whole seconds, so
                    // 1,999 ms becomes 1.
                    info.setDateTime(dateTaken / 1000);
                    info.setFilesize(filesize);
                    info.setWidth(width);
                    info.setHeight(height);
                    list.add(info);
                } while (cursor.moveToNext());
            } catch (Exception e) {
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<MediaInfo> list) {
            super.onPostExecute(list);
            logger.i(" ----- AsyncPictureTask onPostExecute Count ------ " + list.size());
            // Runs on the main thread, so the listener may update views directly.
            if (listener != null)
                listener.onMediaImageLoad(list);
            cancel(true);
        }
    }


    public interface OnMediaImageLoaderListener {

        void onMediaImageLoad(List<MediaInfo> list);

        void onMediaImageReset();
    }
}
