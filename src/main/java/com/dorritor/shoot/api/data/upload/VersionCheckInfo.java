/*
 * Update-check result that also travels as a Parcelable. The Parcel constructor and writeToParcel
 * handle the six fields in one fixed order, so both must change together.
 */
package com.dorritor.shoot.api.data.upload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本更新信息. type true is a forced update: the prompt has no cancel.
 */
public class VersionCheckInfo implements Parcelable {

    private String url; // APK下载地址
    private long appsize;
    /**
     * A boolean despite the name; isType and getType both return it.
     */
    private boolean type; // 是否强制更新
    private String version;
    /**
     * An int, so builds compare numerically (12 > 11), whereas version strings such as "1.10" and
     * "1.9" order wrongly as text.
     */
    private int version_code;
    private String description;

    public VersionCheckInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected VersionCheckInfo(Parcel in) {
        url = in.readString();
        appsize = in.readLong();
        // Written as byte 1 or 0; any nonzero byte reads as true.
        type = in.readByte() != 0;
        version = in.readString();
        version_code = in.readInt();
        description = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getAppsize() {
        return appsize;
    }

    public void setAppsize(long appsize) {
        this.appsize = appsize;
    }

    public boolean isType() {
        return type;
    }

    public boolean getType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeLong(appsize);
        dest.writeByte(type ? (byte) 1 : (byte) 0);
        dest.writeString(version);
        dest.writeInt(version_code);
        dest.writeString(description);
    }

    /**
     * Parcel finds this field by the name CREATOR to rebuild VersionCheckInfo objects and typed
     * arrays of them.
     */
    public static final Creator<VersionCheckInfo> CREATOR = new Creator<VersionCheckInfo>() {
        @Override
        public VersionCheckInfo createFromParcel(Parcel in) {
            return new VersionCheckInfo(in);
        }

        @Override
        public VersionCheckInfo[] newArray(int size) {
            return new VersionCheckInfo[size];
        }
    };
}
