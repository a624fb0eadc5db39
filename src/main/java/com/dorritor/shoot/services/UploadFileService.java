/*
 * Uploads pending photo records one at a time from a local database to Qiniu storage and reports
 * each finished upload to the server. A scheduled job starts AsyncUploadTask, which checks the
 * network setting, reads the pending list and takes its first record. A present file gets a key
 * request, then a Qiniu upload, then a success report. A missing file, an already-uploaded key or
 * a reported success instead has AsyncUpdateBupTask delete the record and rescan, so the loop runs
 * until the list is empty or the network is not allowed. The callbacks share uploadInfo, key,
 * qnUploadInfo and isRunning, and a foreground notification shows the remaining count and
 * progress.
 */
package com.dorritor.shoot.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.rxnet.utils.Logger;
import com.frame.library.utils.EventUtils;
import com.qiniu.android.http.ResponseInfo;
import com.dorritor.shoot.R;
import com.dorritor.shoot.api.callback.upload.OnGetUploadKeyListener;
import com.dorritor.shoot.api.callback.upload.OnUploadSuccessListener;
import com.dorritor.shoot.api.dao.data.UploadInfo;
import com.dorritor.shoot.api.dao.utils.UploadDaoUtils;
import com.dorritor.shoot.api.data.ImgInfo;
import com.dorritor.shoot.api.data.upload.UploadKeyInfo;
import com.dorritor.shoot.api.https.upload.GetUploadKeyRequest;
import com.dorritor.shoot.api.https.upload.UploadSuccessRequest;
import com.dorritor.shoot.api.impl.upload.UploadFileImpl;
import com.dorritor.shoot.api.utils.AppUtils;
import com.dorritor.shoot.api.utils.QNUploadUtils;
import com.dorritor.shoot.api.utils.store.BackupsStore;
import com.dorritor.shoot.api.utils.store.LoadStore;
import com.dorritor.shoot.manager.ThreadPoolManager;
import com.dorritor.shoot.ui.mainac.MainActivity;
import com.dorritor.shoot.utils.EventContants;
import com.dorritor.shoot.utils.NumUtils;
import com.dorritor.shoot.utils.UISkipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UploadFileService extends JobService implements
        OnGetUploadKeyListener, OnUploadSuccessListener, QNUploadUtils.OnQNUPloadListener {

    /**
     * Job id used both to schedule and to cancel, so at most one upload job of this service is
     * queued at a time.
     */
    private final int uploadJobId = 0x600;
    /**
     * Milliseconds used as backoff, minimum latency and deadline, so on API 24 and above the job
     * runs about 2 seconds after scheduling.
     */
    private final long requestInterval = 2000L;
    private final int NOTICE_ID = 0x2af8;
    /**
     * Record currently being uploaded; set in AsyncUploadTask.onPostExecute, read by key retries
     * and by updateBUPState, which deletes it.
     */
    private UploadInfo uploadInfo;
    private Logger logger;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private int totalCount;
    private Notification notice;
    /**
     * The key and result of the last good Qiniu upload, kept so a failed success report (request
     * type 2) can be resent with the same values.
     */
    private String key;
    private ResponseInfo qnUploadInfo;
    /**
     * Held so that each new request cancels the one before it.
     */
    private GetUploadKeyRequest keyRequest;
    private UploadSuccessRequest successRequest;
    /**
     * True from the key request through upload progress and false once a result arrives;
     * AsyncUploadTask reads it to avoid starting the same file twice.
     */
    private boolean isRunning = false;

    public UploadFileService() {
        logger = new Logger(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.test_i("onCreate --> ", String.valueOf(uploadJobId));
        // Registers this service for upload results on the shared QN singleton; onDestroy
        // unregisters it.
        QNUploadUtils.getInstances().setOnQNUPloadListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.test_i("onStartCommand --> ", String.valueOf(startId));
        // Each start command replaces any queued job with a fresh one, so the upload scan actually
        // begins in onStartJob.
        scheduleJob(getJobInfo());
        return super.onStartCommand(intent, Service.START_FLAG_REDELIVERY, startId);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        logger.test_i("onStartJob --> ", String.valueOf(uploadJobId) + " ** UploadFileService");
        startRefreshUploadData();
        // Returning false tells JobScheduler the job is done; the scan goes on by itself on the
        // thread pool executor.
        return false;
    }

    private void startRefreshUploadData() {
        new AsyncUploadTask().executeOnExecutor(ThreadPoolManager.getInstance().getExecutor());
    }

    /**
     * 判断是否对手机网络运行
     */
    private boolean checkAsyncUploadRunFlag() {
        // Allowed on mobile data only when the backup setting permits it; WiFi is allowed either
        // way. With both off, the caller ends the scan.
        if (BackupsStore.getInstance().getBackupMobileNet()
                && LoadStore.getInstances().getNetworkMobile()) {
            return true;
        } else if (LoadStore.getInstances().getNetworkWIFI()) {
            return true;
        }
        logger.test_i("Mobile Network No Upload ---> ", String.valueOf(false));
        return false;
    }

    @Override
    public void requestStart(BaseResponse response) {

    }

    @Override
    public void requestFailure(BaseResponse response) {
        logger.test_i("requestFailure --> ", String.valueOf(response.getError_msg()));
        // An error code of -100 ends handling with no retry.
        if (response.getError_code() == -100) {
            return;
        }
        // Type 1 is the key request and type 2 the success report, as set in their start methods;
        // a failure resends the same request at once, and other types do nothing.
        switch (response.getRequestType()) {
            case 1:
                startRequestGetUploadKey(uploadInfo);
                break;
            case 2:
                startRequestUploadSuccess(this.key, qnUploadInfo);
                break;

        }
    }

    @Override
    public void requestGetUploadKey(UploadKeyInfo uploadKeyInfo, BaseResponse response) {
        // A load-more response or a key marked as already uploaded means the file needs no upload,
        // so its record is deleted and the scan restarts.
        if (response.isLoadMore()) {
            new AsyncUpdateBupTask().executeOnExecutor(ThreadPoolManager.getInstance().getExecutor());
            return;
        }

        if (uploadKeyInfo.getIsUpload()) {
            new AsyncUpdateBupTask().executeOnExecutor(ThreadPoolManager.getInstance().getExecutor());
        } else {
            // onDestroy sets uploadInfo to null (and cancels the key request).
            if (uploadInfo == null) return;
            QNUploadUtils.getInstances().uploadPath(uploadInfo.getName(), uploadKeyInfo.getKey(), uploadKeyInfo.getToken());
        }
    }

    @Override
    public void onQNUpload(String key, ResponseInfo info, JSONObject response) {
        // Cleared before branching so the following rescan is not blocked by the same-file check.
        isRunning = false;
        if (info.isOK()) {
            this.key = key;
            qnUploadInfo = info;
            logger.i("http://files.example/" + key);
            startRequestUploadSuccess(key, info);
        } else {
            logger.test_i("Upload File Error : ", String.valueOf(info.error));
            // A failed upload keeps its record, so the rescan picks the same file again.
            startRefreshUploadData();
        }
    }

    @Override
    public void onProgress(String fileKey, double percent) {
        isRunning = true;
        logger.i("Upload Progress: " + percent);
        // Percent comes in as a fraction: 0.4567 gives 45.67 for UploadFileImpl after
        // NumUtils.decimalFloat with 2, and (int) 45 for the notification bar, whose maximum is
        // 100.
        float upCurr = (float) (percent * 100);
        upCurr = NumUtils.decimalFloat(upCurr, 2);

        UploadFileImpl.getInstance().notifyUploadFileProgress(upCurr);
        updateNoticeProgress((int) (percent * 100));
    }

    @Override
    public void requestUploadSuccess(ImgInfo imgInfo) {


        // The server accepted the upload, so the record is deleted and the next file is taken up
        // by the rescan.
        new AsyncUpdateBupTask().executeOnExecutor(ThreadPoolManager.getInstance().getExecutor());
    }

    /**
     * 更新数据状态
     */
    private void updateBUPState() {
        // Runs on the executor thread from AsyncUpdateBupTask and removes whichever record
        // uploadInfo holds at that moment.
        UploadDaoUtils.getInstance().delUploadImg(uploadInfo);
    }

    @Override
    public void requestNoNetwork(BaseResponse response) {
        logger.test_i("requestNoNetwork --> ", "NoNetwork");
    }

    @Override
    public void requestNoContent(BaseResponse response) {
        logger.test_i("requestNoContent --> ", "noContent");
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the system not to reschedule, so the job is queued again here by
        // hand.
        scheduleJob(getJobInfo());
        return false;
    }

    /**
     * 请求获取上传凭证
     */
    private void startRequestGetUploadKey(UploadInfo uploadInfo) {
        // Set before the request so a scan finishing meanwhile does not start the same file again.
        isRunning = true;
        if (keyRequest != null) {
            keyRequest.cancelRequest();
            keyRequest = null;
        }

        keyRequest = new GetUploadKeyRequest();
        keyRequest.setOnResponseListener(this);
        keyRequest.setRequestType(1);
        keyRequest.setType(GetUploadKeyRequest.TYPE_PICTURE);
        keyRequest.setTleId(uploadInfo.getShootId());
        keyRequest.setName(uploadInfo.getName());
        keyRequest.setTime(uploadInfo.getImagetime());

        keyRequest.executePost();
    }

    /**
     * 通知服务器上传成功
     */
    private void startRequestUploadSuccess(String key, ResponseInfo info) {
        if (successRequest != null) {
            successRequest.cancelRequest();
            successRequest = null;
        }
        successRequest = new UploadSuccessRequest();
        successRequest.setRequestType(2);
        successRequest.setOnResponseListener(this);

        successRequest.setKey(key);
        successRequest.setAttachType(String.valueOf(1));
        // Size comes from the Qiniu response info of the finished upload.
        successRequest.setSize(String.valueOf(info.totalSize));

        successRequest.executePost();
    }

    /**
     * 调度上传任务
     */
    public void scheduleJob(JobInfo jobInfo) {
        JobScheduler jobScheduler = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            jobScheduler = this.getSystemService(JobScheduler.class);
        } else {
            jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        }
        if (jobScheduler != null) {
            // Cancelling first makes schedule replace, not add to, a job with the same id.
            jobScheduler.cancel(uploadJobId);
            int result = jobScheduler.schedule(jobInfo);
            logger.test_i("scheduleJob --> ", String.valueOf(result));
        }
    }

    /**
     * 获取异步任务模板
     */
    public JobInfo getJobInfo() {
        // On API 24 and above the job is one-shot with a 2-second latency and deadline; below that
        // it is periodic every 7200000 ms, two hours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new JobInfo.Builder(uploadJobId, new ComponentName(this, UploadFileService.class))
                    .setBackoffCriteria(requestInterval, JobInfo.BACKOFF_POLICY_LINEAR)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setMinimumLatency(requestInterval)
                    .setOverrideDeadline(requestInterval)
                    .build();
        } else {
            return new JobInfo.Builder(uploadJobId, new ComponentName(this, UploadFileService.class))
                    .setBackoffCriteria(requestInterval, JobInfo.BACKOFF_POLICY_LINEAR)
                    .setPeriodic(7200000) // 两个小时重试一次
                    .build();
        }
    }

    /**
     * 更新通知描述
     */
    private void updateNotice(int currCount) {
        BackupsStore.getInstance().setUploadIsRunning(true);
        // totalCount takes the first count of a run and is reset to 0 when one photo remains, so
        // the next run starts over.
        if (this.totalCount == 0)
            this.totalCount = currCount;

        createNotice();
        builder.setContentText("正在上传，剩余" + currCount + "张照片...");
        notice = builder.build();
        notice.flags |= Notification.FLAG_ONGOING_EVENT;
        createNoticeManger().notify(NOTICE_ID, notice);
        // Posting and startForeground with the same id and notification keep the service in the
        // foreground while uploading.
        startForeground(NOTICE_ID, notice);
        if (currCount == 1) {
            this.totalCount = 0;
        }
    }

    private void updateNoticeProgress(int currCount) {
        BackupsStore.getInstance().setUploadIsRunning(true);
        createNotice();
        // Progress is an integer percent from onProgress against a fixed maximum of 100.
        builder.setProgress(100, currCount, false);
        notice = builder.build();
        notice.flags |= Notification.FLAG_ONGOING_EVENT;
        createNoticeManger().notify(NOTICE_ID, notice);
        startForeground(NOTICE_ID, notice);
    }

    /**
     * 获取通知类
     */
    private NotificationManager createNoticeManger() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // On first fetch a notification left under NOTICE_ID is removed before any new one is
            // posted.
            notificationManager.cancel(NOTICE_ID);
        }
        return notificationManager;
    }

    /**
     * 新建通知
     */
    private void createNotice() {
        // The builder is made once and reused, so later calls only change its text or progress.
        if (builder != null)
            return;
        // Tapping the notification opens MainActivity; FLAG_CANCEL_CURRENT replaces any earlier
        // PendingIntent of the same kind.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //安卓8.0以上需要通知渠道
            NotificationChannel notificationChannel = new NotificationChannel(AppUtils.getChannelId(),
                    AppUtils.getChannel(), NotificationManager.IMPORTANCE_LOW);
            createNoticeManger().createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(this, AppUtils.getChannelId());
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle("正在上传");
            builder.setTicker("正在上传");
            builder.setContentIntent(pendingIntent);
            builder.setProgress(100, 0, false);
            builder.setAutoCancel(false);
        } else {
            builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentTitle("正在上传");
            builder.setTicker("正在上传");
            builder.setContentIntent(pendingIntent);
            builder.setProgress(100, 0, false);
            builder.setAutoCancel(false);
        }
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        uploadInfo = null;
        // A key request still out would answer, or retry, with the record cleared above.
        if (keyRequest != null) {
            keyRequest.cancelRequest();
        }
        // Detaches from the QN singleton so later upload callbacks no longer reach this destroyed
        // service.
        QNUploadUtils.getInstances().setOnQNUPloadListener(null);
        QNUploadUtils.getInstances().setCancelled(false);
        logger.test_i("UploadFileService --> ", "onDestory!!");
        EventUtils.getInstances().sendEvent(EventContants.STOP_UPLOAD_FILE_STATE);
        QNUploadUtils.getInstances().setCancelled(true);
        super.onDestroy();
    }

    /***************************************
     * 更新上传的数据库状态
     *
     */
    private class AsyncUpdateBupTask extends AsyncTask<Boolean, String, Boolean> {

        @Override
        protected Boolean doInBackground(Boolean... booleen) {
            // Deletion runs off the main thread; onPostExecute then resumes the loop on the main
            // thread.
            updateBUPState();
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            isRunning = false;
            // Clearing isRunning first lets the rescan start the next record without the same-file
            // check blocking it.
            startRefreshUploadData();
            cancel(true);
        }
    }

    /**
     * 异步任务
     */
    private class AsyncUploadTask extends AsyncTask<String, Boolean, List<UploadInfo>> {

        /**
         * Size of the read list, set in the background and read in onPostExecute for the
         * notification and the sum sent to UploadFileImpl.
         */
        private int count;

        public AsyncUploadTask() {
            logger.test_i("AsyncUploadTask --> ", "AsyncUploadTask");
        }

        @Override
        protected List<UploadInfo> doInBackground(String... strings) {
            boolean s = checkAsyncUploadRunFlag();
            logger.test_i("AsyncUploadTask -- > ", String.valueOf(s));
            if (!s) {
                isRunning = false;
                BackupsStore.getInstance().setUploadIsRunning(false);
                // A null result, as opposed to an empty list, tells onPostExecute the network
                // ended the scan.
                return null;
            }
            List<UploadInfo> lists = new ArrayList<>();
            try {
                List<UploadInfo> datas = UploadDaoUtils.getInstance().getUploadImgList();
                if (!datas.isEmpty()) {
                    logger.test_i("Auto Cloud : ", "Hand Cloud --> " + datas.size());
                    lists.addAll(datas);
                }
            } catch (Exception e) {
                // A read error leaves the list empty, which onPostExecute treats as nothing left
                // and stops the service.
                logger.w(e);
            }
            count = lists.size();
            return lists;
        }

        @Override
        protected void onPostExecute(List<UploadInfo> list) {
            super.onPostExecute(list);
            int listCount = -1;
            if (list != null) {
                listCount = list.size();
            }
            logger.test_i("UploadFileService TYpe : ", String.valueOf(listCount));
            // The network is checked again on the main thread because it may have changed while
            // the database was being read; a scan the network stopped (null) ends here too.
            if (list == null || !checkAsyncUploadRunFlag()) {
                BackupsStore.getInstance().setUploadIsRunning(false);
                createNoticeManger().cancel(NOTICE_ID);
                QNUploadUtils.getInstances().setCancelled(true);
                return;
            }
            // Upload cancelling is lifted only once a scan has found the network allowed.
            QNUploadUtils.getInstances().setCancelled(false);
            if (list.size() > 0) {
                UploadFileImpl.getInstance().notifyUploadFileSum(count, 0);
                updateNotice(count);
                // Records are handled in database order, first record first.
                UploadInfo info = list.get(0);

                if (uploadInfo != null) {
                    // The same file with a request or upload still running returns here, so no
                    // second key request is sent; the notification above is still refreshed.
                    if (TextUtils.equals(info.getName(), uploadInfo.getName()) && isRunning) {
                        return;
                    }
                }
                uploadInfo = info;
                // A record with no file name or with a file missing from disk can never upload, so
                // it is deleted and the scan moves on.
                if (TextUtils.isEmpty(info.getName())) {
                    new AsyncUpdateBupTask().executeOnExecutor(ThreadPoolManager.getInstance().getExecutor());
                } else {
                    File file = new File(info.getName());
                    if (!file.exists()) {
                        new AsyncUpdateBupTask().executeOnExecutor(ThreadPoolManager.getInstance().getExecutor());
                    } else {
                        startRequestGetUploadKey(uploadInfo);
                    }
                }

            } else {
                isRunning = false;
                logger.test_i("UploadTask ： ", "list not data!!");
                createNoticeManger().cancel(NOTICE_ID);
                BackupsStore.getInstance().setUploadIsRunning(false);
                EventUtils.getInstances().sendEvent(EventContants.BUP_CHECK_OVERALL_STATE);
                // The list is empty, so the service stops itself after clearing the notice and
                // running flag.
                UISkipUtils.stopUploadFileService(UploadFileService.this);
            }
        }
    }

}
