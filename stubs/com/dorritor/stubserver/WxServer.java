package com.dorritor.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for WeChat's sign-in service (https://api.weixin.qq.com/sns/): turns an auth code that
 * the WeChat app handed back ({@link #authorize}, played by the start command and the tests) into an
 * access token and openid (oauth2/access_token), and an access token and openid into the WeChat
 * user (userinfo). Errors come back in WeChat's {errcode, errmsg} form.
 */
final class WxServer {
    /** The app id and secret the app sends (WxLoginTokenRequest). */
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String APP_SECRET = "YOUR_WX_APP_SECRET";

    private static final class Account {
        String openid, unionid, nickname, headimgurl;
        int sex;
    }

    private final Map<String, Account> byNickname = new HashMap<>();
    private final Map<String, Account> codes = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    CloudStorage storage;

    /** The user confirms sign-in in the WeChat app: one account per nickname, a new one-time code each time. */
    String authorize(String nickname) {
        Account a = byNickname.get(nickname);
        if (a == null) {
            a = new Account();
            a.nickname = nickname;
            a.openid = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 27);
            a.unionid = "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 27);
            a.sex = byNickname.size() % 2 + 1;
            String key = "wx/" + a.openid + ".png";
            storage.put(key, Png.solid(64, 64, nickname.hashCode() & 0xffffff));
            a.headimgurl = CloudStorage.url(key);
            byNickname.put(nickname, a);
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, a);
        return code;
    }

    /** Whether this unionid (or openid) and openid belong to one WeChat account that signed in. */
    boolean knows(String id, String openid) {
        for (Account a : byNickname.values()) {
            if (a.openid.equals(openid) && (a.unionid.equals(id) || a.openid.equals(id))) return true;
        }
        return false;
    }

    StubServer.Resp handle(StubServer.Req req) {
        Map<String, Object> r = new LinkedHashMap<>();
        if (req.path.equals("/sns/oauth2/access_token")) {
            if (!APP_ID.equals(req.param("appid"))) return error(40013, "invalid appid");
            if (!APP_SECRET.equals(req.param("secret"))) return error(40125, "invalid appsecret");
            if (!"authorization_code".equals(req.param("grant_type"))) return error(40002, "invalid grant_type");
            Account a = codes.remove(String.valueOf(req.param("code")));
            if (a == null) return error(40029, "invalid code");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, a);
            r.put("access_token", token);
            r.put("expires_in", 7200);
            r.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            r.put("openid", a.openid);
            r.put("scope", "snsapi_userinfo");
            r.put("unionid", a.unionid);
        } else if (req.path.equals("/sns/userinfo")) {
            Account a = tokens.get(String.valueOf(req.param("access_token")));
            if (a == null) return error(40001, "invalid credential, access_token is invalid or not latest");
            if (!a.openid.equals(req.param("openid"))) return error(40003, "invalid openid");
            r.put("openid", a.openid);
            r.put("nickname", a.nickname);
            r.put("sex", a.sex);
            r.put("province", "");
            r.put("city", "");
            r.put("country", "CN");
            r.put("headimgurl", a.headimgurl);
            r.put("privilege", new ArrayList<>());
            r.put("unionid", a.unionid);
        } else {
            return new StubServer.Resp(404, "text/plain", new byte[0]);
        }
        return StubServer.Resp.json(r);
    }

    private static StubServer.Resp error(int code, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("errcode", code);
        r.put("errmsg", msg);
        return StubServer.Resp.json(r);
    }
}
