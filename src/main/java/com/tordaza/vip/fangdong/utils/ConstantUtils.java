/*
 * Shared constants: intent extra keys, request codes, the broadcast actions ActivitiyUtils sends,
 * error texts, verification-code type values, a page size and log settings. Values matter in
 * pairs: a request code must match between startActivityForResult and onActivityResult, and an
 * action string between sender and receiver.
 */
package com.tordaza.vip.fangdong.utils;

public class ConstantUtils {
    public static final String UPDATE_IMG = "图片压缩中...";
    public static final String bean = "bean";
    public static final String type = "type";
    public static final String list = "list";

    public static final String service_phone = "0000-00000000";

    public static final int REQUEST_CODE = 5;

    public static final int REQUEST_CODE2 = 6;

    public static final int REQUEST_CODE_pic = 7;

    public static final int REQUEST_CODE_house_num = 8;

    /**
     * ActivitiyUtils sends this and the next two actions with no extras; a receiver must register
     * the same string to get them.
     */
    public static final String add_house_success_recerver = "add_house_success_recerver";

    public static final String modify_head_recerver = "modify_head_recerver";

    public static final String recerver_delete_room = "recerver_delete_room";

    public static final String ERROR_NETWORK = "网络异常，请检查网络设置！";

    public static final String ERROR_REQ = "请求异常";

    public static final String code_type_login = "1";//登录
    public static final String code_type_register = "2";//注册
    public static final String code_type_forget_pwd = "3";//忘记密码
    public static final String code_type_reset_phone = "4";
    public static final String code_type_add_bank_card = "5";

    public static final int pagerSize = 10;

    // 图片回调requestCode
    public static final int REQUEST_CODE_ALBUM = 1;
    public static final int REQUEST_CODE_CAMERA = 2;
    /**
     * CameraUtils.verifyPermissions passes 3 to requestPermissions, so permission results for the
     * camera arrive with this code.
     */
    public static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 3;

    public static final int luban_ignore_size = 100;

    // Log 相关设置
    public static final boolean isShowLog = true;// 是否显示log
    public static final String TAG = "House";

    // 连接超时
    public static final int connTimeOut = 10000;
}
