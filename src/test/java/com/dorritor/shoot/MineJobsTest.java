/*
 * Drives the app's "mine" screens under Robolectric, starting at the launcher and logging in by
 * phone code through home(), with checks on view texts, toasts, dialogs, started intents and files
 * on disk. home() stores the home activity and its controller in fields that later steps use. From
 * there, open and follow from JobScreens start each next screen, and JobScreens.close() ends
 * everything that was started. freshBus runs before each test, so activities register on a new
 * event bus and Glide starts again. drag fakes a pull on a list, texts flattens a row's texts for
 * contains checks, and shared reads back the last intent handed to WeChat.
 */
package com.dorritor.shoot;

import static com.dorritor.shoot.AppStart.await;
import static com.dorritor.shoot.AppStart.click;
import static com.dorritor.shoot.AppStart.dialog;
import static com.dorritor.shoot.AppStart.dialogOrNull;
import static com.dorritor.shoot.AppStart.find;
import static com.dorritor.shoot.AppStart.reset;
import static com.dorritor.shoot.AppStart.tap;
import static com.dorritor.shoot.AppStart.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritor.shoot.api.data.upload.VersionCheckInfo;
import com.dorritor.shoot.api.glide.GlideApp;
import com.dorritor.shoot.api.utils.store.BackupsStore;
import com.dorritor.shoot.api.utils.store.LoadStore;
import com.dorritor.shoot.ui.browser.CommonWebJs;
import com.dorritor.shoot.ui.mine.wallet.WalletActivity;
import com.dorritor.shoot.utils.FileUtils;
import com.dorritor.shoot.utils.UISkipUtils;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipFile;

/**
 * Issue 11's jobs through the app's screens from its start, against stubs/: wallet and withdrawal,
 * its history, profit, messages with the unread count, photos delivered and paid, backup settings
 * and the non-stop upload guide, more settings (web pages, about, recommend, clear cache) and the
 * update from check to install. The seeded second account (stubs/seed.txt) has sold photos and
 * more delivered photos than one page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MineJobsTest extends JobScreens {
    /**
     * The seeded account that the wallet, profit, delivered, backup, settings and update tests
     * share; tests that need a new, empty account each use their own number instead.
     */
    private static final String SELLER = "13800000001";
    /**
     * Set by home(); messagesAndUnreadCount pauses and resumes the home through mainController so
     * the home runs its resume work again.
     */
    private Activity main;
    private ActivityController<?> mainController;

    /** Activities of earlier tests in this JVM stay registered on the static bus: start from a fresh one. */
    @Before
    public void freshBus() throws Exception {
        // This has to happen before home() starts any activity, or the new screens would register
        // on the bus that earlier tests left behind.
        reset(EventBus.class, "defaultInstance");
        host.shot = 110;
        GlideApp.tearDown(); // a fresh app: Glide's disk cache under this test's storage
    }

    /** An empty amount and one over the balance stay in the dialog; a withdrawal lowers the balance and shows in the history. */
    @Test
    public void walletWithdrawal() throws Exception {
        home(SELLER);
        Activity wallet = open(main, R.id.wallet_tv);
        TextView balance = (TextView) find(wallet, R.id.yue_tv);
        // The balance loads asynchronously, so the test waits for the "￥ " prefix; substring(2)
        // then drops those two characters, so "￥ 3.5" parses as 3.5.
        await(() -> balance.getText().toString().startsWith("￥ "));
        double before = Double.parseDouble(balance.getText().toString().substring(2));
        // At least 1.5 leaves room for the 1.25 withdrawal below, and before + 1 is still over the
        // balance.
        assertTrue(before >= 1.5);
        host.save(wallet);

        tap(wallet, R.id.enter_tv);
        View dialog = dialog(wallet, "withdrawal_deposit");
        TextView amount = dialog.findViewById(R.id.edt);
        click(dialog.findViewById(R.id.enter_tv));
        assertEquals("请输入提现金额！！", ShadowToast.getTextOfLatestToast());
        // The prompt line is checked before any click: the dialog updates it as the text changes.
        amount.setText(String.valueOf(before + 1));
        assertEquals("超过可提现最大金额", ((TextView) dialog.findViewById(R.id.prompt_tv)).getText().toString());
        click(dialog.findViewById(R.id.enter_tv));
        // The dialog still being shown after the click means the amount was refused.
        assertTrue(dialog(wallet, "withdrawal_deposit").isShown());
        amount.setText("0.5");
        assertEquals("最小提现金额1元", ((TextView) dialog.findViewById(R.id.prompt_tv)).getText().toString());
        click(dialog.findViewById(R.id.enter_tv));
        assertTrue(dialog(wallet, "withdrawal_deposit").isShown());
        // The assert shows that the field keeps only two decimals, so "1.255" becomes "1.25", and
        // that is the amount withdrawn.
        amount.setText("1.255");
        assertEquals("1.25", amount.getText().toString());
        click(dialog.findViewById(R.id.enter_tv));
        await(() -> "提现成功！！".equals(ShadowToast.getTextOfLatestToast()));
        // A tolerance is used because the balance is parsed into a double; for example, with
        // before = 3.5 the expected balance is 2.25.
        await(() -> Math.abs(Double.parseDouble(balance.getText().toString().substring(2)) - (before - 1.25)) < 0.001);

        Activity detail = open(wallet, R.id.title_right_tv);
        RecyclerView rows = (RecyclerView) find(detail, R.id.recycler_view);
        await(() -> rows.getAdapter().getItemCount() > 0);
        // The row view's toString is the failure message, so a failed check shows which row was
        // read.
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.toString(),
                texts(rows.findViewHolderForAdapterPosition(0).itemView).contains("-1.25"));
    }

    /** A new account has nothing to withdraw: no dialog opens, also when withdraw is tapped before the wallet is there. */
    @Test
    public void withdrawalWithoutBalance() throws Exception {
        home("13900000202");
        tap(main, R.id.wallet_tv);
        // The wallet is built by hand instead of through launch(), whose setup() would make it
        // visible and let it load; create/start/resume only lets the tap below land before the
        // balance is there.
        ActivityController<?> c = Robolectric.buildActivity(WalletActivity.class, AppStart.nextActivity());
        // Registering the controller means close() still ends this wallet after the test.
        started.add(c);
        Activity wallet = c.create().start().resume().get();
        tap(wallet, R.id.enter_tv);
        assertNull(dialogOrNull(wallet, "withdrawal_deposit"));
        // Only now does the wallet become visible, and its balance loads.
        c.visible();
        await(() -> "￥ 0.0".equals(text(wallet, R.id.yue_tv)));
        // The same tap now happens with a known zero balance, so a toast shows and again no dialog
        // opens.
        tap(wallet, R.id.enter_tv);
        assertEquals("没有余额可以提现", ShadowToast.getTextOfLatestToast());
        assertNull(dialogOrNull(wallet, "withdrawal_deposit"));
    }

    /** Profit totals and its daily rows. */
    @Test
    public void profit() throws Exception {
        home(SELLER);
        Activity profit = open(main, R.id.profit_tv);
        await(() -> "4.80元".equals(text(profit, R.id.total_profit_tv)));
        RecyclerView rows = (RecyclerView) find(profit, R.id.recycler_view);
        // Two adapter rows, one for each day; the second row's text carries a photo count such as
        // "2张".
        await(() -> rows.getAdapter().getItemCount() == 2);
        assertTrue(texts(rows.findViewHolderForAdapterPosition(1).itemView).contains("2张"));
    }

    /** A new account's one unread message shows on home until it is read. */
    @Test
    public void messagesAndUnreadCount() throws Exception {
        home("13900000201");
        TextView msgs = (TextView) find(main, R.id.title_right_tv);
        await(() -> "消息(1)".equals(msgs.getText().toString()));
        Activity inbox = open(main, R.id.title_right_tv);
        RecyclerView list = (RecyclerView) find(inbox, R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains("欢迎加入"));
        inbox.finish();
        // Pausing and resuming the home stands in for the user coming back to it, which is when
        // the home refreshes the count.
        mainController.pause().resume();
        await(() -> "消息".equals(msgs.getText().toString()));
    }

    /** Delivered photos: two pages under date headers, which stay after a second refresh; paid photos. */
    @Test
    public void deliveredAndPaidPhotos() throws Exception {
        home(SELLER);
        Activity delivered = open(main, R.id.delivery_tv);
        RecyclerView grid = (RecyclerView) find(delivered, R.id.recycler_view);
        // These counts are adapter rows and include the date header rows, so 101 and 114 are not
        // photo counts.
        await(() -> grid.getAdapter().getItemCount() == 101);
        host.save(delivered);
        View layout = find(delivered, R.id.refresh_layout);
        // A 400 dp pull turned into pixels; at density 2 this is 800 px.
        float pull = 400 * delivered.getResources().getDisplayMetrics().density;
        grid.scrollToPosition(100);
        AppStart.idle();
        // After scrolling to the last row, a drag upward from 5 px above the bottom edge loads the
        // next page.
        drag(layout, layout.getHeight() - 5, layout.getHeight() - 5 - pull);
        await(() -> grid.getAdapter().getItemCount() == 114);
        // Back at the top, each downward drag refreshes the list to the first page; this is done
        // twice so the check also covers a second refresh.
        grid.scrollToPosition(0);
        AppStart.idle();
        for (int i = 0; i < 2; i++) {
            drag(layout, 5, 5 + pull);
            await(() -> grid.getAdapter().getItemCount() == 101);
            await(() -> grid.findViewHolderForAdapterPosition(0) != null);
            // Evaluates to 1 only when rows 0 and 1 have different view types, which means the
            // first row is still a header and not a photo.
            assertEquals(1, grid.getAdapter().getItemViewType(0) == grid.getAdapter().getItemViewType(1) ? 0 : 1);
        }
        // Finishing the screen lets the next follow() destroy it and return to the home.
        delivered.finish();

        Activity paid = open(main, R.id.receipt_tv);
        RecyclerView paidGrid = (RecyclerView) find(paid, R.id.recycler_view);
        await(() -> paidGrid.getAdapter().getItemCount() == 3);
    }

    /** Backup over mobile data switched off; the Huawei guide opens the phone's start-up manager. */
    @Test
    public void backupAndNonStopGuide() throws Exception {
        home(SELLER);
        Activity backup = open(main, R.id.backup_tv);
        // The flag is compared with its earlier value rather than a fixed one, so the test does
        // not depend on the stored default.
        boolean was = BackupsStore.getInstance().getBackupMobileNet();
        tap(backup, R.id.mixed_auto);
        assertEquals(!was, BackupsStore.getInstance().getBackupMobileNet());
        Activity phones = open(backup, R.id.upload_tv);
        RecyclerView list = (RecyclerView) find(phones, R.id.recycler_view);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Activity hw = follow();
        tap(hw, R.id.set_tv);
        // The start-up manager is started through the application, so its intent is read from the
        // application's shadow and not the activity's.
        Intent manager = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.huawei.systemmanager", manager.getComponent().getPackageName());
    }

    /** Web pages with the caller's title and the page's share bridge, about, recommend and clear cache. */
    @Test
    public void moreSettings() throws Exception {
        home(SELLER);
        Activity more = open(main, R.id.more_tv);
        Activity help = open(more, R.id.help_click_tv);
        WebView web = (WebView) find(help, R.id.web_view);
        assertEquals("http://mobile.app.example/public/page/feedback.html", shadowOf(web).getLastLoadedUrl());
        // The page's bridge object is fetched from the WebView shadow and called directly, as the
        // page's script would call it.
        CommonWebJs js = (CommonWebJs) shadowOf(web).getJavascriptInterface("SJCloudDisk");
        js.shareWXUrl("页面", "https://page.example/a", "说明");
        assertEquals("未安装微信，无法进行分享！！", ShadowToast.getTextOfLatestToast());
        // Share attempts before this line get the "not installed" toast; after it, the share goes
        // out as an intent to WeChat.
        AppStart.installWeChat();
        js.shareWXUrl("页面", "https://page.example/a", "说明");
        WXMediaMessage page = shared();
        assertEquals("页面", page.title);
        assertEquals("https://page.example/a", ((WXWebpageObject) page.mediaObject).webpageUrl);
        help.finish();

        Activity about = open(more, R.id.about_click_tv);
        assertEquals("版本 v1.0.1", text(about, R.id.version_name_tv));
        about.finish();

        tap(more, R.id.recom_click_tv);
        assertEquals("始记云盘-您的贴身回忆管家", shared().title);

        // Empty files are planted in the Glide cache and the web page cache, so clearing the cache
        // has something to delete; mkdirs is needed because fresh test storage may lack the
        // folders.
        File glide = new File(FileUtils.getGlideCachePath(), "cached.0");
        File sonic = new File(FileUtils.getSonicHtml(), "page.html");
        for (File f : new File[]{glide, sonic}) {
            f.getParentFile().mkdirs();
            new FileOutputStream(f).close();
        }
        tap(more, R.id.clean_click_tv);
        // The files are awaited rather than checked once, so the test works whether or not the
        // clearing finishes after the tap returns.
        await(() -> !sonic.exists());
        await(() -> !glide.exists());
        host.save(more);
    }

    /** A web page opened without an address says so and closes. */
    @Test
    public void webPageWithoutAddress() {
        // The intent carries a title but no address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.dorritor.shoot.ui.browser.CommonWebActivity.class);
        // setup() runs the whole start-up, so the toast and finish() have already happened when it
        // returns.
        Activity web = Robolectric.buildActivity(com.dorritor.shoot.ui.browser.CommonWebActivity.class, intent.putExtra("title", "帮助")).setup().get();
        assertEquals("链接错误！！", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
    }

    /** A newer version downloads and reaches the installer once unknown sources are allowed; an older one says so. */
    @Test
    public void updateCheckDownloadAndInstall() throws Exception {
        home(SELLER);
        Application app = RuntimeEnvironment.getApplication();
        Activity more = open(main, R.id.more_tv);
        tap(more, R.id.version_click_tv);
        Activity check = follow();
        assertEquals("VersionCheckActivity", check.getClass().getSimpleName());
        // The server's version is newer than the app's, so the check sets the stored new-version
        // flag.
        assertTrue(LoadStore.getInstances().getNewVersion());
        View prompt = dialog(check, "updateprompt");
        click(prompt.findViewById(R.id.enter_tv));
        // The prompt's confirm leads to a second dialog, which shows later; await returns the view
        // once dialogOrNull finds it.
        View ask = await(() -> dialogOrNull(check, "common_dialog"));
        // With installs from unknown sources forbidden, confirming opens the system settings for a
        // result instead of installing.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        click(ask.findViewById(R.id.enter_tv));
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(check).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // The user allows the installs and comes back; the result goes to the check screen, which
        // then starts the installer.
        shadowOf(check).receiveResult(settings.intent, Activity.RESULT_OK, null);
        // Other started intents can come before the installer, so they are skipped until the
        // ACTION_VIEW one.
        Intent install = shadowOf(app).getNextStartedActivity();
        while (!Intent.ACTION_VIEW.equals(install.getAction())) install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets the APK through the app's file provider, under its download path.
        assertEquals("content://com.dorritor.shoot.fileprovider/download/sjcloud_1.0.2.apk", install.getData().toString());
        // Opening the download as a zip and finding version.txt shows that a whole archive was
        // saved.
        try (ZipFile zip = new ZipFile(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "sjcloud_1.0.2.apk"))) {
            assertTrue(zip.getEntry("version.txt") != null);
        }
        assertTrue(check.isFinishing());

        while (shadowOf(app).getNextStartedActivity() != null) ; // the settings screen the user came back from
        // The largest possible version code makes any server version older, so the next check
        // answers "already the latest".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = Integer.MAX_VALUE;
        tap(more, R.id.version_click_tv);
        await(() -> "已是最新版本！！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(LoadStore.getInstances().getNewVersion());
    }

    /** A download that fails says so and leaves the update screen. */
    @Test
    public void updateDownloadFails() throws Exception {
        home("13900000203");
        // Building the version info by hand and starting the check screen directly skips the
        // server's version check, so only the download is tested.
        VersionCheckInfo info = new VersionCheckInfo();
        info.setUrl("https://service.example:1/apk/shoot-9.9.9.apk"); // nothing answers on this port
        info.setVersion("9.9.9");
        UISkipUtils.startVersionCheckAct(main, info);
        Activity check = follow();
        click(dialog(check, "updateprompt").findViewById(R.id.enter_tv));
        await(() -> "下载失败，请稍后重试！！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(check.isFinishing());
    }

    // ---- the user's steps ----

    /** Logs in by phone code from the app's start and returns home. */
    private void home(String phone) throws Exception {
        Application app = AppStart.device();
        main = loginFromStart(app, phone);
        // loginFromStart's last follow() launched the home, and launch appends each controller, so
        // the home's controller is last in the list.
        mainController = started.get(started.size() - 1);
        while (shadowOf(app).getNextStartedActivity() != null) ; // the permission screen home asks for
        assertEquals("MainActivity", main.getClass().getSimpleName());
    }

    /** The message the app last handed to WeChat. */
    private static WXMediaMessage shared() throws Exception {
        // await returns the intent as soon as the application shadow reports one.
        Intent share = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        // The message is rebuilt from the intent's extras, so the checks read what WeChat would
        // receive.
        return WXMediaMessage.Builder.fromBundle(share.getExtras());
    }

    /** A finger from fromY to toY (in the view's coordinates), in steps, then lifted. */
    private static void drag(View v, float fromY, float toY) {
        // All events share the down time t; each event's own time moves forward from it.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        // Ten moves at x = 50, each covering a tenth more of the distance; for example, from 5 to
        // 805 the fifth move is at y = 405.
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
        // The lift comes 20 ms after the last move, at the end point.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, toY, 0));
        // Idling lets the refresh or load that the gesture triggered start before the caller waits
        // on it.
        AppStart.idle();
    }

    /** All texts under a row, joined. */
    private static String texts(View view) {
        // The trailing space keeps neighbouring texts apart, so a contains check cannot match
        // across two views.
        if (view instanceof TextView) return ((TextView) view).getText() + " ";
        StringBuilder sb = new StringBuilder();
        // Children are visited depth first in layout order; views that are neither text views nor
        // groups add nothing.
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                sb.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        return sb.toString();
    }
}
