/*
 * Carries one local image through lists and between components. Setters fill it, and setDateTime
 * keeps the seconds timestamp and its display date in step. The Parcel constructor and
 * writeToParcel move it as a Parcelable, handling the same eleven fields in the same order. A
 * field added or moved must change in both places, or every later field reads shifted values.
 */
package com.dorritor.shoot.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 本地媒体信息: one image read from the MediaStore. fastjson maps it by property name onto CheckInfo
 * and back, so the two classes keep the same names. styleType 0 is a photo, 1 a date header.
 */
public class MediaInfo implements Parcelable {

    private int nativeId; // MediaStore _ID
    private String path; // 本地文件路径
    private long time; // 拍摄时间(秒)
    private String date; // yyyy-MM-dd
    private long filesize;
    private int width;
    private int height;
    private String lat;
    private String lng;
    private boolean checked; // 标记是否被选中
    private int styleType; // 0 图片, 1 日期头

    /**
     * Every field starts at its Java default, so styleType begins at 0, a photo.
     */
    public MediaInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected MediaInfo(Parcel in) {
        nativeId = in.readInt();
        path = in.readString();
        time = in.readLong();
        date = in.readString();
        filesize = in.readLong();
        width = in.readInt();
        height = in.readInt();
        lat = in.readString();
        lng = in.readString();
        // A boolean travels as one byte written as 1 or 0; any nonzero byte reads back as true.
        checked = in.readByte() != 0;
        styleType = in.readInt();
    }

    public int getNativeId() {
        return nativeId;
    }

    public void setNativeId(int nativeId) {
        this.nativeId = nativeId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * isChecked and getChecked read the same flag. The get form matches the accessor name
     * CheckInfo uses.
     */
    public boolean isChecked() {
        return checked;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }
    /**
     * Sets the seconds timestamp and the display date (yyyy-MM-dd, default time zone) together.
     */
    public void setDateTime(long time) {
        this.time = time;
        // Date takes milliseconds, hence the multiplication by 1000; a time of 0 gives the epoch's
        // date. Formatting uses the device's default time zone, so the same time can show a
        // different date elsewhere. A new SimpleDateFormat is created on each call, so no
        // formatter is shared between threads.
        this.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time * 1000));  //同时修正用于显示的时间戳
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(nativeId);
        dest.writeString(path);
        dest.writeLong(time);
        dest.writeString(date);
        dest.writeLong(filesize);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeByte(checked ? (byte) 1 : (byte) 0);
        dest.writeInt(styleType);
    }

    /**
     * Parcel finds this public static final field by the name CREATOR to rebuild MediaInfo objects
     * and typed arrays of them.
     */
    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
}
