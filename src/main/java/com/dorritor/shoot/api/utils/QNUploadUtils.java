/*
 * Wraps one shared Qiniu UploadManager, built on the first getInstances call. When the folders and
 * recorder can be set up, it is given a file recorder under the upload-recorder path, so
 * interrupted uploads can resume. Queue uploads go through uploadPath: they report to the one
 * listener stored by setOnQNUPloadListener and check the shared isCancelled flag through a
 * cancellation signal. uploadAvatarPath passes its own listener and no signal. Both end in upload,
 * which forwards progress and completion to the listener it was given and skips the call when that
 * listener is null.
 */
package com.dorritor.shoot.api.utils;

import com.dorritor.shoot.utils.FileUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import org.json.JSONObject;

import java.io.IOException;

/**
 * 七牛上传: uploads a file under the key and token that the server issued.
 * The queue's uploads report to the listener set with setOnQNUPloadListener, an avatar upload to its own.
 */
public class QNUploadUtils {
    private static QNUploadUtils instances;
    private UploadManager uploadManager;
    private OnQNUPloadListener onQNUPloadListener;
    /**
     * The SDK reads this through the cancellation signal, possibly from another thread, hence
     * volatile. Only setCancelled changes it, so once it is true it stays true until
     * setCancelled(false), and every queue upload checks the same value.
     */
    private volatile boolean isCancelled;

    private QNUploadUtils() {
        Configuration.Builder builder = new Configuration.Builder();
        try {
            // Large files resume from where they stopped.
            FileUtils.mkdirsFolderAll();
            builder.recorder(new FileRecorder(FileUtils.getQnUploadRecorder()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        uploadManager = new UploadManager(builder.build());
    }

    /**
     * Synchronized, so two threads calling it first cannot build two managers.
     */
    public static synchronized QNUploadUtils getInstances() {
        if (instances == null) {
            instances = new QNUploadUtils();
        }
        return instances;
    }

    public void setOnQNUPloadListener(OnQNUPloadListener onQNUPloadListener) {
        this.onQNUPloadListener = onQNUPloadListener;
    }

    /**
     * Stops (true) or allows (false) the queue's uploads.
     */
    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }

    /**
     * 上传队列中的文件
     */
    public void uploadPath(String filePath, String key, String token) {
        // Each upload gets a new signal object, but they all read the shared field, so
        // setCancelled reaches uploads already running as well as later ones.
        upload(filePath, key, token, onQNUPloadListener, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return isCancelled;
            }
        });
    }

    /**
     * 上传头像; the queue's stop doesn't apply to it.
     */
    public void uploadAvatarPath(String filePath, String key, String token, OnQNUPloadListener listener) {
        upload(filePath, key, token, listener, null);
    }

    private void upload(String filePath, String key, String token, final OnQNUPloadListener listener,
                        UpCancellationSignal cancellationSignal) {
        // Only the progress handler and the cancellation signal are set here; a null signal, as
        // for avatars, leaves the upload with no way to be cancelled through this class.
        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                if (listener != null) {
                    listener.onProgress(key, percent);
                }
            }
        }, cancellationSignal);
        // The outcome, success or failure, arrives in complete; the listener has to read it from
        // the ResponseInfo.
        uploadManager.put(filePath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (listener != null) {
                    listener.onQNUpload(key, info, response);
                }
            }
        }, options);
    }

    public interface OnQNUPloadListener {
        void onProgress(String key, double percent);

        void onQNUpload(String key, ResponseInfo info, JSONObject response);
    }
}
