package com.ixvera.qichenglive.api;

/**
 * Every URL below is built once, when the class is initialised, by joining BASEURL with a path.
 * The fields are static but not final, so assigning a new BASEURL later does not update URLs
 * already built.
 */
public class NetUrlUtils {
    /**
     * Must end with "/", because every path is appended without a separator. The system property
     * qichenglive.baseurl, when set, takes the place of the given server: it points the app at the
     * stand-in backend on this machine (tests and the start command), since that server can't be
     * reached from here. It is read here, before the URLs below are built.
     */
    public static String BASEURL = System.getProperty("qichenglive.baseurl", "https://app.livemall.example/");//正式服地址

    /**
     * H5地址
     */
    public static String H5_URL = BASEURL + "index.php/html/index/article_info/id/";
    public static String H5_URL_REGISTER_AGREEMENT = H5_URL + "6.html";

    /**
     * The segment after "api/v1/" alone selects the server action; treat it as opaque and copy it
     * exactly, whatever the constant is named.
     */
    public static String USER_NAME_LOGIN = BASEURL + "api/v1/5c78dbfd977cf";// 登录

    public static String EDIT_USER_INFO = BASEURL + "api/v1/5cb54af125f1c";// 修改用户信息

    public static String PICTURE_UPLOAD = BASEURL + "api/v1/5cb7e8e675628";// 单张图片上传

    public static String GET_USER_INFO = BASEURL + "api/v1/5c78c4772da97";// 获取用户信息

    public static String REGIST_USER = BASEURL + "api/v1/5cad9f63e4f94";// 注册用户

    public static String GET_CODE = BASEURL + "api/v1/5b5bdc44796e8";//发送短信验证码

    public static String ADDRESS_LIST = BASEURL + "api/v1/5cadcdd909c17";//地址列表

    public static String CHANGE_DEFAULT_ADDRESS = BASEURL + "api/v1/5cadce9008a62";//更改默认地址

    public static String DEL_ADDRESS = BASEURL + "api/v1/5cadd0d3a0c93";//删除地址

    public static String ADD_ADDRESS = BASEURL + "api/v1/5cadb304426d8";//增加地址

    public static String EDIT_ADDRESS = BASEURL + "api/v1/5cadcf462e1ad";//修改地址

    public static String Bind_Phone = BASEURL + "api/v1/5d0239bb71ac7";//绑定手机

    public static String ORDER_LIST = BASEURL + "api/v1/5caef2e0a028d"; // 订单中心列表

    public static String  GET_COLLECT_GOODSLIST= BASEURL +"api/v1/5d00b1a85bb66";// 收藏商品列表

    public static String  GET_COLLECT_SHOPLIST= BASEURL +"api/v1/5d00a7430711d";//收藏店铺列表

    public static String GET_COMMENT_LIST= BASEURL + "api/v1/5cff1703ed439"; // 评论列表

    public static String DELETE_COMMENT= BASEURL + "api/v1/5cff19e1bd37b"; // 删除评论

    public static String DETAIL_ADDRESS = BASEURL + "api/v1/5cadc769e4f16"; // 地址详情

    public static String ORDER_SUBMIT = BASEURL + "api/v1/5cbd28fc6f231"; // 商城内首页商品选择

    public static String GET_HOME_LIVE_LIST =BASEURL +"api/v1/5cb45778a2cfc"; // 首页直播列表

    public static String SEARCH_LIST =BASEURL +"api/v1/5cffb82b8ccfc"; // 搜索

    public static String GET_MALL_AD = BASEURL +"api/v1/5c94aa1a043e7"; // 商城首页广告列表

    public static String GET_SHOP_TYPE = BASEURL +"api/v1/5cac03aac2fdd"; // 获取商铺分类

    public static String GET_ANCHOR_TYPE= BASEURL +"api/v1/5d0d965ac0734"; // 获取直播间分类

    public static String GET_MALL_COMMODITY_LIST = BASEURL +"api/v1/5d00aa9b5c270"; // 商城商品列表

    public static String GET_COMMODITY_DETAIL = BASEURL +"api/v1/5cac5e85a3af6"; // 商品详情

    public static String GET_COMMODITY_ATTR = BASEURL +"api/v1/5d0217caf3848"; // 商品参数

    public static String GET_COMMODITY_COMMENT_LIST = BASEURL +"api/v1/5d0782666e8b3"; // 商品评论列表

    public static String COMMODITY_COLLECT =BASEURL +"api/v1/5d00b729b71c4"; // 商品收藏

    public static String ADD_TO_CART =BASEURL +"api/v1/5cad8295a0df0"; // 商品加入购物车

    public static String CART_LIST =BASEURL +"api/v1/5d01ee99313f7"; // 购物车列表

    public static String CART_LIST_NUMBER_CHANGE =BASEURL +"api/v1/5cad9a6a064f9"; // 购物车商品加减

    public static String CART_LIST_DELETE_GOOGDS =BASEURL +"api/v1/5cad9d47a442b"; // 购物车商品删除

    public static String CART_ORDER_GO_CREAT =BASEURL +"api/v1/5caeb2bb97a9b"; // 购物车创建订单

    public static String DETAIL_ORDER_GO_CREAT=BASEURL +"api/v1/5d09d61589129"; // 商品详情创建订单

    public static String ENTER_LIVE_ROOM=BASEURL +"api/v1/5cab010d53c97"; // 进入直播间

    public static String GET_LIVE_ROOM_COMMODITY=BASEURL +"api/v1/5cf879f58ca1f"; // 直播间商品列表

    public static String LIVE_ROOM_TO_GOOD=BASEURL +"api/v1/5cf883eb4cdda"; // 直播间到商品详情时调用

    public static String LIVE_ROOM_TO_ATTENTION=BASEURL +"api/v1/5cac603d80bd7"; // 关注与取消关注

    public static String ANCHOR_SHOP_INFO=BASEURL +"api/v1/5cffa599c66b4"; // 主播的店铺详情

    public static String GET_SYSTEM_MSG=BASEURL +"api/v1/5cc56966e9287"; // 系统消息列表

    public static String NEARBY_SEARCH_SHOP=BASEURL +"api/v1/5d0c74e88aa11"; // 附近商家搜索

    public static String FORGET_PWD=BASEURL +"api/v1/5cfef66ed6e4d"; // 忘记密码

    public static String GET_CLIENT_ID=BASEURL +"api/v1/5d63b11a47a03"; // 使用极光推送获取client_id

    public static String LIVES_REPORT_CLASSIFY=BASEURL +"api/v1/5cc2aca48e264"; // 获取举报分类

    public static String LIVES_REPORT_ADD=BASEURL +"api/v1/5d7f413a4a07e"; // 添加直播间举报

    public static String LIVE_ROOM_GIFT_LIST=BASEURL +"api/v1/5d8b0c4a2e9f1"; // 直播间礼物列表

    public static String LIVE_ROOM_SEND_GIFT=BASEURL +"api/v1/5d8b0c6e71a3c"; // 直播间赠送礼物

    public static String LIVE_ROOM_GRAB_RED_PACKET=BASEURL +"api/v1/5d8b0d1f3c2b8"; // 直播间抢红包

    public static String LIVE_ROOM_RED_PACKET_DETAILS=BASEURL +"api/v1/5d8b0d5a9e4d7"; // 直播间红包领取详情

    public static String MY_CALLWE =BASEURL +"api/v1/5cbd22d73dff9"; // 我的--联系我们

    public static String SUGGESTIONS =BASEURL +"api/v1/5cc3f28296cf0"; // 我的--在线留言

    public static String CHANGE_PASSWORD =BASEURL +"api/v1/5cff62a80ba4c"; // 我的--修改密码

    public static String USER_AUTHENTICATION_ANCHOR= BASEURL +"api/v1/5cff225f483a3"; //主播或普通用户认证

    public static String DO_COMMENT=BASEURL +"api/v1/5cb3f13570cb6"; // 评论

    public static String DETAIL_ORDER=BASEURL +"api/v1/5d021525b8c37"; // 订单详情 通用

    public static String ORDER_ORDER_REFUND=BASEURL +"api/v1/5d0b6eb484b5c"; //申请退款 通用

    public static String USER_USER_GOODS_SHOP_DEL=BASEURL +"api/v1/5d00bc30b16e5"; // 删除收藏商品列表 通用

    public static String ORDER_ORDER_CONFIRM=BASEURL +"api/v1/5d022ea8f0542"; // 确认收货 通用

    public static String ORDER_DEL_ORDER=BASEURL +"api/v1/5cb5a4db11da5"; // 删除订单 通用

    /**
     * Holds the same URL as CART_ORDER_GO_CREAT; the two are separate fields, so editing one
     * leaves the other unchanged.
     */
    public static String ORDER_CREAT_ORDER =BASEURL +"api/v1/5caeb2bb97a9b"; // 购物车创建订单 通用

    /**
     * Holds the same URL as DETAIL_ORDER_GO_CREAT; each must be edited on its own.
     */
    public static String ORDER_CREAT_ORDER_DETAILS =BASEURL +"api/v1/5d09d61589129"; // 商品详情创建订单 通用

    public static String LOGIN_WEIXIN_BIND_PHONE= BASEURL +"api/v1/5dfc3ead770af"; // 微信绑定手机号

    public static String LOGIN_WEIXINLOGIN=BASEURL +"api/v1/5df9e56fe24cb"; // 微信登录

    /**
     * A different path from GET_USER_INFO despite the matching description, so the two are not
     * interchangeable.
     */
    public static String GET_USER_STATUS=BASEURL +"api/v1/5cdcb347f14f0"; // 获取用户信息

    public static String SHOP_TYPE_LIST=BASEURL +"api/v1/5d07378367ff1"; // 独立分类开店铺

    public static String USER_BUSINESS_CERTIFICATION=BASEURL +"api/v1/5d031804a51bf"; //商家认证

    public static String LOGISTICS=BASEURL +"api/v1/5e5343c7c6125";//物流

    public static String GET_VERIFYCODE_GET_SECRET=BASEURL +"api/v1/5e854d38612b0";//极验验证滑动式验证码获取Secret

}
