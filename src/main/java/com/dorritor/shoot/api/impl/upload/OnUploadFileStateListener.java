/*
 * Callback told whether uploading is running, fanned out by UploadFileImpl.notifyUploadFileState.
 */
package com.dorritor.shoot.api.impl.upload;

/**
 * 获取上传文件当前状态
 */
public interface OnUploadFileStateListener {

    public void OnUploadFileState(boolean isUploading);
}
