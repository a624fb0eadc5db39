/*
 * Holds fixed identifiers: three String tags and forty int codes numbered 100001 to 100040, each
 * value used exactly once. The class has only static constants and no behaviour, so its members
 * are read directly without creating an instance.
 */
package com.dorritor.shoot.utils;

@SuppressWarnings("WeakerAccess")
public class EventContants {

    /**
     * The String tags are a separate set from the int codes below, so a tag and a code cannot be
     * confused with one another.
     */
    public static final String MODIFY_STAR_STATE = "modifyStar";//修改喜欢状态
    public static final String WX_BIND_STATE = "wxBind";//微信绑定
    public static final String MODIFY_FRIEDN_BLOCK = "modifyFriendBlock";//修改屏蔽

    /**
     * Int codes start at 100001 and go up by one per constant, and a code is told apart only by
     * its number, so every value must stay unique across the class.
     */
    public static final int REFRESH_ShOOT_LIST = 100001;//刷新镜头列表
    public static final int REFRESH_PROMPT_JN = 100002;//刷新镜头提示较精
    public static final int REFRESH_PROMPT_TARGET = 100003;//刷新镜头提示较精
    public static final int REFRESH_USER_DETAILS = 100004;//刷新用户信息
    public static final int REFRESH_FIREND_LIST = 100005;//刷新镜友列表
    public static final int CLOSE_FIREND_DETAILS = 100006;//关闭私信详情
    public static final int UPDATE_MODIFY_USER = 100007;//更新修改好友
    public static final int CHECK_CLOUD_PIC_STATE = 100008;//选择图片
    public static final int BIG_IMG_MOVE_UP_STATE = 100009;//云端大图界面上拉
    public static final int BIG_IMG_SELECTED_STATE = 100010;//图片选择状态
    public static final int UPDATE_NATIVE_PIC_STATE = 100011;//自动备份界面图片
    public static final int UPDATE_NATIVE_VIDEO_STATE = 100012;//自动备份界面视频
    public static final int CHECK_BACK_UP_STATE = 100013;//查看全部照片
    public static final int DOWN_PICTURE_FLAG_STATE = 100014;//下载图片类型
    public static final int REFRESH_STORY_LIST_STATE = 100015;//刷新动态
    public static final int SHARE_PICTURE_FINISH = 100016;//分享保存完毕
    public static final int UPDATE_MERGE_DATA_STATE = 100017;//保存数据完成
    public static final int START_UPLOAD_SERVE_STATE = 100018;//启动上传服务
    public static final int STORY_BIGIMG_FINISH = 100019;//关闭大图
    public static final int UPDATE_NOTICE_NUM_STATE = 100020;//更新消息数量
    public static final int BUP_CHECK_OVERALL_STATE = 100021;//备份总数
    public static final int STOP_UPLOAD_FILE_STATE = 100022;//停止上传
    public static final int NETWORK_CHECK_WIFI_STATE = 100023;//检测到wifi
    public static final int NETWORK_CHECK_MOBILE_STATE = 100024;//检测到流量
    public static final int RELEASE_SPACE_OVER_STATE = 100025;//释放空间授权成功
    public static final int SYNC_CLOUD_ALBUM_STATE = 100026;//同步云相册
    public static final int SYNC_PROGRESS_CLOUD_STATE = 100027;//云备份上传照片同步到相册

    /**
     * The run carries on with no gap, from 100028 to 100033, straight after 100027.
     */
    public static final int REFRESH_CA_COLLECTION_STATE = 100028;//刷新打包列表
    public static final int REFRESH_CA_LIST_STATE = 100029;//刷新CA列表
    public static final int REFRESH_CHANGE_PIC_STATE = 100030;//刷新头像
    public static final int CHANGE_CLOUD_CLICK_STATE = 100031;//改变点击状态
    public static final int CHAT_UPDATE_UNREAD_STATE = 100032;//更新消息显示
    public static final int LOCATION_PLACE_STATE = 100033;//获取当前地址

    /**
     * 100038 is declared before 100034 to 100037, which appear further down out of numeric order;
     * the order of the lines has no effect on the values.
     */
    public static final int REFRESH_STORY_DETAIL_STATE = 100038;//刷新动态详情

    public static final int REFRESH_TAG_DETAIL_STATE = 100039;
    public static final int TAG_BIGIMG_FINISH = 100040;
    /**
     * The four constants here fill 100034 to 100037 in mixed order, so the set stays gap-free. The
     * next free code is 100041, and a new constant should take it so no value is reused.
     */
    public static final int REFRESH_CHAT_MSG_READ_STATE = 100035;//刷新未读消息
    public static final int REFRESH_NATIVE_DEL_STATE = 100034;//删除照片
    public static final int UPLOAD_REMIND_PROMPT_STATE = 100037;
    public static final int OFFLINE_OTHER_LOGIN_STATE = 100036;


}
