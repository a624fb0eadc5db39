/*
 * Holds one queued upload row: a nullable Long key, the shoot id it belongs to, a media path kept
 * in name, capture time, byte size and a native id. UploadDaoUtils fills it from a MediaInfo and
 * stores it through UploadInfoDao.
 */
package com.dorritor.shoot.api.dao.data;

public class UploadInfo{

    /**
     * Boxed so it can be null; UploadDaoUtils builds rows with the no-argument constructor and
     * never sets it, and delUploadImg deletes by this value.
     */
    private Long id;

    private String shootId;

    private String name;

    /**
     * Sort key: getUploadImgList returns rows ordered by this value, largest first.
     */
    private long imagetime;

    private long filesize;

    private int nativeId;

    public UploadInfo(Long id, String shootId, String name, long imagetime, long filesize, int nativeId) {
        this.id = id;
        this.shootId = shootId;
        this.name = name;
        this.imagetime = imagetime;
        this.filesize = filesize;
        this.nativeId = nativeId;
    }

    public UploadInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getShootId() {
        return this.shootId;
    }

    public void setShootId(String shootId) {
        this.shootId = shootId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getFilesize() {
        return this.filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public int getNativeId() {
        return this.nativeId;
    }

    public void setNativeId(int nativeId) {
        this.nativeId = nativeId;
    }

    public long getImagetime() {
        return this.imagetime;
    }

    public void setImagetime(long imagetime) {
        this.imagetime = imagetime;
    }
}
