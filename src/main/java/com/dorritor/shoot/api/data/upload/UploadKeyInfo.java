/*
 * Upload credential for one file: a storage key and token, plus a flag.
 */
package com.dorritor.shoot.api.data.upload;

/**
 * 文件上传凭证. isUpload true means the file is already stored and is skipped.
 */
public class UploadKeyInfo {

    /**
     * isUpload() and getIsUpload() both read this field, so mappers looking for either accessor
     * name find it.
     */
    private boolean isUpload;
    private String key;
    private String token;

    public boolean isUpload() {
        return isUpload;
    }

    public boolean getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(boolean isUpload) {
        this.isUpload = isUpload;
    }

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
}
