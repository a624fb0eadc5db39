/*
 * Holds the relative endpoint paths that requests are sent to, as compile-time string constants
 * grouped by the app section that uses them. Each is a controller/action path with no leading
 * slash. The base URL returned by AsyncHttpResponse.getBaseUrl ends with a slash.
 */
package com.dorritor.shoot.api.https;

/**
 * @ClassName: Api
 * @Description: 请求接口地址
 */
public class Api {

    /**
     * 公共
     **/
    public static final String LOGIN_URL = "login/common_login";
    /**
     * Distinct from UPLOAD_CLOUD_TOKEN below. Both sit under event/, and their last segments
     * differ only by a "new" prefix, so check which one a caller needs before swapping them.
     */
    public static final String GET_UPDATE_KEY_URL = "event/newAddPhotos";
    public static final String GET_VERIFY_CODE = "common/newSendVerifycode";
    public static final String VERSION_CHECK_URL = "cameraman/newVersion";
    public static final String GET_AVATAR_KEY_URL = "common/newGetUserToken";
    public static final String USER_DETAILS_URL = "user/newGetUserInfo";
    public static final String UPDATE_USER_URL = "user/newEditUserInfo";
    public static final String CITY_LIST_URL = "common/newGetCitys";
    public static final String UPDATE_CITY_URL = "user/newEditLocation";
    public static final String GET_SHOOT_QR_CODE_URL = "cameraman/getQRCode2";

    /**
     * 时光轴
     **/
    public static final String SHOOT_TIME_LINE_URL = "cameraman/camera_event";
    /**
     * Paths in this group and the next use the cameraman/ controller. Changing a value changes the
     * endpoint for every caller of that constant.
     */
    public static final String SHOOT_MODIFY_PRICE_URL = "cameraman/setPrice";
    public static final String CREATE_SHOOT_URL = "cameraman/newAddCameraEvent";
    public static final String UPLOAD_CLOUD_TOKEN = "event/addPhotos";
    public static final String UPLOAD_SUCCESS_URL = "event/newAttachStatus";

    /**
     * 拍摄详情
     **/
    public static final String SHOOT_DETAILS_URL = "cameraman/camera_event_detail";
    public static final String MY_MSG_URL = "cameraman/camera_message";
    public static final String UNREAD_MSG_URL = "cameraman/camera_message_number";
    public static final String OVER_RECEIPT_URL = "cameraman/newGetAllPayPhotoBaseInfo";
    public static final String OVER_DELIVERY_URL = "cameraman/newGetAllMovePhotoBaseInfo";

    /**
     * 我的
     **/
    public static final String WALLET_URL = "cameraman/my_capital";
    /**
     * The wallet and income paths come in summary/detail pairs under cameraman/, and each detail
     * path extends its summary name.
     */
    public static final String WALLET_DETAIL_URL = "cameraman/my_capital_detail";
    public static final String WITHDRAWAL_DEPOSIT_URL = "cameraman/camera_transfers";
    public static final String MY_PROFIT_URL = "cameraman/my_income";
    public static final String MY_PROFIT_ITEM_URL = "cameraman/my_income_info";
    /**
     * Pairs with UN_BIND_URL, and both are on the user/ controller.
     */
    public static final String BIND_PHONE_WX = "user/newBind";
    public static final String UN_BIND_URL = "user/newUnbind";
}
