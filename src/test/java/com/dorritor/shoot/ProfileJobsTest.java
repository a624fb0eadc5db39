package com.dorritor.shoot;

import static com.dorritor.shoot.AppStart.await;
import static com.dorritor.shoot.AppStart.click;
import static com.dorritor.shoot.AppStart.find;
import static com.dorritor.shoot.AppStart.reset;
import static com.dorritor.shoot.AppStart.tap;
import static com.dorritor.shoot.AppStart.text;
import static com.dorritor.shoot.AppStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritor.shoot.api.data.login.UserInfo;
import com.dorritor.shoot.api.utils.QNUploadUtils;
import com.dorritor.shoot.api.utils.UserUtils;
import com.dorritor.shoot.api.utils.store.LocationStore;
import com.frame.library.base.activity.BaseLoadActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Issue 10's jobs through the app's screens from its start, against stubs/: the profile opened from
 * home, and each change made there (avatar, nickname, gender, city, signature), read back from the
 * server after the profile is opened again over a stale cache.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProfileJobsTest extends JobScreens {
    private Activity main, reopened;

    /** Activities of earlier tests in this JVM stay registered on the static bus: start from a fresh one. */
    @Before
    public void freshBus() throws Exception {
        reset(EventBus.class, "defaultInstance");
        host.shot = 90;
    }

    /** The profile shows the server's user, not what was cached at login. */
    @Test
    public void viewProfile() throws Exception {
        Activity profile = profile("13800000000");
        assertEquals("示例摄影师", text(profile, R.id.nick_tv));
        assertEquals("男", text(profile, R.id.gender_tv));
        assertEquals("杭州", text(profile, R.id.city_tv));
        assertEquals("记录每一个瞬间", text(profile, R.id.signature_tv));
        assertEquals(String.valueOf(UserUtils.getInstances().getUserInfo().getUid()), text(profile, R.id.uid_num_tv));
    }

    @Test
    public void changeAvatar() throws Exception {
        Activity profile = profile("13900000101");
        Activity check = open(profile, R.id.avatar_click_tv);
        RecyclerView grid = (RecyclerView) find(check, R.id.recycler_view);
        await(() -> grid.getAdapter().getItemCount() > 0);
        tap(check, R.id.title_right_tv);
        assertEquals("请选择头像！！", ShadowToast.getTextOfLatestToast());
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        host.save(check);
        // An upload service that ended leaves the queue's uploads stopped; the avatar goes all the same.
        QNUploadUtils.getInstances().setCancelled(true);
        back(profile, check, R.id.title_right_tv);
        await(() -> "上传头像成功！！".equals(ShadowToast.getTextOfLatestToast()));
        String head = reopen(profile).getHead();
        assertTrue(head, head.startsWith("http://files.example/avatar/"));
    }

    /** The photo picked is gone by the time it is uploaded: the upload fails and the dialog closes. */
    @Test
    public void avatarUploadFails() throws Exception {
        Activity profile = profile("13900000108");
        Activity check = open(profile, R.id.avatar_click_tv);
        RecyclerView grid = (RecyclerView) find(check, R.id.recycler_view);
        await(() -> grid.getAdapter().getItemCount() > 0);
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        tap(check, R.id.title_right_tv);
        assertTrue(new File(shadowOf(check).getResultIntent().getStringExtra("flag")).delete());
        ShadowToast.reset();
        result(profile, check);
        await(() -> "上传头像失败！！".equals(ShadowToast.getTextOfLatestToast()));
        Field dialog = BaseLoadActivity.class.getDeclaredField("loadDialog");
        dialog.setAccessible(true);
        assertFalse(((Dialog) dialog.get(profile)).isShowing());
    }

    /** Nickname: cut at 16 characters; an empty one stays on its screen; a new one and an unchanged one go to the server. */
    @Test
    public void changeNickname() throws Exception {
        Activity profile = profile("13900000102");
        Activity nick = open(profile, R.id.nick_click_tv);
        assertEquals("用户0102", text(nick, R.id.edt));
        type(nick, R.id.edt, "一二三四五六七八九十一二三四五六七");
        assertEquals("一二三四五六七八九十一二三四五六", text(nick, R.id.edt));
        assertEquals("昵称最长不能超过16个字符！！", ShadowToast.getTextOfLatestToast());
        type(nick, R.id.edt, "  ");
        tap(nick, R.id.title_right_tv);
        assertEquals("请输入昵称！！", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
        type(nick, R.id.edt, " 小周 ");
        back(profile, nick, R.id.title_right_tv);
        changed(profile, R.id.nick_tv, "小周");
        assertEquals("小周", reopen(profile).getName());

        back(reopened, open(reopened, R.id.nick_click_tv), R.id.title_right_tv);
        changed(reopened, R.id.nick_tv, "小周");
    }

    @Test
    public void changeGender() throws Exception {
        Activity profile = profile("13900000103");
        Activity gender = open(profile, R.id.gender_click_tv);
        tap(gender, R.id.mixed_female);
        back(profile, gender, R.id.title_right_tv);
        changed(profile, R.id.gender_tv, "女");
        assertEquals(2, reopen(profile).getSex());
    }

    @Test
    public void changeCity() throws Exception {
        Activity profile = profile("13900000104");
        Activity city = open(profile, R.id.city_click_tv);
        await(() -> row(city, "北京"));
        host.save(city);
        type(city, R.id.search_edt, "成");
        await(() -> row(city, "北京") == null);
        back(profile, city, row(city, "成都"));
        changed(profile, R.id.city_tv, "成都");
        assertEquals("成都", reopen(profile).getCity());
    }

    /** The located-city header picks its list entry; with no located city it picks none. */
    @Test
    public void locatedCity() throws Exception {
        LocationStore.getInstance().setCity("");
        Activity profile = profile("13900000107");
        Activity city = open(profile, R.id.city_click_tv);
        await(() -> row(city, "北京"));
        click(row(city, "当前定位："));
        assertFalse(city.isFinishing());
        city.finish();
        result(profile, city);

        LocationStore.getInstance().setCity("上海");
        Activity located = open(profile, R.id.city_click_tv);
        await(() -> row(located, "北京"));
        back(profile, located, row(located, "当前定位：上海"));
        changed(profile, R.id.city_tv, "上海");
    }

    @Test
    public void changeSignature() throws Exception {
        Activity profile = profile("13900000105");
        Activity signature = open(profile, R.id.signature_click_tv);
        assertEquals("填写签名", text(profile, R.id.signature_tv));
        type(signature, R.id.edt, "");
        tap(signature, R.id.title_right_tv);
        assertEquals("请输入个性签名！！", ShadowToast.getTextOfLatestToast());
        type(signature, R.id.edt, "只拍风景");
        back(profile, signature, R.id.title_right_tv);
        changed(profile, R.id.signature_tv, "只拍风景");
        assertEquals("只拍风景", reopen(profile).getBrief());
    }

    /** Leaving an edit screen by back returns no data: the profile sends nothing. */
    @Test
    public void backSendsNothing() throws Exception {
        Activity profile = profile("13900000106");
        Activity nick = open(profile, R.id.nick_click_tv);
        type(nick, R.id.edt, "不保存");
        nick.onBackPressed();
        AppStart.idle();
        result(profile, nick);
        assertEquals("用户0106", text(profile, R.id.nick_tv));
        assertEquals("用户0106", reopen(profile).getName());
    }

    // ---- the user's steps ----

    /** Logs in by phone code from the app's start and opens the profile from home. */
    private Activity profile(String phone) throws Exception {
        main = loginFromStart(AppStart.device(), phone);
        assertEquals("MainActivity", main.getClass().getSimpleName());
        // What was cached at login goes stale: the profile must show the server's user.
        UserInfo user = UserUtils.getInstances().getUserInfo();
        user.setName("旧昵称");
        UserUtils.getInstances().setUser(user);
        Activity profile = open(main, R.id.name_tv);
        assertEquals("PersonalInfoActivity", profile.getClass().getSimpleName());
        await(() -> !"旧昵称".equals(text(profile, R.id.nick_tv)));
        return profile;
    }

    /** The change shows on the profile, the server's answer is cached and home hears event 100007. */
    private void changed(Activity profile, int id, String shown) throws Exception {
        assertEquals(shown, text(profile, id));
        await(() -> "修改成功！！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shown, text(profile, id));
        TextView name = (TextView) find(main, R.id.name_tv);
        await(() -> name.getText().length() > 0);
        host.save(profile);
    }

    /**
     * Closes the profile, blanks the cached user (keeping its token) and opens the profile again from
     * home: returns the user it then shows, which comes from the server.
     */
    private UserInfo reopen(Activity old) throws Exception {
        old.finish();
        UserInfo stale = new UserInfo();
        stale.setToken(UserUtils.getInstances().getToken());
        UserUtils.getInstances().setUser(stale);
        reopened = open(main, R.id.name_tv);
        // The home may store the user before the profile shows its own answer: wait for both.
        await(() -> UserUtils.getInstances().getUserInfo().getUid() > 0
                && UserUtils.getInstances().getUserInfo().getName().equals(text(reopened, R.id.nick_tv)));
        UserInfo user = UserUtils.getInstances().getUserInfo();
        return user;
    }

    /** Taps the view that closes the edit screen and hands its result to the profile. */
    private void back(Activity profile, Activity edit, int id) throws Exception {
        back(profile, edit, find(edit, id));
    }

    private void back(Activity profile, Activity edit, View view) throws Exception {
        ShadowToast.reset();
        type(main, R.id.name_tv, "");
        click(view);
        assertTrue(edit.isFinishing());
        result(profile, edit);
    }

    private void result(Activity profile, Activity edit) {
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivityForResult().intent,
                shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppStart.idle();
    }

    /** The city list's row showing this text, once the list has loaded. */
    private static View row(Activity city, String name) {
        RecyclerView list = null;
        ViewGroup layout = (ViewGroup) find(city, R.id.index_able_layout);
        for (int i = 0; i < layout.getChildCount(); i++)
            if (layout.getChildAt(i) instanceof RecyclerView) list = (RecyclerView) layout.getChildAt(i);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView && name.equals(((TextView) child).getText().toString())) return child;
        }
        return null;
    }
}
