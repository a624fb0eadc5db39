/*
 * Downloads a URL to a file in the app's download directory and reports start, progress, the saved
 * path or an error to a DownloadCallBack. execute builds the request and fixes the target file,
 * then fetches the body through apiManager on an IO thread. save copies the body to disk and posts
 * progress to the main thread as it goes. The saved path then reaches the main thread through
 * onNext. The file name comes from saveName, or else from the URL's last path segment.
 */
package com.frame.library.rxnet.request;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.frame.library.rxnet.RxNet;
import com.frame.library.rxnet.callback.DownloadCallBack;
import com.frame.library.rxnet.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 文件下载请求：下载到应用的下载目录，文件名由saveName设置（默认取URL最后一段）
 */
public class DownloadRequest extends BaseRequest<DownloadRequest> {

    /**
     * When null or empty, getFileName derives the name from the URL instead.
     */
    private String saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    /**
     * 保存的文件名
     */
    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    /**
     * 开始下载；进度、完成与失败在主线程回调
     */
    public void execute(final DownloadCallBack callBack) {
        // build() runs before apiManager is used.
        build();
        // The file name and directory are fixed before the download starts, and an existing file
        // with that name is overwritten by the FileOutputStream in save.
        final File file = new File(getSaveDir(), getFileName());
        apiManager.downloadFile(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody body) throws Exception {
                        // callBack must not be null, since it is called directly here and in every
                        // observer method.
                        callBack.onSuccess(body);
                        return save(body, file, callBack);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callBack.onSubscribe(d);
                    }

                    @Override
                    public void onNext(String path) {
                        // The single onNext carries the saved path, so completion is reported here
                        // and onComplete below has nothing left to do.
                        callBack.onComplete(path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // IO failures, including a failed file write, arrive as NETWORK_ERROR
                        // through handleException.
                        callBack.onError(ApiException.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private String getFileName() {
        if (!TextUtils.isEmpty(saveName))
            return saveName;
        // Example: a URL ending in /files/app.apk?v=2 gives app.apk, while a URL ending in a slash
        // leaves an empty name and falls back to download.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0)
            name = name.substring(0, query);
        return TextUtils.isEmpty(name) ? "download" : name;
    }

    private static File getSaveDir() {
        Context context = RxNet.getContext();
        // RxNet.init must have run, or context is null here. App-specific external storage can be
        // unavailable, in which case null is returned and a downloads folder in internal storage
        // is used.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null)
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    /**
     * Writes the body to the file and posts progress to the main thread each time the percentage
     * changes. A partly written file is deleted when the copy fails.
     */
    private static String save(ResponseBody body, File file, final DownloadCallBack callBack) throws IOException {
        // contentLength is -1 when the size is unknown.
        final long totals = body.contentLength();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long finished = 0;
            int lastProgress = -1;
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                finished += count;
                // Example: totals 2000 and finished 500 give 25; with an unknown or zero length
                // progress stays 0, so update is posted only once.
                final int progress = totals > 0 ? (int) (finished * 100 / totals) : 0;
                // Posting only when the whole percentage changes avoids one main-thread post per
                // buffer read.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    // finished keeps changing, so its value is copied into a final local for the
                    // posted Runnable.
                    final long done = finished;
                    // scheduleDirect hands the update to the main thread without waiting, so the
                    // copy loop keeps running.
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            callBack.update(totals, done, progress);
                        }
                    });
                }
            }
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            file.delete();
            throw e;
        } finally {
            // The streams and the body are closed after both success and failure.
            if (out != null) out.close();
            if (in != null) in.close();
            body.close();
        }
    }
}
