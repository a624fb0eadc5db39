/*
 * Asks the server for an upload key before a file is sent. The setters fill type, name, tleId,
 * attid and time, and setRequestBodyValue copies them after the base fields into the body for the
 * relative path event/newAddPhotos. parseResponse then hands the listener an UploadKeyInfo parsed
 * from the JSON reply, together with the BaseResponse. Setters must run before setRequestBodyValue
 * reads the fields; otherwise the body carries the defaults, 0 for the numbers and null for name
 * and tleId.
 */
package com.dorritor.shoot.api.https.upload;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.upload.OnGetUploadKeyListener;
import com.dorritor.shoot.api.data.upload.UploadKeyInfo;
import com.dorritor.shoot.api.https.AsyncHttpResponse;
import com.dorritor.shoot.api.utils.GsonUtils;
import com.dorritor.shoot.utils.EmojiUtils;

// 获取上传的key
public class GetUploadKeyRequest extends AsyncHttpResponse<OnGetUploadKeyListener> {

    /**
     * Codes sent in the type field. setType(boolean) only ever picks 10 or 1, so 4 is reachable
     * only through setType(int).
     */
    public static final int TYPE_PICTURE = 1; //图片
    public static final int TYPE_VIDEO = 10; // 视频
    public static final int TYPE_AUDIO = 4; // 语音

    private int type; //文件类型
    private String name; // 图片名称
    private String tleId; // 行程ID
    private int attid;
    private long time; //创建文件的时间

    @Override
    protected String getRequestUrl() {
        return "event/newAddPhotos";
    }

    @Override
    protected boolean isResultJudgeEmpty() {
        return false;
    }

    @Override
    protected boolean isLogger() {
        return true;
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        super.setRequestBodyValue(contentValues);
        contentValues.put("type",type);
        contentValues.put("name",name);
        // The body key is lower-case tleid, although the field is tleId.
        contentValues.put("tleid",tleId);
        contentValues.put("attid",attid);
        contentValues.put("time",time);
    }

    @Override
    protected void parseResponse(JsonElement element, BaseResponse baseResponse) {
        logger.i("parse : " + element.toString());
        if(listener != null){
            // When baseResponse.isLoadMore() is true, the listener gets null instead of a parsed
            // UploadKeyInfo, so listeners must accept a null info.
            listener.requestGetUploadKey(baseResponse.isLoadMore() ? null :
                    GsonUtils.analysisJson(element,UploadKeyInfo.class),baseResponse);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType(boolean isVideo){
        this.type = isVideo ? TYPE_VIDEO : TYPE_PICTURE;
    }

    public void setName(String name) {
        this.name = EmojiUtils.getString(name);
    }

    public void setTleId(String tleId) {
        this.tleId = tleId;
    }

    public void setAttid(int attid) {
        this.attid = attid;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
