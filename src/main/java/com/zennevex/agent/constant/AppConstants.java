/*
 * Collects the app's host URLs, web page addresses, cache path, preference keys, state numbers and
 * tag strings as static fields. Host URLs come from system properties with built-in defaults.
 * Every web page URL is built by appending a path to BASE_URL when the class is initialized, and
 * the remaining strings and ints are fixed literals.
 */
package com.zennevex.agent.constant;

import android.os.Environment;

import java.io.File;

/**
 * 应用级常量信息
 *
 */

public class AppConstants {

    /**
     * Evaluated once at class initialization as the external storage root, the file separator and
     * "FJK_Cache", for example "/storage/emulated/0/FJK_Cache" when the root is
     * "/storage/emulated/0". It only builds the path string and does not create the directory.
     */
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "FJK_Cache";

    /**
     * Read from the agent.web.url property at class initialization, with a default when the
     * property is unset. The page URLs below copy its value at that moment, so reassigning this
     * non-final field later changes none of them.
     */
    public static String BASE_URL = System.getProperty("agent.web.url", "https://www.agent-app.example");
    /**
     * Backend hosts; a run or test points them elsewhere (e.g. 127.0.0.1) with these system
     * properties before first use.
     */
    public static final String API_URL = System.getProperty("agent.api.url", "https://api.housing.example/v1");
    /**
     * Same pattern as API_URL: the property value when set, otherwise the default, fixed once the
     * class is initialized.
     */
    public static final String API2_URL = System.getProperty("agent.api2.url", "https://api.agent-service.example");
    /**
     * Overridable through agent.oss.url, and with no property set it points at the image service
     * host shown.
     */
    public static final String OSS_ENDPOINT = System.getProperty("agent.oss.url", "https://img-cn-shenzhen.aliyuncs.com");
    public static final String RULES_URL = BASE_URL + "/about/rules";
    public static final String HELP_URL = BASE_URL + "/app/help";
    /**
     * NOTES_URL, CONVERSATIONS_URL and AGENTS_URL end with a slash, so text appended to them lands
     * as a new path segment.
     */
    public static final String NOTES_URL = BASE_URL + "/notes/";
    public static final String CONVERSATIONS_URL = BASE_URL + "/app/conversations/";
    /**
     * With the default base this equals the literal CAMERA_GPS_HELP_FULL_URL at the end of the
     * class. If agent.web.url is overridden, only this field follows the new host.
     */
    public static final String CAMERA_GPS_HELP_URL = BASE_URL + "/app/help/camera-gps";
    public static final String AGENTS_URL = BASE_URL + "/agents/";
    public static final String INVITATION_URL = BASE_URL + "/app/invitation";
    public static final String NETWORK_PERMISSION_HELP_URL = BASE_URL + "/app/help/network-permission";
    public static final String HOUSE_RULES_URL = BASE_URL + "/app/help/shikamaru-house-rules";
    public static final String CONTRIBUTION_URL = BASE_URL + "/app/discovery/contribution";
    public static final String CONTRIBUTE_URL = BASE_URL + "/app/discovery/contribute";

    /**
     * 全局未知状态
     */
    public static int STATE_UNKNOWN = 0;

    /**
     * 全局键——用户登录标志
     */
    public static String KEY_LOGIN_STATE = "key_login_state";
    /**
     * 全局键——用户昵称
     */
    public static String KEY_NICK_NAME = "key_nick_name";
    /**
     * 全局键——用户key
     */
    public static String KEY_USER_TOKEN = "key_user_token";
    /**
     * 全局键——用户头像
     */
    public static String KEY_AVATAR = "key_avatar";
    /**
     * 全局键——当前登录agent_id
     */
    public static String KEY_U_AGENT_ID = "key_u_agent_id";
    /**
     * 全局键——用户手机号
     */
    public static String KEY_PHONE_NUM = "key_phone_num";
    /**
     * 全局键——同步图片类型
     */
    public static String KEY_SYNC_IMG_TYPE = "key_sync_img_type";

    /**
     * 用户个人首页风格
     */
    public static String KEY_USER_HOME_STYLE = "key_user_home_style";
    /**
     * 用户首次注册
     */
    public static String KEY_USER_FIRST_REGISTER = "key_user_first_register";
    /**
     * 全局变量，代表关
     */

    public static int STATE_OFF = 0;
    /**
     * 全局变量，代表开
     */

    public static int STATE_ON = 1;
    /**
     * 全局默认状态
     */
    public static int STATE_DEFAULT = 0;

    /**
     * 城市排名
     */
    public static String CITY_RANK_KEY = "city_rank";

    //高德最后一次定位的纬度key
    public static String AMAP_LATITUDE_KEY = "amap_location_latitude";
    //高德最后一次定位的经度key
    public static String AMAP_LONGITUDE_KEY = "amap_location_longitude";

    //高德最后一次定位的时间key
    public static String AMAP_LOCATION_TIME_KEY = "amap_location_time";

    /**
     * The tag strings from here down all hold distinct values, so no two of them compare equal.
     */
    public static String WRITE_FOLLOW_UP_TAG = "writeFollowUp";
    public static String FOLLOW_UP_TAG = "followUp";

    public static String CLIENT_WRITE_FOLLOW_UP_TAG = "clientWriteFollowUp";

    public static String RECOMMEND_COLUMN_TAG = "recommendColumn";

    public static String CONTRIBUTE_TAG = "contribute";

    //创建群聊
    public static String CREATE_GROUP_TAG = "createGroup";

    //团队-所有房源
    public static String MEMBER_HOUSE_TAG = "memberHouse";
    //团队-所有客户
    public static String MEMBER_CUSTOMER_TAG = "memberCustomer";
    //团队-访客统计
    public static String VISITOR_STATISTICS_TAG = "visitorStatistics";
    //创建收藏
    public static String CREATE_FAVORITE_TAG = "createFavorite";
    //收藏列表
    public static String FAVORITE_LIST_TAG = "favoriteList";
    //我的收藏
    public static String MY_FAVORITE_TAG = "myFavorite";
    //我的客户入口
    public static String MY_CUSTOMER_ENTRANCE_TAG = "myCustomerEntrance";
    //客户经理
    public static String CLIENT_MANAGER_TAG = "clientManager";

    //鉴权token
    public static String KEY_AUTH_TOKEN = "key_auth_token";
    /**
     * Unlike the camelCase tags above, this value starts with a capital letter, and any string
     * comparison against it is case-sensitive.
     */
    public static String HIDE_CUSTOMER_NAV_TAG = "HideCustomerNavTag";

    //打开相机、GPS帮助文档地址
    public static String CAMERA_GPS_HELP_FULL_URL = "https://www.agent-app.example/app/help/camera-gps";

}
