/*
 * Callback receiving the total and uploaded file counts from UploadFileImpl.notifyUploadFileSum.
 */
package com.dorritor.shoot.api.impl.upload;

/**
 * 上传文件总数
 */
public interface OnUploadFileSumListener {

    public void OnUplaodFileSum(int totalSum, int uploadSum);
}
