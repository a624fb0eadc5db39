package com.dorritor.shoot;

import static com.dorritor.shoot.AppStart.await;
import static com.dorritor.shoot.AppStart.click;
import static com.dorritor.shoot.AppStart.drag;
import static com.dorritor.shoot.AppStart.fillPhoneLogin;
import static com.dorritor.shoot.AppStart.find;
import static com.dorritor.shoot.AppStart.reset;
import static com.dorritor.shoot.AppStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritor.shoot.api.dao.utils.NCheckDaoUtils;
import com.dorritor.shoot.api.data.MediaFolderInfo;
import com.dorritor.shoot.api.data.MediaInfo;
import com.dorritor.shoot.utils.NumUtils;
import com.dorritor.shoot.utils.UISkipUtils;
import com.dorritor.stubmedia.MediaStoreProvider;
import com.frame.library.base.adapter.BaseRecyclerAdapter;
import com.frame.library.widget.badgeview.QBadgeView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Issue 8's jobs through the app's screens from its start, against stubs/ and the media store
 * stand-in: the album folders and a folder's photos with a selection that comes back home, the
 * full-screen viewers (page, select, details, delete) and the generic image viewer.
 * The device holds four photos without EXIF data: Camera (two today, one yesterday) and Trip (one).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PhotoJobsTest extends JobScreens {
    private File camera, trip;

    /** A new process: no bus or database left from earlier tests in this JVM. */
    @Before
    public void freshProcess() throws Exception {
        reset(EventBus.class, "defaultInstance");
        reset(com.dorritor.shoot.api.dao.base.GenDaoManager.class, "genDaoManager");
        reset(com.dorritor.shoot.api.dao.utils.UploadDaoUtils.class, "nativeDaoUtils");
        reset(NCheckDaoUtils.class, "nativeDaoUtils");
        host.shot = 800;
    }

    /** Folders with counts and covers; a date ticked in Camera comes back to the home as the selection. */
    @Test
    public void pickPhotosFromAlbumFolder() throws Exception {
        Activity main = home("13900000801");
        tap(main, R.id.album_tv);
        Activity albums = follow(main);
        RecyclerView rows = list(albums);
        await(() -> rows.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            MediaFolderInfo folder = (MediaFolderInfo) item(rows, i);
            int count = folder.getFolder().equals("Camera") ? 3 : 1;
            assertEquals(count, folder.getFileCount());
            assertEquals(folder.getFolder(), new File(folder.getPath()).getParentFile().getName());
            // The cover is the folder's newest photo.
            assertEquals(count == 3 ? "P1.jpg" : "T1.jpg", new File(folder.getPath()).getName());
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(folder.getFolder(), ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
            assertEquals(count, badge(row).getBadgeNumber());
        }
        host.save(albums);
        click(rows.findViewHolderForAdapterPosition(position(rows, "Camera")).itemView);
        Activity folder = follow(albums);
        RecyclerView grid = list(folder);
        await(() -> grid.getAdapter().getItemCount() == 5);
        tap(folder, R.id.title_right_tv);
        assertEquals("请选择照片！！", ShadowToast.getTextOfLatestToast());
        assertFalse(folder.isFinishing());
        // Position 0 is today's date header: ticking it selects both of today's photos.
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_all_iv));
        host.save(folder);
        // A turn of the phone keeps the selection.
        Activity turned = controller(folder).recreate().get();
        await(() -> list(turned).getAdapter().getItemCount() == 5);
        tap(turned, R.id.title_right_tv);
        back(albums, turned);
        back(main, albums);
        assertEquals("已选2张", ((TextView) find(main, R.id.check_num_tv)).getText().toString());
    }

    /** All photos full screen from the home: it opens on the tapped photo, pages (also by a slow drag), shows details, selects. */
    @Test
    public void browseAllPhotosAndSelect() throws Exception {
        Activity main = home("13900000802");
        RecyclerView grid = list(main);
        click(grid.findViewHolderForAdapterPosition(position(grid, "P2.jpg")).itemView);
        Activity viewer = follow(main);
        RecyclerView pager = list(viewer);
        await(() -> pager.getAdapter().getItemCount() == 4);
        await(() -> details(viewer).equals(details(new File(camera, "P2.jpg"), "320*240")));
        shown(pager, 1);
        host.save(viewer);
        // A swipe to the next page: P3, then the Trip photo.
        swipe(pager, true);
        await(() -> details(viewer).equals(details(new File(camera, "P3.jpg"), "400*300")));
        swipe(pager, true);
        await(() -> details(viewer).equals(details(new File(trip, "T1.jpg"), "240*320")));
        drag(pager, false);
        assertEquals(details(new File(camera, "P3.jpg"), "400*300"), details(viewer));
        drag(pager, true);
        assertEquals(details(new File(trip, "T1.jpg"), "240*320"), details(viewer));
        tap(viewer, R.id.menu_check_mixed);
        assertEquals("已选1张", ((TextView) viewer.findViewById(R.id.title_txt_tv)).getText().toString());
        tap(viewer, R.id.enter_tv);
        back(main, viewer);
        assertEquals("已选1张", ((TextView) find(main, R.id.check_num_tv)).getText().toString());
        assertTrue(((MediaInfo) item(grid, position(grid, "T1.jpg"))).isChecked());
    }

    /** A photo deleted in a folder's viewer leaves the phone, the viewer, the folder's grid and the selection. */
    @Test
    public void deletePhotoInFolderViewer() throws Exception {
        Activity main = home("13900000803");
        tap(main, R.id.album_tv);
        Activity albums = follow(main);
        RecyclerView rows = list(albums);
        await(() -> rows.getAdapter().getItemCount() == 2);
        click(rows.findViewHolderForAdapterPosition(position(rows, "Camera")).itemView);
        Activity folder = follow(albums);
        RecyclerView grid = list(folder);
        await(() -> grid.getAdapter().getItemCount() == 5);
        click(grid.findViewHolderForAdapterPosition(position(grid, "P1.jpg")).itemView.findViewById(R.id.check_layout));
        click(grid.findViewHolderForAdapterPosition(position(grid, "P2.jpg")).itemView.findViewById(R.id.check_layout));
        click(grid.findViewHolderForAdapterPosition(position(grid, "P2.jpg")).itemView);
        Activity viewer = follow(folder);
        RecyclerView pager = list(viewer);
        await(() -> pager.getAdapter().getItemCount() == 3);
        assertEquals("已选2张", ((TextView) viewer.findViewById(R.id.title_txt_tv)).getText().toString());
        tap(viewer, R.id.menu_del_iv);
        host.save(viewer);
        confirm(viewer);
        assertFalse(new File(camera, "P2.jpg").exists());
        assertEquals(2, pager.getAdapter().getItemCount());
        await(() -> details(viewer).equals(details(new File(camera, "P3.jpg"), "400*300")));
        assertEquals("已选1张", ((TextView) viewer.findViewById(R.id.title_txt_tv)).getText().toString());
        // The folder's grid and the home's grid dropped it at once.
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(6, list(main).getAdapter().getItemCount());
        tap(viewer, R.id.enter_tv);
        back(folder, viewer);
        tap(folder, R.id.title_right_tv);
        back(albums, folder);
        back(main, albums);
        assertEquals("已选1张", ((TextView) find(main, R.id.check_num_tv)).getText().toString());
        assertEquals(Arrays.asList("P1.jpg"), names(NCheckDaoUtils.getInstance().getNCheckPicList()));
    }

    /** Deleting a folder's only photo closes the viewer; the photo leaves the folder, the albums and the selection. */
    @Test
    public void deleteLastPhotoOfFolder() throws Exception {
        Activity main = home("13900000804");
        tap(main, R.id.album_tv);
        Activity albums = follow(main);
        RecyclerView rows = list(albums);
        await(() -> rows.getAdapter().getItemCount() == 2);
        // A look into Camera first: the albums reload on each return.
        click(rows.findViewHolderForAdapterPosition(position(rows, "Camera")).itemView);
        Activity look = follow(albums);
        await(() -> list(look).getAdapter().getItemCount() == 5);
        look.onBackPressed();
        back(albums, look);
        for (int i = 0; i < 50; i++) {
            AppStart.idle();
            Thread.sleep(50);
        }
        await(() -> rows.getAdapter().getItemCount() == 2);
        click(rows.findViewHolderForAdapterPosition(position(rows, "Trip")).itemView);
        Activity folder = follow(albums);
        RecyclerView grid = list(folder);
        await(() -> grid.getAdapter().getItemCount() == 2);
        click(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.check_layout));
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        Activity viewer = follow(folder);
        await(() -> list(viewer).getAdapter().getItemCount() == 1);
        tap(viewer, R.id.menu_del_iv);
        confirm(viewer);
        assertFalse(new File(trip, "T1.jpg").exists());
        assertEquals(0, grid.getAdapter().getItemCount());
        back(folder, viewer);
        folder.onBackPressed();
        back(albums, folder);
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(NCheckDaoUtils.getInstance().getNCheckPicList().isEmpty());
    }

    /**
     * Both viewers touched before their photos are there: a swipe and check. The check does nothing;
     * once they are there, check and delete take the photo opened.
     */
    @Test
    public void viewersBeforePhotosLoad() throws Exception {
        Activity main = home("13900000806");
        UISkipUtils.startNativeBigImgAct(main, 1);
        Activity all = beforeLoad(4);
        tap(all, R.id.menu_check_mixed);
        assertEquals("已选1张", ((TextView) all.findViewById(R.id.title_txt_tv)).getText().toString());
        assertTrue(((MediaInfo) item(list(all), position(list(all), "P2.jpg"))).isChecked());
        UISkipUtils.startNFolderBigImgAct(main, 0, "Trip");
        Activity folder = beforeLoad(1);
        tap(folder, R.id.menu_del_iv);
        confirm(folder);
        assertFalse(new File(trip, "T1.jpg").exists());
        assertTrue(folder.isFinishing());
    }

    /** Images from a path and a URL full screen: it opens on the given one, pages, a tap shows the title bar. */
    @Test
    public void viewImagesFromPathsAndUrls() throws Exception {
        Activity main = home("13900000805");
        String url = "https://service.example/qrcode/1001.png";
        UISkipUtils.startCommonBigImgAct(main, new ArrayList<>(Arrays.asList(new File(camera, "P1.jpg").getPath(), url)), 1);
        Activity viewer = next();
        RecyclerView pager = list(viewer);
        assertEquals(2, pager.getAdapter().getItemCount());
        shown(pager, 1);
        View title = viewer.findViewById(R.id.navigation_view);
        assertEquals(View.GONE, title.getVisibility());
        click(pager.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.niv));
        assertEquals(View.VISIBLE, title.getVisibility());
        host.save(viewer);
        swipe(pager, false);
        shown(pager, 0);
    }

    // ---------------------------------------------------------------------------------------------

    /** Waits until the page at this position is on screen with its image loaded. */
    private static void shown(RecyclerView pager, int position) throws Exception {
        await(() -> {
            RecyclerView.ViewHolder holder = pager.findViewHolderForAdapterPosition(position);
            return holder != null && holder.itemView.getLeft() == 0
                    && holder.itemView.findViewById(R.id.progress_view).getVisibility() == View.GONE
                    && ((ImageView) holder.itemView.findViewById(R.id.niv)).getDrawable() != null;
        });
    }

    /** The bottom menu's details line of the viewer. */
    private static String details(Activity viewer) {
        return ((TextView) viewer.findViewById(R.id.info_tv)).getText().toString();
    }

    private static String details(File file, String size) {
        return size + "  " + NumUtils.formatFileSize(file.length(), 2);
    }

    /** A finger swipes from right to left (the next page) or back. */
    private static void swipe(RecyclerView pager, boolean next) {
        flick(pager, next);
        for (int i = 0; i < 20; i++) AppStart.idle();
    }

    /** The swipe's touches alone: the list is left to settle. */
    private static void flick(RecyclerView pager, boolean next) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        int from = next ? 300 : 20, step = next ? -20 : 20;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++)
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + i * step, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, from + 10 * step, y, 0));
    }

    /** Starts the viewer the app started; a swipe and check come before its {@code count} photos are there. */
    private Activity beforeLoad(int count) throws Exception {
        Intent intent = AppStart.nextActivity();
        ActivityController<?> c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        started.add(c);
        Activity viewer = c.create().start().resume().get();
        flick(list(viewer), true);
        tap(viewer, R.id.menu_check_mixed);
        c.visible();
        await(() -> list(viewer).getAdapter().getItemCount() == count);
        assertEquals("", ((TextView) viewer.findViewById(R.id.title_txt_tv)).getText().toString());
        return viewer;
    }

    /** Confirms the dialog the screen shows. */
    private static void confirm(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                click(((DialogFragment) f).getDialog().findViewById(R.id.enter_tv));
                return;
            }
        }
        throw new AssertionError("no dialog");
    }

    private static List<String> names(List<MediaInfo> list) {
        List<String> names = new ArrayList<>();
        for (MediaInfo info : list) names.add(new File(info.getPath()).getName());
        return names;
    }

    /** The home after a phone-code login, over the device's photos. */
    private Activity home(String phone) throws Exception {
        Application app = device();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity login = next();
        fillPhoneLogin(login, phone);
        tap(login, R.id.login_tv);
        Activity main = next();
        RecyclerView grid = list(main);
        await(() -> grid.getAdapter().getItemCount() == 7);
        return main;
    }

    /** The device: the media store, storage permissions and the four photos. */
    private Application device() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        trip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Trip");
        long now = System.currentTimeMillis();
        photo(camera, "P1.jpg", 0xFFE53935, 320, 240, now);
        photo(camera, "P2.jpg", 0xFF43A047, 320, 240, now - 1000);
        photo(camera, "P3.jpg", 0xFF1E88E5, 400, 300, now - 86400_000L);
        photo(trip, "T1.jpg", 0xFFFDD835, 240, 320, now - 2 * 86400_000L);
        return app;
    }

    private static void photo(File dir, String name, int color, int w, int h, long time) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        file.setLastModified(time);
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    private static Object item(RecyclerView list, int position) {
        return ((BaseRecyclerAdapter<?, ?>) list.getAdapter()).getItem(position);
    }

    /** Adapter position of the folder or photo with this name. */
    private static int position(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            Object o = item(list, i);
            String n = o instanceof MediaFolderInfo ? ((MediaFolderInfo) o).getFolder()
                    : ((MediaInfo) o).getPath() == null ? null : new File(((MediaInfo) o).getPath()).getName();
            if (name.equals(n))
                return i;
        }
        throw new AssertionError("no " + name);
    }

    private static QBadgeView badge(View row) {
        View parent = (View) row.findViewById(R.id.niv).getParent();
        return (QBadgeView) findType(parent, QBadgeView.class);
    }

    private static View findType(View view, Class<?> type) {
        if (type.isInstance(view))
            return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findType(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Starts the activity the app started last (splash, login, home). */
    private Activity next() throws Exception {
        return launch(AppStart.nextActivity());
    }

    /** Starts the screen this one started for a result; this one goes to the background. */
    private Activity follow(Activity parent) throws Exception {
        ShadowActivity.IntentForResult next = await(() -> shadowOf(parent).getNextStartedActivityForResult());
        requestCodes.put(next.intent.getComponent().getClassName(), next.requestCode);
        controller(parent).pause();
        Activity child = launch(next.intent);
        controller(parent).stop();
        return child;
    }

    private final Map<String, Integer> requestCodes = new HashMap<>();

    /** The finished child's result reaches its parent, which comes back to the front, as Android does it. */
    private void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        ShadowActivity shadow = shadowOf(child);
        ActivityController<?> c = controller(child);
        c.pause();
        controller(parent).restart();
        shadowOf(parent).callOnActivityResult(requestCodes.get(child.getClass().getName()), shadow.getResultCode(), shadow.getResultIntent());
        controller(parent).resume();
        c.stop().destroy();
        started.remove(c);
        AppStart.idle();
    }

    private ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> c : started) if (c.get() == activity) return c;
        throw new AssertionError("not started: " + activity);
    }
}
