/*
 * Plain getter/setter bean with no logic of its own. Numeric codes such as sex and isbind stay raw
 * ints, so callers compare them against the values noted at each field.
 */
package com.dorritor.shoot.api.data.login;

/**
 * 用户信息, as the server returns it after login and on every profile update. UserUtils keeps the
 * current one.
 */
public class UserInfo {

    private String token; // 请求头token
    private int uid;
    private String name; // 昵称
    private String head; // 头像url
    /**
     * Same codes as SexEnum: 1 is MALE and 2 is FEMALE. An absent field leaves the int default 0,
     * which SexEnum calls UNKNOWN.
     */
    private int sex; // 1男 2女
    private String city;
    private String brief; // 签名
    private String phone;
    private String wxname; // 绑定的微信昵称
    private String wxauthid; // 绑定的微信unionid
    /**
     * Only 1 has a stated meaning; if the server omits the field it stays 0.
     */
    private int isbind; // 1为已绑定微信

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWxname() {
        return wxname;
    }

    public void setWxname(String wxname) {
        this.wxname = wxname;
    }

    public String getWxauthid() {
        return wxauthid;
    }

    public void setWxauthid(String wxauthid) {
        this.wxauthid = wxauthid;
    }

    public int getIsbind() {
        return isbind;
    }

    public void setIsbind(int isbind) {
        this.isbind = isbind;
    }
}
