/*
 * Stores one photo as a plain bean of eleven fields, each with a getter and setter, keyed by a
 * nullable Long id. The full constructor sets every field in declaration order. The empty
 * constructor leaves them at Java defaults for code that fills the bean through setters.
 */
package com.dorritor.shoot.api.dao.data;

/**
 * One stored photo of the current selection. NCheckDaoUtils fills it from MediaInfo and turns it
 * back by fastjson, which maps by property name, so the names here are MediaInfo's.
 */
public class CheckInfo {

    /**
     * Boxed, so unlike the primitive fields it can be null. MediaInfo has no matching property, so
     * a CheckInfo built from one by property name leaves it unset.
     */
    private Long id;

    private int nativeId;

    private String path;

    /**
     * Seconds, as in MediaInfo, whose setDateTime multiplies by 1000 before formatting date.
     */
    private long time;

    private String date;

    private long filesize;

    private int width;

    private int height;

    /**
     * Latitude and longitude are kept as strings, as in MediaInfo, so no numeric conversion
     * happens on either side.
     */
    private String lat;

    private String lng;

    private boolean checked;

    /**
     * Arguments follow field order. Swapping two of the same type, such as width and height or lat
     * and lng, still compiles but stores wrong data.
     */
    public CheckInfo(Long id, int nativeId, String path, long time, String date, long filesize,
            int width, int height, String lat, String lng, boolean checked) {
        this.id = id;
        this.nativeId = nativeId;
        this.path = path;
        this.time = time;
        this.date = date;
        this.filesize = filesize;
        this.width = width;
        this.height = height;
        this.lat = lat;
        this.lng = lng;
        this.checked = checked;
    }

    public CheckInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getNativeId() {
        return this.nativeId;
    }

    public void setNativeId(int nativeId) {
        this.nativeId = nativeId;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getFilesize() {
        return this.filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getLat() {
        return this.lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return this.lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Named getChecked rather than isChecked. MediaInfo offers both forms, so checked is found by
     * name on either side of the mapping.
     */
    public boolean getChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
