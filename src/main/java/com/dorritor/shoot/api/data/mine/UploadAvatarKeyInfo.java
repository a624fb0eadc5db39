package com.dorritor.shoot.api.data.mine;

/**
 * 头像上传凭证: key and token go to the cloud storage upload, url is the avatar's address after it.
 */
public class UploadAvatarKeyInfo {

    private String key;
    private String token;
    private String url;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
