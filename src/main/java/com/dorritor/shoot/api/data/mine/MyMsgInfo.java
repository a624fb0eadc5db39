/*
 * Title-and-description pair for one message row; both fields are null until set.
 */
package com.dorritor.shoot.api.data.mine;

/**
 * 我的消息.
 */
public class MyMsgInfo {

    private String title;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
