/*
 * Callback for upload progress, broadcast by UploadFileImpl to every registered observer.
 */
package com.dorritor.shoot.api.impl.upload;

/**
 * 文件加载进度
 */
public interface OnUploadFileProgressListener {

    public void OnUploadFileProgress(float progress);
}
