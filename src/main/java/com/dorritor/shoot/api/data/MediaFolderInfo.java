package com.dorritor.shoot.api.data;

/**
 * 相册文件夹信息: one row per MediaStore bucket, with one image of it as the cover and the count.
 */
public class MediaFolderInfo {

    private String folder; // 文件夹名称
    private String path; // 封面图片路径
    private int fileCount; // 图片数量

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }
}
