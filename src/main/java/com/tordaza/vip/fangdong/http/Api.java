/*
 * Keeps the server endpoints as string constants, each formed by appending a path to BASE_PORT,
 * together with the success code value and one helper that assembles request headers. The URLs
 * carry no query part; OkHttpContext's request methods take such a URL together with a separate
 * parameter map. Since every URL here is a compile-time constant expression, javac copies its text
 * into each class that reads it, so a change to BASE_PORT or a path reaches those classes only
 * when they are recompiled. getHeader is the only member that reads runtime state: the stored
 * token and device details.
 */
package com.tordaza.vip.fangdong.http;

import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.utils.DeviceUtils;
import com.tordaza.vip.fangdong.utils.UserInfoUtils;

import java.util.HashMap;

/**
 * Every member is static and there is no instance state, so the class is read only through its
 * name.
 */
public class Api {

    //请求状态码 请求成功
    public static final int SUCCESS = 1;


    //接口地址
    public static final String BASE_PORT = "https://api.landlord-app.example/";
    //图片域名
    public static final String BASE_IMG = "https://img.landlord-app.example/";

    //登录
    public static final String LOGIN = BASE_PORT + "/csowner/userRegister";
    //注册
    public static final String REGISTER = BASE_PORT + "/Owner/Login/register";
    //获取验证码
    public static final String GET_CODE = BASE_PORT + "/csowner/sendSmsCode";
    //创建密码
    public static final String SETPSD = BASE_PORT + "/csowner/setPassword";
    //找回密码
    public static final String FINDPSD = BASE_PORT + "/csowner/udpatePassword";
    //忘记密码
    public static final String FORGET_PWD = BASE_PORT + "/owner/Login/forpwd";
    //修改基本信息
    public static final String CHANGEUSERMSG = BASE_PORT + "/csowner/updateCsUsers";
    //退出登录
    public static final String LOGIN_OUT = BASE_PORT + "/sys/logout";

    //首页板块
    //获取首页数据
    public static final String FRIST_PAGE = BASE_PORT + "/house/owner/homepage";

    //房源管理模块
    //添加房源
    public static final String ADDHOUSEONE = BASE_PORT + "/house/add/single";
    //批量添加房源
    public static final String ADDHOUSEONE_MORE = BASE_PORT + "/house/add/batch";
    //修改楼栋
    public static final String HOUSE_MESSAGE_CHANGE = BASE_PORT + "/house/building/update";
    //房源列表
    public static final String HOUSE_LIST = BASE_PORT + "/house/get/buildings";
    //房间列表
    public static final String ROOM_LIST_REG = BASE_PORT + "/lease/rooms";

    //房源级别列表
    public static final String ROOM_NUM_LIST =BASE_PORT + "/house/get/rooms";

    //房间设置
    public static final String CHOSE_ROOM_SET = BASE_PORT + "/house/room/batch/config";
    //房间信息
    public static final String ROOM_MSG = BASE_PORT + "/house/room/info";
    //房间设置
    public static final String CHANGE_ROOM_MSG = BASE_PORT + "/house/room/update";
    //房间详情
    public static final String ROOM_DETAILED = BASE_PORT + "/house/room/info";
    //房间租住信息
    public static final String ROOM_RENT_MSG = BASE_PORT + "/lease/room/rent";
    //房源类型获取
    public static final String HOUSETYPR = BASE_PORT + "/common/roomMenuList";
    //房间设置类型获取
    public static final String HOUSESET = BASE_PORT + "/common/roomConfigList";
    //楼栋信息
    public static final String HOUSEMESSAGE = BASE_PORT + "/house/building/info";
    //热门标签
    public static final String HOUSEINTEST = BASE_PORT + "/common/hotTagList";
    //获取获取楼栋信息
    public static final String HOUSE_LIST_REG = BASE_PORT + "/lease/buildings";


    //管家模块 ，管家独资
    //取消管家
    public static final String BUTLER_DISBUTLER = BASE_PORT + "/manager/cancel";
    //管家列表
    public static final String BUTLER_LIST = BASE_PORT + "/manager/list";
    //管家删除
    public static final String BUTLER_DELETE = BASE_PORT + "/manager/delete";
    //换一批管家
    public static final String BUTLER_CHANGE = BASE_PORT + "/manager/change";
    //管家 登录
    public static final String LOGIN_MANAGER = BASE_PORT + "/manager/login";
    //预约列表
    public static final String CHECK_LIST = BASE_PORT + "/manager/apply/list";
    //预约 审核
    public static final String CHECK_TIME = BASE_PORT + "/manager/appoint/add";
    //房间 审核
    public static final String CHECK_DETAILE = BASE_PORT + "/manager/apply/detail";
    //批量审核房间
    public static final String CHECK_HOUSE = BASE_PORT + "/manager/apply/pass";
    //管家楼栋列表
    public static final String BUTLER_MANAGE_HOUSE_LIST = BASE_PORT + "/manager/buildings";
    //管家楼栋房间状态
    public static final String BUTLER_MANAGE_LIST = BASE_PORT + "/manager/building/list";
    //添加管家
    public static final String ADD_MANAGER = BASE_PORT + "/manager/add";


    //楼栋
    //公用 楼栋删除
    public static final String HOUSE_DELETE = BASE_PORT + "/house/building/delete";

    //账单列表
    public static final String BILL_LIST = BASE_PORT + "/ownerOrder/list";
    //账单费用
    public static final String BILL_COST_LIST = BASE_PORT + "/ownerOrder/money";
    //租客合同住户
    public static final String LEASE_RENTER_LIST = BASE_PORT + "/lease/order/customers";
    //代缴费用账单
    public static final String LEASE_BILL_LIST = BASE_PORT + "/lease/order/bills";
    //添加住户
    public static final String LEASE_ADD_PEOPLE = BASE_PORT + "/lease/customer/add";

    //租约管理
    //查询租约人
    public static final String LEASE_USER = BASE_PORT + "/lease/user/info";
    //添加住户
    public static final String ADD_RENTER = BASE_PORT + "/lease/add/user";
    //租约列表
    public static final String LEASE_LIST = BASE_PORT + "/lease/order/list";
    //租约人添加
    public static final String ROOM_ADD_TENANT = BASE_PORT + "/house/customer/add";
    //租约列表
    public static final String ROOM_TENANT_LIST = BASE_PORT + "/house/customer/list";
    //租约查询
    public static final String GETROOMID = BASE_PORT + "/lease/order/roomId";
    //租约草签
    public static final String LEASE_CONTRACT_LIST = BASE_PORT + "/lease/order/lease/review";
    //确认签约
    public static final String AGREEN_LEASE = BASE_PORT + "/lease/order/confirm";
    //退租理由
    public static final String LEASE_CANCEL_RESULT = BASE_PORT + "/queryCauseConfigure";
    //退租审批
    public static final String OUT_DETAILED = BASE_PORT + "/lease/order/retire/detail";
    //同意退租
    public static final String AGREENOUT = BASE_PORT + "/lease/order/retire/confirm";
    //退租详情
    public static final String LEASE_DETAILE_OUT = BASE_PORT + "/lease/order/retire";
    //未退待退详情
    public static final String LEASE_DETAILE_EXCEPTOUT = BASE_PORT + "/lease/order/simple";
    //删除租客
    public static final String DELETE_PEOPLE = BASE_PORT + "/lease/customer/del";
    //退租预退
    public static final String BEFORE_OUT = BASE_PORT + "/lease/order/retire/submit";
    //退租取消
    public static final String LEASE_CANCEL = BASE_PORT + "/cancelApply";
    //租约 账单详情
    public static final String BILL_DETAILE = BASE_PORT + "/lease/order/sub/detail";
    //录入收款
    public static final String RECEIVABLES_SAVE = BASE_PORT + "/lease/order/sub/paid";
    //添加费用类型
    public static final String ADD_COST = BASE_PORT + "/lease/expense/type";
    //费用类型
    public static final String COST_LIST = BASE_PORT + "/lease/expense/types";
    //一键催缴
    public static final String HURRYUP_BILL = BASE_PORT + "/lease/order/remind";

    //预约模块
    //管家同意预约
    public static final String APPOINTMENT_AGREEN = BASE_PORT + "/landlordOrderAppoint";
    //管家拒绝预约
    public static final String APPOINTMENT_DISMISS = BASE_PORT + "/cancelLandlordOrderAppoint";
    //预约列表
    public static final String APPOINTMENT_LIST = BASE_PORT + "/queryUserOrderAppoint";
    //取消预约
    public static final String DELETE_APPOINTMENT = BASE_PORT + "/delOwnerAppoint";


    //通知消息
    //消息列表
    public static final String MESSAGE_LIST = BASE_PORT + "/queryOwnerMessage";
    //删除消息
    public static final String DELETE_MESSAGE = BASE_PORT + "/ownerDelMessage";
    //已读消息
    public static final String READ_MSEEAGE = BASE_PORT + "/ownerReadMessage";
    //消息详情
    public static final String MESSAGE_DETAILE_LIST = BASE_PORT + "/queryOwnerMessageDetails";


    //银行卡管理
    //添加银行卡
    public static final String BANKCARD_ADD = BASE_PORT + "/Owner/Account/Addbank";
    //删除银行卡
    public static final String BANKCARD_DEL = BASE_PORT + "/Owner/Account/delBank";
    //银行卡列表
    public static final String BANKCARD_LIST = BASE_PORT + "/Owner/Account/getBankLisk";
    //获取七牛token
    public static final String QINIUTOKEN = BASE_PORT + "/common/qiniu/token";
    //获取用户身份信息
    public static final String ROLE_TYPE = BASE_PORT + "/common/user/role";
    //添加银行卡
    public static final String ADD_BANK_CARD = BASE_PORT + "/common/bindingBank";
    //查询身份证真伪
    public static final String ID_CARD_INFO = BASE_PORT + "/common/RealName";
    //添加实名认证信息
    public static final String ID_AUTHOR = BASE_PORT + "/owner/Owner/Author";
    //查询银行卡真伪
    public static final String CHECK_BANK_CARD = BASE_PORT + "/common/queryBankInfo";
    //获取用户银行卡信息
    public static final String BANK_LIST = BASE_PORT + "/common/getUserBankList";
    //提交意见反馈
    public static final String SUGGESTIONG = BASE_PORT + "/common/saveSysFeedback";
    //获取版本信息
    public static final String GET_WERSION = BASE_PORT + "/common/app/version";
    //生成银行快捷支付预订单
    public static final String MAKE_ORDER = BASE_PORT + "/createBankPreOrder";
    //提交快捷支付订单
    public static final String QUICK_PAY = BASE_PORT + "/fastPayAuthorize";
    //预支押金的
    public static final String GETREADRFORPAY = BASE_PORT + "/advancePayParam";
    //协议的
    public static final String SERVICE_PROTOCOL = "https://mobile.landlord-app.example/protocol/landlordProtocol.html";
    //上传租约图片
    public static final String upload_img = BASE_PORT + "/resources/Qiniu/upload";
    //抄表模块

    //全部楼栋列表
    public static final String WATCHES_BILL_HOUSE_LIST = BASE_PORT+"/copyform/getBillBuildingList";
    //楼栋列表
    public static final String WATCHES_HOUSE_LIST = BASE_PORT+"/copyform/getConfigureBuildingList";
    //设置价格
    public static final String WATCHES_SET_ALLPRICE = BASE_PORT+"/copyform/configurePrice";
    //生成抄表单
    public static final String WATCHES_MAKE_ORDER = BASE_PORT+"/copyform/buildBill";
    //抄表列表
    public static final String WATCHES_SHOW_LIST = BASE_PORT+"/copyform/getCopyFormList";
    //生成账单列表
    public static final String MAKER_ORDER_LIST = BASE_PORT+"/copyform/getBillList";
    //生成账单列表
    public static final String MAKE_ORDER_LIST = BASE_PORT+"/copyform/getBillList";
    //保存抄表数据
    public static final String SAVE_WATCHES = BASE_PORT+"/copyform/saveCopyform";

    //统计报表
    //收支统计
    public static final String REPORT_LIST = BASE_PORT+"/count/getIncomeDefrayList";
    //出租率统计
    public static final String REPORT_RENTALS = BASE_PORT+"/count/getLeasedRate";
    //今年每个月统计
    public static final String REPORT_YEAR_COUNT = BASE_PORT+"/count/getYearMonthCountMoney";
    //今年每个月账单
    public static final String REPORT_YEAR_BAR = BASE_PORT+"/count/getMonthIncomeDefray";









    /**
     * The lowercase constants from here to get_batch_room use the owner/Owner and owner/Room path
     * families, apart from the csowner, house and lease paths defined above; the letter case of
     * each segment is sent exactly as written.
     */
    public static final String get_user_info = BASE_PORT + "/owner/Owner/ownerinfo";
    public static final String save_user_info = BASE_PORT + "/owner/Owner/upMessage";
    /**
     * Points at owner/Room/add, a different path from ADDHOUSEONE's house/add/single, so the two
     * are not interchangeable.
     */
    public static final String ROOM_ADD = BASE_PORT + "/owner/Room/add";
    public static final String batch_under = BASE_PORT + "/owner/Room/batchBatches";
    public static final String delete_room = BASE_PORT + "/owner/Room/delete";
    /**
     * Spells the first segment Owner with a capital O while its neighbours use owner, and the path
     * text is sent exactly as written.
     */
    public static final String get_room_info = BASE_PORT + "/Owner/Room/seeUpdete";
    public static final String modify_room_info = BASE_PORT + "/owner/Room/Partmodify";
    public static final String modify_release_room = BASE_PORT + "/owner/Room/release";
    /**
     * Batch form of modify_release_room: both sit under owner/Room and differ only in the last
     * segment.
     */
    public static final String batch_relaease = BASE_PORT + "/owner/Room/batchRelease";
    public static final String get_batch_room = BASE_PORT + "/owner/Room/batchroom";

    /**
     * Resolves to the same house/room/batch/publish URL as UPROOM below, so either constant
     * reaches the same endpoint.
     */
    public static final String UP_ALL_ROOM = BASE_PORT + "/house/room/batch/publish";

    /**
     * Points at house/room/delete; the house/room/publish/remove path is held by DOWNROOM and
     * ROOM_UNDER below, so choose by the path you need rather than by the name.
     */
    public static final String DOWN_ALL_ROOM = BASE_PORT + "/house/room/delete";

    //房间批量上架
    public static final String UPROOM = BASE_PORT + "/house/room/batch/publish";
    //房间批量下架
    public static final String DOWNROOM = BASE_PORT + "/house/room/publish/remove";
    //房间下架
    public static final String ROOM_UNDER = BASE_PORT + "/house/room/publish/remove";
    /**
     * These two share the owner/Order family, which also holds get_new_bill_info, save_new_bill
     * and tenant_bill further down.
     */
    public static final String bill_detail = BASE_PORT + "/owner/Order/MonthDetails";
    public static final String bill_checkout_detail = BASE_PORT + "/owner/Order/CheckoutDetails";
    /**
     * The tenant constants are split across two families: tenant_info under owner/Room, while
     * tenant_add_info and tenant_save are under owner/Users.
     */
    public static final String tenant_info = BASE_PORT + "/owner/Room/seeUsers";
    public static final String tenant_add_info = BASE_PORT + "/owner/Users/seeAdd";
    public static final String tenant_save = BASE_PORT + "/owner/Users/setup";
    /**
     * Sits beside save_new_bill; both are under owner/Order, with seeAdd as the last segment here
     * and addMonth for the other.
     */
    public static final String get_new_bill_info = BASE_PORT + "/owner/Order/seeAdd";
    public static final String save_new_bill = BASE_PORT + "/owner/Order/addMonth";
    /**
     * Both meter constants use owner/Meter, separate from the copyform paths declared in the meter
     * reading block above.
     */
    public static final String watches_water_list = BASE_PORT + "/owner/Meter/seeRoomMeter";
    public static final String watches_save = BASE_PORT + "/owner/Meter/addWaters";
    /**
     * The only constant using the owner/Tower family.
     */
    public static final String get_tower = BASE_PORT + "/owner/Tower/getTower";
    /**
     * Differs from HOUSE_DELETE only by letter case in the name, yet targets
     * owner/Roombuilding/delete instead of house/building/delete, so a change to one does not
     * affect the other.
     */
    public static final String house_delete = BASE_PORT + "/owner/Roombuilding/delete";
    public static final String modify_house_info = BASE_PORT + "/owner/Roombuilding/modifypage";
    /**
     * The only constant under owner/Owner_Phone; the underscore and capital letters are part of
     * the path text.
     */
    public static final String modify_phone = BASE_PORT + "/owner/Owner_Phone/modify";
    /**
     * Uses owner/Ownersuggest/Submission, unrelated to the common/saveSysFeedback path held by
     * SUGGESTIONG.
     */
    public static final String suggest = BASE_PORT + "/owner/Ownersuggest/Submission";
    /**
     * Sits beside the tenant constants only by name; its path is owner/Order/seeOrder, in the same
     * family as the bill constants.
     */
    public static final String tenant_bill = BASE_PORT + "/owner/Order/seeOrder";


    /**
     * Builds a new map on every call, so the token and device fields are read at that moment and a
     * token stored after login appears in the next call's headers. The map holds five entries:
     * authorization, User-Agent, System, deviceid and phonemodel.
     */
    public static HashMap<String, String> getHeader() {
        // HashMap keeps no insertion order, so any code that copies these entries into a request
        // may apply them in any order.
        HashMap<String, String> map = new HashMap<>();
        // The token comes from UserInfoUtils here, whereas OkHttpContext.httpRequestsPostHeader
        // fills the same header name from SpUtils, so the two methods read the token through
        // different calls.
        map.put("authorization", UserInfoUtils.getToken());
        // A literal value, identical for every device and call, unlike the other four entries
        // which are computed when getHeader runs.
        map.put("User-Agent", "2");
        //手机系统版本
        map.put("System", DeviceUtils.getAndroidOsVersion());
        //设备ID
        map.put("deviceid", DeviceUtils.getDeviceId(BaseApplication.getContext()));
        //手机型号
        map.put("phonemodel", DeviceUtils.getDeviceModal());
        // Nothing here keeps a reference to the map, so the caller owns it and may add or remove
        // entries without affecting later calls.
        return map;
    }
}
