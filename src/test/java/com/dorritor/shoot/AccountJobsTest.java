/*
 * Drives the account flows through real activities under Robolectric against the stub server:
 * phone-code login with its validation toasts, WeChat login followed by phone binding, binding and
 * unbinding WeChat and changing the phone in the safety settings, and logout. Each test begins at
 * the launcher through start and moves between screens with follow, which launches the activity
 * the app started last. Codes are read from StubServer.lastSms, and WeChat's reply is built by
 * answerAsWeChat and sent through the SDK's message channel. The EventBus default instance is
 * static, so it is cleared before each test.
 */
package com.dorritor.shoot;

import static com.dorritor.shoot.AppStart.await;
import static com.dorritor.shoot.AppStart.click;
import static com.dorritor.shoot.AppStart.fillPhoneLogin;
import static com.dorritor.shoot.AppStart.find;
import static com.dorritor.shoot.AppStart.reset;
import static com.dorritor.shoot.AppStart.tap;
import static com.dorritor.shoot.AppStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorritor.shoot.api.utils.UserUtils;
import com.dorritor.shoot.api.utils.WXUtils;
import com.dorritor.shoot.api.utils.store.LoadStore;
import com.dorritor.shoot.wxapi.WXEntryActivity;
import com.dorritor.stubserver.StubServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 7's jobs through the app's screens from its start, against stubs/: phone-code login, WeChat
 * login with the phone binding, the safety settings (bind and unbind WeChat, change phone) and logout.
 * The tests play the installed WeChat app: its package, and its answer to WXEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AccountJobsTest extends JobScreens {
    /** Activities of earlier tests in this JVM stay registered on the static bus: start from a fresh one. */
    @Before
    public void freshBus() throws Exception {
        // Nulling EventBus.defaultInstance by reflection makes the next EventBus.getDefault build
        // a new bus without the subscribers of earlier tests.
        reset(EventBus.class, "defaultInstance");
        host.shot = 80;
    }

    @Test
    public void phoneCodeLogin() throws Exception {
        Activity login = start();
        String phone = "13900000001";
        tap(login, R.id.login_tv);
        // The agreement check comes before any field check: with nothing typed, the first toast is
        // about the terms.
        assertEquals("您未阅读并同意用户协议，无法登录！！", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.mixed_agree);
        tap(login, R.id.login_tv);
        assertEquals("请输入手机号！！", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of the phone used below, pass the empty check but fail the format
        // check.
        type(login, R.id.account_edt, "1390000000");
        tap(login, R.id.login_tv);
        assertEquals("请输入正确的手机号！！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.account_edt, phone);
        tap(login, R.id.login_tv);
        assertEquals("请输入验证码！！", ShadowToast.getTextOfLatestToast());

        // A real code is requested first so the server has one to compare against. The wrong code
        // always differs from it: 000001 when the real code is 000000, otherwise 000000.
        String code = sms(login, phone);
        type(login, R.id.pwd_edt, code.equals("000000") ? "000001" : "000000");
        tap(login, R.id.login_tv);
        // The error appears in error_tv, not as a toast; shown returns null until that view is
        // visible, so await keeps polling.
        assertEquals("验证码错误", await(() -> shown(login, R.id.error_tv)).getText().toString());
        type(login, R.id.pwd_edt, code);
        // Offline the login sends nothing and says so: its loading dialog does not stay.
        ConnectivityManager net = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline attempt.
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        tap(login, R.id.login_tv);
        // Half a second of main-looper time lets the app react before the dialog is checked.
        for (int i = 0; i < 5; i++) AppStart.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(net).setActiveNetworkInfo(online);
        // Back online with the right code still in pwd_edt, the same tap completes the login.
        tap(login, R.id.login_tv);
        assertEquals("MainActivity", follow().getClass().getSimpleName());
        assertTrue(LoadStore.getInstances().isLogin());
        assertEquals(phone, UserUtils.getInstances().getUserInfo().getPhone());
    }

    @Test
    public void weChatLoginBindsPhone() throws Exception {
        Activity login = start();
        // start granted READ_PHONE_STATE; denying it here makes the login screen ask for it when
        // WeChat login is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        tap(login, R.id.mixed_agree);
        tap(login, R.id.wx_login_tv);
        // The user allows the phone permission the screen asks for, and WeChat is asked.
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        // The permission request starts a system activity; it is taken off the queue here because
        // answerAsWeChat expects the next started activity to be WeChat's.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the system's permission screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The callback is called directly with the request's own code and permissions, answering
        // the request as a granted one.
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The nickname goes through StubServer.wxAuthorize and comes back as the user's name,
        // checked below.
        answerAsWeChat("摄影师小王");
        Activity verify = follow();
        assertEquals("PhoneVerifyActivity", verify.getClass().getSimpleName());
        assertEquals("摄影师小王", UserUtils.getInstances().getUserInfo().getName());

        String phone = "13900000002";
        type(verify, R.id.account_edt, phone);
        // sms taps verify_tv on this screen, so the code is sent for the phone just typed.
        type(verify, R.id.verify_edt, sms(verify, phone));
        tap(verify, R.id.enter_tv);
        assertEquals("MainActivity", follow().getClass().getSimpleName());
        assertEquals(phone, UserUtils.getInstances().getUserInfo().getPhone());
        assertTrue(UserUtils.getInstances().isBindWX());
        // The closed screen's resend countdown has stopped.
        TextView resend = (TextView) verify.findViewById(R.id.verify_tv);
        String left = resend.getText().toString();
        // Twenty 100 ms steps is two seconds of clock; a running countdown would have changed the
        // text, so an unchanged label shows the timer stopped when the screen closed.
        for (int i = 0; i < 20; i++) AppStart.idle();
        assertEquals(left, resend.getText().toString());
    }

    /** The login screen left while a code is on its way: the answer finds no screen to change. */
    @Test
    public void leaveWhileCodeIsSent() throws Exception {
        Activity login = start();
        String phone = "13900000006";
        type(login, R.id.account_edt, phone);
        TextView send = (TextView) find(login, R.id.verify_tv);
        // performClick runs without a looper step, so the code request is still in flight when the
        // screen goes away.
        assertTrue(send.performClick());
        // The controller at the end of started is driven through pause, stop and destroy after
        // finish, as when a user leaves the screen.
        ActivityController<?> c = started.remove(started.size() - 1);
        login.finish();
        c.pause().stop().destroy();
        // Real sleeps together with looper steps let the background answer arrive and be posted to
        // the main thread after the screen is destroyed.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            AppStart.idle();
        }
        // The test passes only if the late answer left the send button enabled and threw nothing
        // on the main looper.
        assertTrue(send.isEnabled());
    }

    /** Bind WeChat, change the phone (WeChat stays bound), unbind WeChat. */
    @Test
    public void safetySettings() throws Exception {
        Activity safety = safety("13900000003");
        TextView wx = (TextView) find(safety, R.id.wx_click_tv);
        // The label reads 绑定 (bind) while no WeChat account is linked, and 解绑 (unbind) once one
        // is.
        assertEquals("绑定", wx.getText().toString());
        tap(safety, R.id.wx_click_tv);
        Activity bind = follow();
        // Tapping the WeChat icon starts an auth request to com.tencent.mm, which answerAsWeChat
        // picks up.
        tap(bind, R.id.wx_iv);
        answerAsWeChat("摄影师小李");
        // The bind screen finishes after the bind, and the safety screen's label changes without
        // the screen being restarted.
        await(() -> bind.isFinishing());
        assertEquals("成功绑定微信！！", ShadowToast.getTextOfLatestToast());
        assertEquals("解绑", wx.getText().toString());

        tap(safety, R.id.phone_click_tv);
        Activity verify = follow();
        String phone = "13900000004";
        type(verify, R.id.account_edt, phone);
        type(verify, R.id.verify_edt, sms(verify, phone));
        tap(verify, R.id.enter_tv);
        await(() -> verify.isFinishing());
        // Robolectric does not deliver activity results on its own, so the verify screen's result
        // code and intent are handed to the safety screen, matched to the request it started.
        shadowOf(safety).receiveResult(shadowOf(safety).getNextStartedActivityForResult().intent,
                shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        AppStart.idle();
        // The phone is shown masked, keeping the first three and last four digits: 13900000004
        // becomes 139****0004.
        assertEquals("139****0004", ((TextView) find(safety, R.id.phone_tv)).getText().toString());
        // Changing the phone leaves the WeChat binding in place.
        assertEquals("解绑", wx.getText().toString());

        tap(safety, R.id.wx_click_tv);
        // Unbinding first asks for confirmation in a dialog, whose enter button reads 仍要解绑 (unbind
        // anyway).
        TextView enter = lastDialog().findViewById(R.id.enter_tv);
        assertEquals("仍要解绑", enter.getText().toString());
        click(enter);
        // The label flips back only once the unbind request has been answered, which can take
        // several looper steps.
        await(() -> "绑定".equals(wx.getText().toString()));
        assertFalse(UserUtils.getInstances().isBindWX());
        host.save(safety);
    }

    @Test
    public void logout() throws Exception {
        Activity safety = safety("13900000005");
        SecurityManager before = System.getSecurityManager();
        // Logout calls System.exit; throwing from checkExit turns the exit into an exception this
        // test can catch, while the empty checkPermission lets every other check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
            @Override public void checkPermission(java.security.Permission perm) { }
        });
        try {
            find(safety, R.id.exit_tv).performClick();
            // Reaching this line means the click returned without trying to exit.
            throw new AssertionError("logout did not end the process");
        } catch (SecurityException exit) {
            // The exit status is carried in the message, so this confirms exit code 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The earlier manager is restored even when an assertion fails, so the exit check does
            // not outlive this test.
            System.setSecurityManager(before);
            // Tasks still queued on the main looper run here, before the state is checked.
            AppStart.idle();
        }
        assertFalse(LoadStore.getInstances().isLogin());
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The short class name can keep a package prefix, so everything up to the last dot is
        // stripped.
        assertEquals("SplashActivity", splash.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The default 0 is returned when the extra is missing, so this confirms the splash screen
        // was given flag -101.
        assertEquals(-101, splash.getIntExtra("flag", 0));
    }

    /** Logs in by phone code from the app's start and opens the safety settings from home. */
    private Activity safety(String phone) throws Exception {
        Activity login = start();
        // fillPhoneLogin requests and types the code and ticks the agreement, so one tap logs in.
        fillPhoneLogin(login, phone);
        tap(login, R.id.login_tv);
        Activity main = follow();
        tap(main, R.id.safety_tv);
        return follow();
    }

    /** From the launcher to the login screen, with WeChat installed and the phone permission held. */
    private Activity start() throws Exception {
        // device grants the permissions and puts photos and a location on the device;
        // installWeChat makes com.tencent.mm show as installed.
        Application app = AppStart.device();
        AppStart.installWeChat();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The launcher activity is not the login screen; follow picks up the activity it starts
        // next.
        Activity login = follow();
        assertEquals("LoginActivity", login.getClass().getSimpleName());
        return login;
    }

    /** Asks for a code on this screen and returns the one the SMS stand-in sent. */
    private String sms(Activity screen, String phone) throws Exception {
        tap(screen, R.id.verify_tv);
        // The code is taken from the stub server, then the test waits for the app's sent toast, so
        // the screen is in its sent state before the code is typed.
        String code = await(() -> StubServer.lastSms(phone));
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return code;
    }

    /**
     * The WeChat app: the user confirms, and it hands the auth answer to the app's WXEntryActivity
     * through the SDK's message channel.
     */
    private void answerAsWeChat(String nickname) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The auth request started an activity in com.tencent.mm; taking it off the queue keeps
        // follow from treating it as an app screen.
        Intent request = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // The stub server issues a code tied to this nickname, which is how the user's name is
        // later set from it.
        resp.code = StubServer.wxAuthorize(nickname);
        resp.state = "sj_shoot_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + WXUtils.APP_ID;
        args.bundle = bundle;
        // The message is sent from a package context of com.tencent.mm, as WeChat itself would
        // send it; send must report success.
        assertTrue(MMessageActV2.send(app.createPackageContext("com.tencent.mm", 0), args));
        // The SDK starts WXEntryActivity with the answer, and launching that intent runs the app's
        // handling of it.
        Intent answer = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        launch(answer);
    }

    /** The view with this id once it shows, else null. */
    private static TextView shown(Activity activity, int id) {
        try {
            // find throws an AssertionError when the view is missing or hidden; it becomes null
            // here so await keeps polling.
            return (TextView) find(activity, id);
        } catch (AssertionError hidden) {
            return null;
        }
    }

    private static View lastDialog() {
        // The latest dialog's decor view lets its buttons be found by id.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
