package com.dorritor.shoot;

import static com.dorritor.shoot.AppStart.await;
import static com.dorritor.shoot.AppStart.click;
import static com.dorritor.shoot.AppStart.dialog;
import static com.dorritor.shoot.AppStart.dialogOrNull;
import static com.dorritor.shoot.AppStart.drag;
import static com.dorritor.shoot.AppStart.find;
import static com.dorritor.shoot.AppStart.reset;
import static com.dorritor.shoot.AppStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritor.shoot.api.dao.base.GenDaoManager;
import com.dorritor.shoot.api.dao.data.UploadInfo;
import com.dorritor.shoot.api.dao.utils.NCheckDaoUtils;
import com.dorritor.shoot.api.dao.utils.UploadDaoUtils;
import com.dorritor.shoot.api.impl.upload.UploadFileImpl;
import com.dorritor.shoot.api.utils.store.BackupsStore;
import com.dorritor.shoot.api.utils.store.LoadStore;
import com.dorritor.shoot.utils.UISkipUtils;
import com.dorritor.shoot.services.UploadFileService;
import com.frame.library.api.data.EventOberserInfo;
import com.frame.library.utils.EventUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Issue 9's jobs through the app's screens from its start, against stubs/: a shoot made from photos
 * on the home, its photos uploaded by the background service to the cloud storage, the shoot list
 * with its upload banner, the shoot's page with its price.
 * The tests play the system's part for the upload service: they start it when the app asks, run
 * its scheduled job and end it when the app stops it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShootJobsTest extends JobScreens {
    private final List<Integer> events = new ArrayList<>();
    private ServiceController<UploadFileService> service;

    /** A new process: no bus, database or upload queue left from earlier tests in this JVM. */
    @Before
    public void freshProcess() throws Exception {
        reset(EventBus.class, "defaultInstance");
        GenDaoManager.getInstances().release();
        reset(UploadDaoUtils.class, "nativeDaoUtils");
        reset(NCheckDaoUtils.class, "nativeDaoUtils");
        EventUtils.getInstances().registerEvent(this);
        host.shot = 60;
    }

    @After
    @Override
    public void close() {
        super.close();
        if (service != null) service.destroy();
        UploadFileImpl.getInstance().removeUploadFileSumListener("test");
    }

    @Subscribe
    public void onEvent(EventOberserInfo info) {
        events.add(info.getEventId());
    }

    /**
     * Three photos make a shoot; the service uploads them under the list's banner; the list and the
     * shoot's page show them. A photo queued again is on the server already: it is skipped, and the
     * banner counts that batch from its own size.
     */
    @Test
    public void createShootAndUploadIt() throws Exception {
        Activity main = home("13900000901", 3);
        tap(main, R.id.create_tv);
        Activity edit = follow();
        assertEquals("EditShootActivity", edit.getClass().getSimpleName());
        List<UploadInfo> queued = UploadDaoUtils.getInstance().getUploadImgList();
        assertEquals(3, queued.size());
        tap(edit, R.id.back_iv);
        tap(main, R.id.shoot_list_tv);
        Activity list = follow();
        List<String> banner = new ArrayList<>();
        List<String> notices = new ArrayList<>();
        UploadFileImpl.getInstance().addUploadFileSumListener("test", (count, position) -> {
            banner.add(((TextView) list.findViewById(R.id.cloud_stv)).getText() + " "
                    + ((SeekBar) list.findViewById(R.id.seek_bar)).getProgress());
            notices.addAll(notices());
        });
        runUploads(true);
        assertEquals(Arrays.asList("正在上传,剩余3张照片... 0", "正在上传,剩余2张照片... 33", "正在上传,剩余1张照片... 66"), banner);
        // Each file's notification shows until the next scan.
        assertEquals(Arrays.asList("正在上传，剩余3张照片...", "正在上传，剩余2张照片..."), notices);
        assertEquals(0, notices().size());
        assertTrue(events.contains(100021));
        assertEquals(0, UploadDaoUtils.getInstance().getUploadImgListSize());
        assertEquals(View.GONE, list.findViewById(R.id.cloud_layout).getVisibility());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        await(() -> rows.getAdapter().getItemCount() == 1 && "照片：3".equals(text(rows, 0, R.id.num_tv)));
        assertTrue(text(rows, 0, R.id.create_tv).matches("\\d\\d月\\d\\d日 \\d\\d:\\d\\d"));
        host.save(list);

        banner.clear();
        queued.get(0).setId(null);
        UploadDaoUtils.getInstance().getUploadDao().insert(queued.get(0));
        UISkipUtils.startUploadFileService(main);
        runUploads(true);
        assertEquals(Collections.singletonList("正在上传,剩余1张照片... 0"), banner);
        assertEquals(0, UploadDaoUtils.getInstance().getUploadImgListSize());
        RecyclerView thumbs = (RecyclerView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_rv);
        click(thumbs.findViewHolderForAdapterPosition(2).itemView);
        Activity shoot = follow();
        RecyclerView pages = (RecyclerView) shoot.findViewById(R.id.recycler_view);
        await(() -> pages.getAdapter().getItemCount() == 3);
        host.save(shoot);
        // A slow drag to the next page counts it as a swipe does.
        drag(pages, true);
        assertEquals(" 2 / 3 ", ((TextView) shoot.findViewById(R.id.num_tv)).getText().toString());
    }

    /**
     * On mobile data with backup over mobile data off nothing uploads, also when WiFi comes while a
     * scan is on its way back; the next WiFi announcement uploads.
     */
    @Test
    public void uploadWaitsForAllowedNetwork() throws Exception {
        Activity main = home("13900000902", 1);
        BackupsStore.getInstance().setBackupMobileNet(false);
        network(ConnectivityManager.TYPE_MOBILE);
        tap(main, R.id.create_tv);
        follow();
        runUploads(false);
        service.get().onStartJob(null);
        Thread.sleep(500); // the scan runs off the main thread; its result waits for the main looper
        LoadStore.getInstances().setNetwokState(1);
        AppStart.idle();
        assertEquals(1, UploadDaoUtils.getInstance().getUploadImgListSize());
        assertFalse(events.contains(100021));
        network(ConnectivityManager.TYPE_WIFI);
        runUploads(true);
        assertEquals(0, UploadDaoUtils.getInstance().getUploadImgListSize());
    }

    /** The service ends while its key request is out: the answer finds no service that goes on with the queue. */
    @Test
    public void serviceEndsWithKeyRequestOut() throws Exception {
        Activity main = home("13900000904", 1);
        tap(main, R.id.create_tv);
        follow();
        UploadInfo queued = UploadDaoUtils.getInstance().getUploadImgList().get(0);
        runUploads(true);
        // Queued again, so the answer says it is there already.
        queued.setId(null);
        UploadDaoUtils.getInstance().getUploadDao().insert(queued);
        events.clear();
        service = Robolectric.buildService(UploadFileService.class).create();
        service.get().onStartJob(null);
        // The scan runs off the main thread; its result, on the main looper, sends the key request.
        for (int i = 0; i < 100 && ReflectionHelpers.getField(service.get(), "keyRequest") == null; i++) {
            Thread.sleep(50);
            AppStart.idle();
        }
        service.destroy();
        service = null;
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            AppStart.idle();
        }
        assertEquals(1, UploadDaoUtils.getInstance().getUploadImgListSize());
        assertFalse(events.contains(100021));
    }

    /**
     * The shoot's page (none before its details come): the price dialog refuses an empty or malformed price and sets a good one,
     * shown again after reopening; the remark; the page shared to WeChat as an image.
     */
    @Test
    public void priceRemarkAndShare() throws Exception {
        Activity main = home("13900000903", 1);
        AppStart.installWeChat();
        // A shoot whose details don't come: no price dialog.
        UISkipUtils.startEditShootAct(main, 999999);
        Activity missing = follow();
        tap(missing, R.id.price_iv);
        assertNull(dialogOrNull(missing, "modify_price"));
        tap(missing, R.id.back_iv);
        tap(main, R.id.create_tv);
        Activity edit = follow();
        TextView price = (TextView) edit.findViewById(R.id.price_tv);
        await(() -> price.getText().toString().equals("原图打赏：0.0元"));
        tap(edit, R.id.price_iv);
        View dialog = dialog(edit, "modify_price");
        for (String wrong : new String[]{"", "."}) {
            ShadowToast.reset();
            ((TextView) dialog.findViewById(R.id.edt)).setText(wrong);
            click(dialog.findViewById(R.id.enter_tv));
            assertEquals("请输入修改的价格！！", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isAttachedToWindow());
        }
        ((TextView) dialog.findViewById(R.id.edt)).setText("12.5");
        click(dialog.findViewById(R.id.enter_tv));
        await(() -> price.getText().toString().equals("原图打赏：12.50元"));

        tap(edit, R.id.remark_iv);
        View remark = dialog(edit, "edit_remark");
        ((TextView) remark.findViewById(R.id.edt)).setText("外滩日落");
        click(remark.findViewById(R.id.enter_tv));
        assertEquals("外滩日落", ((TextView) edit.findViewById(R.id.remark_tv)).getText().toString());

        tap(edit, R.id.share_iv);
        Intent share = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertEquals("com.tencent.mm.sdk.openapi.WXImageObject", share.getStringExtra("_wxobject_identifier_"));
        assertEquals(0, share.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));

        tap(edit, R.id.back_iv);
        tap(main, R.id.shoot_list_tv);
        Activity list = follow();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        await(() -> "￥12.5".equals(text(rows, 0, R.id.price_tv)));
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        Activity reopened = follow();
        TextView shown = (TextView) reopened.findViewById(R.id.price_tv);
        await(() -> shown.getText().toString().equals("原图打赏：12.5元"));
    }

    /** The home after a phone-code login, on WiFi, with the first {@code photos} photos checked. */
    private Activity home(String phone, int photos) throws Exception {
        Application app = AppStart.device();
        network(ConnectivityManager.TYPE_WIFI);
        Activity main = loginFromStart(app, phone);
        RecyclerView grid = (RecyclerView) find(main, R.id.recycler_view);
        await(() -> grid.getAdapter().getItemCount() >= 7);
        // Position 0 is today's date header; today's three photos follow.
        for (int i = 1; i <= photos; i++) {
            click(grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.check_layout));
        }
        return main;
    }

    /** The device's active network, announced as Android does. */
    private static void network(int type) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppStart.idle();
    }

    /**
     * The system's part for the upload service: creates it for the app's start requests and runs
     * its scheduled job when due, until the app stops it ({@code untilStopped}) or for 5 s.
     */
    private void runUploads(boolean untilStopped) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        long end = System.currentTimeMillis() + 5000;
        await(() -> {
            Intent start = shadowOf(app).getNextStartedService();
            if (start != null) {
                assertEquals(UploadFileService.class.getName(), start.getComponent().getClassName());
                if (service == null) service = Robolectric.buildService(UploadFileService.class, start).create();
                service.withIntent(start).startCommand(0, 1);
            }
            JobInfo job = service == null ? null : jobs.getPendingJob(0x600);
            if (job != null) {
                jobs.cancel(job.getId());
                service.get().onStartJob(null);
            }
            Intent stop = shadowOf(app).getNextStoppedService();
            if (stop != null) {
                service.destroy();
                service = null;
                return true;
            }
            return !untilStopped && System.currentTimeMillis() > end;
        });
    }

    /** The texts of the notifications shown. */
    private static List<String> notices() {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<String> texts = new ArrayList<>();
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            texts.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        return texts;
    }

    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
