package com.dorritor.shoot.api.utils;

import android.text.TextUtils;

import com.dorritor.shoot.api.data.login.UserInfo;
import com.dorritor.shoot.api.utils.store.LoadStore;
import com.google.gson.Gson;

/**
 * 当前登录用户. The user is kept in memory and as JSON in LoadStore ("user"), so it survives a
 * restart while LoadStore.isLogin() is true.
 */
public class UserUtils {

    private static UserUtils userUtils;

    private UserInfo userInfo;

    public static UserUtils getInstances() {
        if (userUtils == null) {
            synchronized (UserUtils.class) {
                if (userUtils == null)
                    userUtils = new UserUtils();
            }
        }
        return userUtils;
    }

    /**
     * Never null: read back from LoadStore after a restart, and an empty user when none is stored.
     */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = GsonUtils.analysisJson(LoadStore.getInstances().getUserValue(), UserInfo.class);
        }
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    /**
     * Replaces the current user and stores it. Profile responses carry no token, so the one from
     * login is kept when the new user has none. A null user (failed parse) changes nothing.
     */
    public void setUser(UserInfo user) {
        if (user == null) {
            return;
        }
        if (TextUtils.isEmpty(user.getToken())) {
            user.setToken(getUserInfo().getToken());
        }
        this.userInfo = user;
        LoadStore.getInstances().setUserValue(new Gson().toJson(user));
    }

    public String getToken() {
        return getUserInfo().getToken();
    }

    /**
     * 是否已绑定微信
     */
    public boolean isBindWX() {
        return getUserInfo().getIsbind() == 1;
    }

    /**
     * 退出登录: forgets the user in memory and in the store.
     */
    public void reset() {
        userInfo = null;
        LoadStore.getInstances().setUserValue("");
    }
}
