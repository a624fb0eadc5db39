/*
 * Persists app-wide session and status values under the store name passed to the base class:
 * first-start and login flags, account and token strings, the last network type, update notices,
 * prompt counters and a short price history. NetworkStateReceiver writes the network code and the
 * connection flag, and the two network getters read the code back. The price history is kept as
 * one comma-separated string, holds at most four distinct entries, and is seeded with 5.00 when it
 * is read while empty.
 */
package com.dorritor.shoot.api.utils.store;

import android.text.TextUtils;

import com.frame.library.api.spf.BaseSPF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadStore extends BaseSPF {

    private static LoadStore loadStore = null;

    public LoadStore() {
        super("LoadStore");
    }

    public static LoadStore getInstances() {
        if (loadStore == null)
            loadStore = new LoadStore();
        return loadStore;
    }

    public void setFirstStart(boolean isFirst) {
        writeBoolean("firstStart", isFirst);
    }

    public boolean isFirstStart() {
        // Defaults to true until setFirstStart(false) is stored.
        return readBoolean("firstStart", true);
    }

    public void setLogin(boolean isLogin) {
        writeBoolean("isLogin", isLogin);
    }

    public boolean isLogin() {
        return readBoolean("isLogin", false);
    }

    // 登录类型
    public void setLoginType(int type) {
        writeInt("loginType", type);
    }

    public int getLoginType() {
        // Login type defaults to 2 when none is stored.
        return readInt("loginType", 2);
    }

    public void setAccount(String account) {
        writeString("account", account);
    }

    public String getAccount() {
        return readString("account");
    }

    public void setAccountToken(String token) {
        writeString("accountToken", token);
    }

    public String getAccountToken() {
        return readString("accountToken");
    }

    public void setAccountPhone(String phone) {
        writeString("accountPhone", phone);
    }

    public String getAccountPhone() {
        return readString("accountPhone");
    }

    // 设置Tocken值
    public void setTokenValue(String tv) {
        writeString("tokenValue", tv);
    }

    // 获取token值
    public String getTokenValue() {
        return readString("tokenValue");
    }

    // 设置用户所有数据
    public void setUserValue(String userValue) {
        writeString("user", userValue);
    }

    // 获取用户所有数据
    public String getUserValue() {
        return readString("user");
    }

    // 1 WiFi 2数据 3未知
    public void setNetwokState(int state) {
        writeInt("networkState", state);
    }

    // WiFi网络
    public boolean getNetworkWIFI() {
        // Only code 1 counts as WiFi.
        return readInt("networkState") == 1;
    }

    // 数据网络
    public boolean getNetworkMobile() {
        return readInt("networkState") == 2;
    }

    // 设置网络是否连接
    public void setNetworkConnection(boolean isConnection) {
        writeBoolean("netConnection", isConnection);
    }

    public void setNewVersion(boolean isNew) {
        writeBoolean("newVersion", isNew);
    }

    public boolean getNewVersion() {
        return readBoolean("newVersion", false);
    }

    public void setNewVersionName(String version) {
        writeString("newVersionName", version);
    }

    public String getNewVersionName() {
        return readString("newVersionName");
    }

    public void setUploadRemindPrompt(int remind) {
        writeInt("uploadRemindPrompt", remind);
    }

    public int getUploadRemindPrompt() {
        return readInt("uploadRemindPrompt", 0);
    }

    /**
     * 历史价格的设置，最多保留最近4个
     */
    public void setHistoryPrice(String price) {
        // Empty input is ignored, so no blank entry enters the history.
        if (TextUtils.isEmpty(price))
            return;
        String historyPrice = getHistoryPrice();
        // The first entry is stored as it is, with no comma.
        if (TextUtils.isEmpty(historyPrice)) {
            writeString("historyPrice", price);
        } else {
            List<String> strings = getHistoryPriceList();
            // A price already in the list is dropped without being moved to the end, so entries
            // stay in first-seen order.
            if (strings.contains(price))
                return;
            StringBuffer buffer = new StringBuffer();
            // With four entries only the last three are kept, so the appended price brings the
            // total back to four: "1,2,3,4" plus "5" is stored as "2,3,4,5".
            if (strings.size() > 3) {
                for (String s : strings.subList(strings.size() - 3, strings.size())) {
                    if (buffer.length() == 0) {
                        buffer.append(s);
                    } else {
                        buffer.append(",").append(s);
                    }
                }
            } else {
                for (String s : strings) {
                    if (buffer.length() == 0) {
                        buffer.append(s);
                    } else {
                        buffer.append(",").append(s);
                    }
                }
            }
            // The new price goes last, which keeps the stored string ordered oldest first.
            writeString("historyPrice", buffer.append(",").append(price).toString());

        }
    }

    /**
     * 用逗号分割
     */
    public String getHistoryPrice() {
        return readString("historyPrice");
    }

    /**
     * Returns at most the last four entries, so a stored "1,2,3,4,5" yields [2,3,4,5]; for longer
     * input the result is a view of the split list.
     */
    public List<String> getHistoryPriceList() {
        List<String> strings = new ArrayList<>();
        String historyPrice = getHistoryPrice();
        if (!TextUtils.isEmpty(historyPrice)) {
            strings.addAll(Arrays.asList(historyPrice.split(",")));
            if (strings.size() > 4) {
                return strings.subList(strings.size() - 4, strings.size());
            }
        }
        // An empty history is seeded: 5.00 is written to the store and also returned, so callers
        // get a non-empty list.
        if (strings.isEmpty()) {
            setHistoryPrice("5.00");
            strings.add("5.00");
        }
        return strings;
    }


    public void setPromptUpdatePrice(int type) {
        writeInt("promptUpdatePrice", type);
    }

    public int getPromptUpdatePrice() {
        return readInt("promptUpdatePrice", 0);
    }

    // 设置订阅的提醒次数
    public void setSubscribePrompt(int type) {
        writeInt("subscribePrompt", type);
    }

    public int getSubscribePrompt() {
        return readInt("subscribePrompt", 0);
    }
}
