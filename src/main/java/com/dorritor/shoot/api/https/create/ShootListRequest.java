/*
 * Requests one page of shoot items from the server and passes the parsed list, together with the
 * response wrapper, to the listener. Paging starts at page 1 with 20 items per page, and callers
 * change either value through the setters before the request body is built.
 */
package com.dorritor.shoot.api.https.create;

import android.content.ContentValues;

import com.frame.library.api.https.BaseResponse;
import com.google.gson.JsonElement;
import com.dorritor.shoot.api.callback.create.OnShootListListener;
import com.dorritor.shoot.api.data.create.ShootItemInfo;
import com.dorritor.shoot.api.https.AsyncHttpResponse;
import com.dorritor.shoot.api.utils.GsonUtils;

/**
 * 拍摄列表 请求类
 */
public class ShootListRequest extends AsyncHttpResponse<OnShootListListener> {

    /**
     * 请求页数
     */
    private int page = 1;

    /**
     * 每页显示
     */
    private int pageSize = 20;

    @Override
    protected String getRequestUrl() {
        return "cameraman/camera_event";
    }

    @Override
    protected void setRequestBodyValue(ContentValues contentValues) {
        // Calling super first lets the base class add its own body values before the
        // request-specific keys.
        super.setRequestBodyValue(contentValues);

        contentValues.put("page", page);
        // The body key is lower-case "pagesize", unlike the field name, so renaming one does not
        // rename the other.
        contentValues.put("pagesize", pageSize);
    }

    @Override
    protected void parseResponse(JsonElement jsonElement, BaseResponse baseResponse) throws Exception {
        if(listener != null) {
            // Parsing happens only inside this check, so with no listener attached the response is
            // not parsed at all.
            listener.requestShootList(GsonUtils.analysisArrays(jsonElement, ShootItemInfo.class), baseResponse);
        }
    }

    public int getPage() { return page; }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
