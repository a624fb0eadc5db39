package com.dorritor.shoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritor.stubmedia.MediaStoreProvider;
import com.dorritor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The start command (README): the host's part. Starts stubs/, puts photos on the device, creates
 * SJShootApp and the launcher activity, follows each started activity and saves a PNG of each
 * screen under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppStart {
    private static final String PHONE = "13800000000";
    int shot;

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void start() throws Exception {
        Application app = device();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity login = follow();
        assertEquals("LoginActivity", login.getClass().getSimpleName());
        Activity main = login(login);
        assertEquals("MainActivity", main.getClass().getSimpleName());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        RecyclerView list = (RecyclerView) find(main, R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() >= 7);
        save(main);
        // Check two photos (positions 1 and 2: the first date header is at 0), then create a shoot.
        click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.check_layout));
        click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.check_layout));
        save(main);
        click(find(main, R.id.create_tv));
        Activity edit = follow();
        assertEquals("EditShootActivity", edit.getClass().getSimpleName());
        edit.finish();
        int[] entries = {R.id.title_right_tv, R.id.name_tv, R.id.shoot_list_tv, R.id.album_tv, R.id.wallet_tv,
                R.id.profit_tv, R.id.delivery_tv, R.id.receipt_tv, R.id.backup_tv, R.id.safety_tv, R.id.more_tv};
        for (int id : entries) {
            click(find(main, id));
            follow().finish();
        }
        click(list.findViewHolderForAdapterPosition(1).itemView);
        follow().finish();
        // Logout ends its process (System.exit), so it runs in a process of its own, with its own server.
        StubServer.stop();
        assertEquals(0, logoutProcess());
        assertTrue(new File("target/screens/55-SafetySetActivity.png").exists());
    }

    /** Runs {@link Logout} in a new JVM with this one's class path and settings; returns its exit code. */
    static int logoutProcess() throws Exception {
        java.util.List<String> cmd = new java.util.ArrayList<>();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("robolectric.") || key.startsWith("javax.net.ssl.") || key.startsWith("jdk.net.") || key.startsWith("stubs."))
                cmd.add("-D" + key + "=" + System.getProperty(key));
        }
        cmd.add("-Xmx2g");
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add("org.junit.runner.JUnitCore");
        cmd.add(Logout.class.getName());
        return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File("target/logout.log")).start().waitFor();
    }

    /** Logs in, opens the safety settings and logs out there, which ends this process. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public static class Logout extends AppStart {
        @Test
        @Override
        public void start() throws Exception {
            shot = 50;
            Application app = device();
            launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            Activity main = login(follow());
            click(find(main, R.id.safety_tv));
            Activity safety = follow();
            click(find(safety, R.id.exit_tv));
            throw new AssertionError("logout did not end the process");
        }
    }

    /** The device: photos in the camera folder (two days), the media store, permissions, a location. */
    static Application device() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        camera.mkdirs();
        java.util.Calendar noon = java.util.Calendar.getInstance();
        noon.set(java.util.Calendar.HOUR_OF_DAY, 12);
        int[] colors = {0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFFDD835, 0xFF8E24AA};
        for (int i = 0; i < colors.length; i++) {
            File file = new File(camera, "IMG_" + i + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Three taken today and two yesterday, a minute apart, around noon.
            file.setLastModified(noon.getTimeInMillis() - (i < 3 ? i * 60 : 86400 + i * 60) * 1000L);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(31.2304);
        location.setLongitude(121.4737);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        return app;
    }

    /** The WeChat app is on the phone. */
    static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Logs in with a phone code against stubs/ and returns the screen it leads to. */
    Activity login(Activity login) throws Exception {
        fillPhoneLogin(login, PHONE);
        save(login);
        tap(login, R.id.login_tv);
        return follow();
    }

    /** Fills the login screen in: the phone, the code the SMS stand-in sent for it, the terms agreed. */
    static void fillPhoneLogin(Activity login, String phone) throws Exception {
        type(login, R.id.account_edt, phone);
        // The phone logs in again in later tests: the code is the one sent once the screen says so.
        ShadowToast.reset();
        tap(login, R.id.verify_tv);
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.pwd_edt, StubServer.lastSms(phone));
        tap(login, R.id.mixed_agree);
    }

    Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // A second for what the screen loads in the background (requests, images).
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(100);
        }
        save(activity);
        return activity;
    }

    /** Starts the activity the app started last and saves its screen. */
    Activity follow() throws Exception {
        return launch(nextActivity());
    }

    /** The activity the app started last, once there is one. */
    static Intent nextActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // System screens (the permission dialog) have no component here and are passed over.
        return await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null && next.getComponent() == null)
                next = shadowOf(app).getNextStartedActivity();
            return next;
        });
    }

    static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    static void tap(Activity activity, int id) {
        click(find(activity, id));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) find(activity, id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }

    /** The content of the dialog shown under this tag. */
    static View dialog(Activity activity, String tag) {
        View view = dialogOrNull(activity, tag);
        assertTrue(tag, view != null);
        return view;
    }

    static View dialogOrNull(Activity activity, String tag) {
        Fragment fragment = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.getView() != null ? fragment.getView() : null;
    }

    /** Empties a static field, as a new process finds it. */
    static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The shown view with this id (a screen may hold hidden views with the same id). */
    static View find(Activity activity, int id) {
        View view = find(activity.getWindow().getDecorView(), id);
        assertTrue("no view " + id, view != null);
        return view;
    }

    private static View find(View view, int id) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view.getId() == id)
            return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Runs the main looper, 100 ms of clock a step, until the value is there (20 s at most). */
    static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 200; i++) {
            idle();
            T t = value.call();
            if (t != null && !Boolean.FALSE.equals(t))
                return t;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A finger drags a pager slowly to the next page (or back) and rests before it lifts: no fling. */
    static void drag(RecyclerView pager, boolean next) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f, from = pager.getWidth() * (next ? 0.9f : 0.1f);
        float step = pager.getWidth() * (next ? -0.08f : 0.08f);
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++)
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, from + i * step, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, from + 10 * step, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 1010, MotionEvent.ACTION_UP, from + 10 * step, y, 0));
        for (int i = 0; i < 20; i++) idle();
    }

    void save(Activity activity) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName())))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
