/*
 * Drives the app's request classes end to end against StubServer, which is started once for the
 * class, and checks which listener callback each request reaches and with what payload. run sends
 * a request and waits for its first callback. listen records callbacks through a dynamic proxy of
 * the request's listener interface, and call asserts the callback name. answer skips the network
 * and feeds a body straight to onSuccess to exercise the envelope parsing. Tests log in with the
 * SMS code the server records, and they share server state, the UserUtils token and the LoadStore
 * login flag.
 */
package com.dorritor.shoot.api.https;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dorritor.shoot.R;
import com.dorritor.shoot.SJShootApp;
import com.dorritor.shoot.api.data.ImgInfo;
import com.dorritor.shoot.api.data.create.ShootDetailsInfo;
import com.dorritor.shoot.api.data.create.ShootItemInfo;
import com.dorritor.shoot.api.data.login.UserInfo;
import com.dorritor.shoot.api.data.login.WxLoginTokenInfo;
import com.dorritor.shoot.api.data.login.WxUserInfo;
import com.dorritor.shoot.api.data.mine.CityInfo;
import com.dorritor.shoot.api.data.mine.MyMsgInfo;
import com.dorritor.shoot.api.data.mine.MyProfitInfo;
import com.dorritor.shoot.api.data.mine.UploadAvatarKeyInfo;
import com.dorritor.shoot.api.data.mine.WalletDetailInfo;
import com.dorritor.shoot.api.data.mine.WalletInfo;
import com.dorritor.shoot.api.data.upload.UploadKeyInfo;
import com.dorritor.shoot.api.data.upload.VersionCheckInfo;
import com.dorritor.shoot.api.enums.SexEnum;
import com.dorritor.shoot.api.https.create.ShootListRequest;
import com.dorritor.shoot.api.https.edit.CreateShootRequest;
import com.dorritor.shoot.api.https.edit.GetShootQRCodeRequest;
import com.dorritor.shoot.api.https.edit.ShootDetailsRequest;
import com.dorritor.shoot.api.https.edit.ShootModifyPriceRequest;
import com.dorritor.shoot.api.https.login.BindWxPhoneRequest;
import com.dorritor.shoot.api.https.login.GetVerifyCodeRequest;
import com.dorritor.shoot.api.https.login.LoginRequest;
import com.dorritor.shoot.api.https.login.WxLoginTokenRequest;
import com.dorritor.shoot.api.https.login.WxUserRequest;
import com.dorritor.shoot.api.https.mine.CityListRequest;
import com.dorritor.shoot.api.https.mine.GetAvatarKeyRequest;
import com.dorritor.shoot.api.https.mine.MyMsgRequest;
import com.dorritor.shoot.api.https.mine.MyProfitRequest;
import com.dorritor.shoot.api.https.mine.OverDeliveryRequest;
import com.dorritor.shoot.api.https.mine.OverReceiptRequest;
import com.dorritor.shoot.api.https.mine.UnBindRequest;
import com.dorritor.shoot.api.https.mine.UpdateUserRequest;
import com.dorritor.shoot.api.https.mine.UserDetailsRequest;
import com.dorritor.shoot.api.https.mine.WalletDetailRequest;
import com.dorritor.shoot.api.https.mine.WalletRequest;
import com.dorritor.shoot.api.https.mine.WithdrawalDepositRequest;
import com.dorritor.shoot.api.https.upload.GetUploadKeyRequest;
import com.dorritor.shoot.api.https.upload.UploadSuccessRequest;
import com.dorritor.shoot.api.https.upload.VersionCheckRequest;
import com.dorritor.shoot.api.utils.UserUtils;
import com.dorritor.shoot.api.utils.store.LoadStore;
import com.dorritor.stubserver.StubServer;
import com.frame.library.api.data.EventOberserInfo;
import com.frame.library.api.https.BaseResponse;
import com.frame.library.api.https.OnResponseListener;
import com.frame.library.utils.EventUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;

import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's request classes against the server stand-in in stubs/ (over the hosts file and the
 * build's TLS certificate): one request chain per endpoint group, and the branches of
 * AsyncHttpResponse's envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    /**
     * The account the server is seeded with; its wallet, messages and photos are what the
     * seeded-account test expects.
     */
    private static final String SEEDED_PHONE = "13800000000";

    @BeforeClass
    public static void server() throws Exception {
        // Stopping first means a server left running by an earlier test class does not block the
        // start.
        StubServer.stop();
        StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void phoneLoginAndProfile() throws Exception {
        LoginRequest wrong = new LoginRequest();
        wrong.setAccount("13900000001");
        wrong.setAccountToken("000000");
        // No code was requested for this number, so the server refuses with code 201 and the
        // failure callback carries its message.
        Object[] refused = run(wrong, false);
        assertEquals("requestFailure", refused[0]);
        assertEquals(201, ((BaseResponse) refused[1]).getError_code());
        assertEquals("请先获取验证码", ((BaseResponse) refused[1]).getError_msg());

        // login requests a code and signs in with the code the server last sent, so this succeeds
        // where the attempt above failed. The token then sits in UserUtils.
        UserInfo user = login("13900000001");
        assertEquals("13900000001", user.getPhone());
        assertEquals(user.getToken(), UserUtils.getInstances().getToken());

        UpdateUserRequest nick = new UpdateUserRequest();
        nick.setValue("小王");
        // With no type set, UpdateUserRequest changes the nickname, and the callback returns the
        // updated UserInfo.
        assertEquals("小王", ((UserInfo) call(run(nick, false), "requestUpdateUser")[1]).getName());
        CityListRequest cities = new CityListRequest();
        cities.setKeyword("杭");
        // The keyword matches exactly one city. Its id, not its name, is sent back with
        // UPDATE_USER_CITY, and the details then report the city's name.
        List<CityInfo> found = (List<CityInfo>) call(run(cities, false), "requestCityList")[1];
        assertEquals(1, found.size());
        UpdateUserRequest city = new UpdateUserRequest();
        city.setType(UpdateUserRequest.UPDATE_USER_CITY);
        city.setValue(found.get(0).getId());
        run(city, false);
        UserInfo details = (UserInfo) call(run(new UserDetailsRequest(), false), "requestUserDetails")[1];
        assertEquals("小王", details.getName());
        assertEquals("杭州", details.getCity());

        GetAvatarKeyRequest avatar = new GetAvatarKeyRequest();
        avatar.setName("/sdcard/DCIM/me.png");
        UploadAvatarKeyInfo key = (UploadAvatarKeyInfo) call(run(avatar, false), "requestGetAvatarKey")[1];
        // The key keeps the extension of the local file name, and the public URL is the files host
        // followed by that key.
        assertTrue(key.getKey().endsWith(".png"));
        assertEquals("http://files.example/" + key.getKey(), key.getUrl());
    }

    @Test
    public void wechatLoginThenBindPhoneAndUnbind() throws Exception {
        WxLoginTokenRequest token = new WxLoginTokenRequest();
        // wxAuthorize returns an authorization code for a user with the given nickname. The code
        // is traded for a token and then for the user's profile, both by GET.
        token.setCode(StubServer.wxAuthorize("阿明"));
        WxLoginTokenInfo tokenInfo = (WxLoginTokenInfo) call(run(token, true), "requestWxLoginToken")[1];
        WxUserRequest userRequest = new WxUserRequest();
        userRequest.setAccess_token(tokenInfo.getAccess_token());
        userRequest.setOpenid(tokenInfo.getOpenid());
        WxUserInfo wxUser = (WxUserInfo) call(run(userRequest, true), "requestWxUser")[1];
        assertEquals("阿明", wxUser.getNickname());

        LoginRequest login = new LoginRequest();
        login.setType(LoginRequest.LOGIN_WX_TYPE);
        login.setAccount(wxUser.getUnionid());
        login.setName(wxUser.getNickname());
        login.setUrl(wxUser.getHeadimgurl());
        login.setSex(SexEnum.values()[0]);
        login.setWxOpenId(wxUser.getOpenid());
        UserInfo user = (UserInfo) call(run(login, false), "requestLogin")[1];
        // A Wx login gives an account that is bound (isbind 1) but has an empty phone.
        assertEquals(1, user.getIsbind());
        assertEquals("", user.getPhone());
        // Sets the same flag as the login helper does after signing in.
        LoadStore.getInstances().setLogin(true);

        UnBindRequest unbind = new UnBindRequest();
        unbind.setType(UnBindRequest.UNBIND_WX);
        // Unbinding before a phone is bound is refused by the server.
        assertEquals("请先绑定手机号", ((BaseResponse) call(run(unbind, false), "requestFailure")[1]).getError_msg());
        sendCode("13900000002");
        BindWxPhoneRequest bind = new BindWxPhoneRequest();
        bind.setAuthid("13900000002");
        bind.setCode(StubServer.lastSms("13900000002"));
        call(run(bind, false), "requestBindWxPhone");
        // Binding also updates the cached user in UserUtils, which now carries the bound phone.
        assertEquals("13900000002", UserUtils.getInstances().getUserInfo().getPhone());
        call(run(unbind, false), "requestUnBind");
        // After unbinding, fresh details report isbind 0.
        assertEquals(0, ((UserInfo) call(run(new UserDetailsRequest(), false), "requestUserDetails")[1]).getIsbind());
    }

    @Test
    public void shootCreatedPhotoUploadedPricedWithQrCode() throws Exception {
        login("13900000003");
        // The create callback returns the new shoot's id as a string. Later requests parse it to
        // an int.
        String shootId = (String) call(run(new CreateShootRequest(), false), "requestCreateShoot")[1];

        GetUploadKeyRequest keyRequest = new GetUploadKeyRequest();
        keyRequest.setType(GetUploadKeyRequest.TYPE_PICTURE);
        keyRequest.setName("/sdcard/DCIM/Camera/IMG_1.jpg");
        keyRequest.setTleId(shootId);
        keyRequest.setTime(1576600000L);
        UploadKeyInfo key = (UploadKeyInfo) call(run(keyRequest, false), "requestGetUploadKey")[1];
        // A file not yet uploaded for this shoot, name and time reports isUpload false. The same
        // request after the upload reports true.
        assertFalse(key.isUpload());
        byte[] photo = new byte[3000];
        // 3000 bytes built from the loop index, repeating every 256 values, give known content to
        // compare after download.
        for (int i = 0; i < photo.length; i++) photo[i] = (byte) i;
        List<Object[]> uploaded = new CopyOnWriteArrayList<>();
        // The Qiniu upload manager sends the bytes with the key and token the server issued. Its
        // completion handler may run on another thread, so results go into a copy-on-write list.
        new UploadManager().put(photo, key.getKey(), key.getToken(), (k, info, response) -> uploaded.add(new Object[]{info, response}), null);
        await(uploaded);
        ResponseInfo info = (ResponseInfo) uploaded.get(0)[0];
        // The upload error becomes the assertion message if the upload failed.
        assertTrue(String.valueOf(info.error), info.isOK());

        UploadSuccessRequest done = new UploadSuccessRequest();
        done.setKey(key.getKey());
        done.setAttachType("1");
        // The size reported is what the upload manager sent, so the server's 3000 confirms the
        // whole array arrived.
        done.setSize(String.valueOf(info.totalSize));
        ImgInfo img = (ImgInfo) call(run(done, false), "requestUploadSuccess")[1];
        assertEquals(3000, img.getFilesize());
        // Downloading the stored URL must return exactly the uploaded bytes.
        assertArrayEquals(photo, fetch(img.getUrl()));
        assertTrue(((UploadKeyInfo) call(run(keyRequest, false), "requestGetUploadKey")[1]).isUpload());

        ShootModifyPriceRequest price = new ShootModifyPriceRequest();
        price.setShootId(Integer.parseInt(shootId));
        price.setPrice("12.00");
        call(run(price, false), "requestShootModifyPrice");
        ShootDetailsRequest detailsRequest = new ShootDetailsRequest();
        detailsRequest.setShootId(Integer.parseInt(shootId));
        ShootDetailsInfo details = (ShootDetailsInfo) call(run(detailsRequest, false), "requestShootDetails")[1];
        // The price is sent as the text 12.00 and comes back in the details as the number 12.0.
        assertEquals(12.0, details.getEvent_price(), 0);
        // attach_number counts the one photo confirmed above.
        assertEquals(1, details.getAttach_number());
        GetShootQRCodeRequest qr = new GetShootQRCodeRequest();
        qr.setTleId(Integer.parseInt(shootId));
        assertEquals(details.getCode(), call(run(qr, false), "requestGetShootQRCode")[1]);
        byte[] png = fetch(details.getCode());
        // Byte 1 of a PNG file is 'P' from its signature, so the QR code link serves a PNG image.
        assertEquals('P', png[1]);

        List<ShootItemInfo> shoots = (List<ShootItemInfo>) call(run(new ShootListRequest(), false), "requestShootList")[1];
        // The new account has only the shoot made in this test, holding one photo.
        assertEquals(1, shoots.size());
        assertEquals(1, shoots.get(0).getAttach_number());
    }

    @Test
    public void walletProfitMessagesAndPhotosOfTheSeededAccount() throws Exception {
        login(SEEDED_PHONE);
        // seed: two photos of 5.00 sold at an 80% share, 2.00 withdrawn
        WalletInfo wallet = (WalletInfo) call(run(new WalletRequest(), false), "requestWallet")[1];
        // Two sales of 5.00 at an 80% share earn 8.00. Less the 2.00 withdrawn, 6.00 is left.
        assertEquals(6.0, wallet.getCamera_capital(), 0.001);
        WithdrawalDepositRequest withdraw = new WithdrawalDepositRequest();
        // Amounts are sent in cents. 700 is 7.00, more than the 6.00 balance, so it is refused.
        // 150 is 1.50 and leaves 4.50.
        withdraw.setMoney("700");
        assertEquals("可提现余额不足", ((BaseResponse) call(run(withdraw, false), "requestFailure")[1]).getError_msg());
        withdraw.setMoney("150");
        call(run(withdraw, false), "requestWithdrawalDeposit");
        assertEquals(4.5, ((WalletInfo) call(run(new WalletRequest(), false), "requestWallet")[1]).getCamera_capital(), 0.001);
        List<WalletDetailInfo> history = (List<WalletDetailInfo>) call(run(new WalletDetailRequest(), false), "requestWalletDetail")[1];
        // Four history entries, the newest first being the 1.50 just withdrawn.
        assertEquals(4, history.size());
        assertEquals("-1.50", history.get(0).getTotal());

        MyProfitInfo profit = (MyProfitInfo) call(run(new MyProfitRequest(), false), "requestMyProfit")[1];
        // Total income stays at the 8.00 earned, and receivables match the 4.50 wallet balance.
        assertEquals("8.00", profit.getTotal_income());
        assertEquals("4.50", profit.getReceivables());
        List<MyMsgInfo> msgs = (List<MyMsgInfo>) call(run(new MyMsgRequest(), false), "requestMyMsg")[1];
        assertEquals("提现成功", msgs.get(0).getTitle());

        OverReceiptRequest paid = new OverReceiptRequest();
        paid.setId(-1);
        // Id -1 asks for the list from its start, which returns two items.
        assertEquals(2, ((List<?>) call(run(paid, false), "requestOverReceipt")[1]).size());
        OverDeliveryRequest delivered = new OverDeliveryRequest();
        delivered.setId(-1);
        List<ImgInfo> all = (List<ImgInfo>) call(run(delivered, false), "requestOverDelivery")[1];
        assertEquals(4, all.size());
        // Passing the attid of the second of the four delivered photos as the id returns two
        // items.
        delivered.setId(all.get(1).getAttid());
        assertEquals(2, ((List<?>) call(run(delivered, false), "requestOverDelivery")[1]).size());
    }

    @Test
    public void latestVersionWithItsApk() throws Exception {
        VersionCheckInfo version = (VersionCheckInfo) call(run(new VersionCheckRequest(), false), "requestVersionCheck")[1];
        // The server's version must be above this build's VERSION_CODE, and the advertised appsize
        // must equal the bytes downloaded from its URL.
        assertTrue(version.getVersion_code() > com.dorritor.shoot.BuildConfig.VERSION_CODE);
        assertEquals(version.getAppsize(), fetch(version.getUrl()).length);
    }

    @Test
    public void envelopeBranches() throws Exception {
        Context context = SJShootApp.getContext();
        // -100: the token was replaced by a login elsewhere
        String old = login("13900000004").getToken();
        login("13900000004");
        UserUtils.getInstances().getUserInfo().setToken(old);
        Events events = new Events();
        EventUtils.getInstances().registerEvent(events);
        BaseResponse offline = (BaseResponse) call(run(new WalletRequest(), false), "requestFailure")[1];
        EventUtils.getInstances().unregisterEvent(events);
        assertEquals(-100, offline.getError_code());
        assertTrue(events.ids.contains(100036));

        // bodies the transport may hand over
        assertEquals(context.getString(R.string.error_no_content), failure(answer(new WalletRequest(), "")).getError_msg());
        assertEquals(context.getString(R.string.error_no_net), failure(answer(new WalletRequest(), "<html>")).getError_msg());
        assertEquals(context.getString(R.string.error_no_net), failure(answer(new WalletRequest(), "[1]")).getError_msg());
        assertEquals(-1, failure(answer(new WalletRequest(), "{\"msg\":\"x\"}")).getError_code());
        // With code 200 and no result, or a null one, WalletRequest reports requestNoContent.
        // GetUploadKeyRequest instead reaches its success callback with an UploadKeyInfo whose key
        // is null.
        assertEquals("requestNoContent", answer(new WalletRequest(), "{\"code\":200,\"msg\":\"ok\"}")[0]);
        assertEquals("requestNoContent", answer(new WalletRequest(), "{\"code\":200,\"result\":null}")[0]);
        Object[] whole = answer(new GetUploadKeyRequest(), "{\"code\":200,\"result\":null}");
        assertEquals("requestGetUploadKey", whole[0]);
        assertNull(((UploadKeyInfo) whole[1]).getKey());

        // no network: a POST is not sent at all and reports no network; so does a failed GET
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        GetVerifyCodeRequest code = new GetVerifyCodeRequest();
        List<Object[]> calls = listen(code);
        code.setPhone("13900000005");
        code.executePost();
        // Ten idle rounds without sleeping let queued callbacks run. Exactly one must arrive, and
        // no SMS recorded for the number shows the request was never sent.
        for (int i = 0; i < 10; i++) idle();
        assertEquals(1, calls.size());
        assertEquals("requestNoNetwork", calls.get(0)[0]);
        assertNull(StubServer.lastSms("13900000005"));
        // With the server stopped, the GET cannot connect and also reports requestNoNetwork. The
        // finally block restarts the server for the remaining tests.
        StubServer.stop();
        try {
            WxUserRequest wx = new WxUserRequest();
            assertEquals("requestNoNetwork", run(wx, true)[0]);
        } finally {
            StubServer.start();
        }
    }

    /** Receives the app's events. */
    public static class Events {
        /**
         * EventBus calls onEvent for each posted EventOberserInfo. The ids are checked after
         * unregistering.
         */
        final List<Integer> ids = new ArrayList<>();

        @Subscribe
        public void onEvent(EventOberserInfo info) {
            ids.add(info.getEventId());
        }
    }

    /**
     * Requests a code, reads it from the server's SMS log, signs in with it, then sets the
     * LoadStore login flag.
     */
    private static UserInfo login(String phone) throws Exception {
        sendCode(phone);
        LoginRequest login = new LoginRequest();
        login.setAccount(phone);
        login.setAccountToken(StubServer.lastSms(phone));
        UserInfo user = (UserInfo) call(run(login, false), "requestLogin")[1];
        LoadStore.getInstances().setLogin(true);
        return user;
    }

    private static void sendCode(String phone) throws Exception {
        GetVerifyCodeRequest code = new GetVerifyCodeRequest();
        code.setPhone(phone);
        call(run(code, false), "requestGetVerifyCode");
    }

    private static Object[] call(Object[] call, String method) {
        // Asserts the callback name. When the payload is a BaseResponse, its error message becomes
        // the assertion message, so an unexpected failure shows the server's reason.
        assertEquals(String.valueOf(call.length > 1 && call[1] instanceof BaseResponse ? ((BaseResponse) call[1]).getError_msg() : ""), method, call[0]);
        return call;
    }

    private static BaseResponse failure(Object[] call) {
        // Expects the failure callback and returns the BaseResponse it received.
        return (BaseResponse) call(call, "requestFailure")[1];
    }

    /** Hands the body to the request as the transport does; returns the listener call. */
    private static Object[] answer(AsyncHttpResponse<?> request, String body) {
        List<Object[]> calls = listen(request);
        // onSuccess runs directly on this thread, so the listener call is recorded before it
        // returns, and exactly one must result.
        request.onSuccess(body);
        assertEquals(1, calls.size());
        return calls.get(0);
    }

    /** Sends the request (GET or POST) and returns the first listener call: {method name, arguments...}. */
    private static Object[] run(AsyncHttpResponse<?> request, boolean get) throws Exception {
        List<Object[]> calls = listen(request);
        // Execution is asynchronous, so await polls until the listener records a call, and only
        // the first call is returned.
        if (get) request.executeGet();
        else request.executePost();
        await(calls);
        return calls.get(0);
    }

    /** Sets a listener on the request that records each call but requestStart. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<Object[]> listen(AsyncHttpResponse request) {
        // The listener interface is the first type argument of the request's generic superclass,
        // the X in AsyncHttpResponse<X>. This needs the request class to extend it directly with a
        // concrete type.
        Class<?> type = (Class<?>) ((ParameterizedType) request.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        List<Object[]> calls = new CopyOnWriteArrayList<>();
        request.setOnResponseListener((OnResponseListener) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            // Object methods are answered locally, with equals comparing identity and hashCode
            // giving the identity hash.
            if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
            if (!method.getName().equals("requestStart")) {
                // Each record is the method name followed by its arguments, so index 1 is the
                // first argument. A call with no arguments yields a one-element array.
                Object[] call = new Object[1 + (args == null ? 0 : args.length)];
                call[0] = method.getName();
                if (args != null) System.arraycopy(args, 0, call, 1, args.length);
                calls.add(call);
            }
            return null;
        }));
        return calls;
    }

    private static void await(List<?> calls) throws InterruptedException {
        // Up to 500 rounds of running the main looper and sleeping 20 ms, about 10 seconds, let
        // callbacks posted to the main thread arrive.
        for (int i = 0; i < 500 && calls.isEmpty(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertFalse("no answer", calls.isEmpty());
    }

    private static void idle() {
        // Runs every task now queued on Robolectric's main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
