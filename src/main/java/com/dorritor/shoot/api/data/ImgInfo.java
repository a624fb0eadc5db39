/*
 * Parcelable model for one picture or video item, covering both local items (isNative true, name
 * holding a file path) and server items carrying url, minurl and videoUrl. getImagePath,
 * getBigPath and getVideoPath choose which of those fields to show or play, and isVideo steers the
 * thumbnail and duration logic. setDateTime keeps the raw seconds in time and a yyyy-MM-dd string
 * in date in step. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so the two must change together.
 */
package com.dorritor.shoot.api.data;

import android.media.MediaPlayer;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 美照信息
 */
public class ImgInfo implements Parcelable {
    /**
     * Boxed so it can be null; it is parcelled with writeValue and readValue, which carry null
     * through.
     */
    private Long id;

    private int attid; // 美照ID

    private int tleid; // 话题ID

    private int width;

    private int height;

    private String head; // 上传者头像

    private int like; // 是否已点赞

    private String name; // 图片路径，若有则优先展示

    private String key; // 上传返回图片唯一标示

    private String downkey;  // 云图url

    /**
     * Only type 5 makes isVideo return true; the other listed values are treated as pictures by
     * getImagePath and getVideoDuration.
     */
    private int type;  //1为截图，2为录像，4是录屏，5为高速摄影。

    private int uid; // 上传者ID

    private int rotate; // 图片旋转角度

    private int likenum; //点赞数

    /**
     * Seconds, not milliseconds: setDateTime multiplies by 1000 before formatting.
     */
    private long time;

    private long imagetime;   // 拍摄/生成时间

    private String dirname;

    private int attach_type;

    private String duration; //视频总时长

    private String video_pre; //视频封皮文件地址

    private int video_pre_width;//视频封皮文件宽度

    private int video_pre_height;//视频封皮文件高度

    private int video_rotate;//视频旋转度数

    private int vwidth; //视频宽度

    private int vheight; //视频高度

    private long filesize;

    private String url;
    
    private String videoUrl;

    private int islaunch; // 是否已加入话题

    private String minurl;

    private String content; // 美照描述

    private String date; // 美照日期

    private String province; // 省

    private String city; // 市

    private String district; // 区

    private String lng; // 经度

    private String lat; // 纬度

    private boolean checked; // 标记是否被选中

    private boolean addFlag;//是否为添加按钮 || 滑出按钮

    private int nativeId;

    private boolean isNative;

    private boolean cloudFlag;    //是否可同步云图

    /**
     * Every constructor sets 0, and the field is left out of the parcel, so a copy rebuilt from a
     * Parcel always has 0 here.
     */
    private int styleType;

    public ImgInfo() {
        this.styleType = 0;
    }

    /**
     * Placeholder item: only addFlag is meaningful, and every path field stays null.
     */
    public ImgInfo(boolean isAddBtn) {
        this.styleType = 0;
        this.addFlag = isAddBtn;
    }

    /**
     * Builds an item from a file path. isNative stays false, but with minurl and url still empty
     * the remote branch of getImagePath and getBigPath falls back to name anyway.
     */
    public ImgInfo(String path, long time, String dirName, long filesize) {
        this.styleType= 0;
        this.name = path;
        setDateTime(time);
        this.dirname = dirName;
        this.filesize = filesize;
    }

    /**
     * Must read in the same order as writeToParcel; each boolean comes back from one byte, where
     * any non-zero value means true.
     */
    protected ImgInfo(Parcel in) {
        styleType = 0;
        id = (Long) in.readValue(Long.class.getClassLoader());
        attid = in.readInt();
        tleid = in.readInt();
        width = in.readInt();
        height = in.readInt();
        head = in.readString();
        like = in.readInt();
        name = in.readString();
        key = in.readString();
        downkey = in.readString();
        type = in.readInt();
        uid = in.readInt();
        rotate = in.readInt();
        likenum = in.readInt();
        time = in.readLong();
        imagetime = in.readLong();
        dirname = in.readString();
        attach_type = in.readInt();
        duration = in.readString();
        video_pre = in.readString();
        video_pre_width = in.readInt();
        video_pre_height = in.readInt();
        video_rotate = in.readInt();
        vwidth = in.readInt();
        vheight = in.readInt();
        filesize = in.readLong();
        url = in.readString();
        videoUrl = in.readString();
        islaunch = in.readInt();
        minurl = in.readString();
        content = in.readString();
        date = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        lng = in.readString();
        lat = in.readString();
        checked = in.readByte() != 0;
        addFlag = in.readByte() != 0;
        nativeId = in.readInt();
        isNative = in.readByte() != 0;
        cloudFlag = in.readByte() != 0;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean isChecked) {
        this.checked = isChecked;
    }

    public int getAttid() {
        return attid;
    }

    public void setAttid(int attid) {
        this.attid = attid;
    }

    public int getTleid() {
        return tleid;
    }

    public void setTleid(int tleid) {
        this.tleid = tleid;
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

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Thumbnail choice. Local videos use video_pre when it is set, and other local items use name.
     * Remote items prefer minurl, then url, then name. TextUtils.isEmpty treats null and "" alike,
     * so a remote item with minurl "" and url set returns url.
     */
    public String getImagePath() {

        if (isNative) {
            if (isVideo() && !TextUtils.isEmpty(video_pre))
                return video_pre;
            else
                return name;
        } else {
            if (!TextUtils.isEmpty(minurl))
                return minurl;
            else if (!TextUtils.isEmpty(url))
                return url;
            else
                return name;
        }
    }

    /**
     * Full-size choice reverses the remote order: url comes before minurl, then name. Local items
     * always return name, even videos, where getImagePath may return the cover instead.
     */
    public String getBigPath() {
        if (isNative) {
            return name;
        } else {
            if (!TextUtils.isEmpty(url))
                return url;
            else if (!TextUtils.isEmpty(minurl))
                return minurl;
            else
                return name;
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDownkey() {
        return downkey;
    }

    public void setDownkey(String downkey) {
        this.downkey = downkey;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public int getLikenum() {
        return likenum;
    }

    public void setLikenum(int likenum) {
        this.likenum = likenum;
    }

    public long getTime() {
        return time;
    }

    /**
     * Both setTime overloads write the same field, and an int argument picks this one and is
     * widened. Neither updates date, unlike setDateTime.
     */
    public void setTime(int time) {
        this.time = time;
    }

    public int getAttach_type() {
        return attach_type;
    }

    public void setAttach_type(int attach_type) {
        this.attach_type = attach_type;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVideo_pre() {
        return video_pre;
    }

    public void setVideo_pre(String video_pre) {
        this.video_pre = video_pre;
    }

    public int getVideo_pre_width() {
        return video_pre_width;
    }

    public void setVideo_pre_width(int video_pre_width) {
        this.video_pre_width = video_pre_width;
    }

    public int getVideo_pre_height() {
        return video_pre_height;
    }

    public void setVideo_pre_height(int video_pre_height) {
        this.video_pre_height = video_pre_height;
    }

    public int getVideo_rotate() {
        return video_rotate;
    }

    public void setVideo_rotate(int video_rotate) {
        this.video_rotate = video_rotate;
    }

    public int getVwidth() {
        return vwidth;
    }

    public void setVwidth(int vwidth) {
        this.vwidth = vwidth;
    }

    public int getVheight() {
        return vheight;
    }

    public void setVheight(int vheight) {
        this.vheight = vheight;
    }

    public long getFilesize() {
        return filesize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIslaunch() {
        return islaunch;
    }

    public void setIslaunch(int islaunch) {
        this.islaunch = islaunch;
    }

    public String getMinurl() {
        return minurl;
    }

    public void setMinurl(String minurl) {
        this.minurl = minurl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Takes seconds: 1500 becomes 1500000 ms before formatting. time is a long, so the
     * multiplication is done in long arithmetic. The string follows the device's default time zone
     * and is built with a new formatter on each call.
     */
    public void setDateTime(long time) {
        this.time = time;
        this.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time * 1000));  //同时修正用于显示的时间戳
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDirname() {
        return dirname;
    }

    public void setDirname(String dirname) {
        this.dirname = dirname;
    }

    public boolean isAddFlag() {
        return addFlag;
    }

    public void setAddFlag(boolean addFlag) {
        this.addFlag = addFlag;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }


    /**
     * Returns the same field as isChecked.
     */
    public boolean getChecked() {
        return checked;
    }

    /**
     * Returns the same field as isAddFlag.
     */
    public boolean getAddFlag() {
        return addFlag;
    }

    public int getNativeId() {
        return nativeId;
    }

    public void setNativeId(int nativeId) {
        this.nativeId = nativeId;
    }

    public boolean isNative() {
        return isNative;
    }

    public void setNative(boolean aNative) {
        isNative = aNative;
    }

    /**
     * getImagePath and getVideoDuration branch on this, so only items with type 5 get the
     * cover-image path and a non-zero duration.
     */
    public boolean isVideo() {
        return type == 5;
    }

    /**
     * Returns the length in milliseconds as reported by MediaPlayer, reading from getVideoPath().
     * It returns 0 for non-videos and on any failure. prepare() is synchronous and blocks until the
     * source is ready.
     */
    public int getVideoDuration() {
        if (!isVideo())
            return 0;
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            // Any exception from setDataSource or prepare lands in the empty catch, so the method
            // returns 0.
            mediaPlayer.setDataSource(getVideoPath());
            mediaPlayer.prepare();
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            // 读取失败时返回 0
        } finally {
            // Runs on success and on failure, freeing the player; the null check covers the case
            // where the MediaPlayer constructor itself threw.
            if (mediaPlayer != null)
                mediaPlayer.release();
        }

        return 0;
    }

    /**
     * Local items play from name, remote ones from videoUrl. There is no fallback between them, so
     * a remote item with no videoUrl set returns null.
     */
    public String getVideoPath() {
        if (isNative) {
            return name;
        } else {
            return videoUrl;
        }
    }

    /**
     * Same field as isNative() and setNative; both accessor pairs read and write isNative.
     */
    public boolean getIsNative() {
        return isNative;
    }

    public void setIsNative(boolean aNative) {
        isNative = aNative;
    }

    public boolean isCloudFlag() {
        return cloudFlag;
    }

    public void setCloudFlag(boolean cloudFlag) {
        this.cloudFlag = cloudFlag;
    }

    public long getImagetime() {
        return imagetime;
    }

    public void setImagetime(long imagetime) {
        this.imagetime = imagetime;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    /**
     * Includes every field except styleType.
     */
    @Override
    public String toString() {
        return "ImgInfo{" +
                "id=" + id +
                ", attid=" + attid +
                ", tleid=" + tleid +
                ", width=" + width +
                ", height=" + height +
                ", head='" + head + '\'' +
                ", like=" + like +
                ", name='" + name + '\'' +
                ", key='" + key + '\'' +
                ", downkey='" + downkey + '\'' +
                ", type=" + type +
                ", uid=" + uid +
                ", rotate=" + rotate +
                ", likenum=" + likenum +
                ", time=" + time +
                ", imagetime=" + imagetime +
                ", dirname='" + dirname + '\'' +
                ", attach_type=" + attach_type +
                ", duration='" + duration + '\'' +
                ", video_pre='" + video_pre + '\'' +
                ", video_pre_width=" + video_pre_width +
                ", video_pre_height=" + video_pre_height +
                ", video_rotate=" + video_rotate +
                ", vwidth=" + vwidth +
                ", vheight=" + vheight +
                ", filesize=" + filesize +
                ", url='" + url + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", islaunch=" + islaunch +
                ", minurl='" + minurl + '\'' +
                ", content='" + content + '\'' +
                ", date='" + date + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", checked=" + checked +
                ", addFlag=" + addFlag +
                ", nativeId=" + nativeId +
                ", isNative=" + isNative +
                ", cloudFlag=" + cloudFlag +
                '}';
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the read order of ImgInfo(Parcel), so a new field must be added at the
     * same position in both. Each boolean is written as one byte, and styleType is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong, so a null id survives the round trip.
        dest.writeValue(id);
        dest.writeInt(attid);
        dest.writeInt(tleid);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(head);
        dest.writeInt(like);
        dest.writeString(name);
        dest.writeString(key);
        dest.writeString(downkey);
        dest.writeInt(type);
        dest.writeInt(uid);
        dest.writeInt(rotate);
        dest.writeInt(likenum);
        dest.writeLong(time);
        dest.writeLong(imagetime);
        dest.writeString(dirname);
        dest.writeInt(attach_type);
        dest.writeString(duration);
        dest.writeString(video_pre);
        dest.writeInt(video_pre_width);
        dest.writeInt(video_pre_height);
        dest.writeInt(video_rotate);
        dest.writeInt(vwidth);
        dest.writeInt(vheight);
        dest.writeLong(filesize);
        dest.writeString(url);
        dest.writeString(videoUrl);
        dest.writeInt(islaunch);
        dest.writeString(minurl);
        dest.writeString(content);
        dest.writeString(date);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(lng);
        dest.writeString(lat);
        dest.writeByte(checked ? (byte) 1 : (byte) 0);
        dest.writeByte(addFlag ? (byte) 1 : (byte) 0);
        dest.writeInt(nativeId);
        dest.writeByte(isNative ? (byte) 1 : (byte) 0);
        dest.writeByte(cloudFlag ? (byte) 1 : (byte) 0);
    }

    /**
     * Lets Parcel rebuild instances by delegating to the protected Parcel constructor; newArray
     * only allocates an array of nulls of the given size.
     */
    public static final Creator<ImgInfo> CREATOR = new Creator<ImgInfo>() {
        @Override
        public ImgInfo createFromParcel(Parcel in) {
            return new ImgInfo(in);
        }

        @Override
        public ImgInfo[] newArray(int size) {
            return new ImgInfo[size];
        }
    };
}
