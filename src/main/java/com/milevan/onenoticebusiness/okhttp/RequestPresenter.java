/*
 * Builds every network request the app sends. A single shared instance maps each operation to one
 * endpoint, packs its arguments into a parameter map, and hands the address, that map, a response
 * class and a callback to the shared OkHttpHelper. It returns whatever okhttp3.Call the helper
 * gives back. Callers must get the instance through getRequestCenter first, because that call also
 * sets the static helper field every request method reads. Most endpoints are POSTs whose maps mix
 * boxed numbers with numbers turned into text by "" + value. A few are plain GETs, the two WeChat
 * OAuth calls build their query string through buildUrl, and file uploads go through upLoadFile
 * with a FileUploadCallBack instead of a BaseCallback.
 */
package com.milevan.onenoticebusiness.okhttp;

import com.milevan.onenoticebusiness.model.RedActorModel;
import com.milevan.onenoticebusiness.model.ZhuanTiModel;
import com.milevan.onenoticebusiness.okhttp.call.BaseCallback;
import com.milevan.onenoticebusiness.okhttp.call.FileUploadCallBack;
import com.milevan.onenoticebusiness.utils.SPUtils;
import com.wyuxks.imui.model.IMessage;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * One stateless front for all endpoints: the only instance state is the two statics below, so
 * every method can be called on the shared instance from any caller once getRequestCenter has run.
 */
public class RequestPresenter {

    /**
     * The one shared instance. It is created lazily by getRequestCenter and is assigned nowhere
     * else, so once set it is never replaced.
     */
    private static RequestPresenter requestCenter;
    /**
     * Static helper read by every request method. It is assigned only inside getRequestCenter, so
     * an instance made with new works only after getRequestCenter has run at least once.
     */
    private static OkHttpHelper okHttpHelper;
    /**
     * Relative paths from here down to HOT_WORK_LIST_URL have no leading slash because their
     * methods prefix them with HEAD_URL, which ends in one.
     */
    private static final String REG_URL = "user/merchantUserReg";
    private static final String LOGIN_URL = "user/merchantLogin";
    private static final String DYNAMIC_LIST_URL = "merchant/qryMerchantDyna";
    private static final String HOT_WORK_LIST_URL = "star/qryHotRecommendWorks";
    /**
     * Unlike the private finals, this and the other public static address fields are not final.
     * Each method reads its field at call time, so code that reassigns one redirects every later
     * request that uses it.
     */
    public static String REQUEST_JOBLIST = "job/qryJobList";
    private static final String TAG = RequestPresenter.class.getSimpleName();
    private static final String HOME_RECOMMAND_REN = "star/qryHotRecommendStar";
    public static String LABEL_LIST = "label/qryLabelList";
    public static String SAVE_USERINFO = "user/updateMerchantInfo";
    public static String ACTOR_URL = "merchant/qryAnnouncementType";
    public static String PUBLISH_URL = "merchant/addAnnouncement";
    public static String PUBLISH_DY_URL = "user/addDynamicInfo";
    /**
     * Absolute upload address read by fileToSystem. POST_FILE holds the same text and is read by
     * PostFileToSystem, so changing one of the two leaves the other upload where it was.
     */
    public static String FILE_UPLOAD = "http://api.noticeapp.example:9999/media/upload";
    public static String FILE_HOST = "http://203.0.113.10:9999";
    public static String REQUEST_ACTIVILIST = "merchant/qryAnnouncement";
    public static String REQUEST_AUTH = "auth/addMerchantAuth";
    public static String REQUEST_INDIVIDUALAUTH = "auth/addIndividualAuth";
    /**
     * Holds the same path as REQUEST_AUTH: authUser reads REQUEST_AUTH and authMerchant reads this
     * field, each with its own parameter set.
     */
    public static String REQUEST_MERCHANTAUTH = "auth/addMerchantAuth";
    /**
     * From here on most fields hold complete addresses and are used without HEAD_URL. Adding
     * HEAD_URL in front of any of them would give a doubled base.
     */
    public static String GET_COMMENT_INFO = "http://api.noticeapp.example:9999/star/comment/qryCommentList";
    public static String REQUEST_ACTIVI_DETAIL = "http://api.noticeapp.example:9999/star/merchant/qryAnnouncementDet";
    public static String REQUEST_ACTIVI_MERCHAN = "http://api.noticeapp.example:9999/star/merchant/qryMerchantByStar";
    public static String REQUEST_PRODUCT_DETAIL = "http://api.noticeapp.example:9999/star/star/qryWorskDet";
    public static String REQUEST_DYNAMIC_DETAIL = "http://api.noticeapp.example:9999/star/merchant/qryMerchantDynaDet";
    public static String REN_DYNAMIC_DETAIL = "http://api.noticeapp.example:9999/star/star/qryDynaDet";
    public static String ACTOR_DETAIL = "http://api.noticeapp.example:9999/star/star/qryStarDet";
    public static String SAVE_STATUS_SYSTEM = "http://api.noticeapp.example:9999/star/follow/saveFollow";
    public static String SAVE_COMMENT_SYSTEM = "http://api.noticeapp.example:9999/star/comment/saveComment";
    public static String PINGJIA_INFO = "http://api.noticeapp.example:9999/star/evaluation/qryEvaluationByUserId";
    public static String YIXIANG_INFO = "http://api.noticeapp.example:9999/star/star/qryStarCooperationDet";
    public static String HOME_RECOMMAND_DYNAMIC = "http://api.noticeapp.example:9999/star/star/qryHotRecommendDyna";
    public static String USER_LABEL_LIST = "http://api.noticeapp.example:9999/star/label/qryUserLabelList";
    public static String QRYMERCHANTCOM = "http://api.noticeapp.example:9999/star/merchant/qryMerchantCom";
    public static String BANNER_LIST = "http://api.noticeapp.example:9999/star/banner/qryBannerList";
    public static String REPORT_LIST = "http://api.noticeapp.example:9999/star/report/qryReportTypeList";
    public static String SAVE_REPORT = "http://api.noticeapp.example:9999/star/report/saveReport";
    public static String MY_FOLLOW_LIST = "http://api.noticeapp.example:9999/star/follow/qryUserFollowList";
    public static String ZAN_LIST = "http://api.noticeapp.example:9999/star/follow/qryFollowListByInfo";
    public static String FOLLOW_ME_LIST = "http://api.noticeapp.example:9999/star/follow/qryFollowUesrList";
    public static String BAOMING_SELECT_LIST = "http://api.noticeapp.example:9999/star/merchant/qryAnnouncementEnroll";
    public static String EVALUATION_LIST = "http://api.noticeapp.example:9999/star/merchant/qryAnnouncementEvaluation";
    public static String SAVE_SELECT_LIST = "http://api.noticeapp.example:9999/star/merchant/userEnrollRet";
    public static String SUSPEND_TYPE = "http://api.noticeapp.example:9999/star/merchant/qrySuspendType";
    public static String BREAK_ACTHOR = "http://api.noticeapp.example:9999/star/merchant/suspendAnnouncement";
    public static String FINISH_ACTHOR = "http://api.noticeapp.example:9999/star/merchant/announcementEnd";
    public static String KEY_WORK = "http://api.noticeapp.example:9999/star/evaluation/qryKeywordList";
    public static String SAVEEVALUATION = "http://api.noticeapp.example:9999/star/evaluation/saveEvaluation";
    public static String MY_WORK_COLLECT = "http://api.noticeapp.example:9999/star/star/qryCollectRecommendWorks";
    public static String MY_DYNAMIC_COLLECT = "http://api.noticeapp.example:9999/star/star/qryCollectRecommendDyna";
    public static String PLACEORDER = "http://api.noticeapp.example:9999/star/order/placeOrder";
    public static String MY_ACTHOR_COLLECT = "http://api.noticeapp.example:9999/star/merchant/qryCollectAnnouncement";
    public static String MY_EXCHANGE_PWD = "http://api.noticeapp.example:9999/star/user/upMerchantPassword";
    public static String FORGET_PWD = "http://api.noticeapp.example:9999/star/user/merchantFindPswUp";
    public static String MESSAGE_CENTER = "http://api.noticeapp.example:9999/star/annunciate/qryMessageCenter";
    public static String MESSAGE_TYPE_LIST = "http://api.noticeapp.example:9999/star/annunciate/qryMessageByUserid";
    public static String QUR_MESSAGE_INFO = "http://api.noticeapp.example:9999/star/prefecture/qryMessageList";
    /**
     * Base that relative paths such as LOGIN_URL and LABEL_LIST are joined to by plain string
     * concatenation. Its trailing slash is the only separator between the two parts.
     */
    public static final String HEAD_URL = "http://api.noticeapp.example:9999/star/";
    public static String REQUEST_RED_PEOPLE = "http://api.noticeapp.example:9999/star/star/qryMonthHotStar";
    public static String LOGIN_BY_OTHER = "http://api.noticeapp.example:9999/star/user/qryMerchantByOppId";
    public static String CANCLE_FOLLOW = "http://api.noticeapp.example:9999/star/follow/cancelFollow";
    public static String DEL_DYNAMIC = "http://api.noticeapp.example:9999/star/star/removeDynamic";
    public static String CANCLE_COLLECT = "http://api.noticeapp.example:9999/star/follow/cancelCollect";
    public static String DEL_DANNOUNCEMENT = "http://api.noticeapp.example:9999/star/merchant/DeldAnnouncement";
    public static String UPCOMMENT = "http://api.noticeapp.example:9999/star/comment/upComment";
    public static String VERSION_URL = "http://api.noticeapp.example:9999/star/version/qryVersion";
    public static String AUTH_URL = "http://api.noticeapp.example:9999/star/auth/qryMerchantAuth";
    public static String BANNER_RECOMMENDSTAR = "http://api.noticeapp.example:9999/star/star/recommendStarList";
    public static String GET_MESSAGECODE = "http://api.noticeapp.example:9999/star/user/validatePhone";
    public static String SEND_MESSAGECODE = "http://api.noticeapp.example:9999/star/user/compareVerifyCode";
    public static String OPPID_MESSAGECODE = "http://api.noticeapp.example:9999/star/user/oppidValidatePhone";
    public static String GET_WALLET_MONEY = "http://api.noticeapp.example:9999/star/wallet/getWallet";
    public static String WALLET_PAY = "http://api.noticeapp.example:9999/star/order/walletPay";
    public static String WALLET_CON = "http://api.noticeapp.example:9999/star/wallet/qryWalletConByUserId";
    public static String TIXIAN_MONEY = "http://api.noticeapp.example:9999/star/wallet/addWithdrawDeposit";
    public static String QRYSPECIALLIST = "http://api.noticeapp.example:9999/star/special/qrySpecialList";
    public static String GET_BEUSHU_INFO = "http://api.noticeapp.example:9999/star/auth/qryEndorseByAuthId";
    public static String DEL_BEUSHU_INFO = "http://api.noticeapp.example:9999/star/auth/delEndorse";
    public static String ADD_BEUSHU_INFO = "http://api.noticeapp.example:9999/star/auth/addEndorseAuth";
    public static String CREATE_HX_GROUD = "http://api.noticeapp.example:9999/star/hx/chatGroup/createChatGroup";
    public static String GET_HX_GROUD_LIST = "http://api.noticeapp.example:9999/star/hx/chatGroup/getChatGroupList";
    /**
     * Base for the two WeChat OAuth calls. It ends in a slash, and each method appends a path plus
     * a trailing question mark before buildUrl adds the query pairs.
     */
    private static String WX_URL = "https://api.weixin.qq.com/";
    /**
     * Fetched by getToken with a GET that carries no parameters.
     */
    private static String SV_TOKEN = "http://api.noticeapp.example:9999/star/user/getSv";
    /**
     * Chat endpoints used by the second createChatGroud overload, qryChatHistory, sendChatMessage
     * and qryChatGroud. They are separate from the CREATE_HX_GROUD and GET_HX_GROUD_LIST pair
     * above.
     */
    private static String GREATE_CHAT_GROUD = "http://api.noticeapp.example:9999/star/chat/saveChatGroup";
    private static String QRY_CHAT_HISTORY = "http://api.noticeapp.example:9999/star/chat/qryChatInfo";
    private static String SEND_CHAT_MESSAGE = "http://api.noticeapp.example:9999/star/chat/sendChatInfo";
    private static String QRY_CHAT_GROUD = "http://api.noticeapp.example:9999/star/chat/qryChatGroupByMerchant";
    /**
     * Rate lookups posted with a null parameter map by qryOrdernMoney and qryTiXianMoney.
     */
    private static String QRY_ORDER_RATE = "http://api.noticeapp.example:9999/star/wallet/qryOrderRate";
    private static String QRY_TIXIAN_RATE = "http://api.noticeapp.example:9999/star/wallet/qryWithdrawRate";
    public static String VIDEO_DOWN_TO_PRODUCTION_LEFT = "http://api.noticeapp.example:9999/star/prefecture/qryUserVideoList";
    public static String VIDEO_DOWN_TO_PRODUCTION_LEFT_DELETE = "http://api.noticeapp.example:9999/star/prefecture/delVideos";
    public static String VIDEO_SCAN_RECORD_LIST_DELETE_ = "http://api.noticeapp.example:9999/star/prefecture/delBrowseInfo";
    public static String MINE_INFO_COUNT = "http://api.noticeapp.example:9999/star/sysinfo/infoCount";
    public static String MY_VIP_RECHARGE_TIMES = "http://api.noticeapp.example:9999/star/conversion/getConversionVo";
    public static String MY_VIP_RECHARGE_LEFT = "http://api.noticeapp.example:9999/star/conversion/qryConversionUser";
    public static String MY_VIP_RECHARGE_RIGHT = "http://api.noticeapp.example:9999/star/conversion/qryConversionRecord";
    public static String VIP_RECHARGE_TIME = "http://api.noticeapp.example:9999/star/conversion/qryConversionCnfVo";
    public static String VIDEO_SCAN_RECORD_LIST = "http://api.noticeapp.example:9999/star/prefecture/qryBrowseInfoList";
    /**
     * Same address text as CANCLE_COLLECT. cancleCollectNewCase reads this field and
     * doCancleCollect reads the other, so editing one moves only one of the two requests.
     */
    public static String CANCLECOLLECT = "http://api.noticeapp.example:9999/star/follow/cancelCollect";
    public static String MENBER_LABEL_LIST = "http://api.noticeapp.example:9999/star/prefecture/qryVideoList";
    public static String MENBER_LABEL_MU = "http://api.noticeapp.example:9999/star/prefecture/qryTypeList";
    public static String MENBER_VIDEO_DETAIL = "http://api.noticeapp.example:9999/star/prefecture/qryVideoDet";
    public static String MENBER_VIDEO_DETAIL_COMMENT = "http://api.noticeapp.example:9999/star/prefecture/qryComment";
    public static String MENBER_VIDEO_DETAIL_SEND_COMMENT = "http://api.noticeapp.example:9999/star/prefecture/addComment";
    public static String TIMES_CARDS_CONVERSION = "http://api.noticeapp.example:9999/star/payOrder/conversionOrder";
    public static String VIDEO_UP_TO_SERVER_NEW = "http://api.noticeapp.example:9999/star/prefecture/addVideo";
    /**
     * Same text as VIDEO_SCAN_RECORD_LIST_DELETE_, which is the field requestScanRecordDeleteCase
     * actually reads. Editing this one does not move that request.
     */
    public static String VIDEO_SCAN_RECORD_LIST_DELETE = "http://api.noticeapp.example:9999/star/prefecture/delBrowseInfo";
    public static String MENBER_VIDEO_LIST_DELETE = "http://api.noticeapp.example:9999/star/prefecture/qryCollectInfoList";
    public static String COURSE_VIDEO_LIST_LEFT = "http://api.noticeapp.example:9999/star/prefecture/qryValidList";
    public static String COURSE_VIDEO_LIST_RIGHT = "http://api.noticeapp.example:9999/star/prefecture/qryPastList";
    public static String REQUEST_PLAYUP_INFO = "http://api.noticeapp.example:9999/star/pay/wallet/getWallet";
    public static String VIDEO_ORDER_LIST_new = "http://api.noticeapp.example:9999/star/payOrder/qryVideoOrderList";
    public static String SEARCH_RECORD_LABEL_LIST = "http://api.noticeapp.example:9999/star/prefecture/qrySearchRecord";
    public static String SEARCH_RECORD_RECORD_LIST = "http://api.noticeapp.example:9999/star/prefecture/qrySearchrecordList";
    /**
     * Same address as MY_VIP_RECHARGE_LEFT. requestBuyRecordData reads this field and
     * requestVipLeftList reads the other, each with different parameters.
     */
    public static String BUY_STATE_RECORD = "http://api.noticeapp.example:9999/star/conversion/qryConversionUser";
    public static String VIDEO_REPORT_UP = "http://api.noticeapp.example:9999/star/prefecture/saveReport";
    /**
     * Same address as SAVE_STATUS_SYSTEM. Both requestSaveFollowCase overloads read this field,
     * while savaStatus reads the other.
     */
    public static String SAVE_FOLLOW_INFO = "http://api.noticeapp.example:9999/star/follow/saveFollow";
    /**
     * Same address as MENBER_VIDEO_DETAIL. requestVideoDetailCase posts here with only an id,
     * while requestDetailVideoData posts to the other with viewer ids too.
     */
    public static String QRY_VIDEO_DET_INFO = "http://api.noticeapp.example:9999/star/prefecture/qryVideoDet";
    public static String DELETE_MENBER_RECORD_LIST = "http://api.noticeapp.example:9999/star/prefecture/delSearch";
    public static String COMMENT_AGREE_RECORD = "http://api.noticeapp.example:9999/star/prefecture/addCommentFollow";
    public static String DEL_COMMENT_FOLLOW = "http://api.noticeapp.example:9999/star/prefecture/delCommentFollow";
    /**
     * Same text as VIDEO_ORDER_LIST_new, which is the field requestVideoOrderList reads.
     */
    public static String VIDEO_ORDER_LIST = "http://api.noticeapp.example:9999/star/payOrder/qryVideoOrderList";
    public static String DEL_COMMENT_LIST = "http://api.noticeapp.example:9999/star/prefecture/delComment";
    public static String VIDEO_STUDENT_RIGHT_LIST = "http://api.noticeapp.example:9999/star/prefecture/qryWelfareUserList";
    public static String POST_FILE = "http://api.noticeapp.example:9999/media/upload";
    public static String PAY_NEW_ORDER = "http://api.noticeapp.example:9999/star/payOrder/videoOrder";
    public static String ACTOR_REFUEL = "http://api.noticeapp.example:9999/star/auth/qryStarAuthInfo";
    public static String ONE_TIMES_PRICE = "http://api.noticeapp.example:9999/star/conversion/qryConversionCnMin";

    /**
     * Double-checked lazy creation. The outer null test skips the lock once the instance exists,
     * and the inner test stops two threads that both passed the outer test from each building an
     * instance.
     */
    public static RequestPresenter getRequestCenter() {
        if (requestCenter == null) {
            synchronized (RequestPresenter.class) {
                if (requestCenter == null) {
                    requestCenter = new RequestPresenter();
                    // The helper is fetched in the same locked block, so the first caller through
                    // here sets both statics. Every later call only returns the stored instance.
                    okHttpHelper = OkHttpHelper.getInstance();
                }
            }
        }
        return requestCenter;
    }

    /**
     * Sends a GET with no parameters. As in every method here, clazz and callback go to the helper
     * unchanged; this class never reads the response itself.
     */
    public Call getToken(Class clazz, BaseCallback callback) {
        String url = SV_TOKEN;

        return okHttpHelper.get(url, clazz, callback);
    }

    /**
     * Registers with phone and password on HEAD_URL plus REG_URL, with the phone sent under the
     * key phonene.
     */
    public Call doRegiste(String phone, String password, String oppid, Class clazz, BaseCallback callback) {
        String regUrl = HEAD_URL + REG_URL;
        Map<String, Object> map = new HashMap<>();
        map.put("phonene", phone);
        map.put("password", password);
        // oppid is added only when non-null. A plain phone registration therefore sends just
        // phonene and password, while a third-party one also sends oppid.
        if (oppid != null) {
            map.put("oppid", oppid);
        }
        return okHttpHelper.post(regUrl, clazz, map, callback);
    }

    /**
     * Posts to the same registration path as doRegiste but without a password. oppid is put even
     * when null, since HashMap accepts null values; whether a null entry is sent depends on
     * OkHttpHelper.
     */
    public Call doCheckRegiste(String phone, String oppid, Class clazz, BaseCallback callback) {
        String regUrl = HEAD_URL + REG_URL;
        Map<String, Object> map = new HashMap<>();
        map.put("phonene", phone);
        map.put("oppid", oppid);
        return okHttpHelper.post(regUrl, clazz, map, callback);
    }

    /**
     * Requests a verification code. type comes from the caller, while usertype is always the int
     * 2, boxed as an Integer rather than sent as text.
     */
    public Call getMessageCode(String phone, int type, Class clazz, BaseCallback callback) {
        String regUrl = GET_MESSAGECODE;
        Map<String, Object> map = new HashMap<>();
        map.put("phonene", phone);
        map.put("type", type);
        map.put("usertype", 2);
        return okHttpHelper.post(regUrl, clazz, map, callback);
    }

    /**
     * Only the phone under phonene is sent. Unlike getMessageCode, no type or usertype is added.
     */
    public Call oppidMessageCode(String phone, Class clazz, BaseCallback callback) {
        String regUrl = OPPID_MESSAGECODE;
        Map<String, Object> map = new HashMap<>();
        map.put("phonene", phone);
        return okHttpHelper.post(regUrl, clazz, map, callback);
    }

    /**
     * Posts the phone and the code the user typed, plus the fixed int usertype 2, to the
     * comparison endpoint. The outcome arrives only through the callback.
     */
    public Call sendMessageCode(String phone, String verifyCode, Class clazz, BaseCallback callback) {
        String regUrl = SEND_MESSAGECODE;
        Map<String, Object> map = new HashMap<>();
        map.put("phonene", phone);
        map.put("verifyCode", verifyCode);
        map.put("usertype", 2);

        return okHttpHelper.post(regUrl, clazz, map, callback);
    }

    /**
     * Login posts phonene, password, registerid and os. os is the string 1 on every call, and
     * registerId is put even when null.
     */
    public Call doLogin(String phone, String password, String registerId, Class clazz, BaseCallback callback) {
        String loginUrl = HEAD_URL + LOGIN_URL;
        Map<String, Object> map = new HashMap<>();
        map.put("phonene", phone);
        map.put("password", password);
        map.put("registerid", registerId);
        map.put("os", "1");
        return okHttpHelper.post(loginUrl, clazz, map, callback);
    }

    /**
     * Third-party login. It uses the same registerid and fixed os string 1 as doLogin, but oppid
     * replaces the phone and password.
     */
    public Call doLoginByOther(String oppid, String registerId, Class clazz, BaseCallback callback) {
        String loginUrl = LOGIN_BY_OTHER;
        Map<String, Object> map = new HashMap<>();
        map.put("oppid", oppid);
        map.put("registerid", registerId);
        map.put("os", "1");
        return okHttpHelper.post(loginUrl, clazz, map, callback);
    }

    /**
     * userId is boxed as an Integer here, while many other methods send ids as text built with ""
     * + value. The helper receives whichever object type was put.
     */
    public Call changePassword(int userId, String oldPassword, String newPassword, Class clazz, BaseCallback callback) {
        String url = MY_EXCHANGE_PWD;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Unlike the other phone-based calls, the phone goes under the key phone, not phonene.
     */
    public Call forgetPassword(String phone, String newPassword, Class clazz, BaseCallback callback) {
        String url = FORGET_PWD;
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("newPassword", newPassword);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * The id is sent under the lower-case key userid as a boxed Integer.
     */
    public Call messageCenterList(int userId, Class clazz, BaseCallback callback) {
        String url = MESSAGE_CENTER;
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userId);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * The merchant id is the only parameter, boxed as an Integer under merchantid.
     */
    public Call authStatus(int merchantid, Class clazz, BaseCallback callback) {
        String url = AUTH_URL;
        Map<String, Object> map = new HashMap<>();
        map.put("merchantid", merchantid);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Asks for version information with apptype fixed at the int 2. Nothing about the caller's own
     * version is sent.
     */
    public Call updateVersion(Class clazz, BaseCallback callback) {
        String url = VERSION_URL;
        Map<String, Object> map = new HashMap<>();
        map.put("apptype", 2);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * A raw Map lets Integers and Strings share one map. userid and type stay Integers, while
     * pageSize and curPage become text: pageSize 20 and curPage 1 are sent as "20" and "1".
     */
    public Call getMessageTypeList(int userId, int typeId, int pageSize, int curPage, Class clazz, BaseCallback callback) {
        String url = MESSAGE_TYPE_LIST;
        Map map = new HashMap<>();
        map.put("userid", userId);
        map.put("type", typeId);
        map.put("pageSize", "" + pageSize);
        map.put("curPage", "" + curPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Same shape as getMessageTypeList but aimed at a different endpoint. typeId is sent under the
     * key usertype, so this map has no type entry.
     */
    public Call getMessageTypeListNew(int userId, int typeId, int pageSize, int curPage, Class clazz, BaseCallback callback) {
        String url = QUR_MESSAGE_INFO;
        Map map = new HashMap<>();
        map.put("userid", userId);
        map.put("usertype", typeId);
        map.put("pageSize", "" + pageSize);
        map.put("curPage", "" + curPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Every value here is turned into text with "" + value. For userid 7, usertype 2, pageSize 10
     * and curPage 1, the map holds "7", "2", "10" and "1".
     */
    public Call requestProductionLeftDataCase(int userid, int usertype, int pageSize, int curPage, Class clazz, BaseCallback callback) {
        String url = VIDEO_DOWN_TO_PRODUCTION_LEFT;
        Map map = new HashMap<>();
        map.put("userid", "" + userid);
        map.put("usertype", "" + usertype);
        map.put("pageSize", "" + pageSize);
        map.put("curPage", "" + curPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Same four text-valued parameters as requestProductionLeftDataCase, posted to the VIP list
     * endpoint instead.
     */
    public Call requestVipLeftList(int userid, int usertype, int pageSize, int curPage, Class clazz, BaseCallback callback) {
        String url = MY_VIP_RECHARGE_LEFT;
        Map map = new HashMap<>();
        map.put("userid", "" + userid);
        map.put("usertype", "" + usertype);
        map.put("pageSize", "" + pageSize);
        map.put("curPage", "" + curPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Here userid and usertype stay boxed Integers and only the paging values become text, unlike
     * the all-text maps of the neighbouring list requests.
     */
    public Call requestScanRecordCase(int userid, int usertype, int pageSize, int curPage, Class clazz, BaseCallback callback) {
        String url = VIDEO_SCAN_RECORD_LIST;
        Map map = new HashMap<>();
        map.put("userid", userid);
        map.put("usertype", usertype);
        map.put("pageSize", "" + pageSize);
        map.put("curPage", "" + curPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * No paging keys: only the two ids are sent, both as text.
     */
    public Call requestVipRightList(int userid, int usertype, Class clazz, BaseCallback callback) {
        String url = MY_VIP_RECHARGE_RIGHT;
        Map map = new HashMap<>();
        map.put("userid", "" + userid);
        map.put("usertype", "" + usertype);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Posts with a null map rather than an empty one, so how a request with no parameters is
     * encoded is left entirely to OkHttpHelper.post.
     */
    public Call requestRechargePrice(int type, Class clazz, BaseCallback callback) {
        String url = VIP_RECHARGE_TIME;
        return okHttpHelper.post(url, clazz, null, callback);
    }

    /**
     * Both ids are converted to text before posting, matching the other profile-count style
     * requests.
     */
    public Call requestInfoCountCase(int userid, int usertype, Class clazz, BaseCallback callback) {
        String url = MINE_INFO_COUNT;
        Map map = new HashMap<>();
        map.put("userid", "" + userid);
        map.put("usertype", "" + usertype);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * int overload. A long overload below builds an identical map; Java picks this one for an int
     * argument and the other for a long. Both produce the same text, so 42 becomes "42" either
     * way.
     */
    public Call requestVideoTimes(int userid, int usertype, Class clazz, BaseCallback callback) {
        String url = MY_VIP_RECHARGE_TIMES;
        Map map = new HashMap<>();
        map.put("userid", "" + userid);
        map.put("usertype", "" + usertype);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * The long id is sent as text, so ids beyond the int range keep all their digits.
     */
    public Call requestVideoDetailCase(long id, Class clazz, BaseCallback callback) {
        String url = QRY_VIDEO_DET_INFO;
        Map map = new HashMap<>();
        map.put("id", "" + id);
        return okHttpHelper.post(url, clazz, map, callback);

    }

    /**
     * ids is passed through as one string. Any joining of several ids into it is done by the
     * caller, not here.
     */
    public Call requestProductionDeleteDataList(String ids, Class clazz, BaseCallback callback) {
        String url = VIDEO_DOWN_TO_PRODUCTION_LEFT_DELETE;
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * The id goes under the key fId, and the address comes from the field whose name ends in an
     * underscore.
     */
    public Call requestScanRecordDeleteCase(String id, Class clazz, BaseCallback callback) {
        String url = VIDEO_SCAN_RECORD_LIST_DELETE_;
        Map<String, Object> map = new HashMap<>();
        map.put("fId", id);
        return okHttpHelper.post(url, clazz, map, callback);
    }


    /**
     * Paged list with all four values sent as text, same layout as the right-hand list below but a
     * different endpoint.
     */
    public Call requestCourseLeftList(int userid, int usertype, int pageSize, int curPage, Class clazz, BaseCallback callback) {
        String url = COURSE_VIDEO_LIST_LEFT;
        Map map = new HashMap<>();
        map.put("userid", "" + userid);
        map.put("usertype", "" + usertype);
        map.put("pageSize", "" + pageSize);
        map.put("curPage", "" + curPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Mirrors requestCourseLeftList field for field; only the endpoint differs, so a parameter
     * change to one usually needs the same change here.
     */
    public Call requestCourseRightList(int userid, int usertype, int pageSize, int curPage, Class clazz, BaseCallback callback) {
        String url = COURSE_VIDEO_LIST_RIGHT;
        Map map = new HashMap<>();
        map.put("userid", "" + userid);
        map.put("usertype", "" + usertype);
        map.put("pageSize", "" + pageSize);
        map.put("curPage", "" + curPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Same four text values again, posted to the welfare user list endpoint.
     */
    public Call requestStudentRightList(int userid, int usertype, int pageSize, int curPage, Class clazz, BaseCallback callback) {
        String url = VIDEO_STUDENT_RIGHT_LIST;
        Map map = new HashMap<>();
        map.put("userid", "" + userid);
        map.put("usertype", "" + usertype);
        map.put("pageSize", "" + pageSize);
        map.put("curPage", "" + curPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }


    /**
     * Sends only the two ids as text; the response class supplied by the caller decides how the
     * result is read.
     */
    public Call RequestPlayInfo(int userid, int usertype, Class clazz, BaseCallback callback) {
        String url = REQUEST_PLAYUP_INFO;
        Map map = new HashMap<>();
        map.put("userid", "" + userid);
        map.put("usertype", "" + usertype);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Only paging values are sent, as text; no user id is attached.
     */
    public Call requestLabelData(int pageSize, int curPage, Class clazz, BaseCallback callback) {
        String url = MENBER_LABEL_MU;
        Map map = new HashMap<>();
        map.put("pageSize", "" + pageSize);
        map.put("curPage", "" + curPage);
        return okHttpHelper.post(url, clazz, map, callback);

    }

    /**
     * Reads VIDEO_ORDER_LIST_new, not VIDEO_ORDER_LIST, although both hold the same address.
     */
    public Call requestVideoOrderList(int userid, int usertype, Class clazz, BaseCallback callback) {
        String url = VIDEO_ORDER_LIST_new;
        Map map = new HashMap<>();
        map.put("userid", "" + userid);
        map.put("usertype", "" + usertype);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Another parameterless POST that passes a null map to the helper.
     */
    public Call requestOneTimesPrice(Class clazz, BaseCallback callback) {
        String url = ONE_TIMES_PRICE;
        return okHttpHelper.post(url, clazz, null, callback);
    }

    /**
     * Both ids are sent as text; requestSeachRecordList below sends the same pair to a different
     * endpoint.
     */
    public Call requestSeachLabelList(int userid, int usertype, Class clazz, BaseCallback callback) {
        String url = SEARCH_RECORD_LABEL_LIST;
        Map map = new HashMap<>();
        map.put("userid", "" + userid);
        map.put("usertype", "" + usertype);
        return okHttpHelper.post(url, clazz, map, callback);
    }


    /**
     * Same two text ids as requestSeachLabelList, aimed at the search record list.
     */
    public Call requestSeachRecordList(int userid, int usertype, Class clazz, BaseCallback callback) {
        String url = SEARCH_RECORD_RECORD_LIST;
        Map map = new HashMap<>();
        map.put("userid", "" + userid);
        map.put("usertype", "" + usertype);
        return okHttpHelper.post(url, clazz, map, callback);
    }


    /**
     * ids is one caller-built string and is sent unchanged under ids.
     */
    public Call requestRecordDeleteCase(String ids, Class clazz, BaseCallback callback) {
        String url = DELETE_MENBER_RECORD_LIST;
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * typeid is sent under the key id, and the viewer's ids go under qryuserid and qryusertype,
     * all as text.
     */
    public Call requestDetailVideoData(long typeid, long qryUserid, int qryUsertype, Class clazz, BaseCallback callback) {
        String url = MENBER_VIDEO_DETAIL;
        Map map = new HashMap<>();
        map.put("id", "" + typeid);
        map.put("qryuserid", "" + qryUserid);
        map.put("qryusertype", "" + qryUsertype);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * infoid, userid and usertype are all converted to text; the longs keep their full digits.
     */
    public Call requestComentData(long infoid, long userid, int usertype, Class clazz, BaseCallback callback) {
        String url = MENBER_VIDEO_DETAIL_COMMENT;
        Map map = new HashMap<>();
        map.put("infoid", "" + infoid);
        map.put("userid", "" + userid);
        map.put("usertype", "" + usertype);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * long overload of requestVideoTimes; the map it builds is identical to the int version's.
     */
    public Call requestVideoTimes(long userid, int usertype, Class clazz, BaseCallback callback) {
        String url = MY_VIP_RECHARGE_TIMES;
        Map map = new HashMap<>();
        map.put("userid", "" + userid);
        map.put("usertype", "" + usertype);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * All four values go in as text. Because "" + content turns null into the text null, a null
     * content is sent as those four letters rather than left out.
     */
    public Call requestSendComment(long infoid, long userid, long usertype, String content, Class clazz, BaseCallback callback) {
        String url = MENBER_VIDEO_DETAIL_SEND_COMMENT;
        Map map = new HashMap<>();
        map.put("infoid", "" + infoid);
        map.put("userid", "" + userid);
        map.put("usertype", "" + usertype);
        map.put("content", "" + content);
        return okHttpHelper.post(url, clazz, map, callback);
    }


    /**
     * Posts the user and item ids, all as text, to the conversion endpoint.
     */
    public Call RequestConversionCardTimes(long userid, int usertype, long infoid, Class clazz, BaseCallback callback) {
        String url = TIMES_CARDS_CONVERSION;
        Map map = new HashMap<>();
        map.put("userid", "" + userid);
        map.put("usertype", "" + usertype);
        map.put("infoid", "" + infoid);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * The qry-prefixed arguments are sent under plain userid and usertype keys. usertype is a long
     * here and becomes text like the others.
     */
    public Call requestBuyRecordData(long infoid, long qryuserid, long qryusertype, Class clazz, BaseCallback callback) {
        String url = BUY_STATE_RECORD;
        Map map = new HashMap<>();
        map.put("infoid", "" + infoid);
        map.put("userid", "" + qryuserid);
        map.put("usertype", "" + qryusertype);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * The id is boxed as an Integer under userid, not turned into text.
     */
    public Call RequestStarAuthInfo(int qryuserid, Class clazz, BaseCallback callback) {
        String url = ACTOR_REFUEL;
        Map<String, Object> map = new HashMap<>();
        map.put("userid", qryuserid);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Posts cid, userid and usertype as text to add a like; reqDelCommentAgreee sends the
     * identical map to the removal endpoint.
     */
    public Call requestCommentAgreee(long cid, long qryuserid, int qryusertype, Class clazz, BaseCallback callback) {
        String url = COMMENT_AGREE_RECORD;
        Map map = new HashMap<>();
        map.put("cid", "" + cid);
        map.put("userid", "" + qryuserid);
        map.put("usertype", "" + qryusertype);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Same map as requestCommentAgreee, so the two must keep matching keys for add and remove to
     * address the same record.
     */
    public Call reqDelCommentAgreee(long cid, long qryuserid, int qryusertype, Class clazz, BaseCallback callback) {
        String url = DEL_COMMENT_FOLLOW;
        Map map = new HashMap<>();
        map.put("cid", "" + cid);
        map.put("userid", "" + qryuserid);
        map.put("usertype", "" + qryusertype);
        return okHttpHelper.post(url, clazz, map, callback);
    }


    /**
     * The comment id is sent as text under id.
     */
    public Call DelCommentListCase(int id, Class clazz, BaseCallback callback) {
        String url = DEL_COMMENT_LIST;
        Map map = new HashMap<>();
        map.put("id", "" + id);
        return okHttpHelper.post(url, clazz, map, callback);
    }


    /**
     * titleType is put as given, without the "" + conversion, so a null stays null instead of
     * becoming text; the other values are text.
     */
    public Call requestVideoListData(String titleType, long qryUserid, int qryUsertype, int pageSize, int curPage, Class clazz, BaseCallback callback) {
        String url = MENBER_LABEL_LIST;
        Map map = new HashMap<>();
        map.put("typeid", titleType);
        map.put("qryuserid", "" + qryUserid);
        map.put("qryusertype", "" + qryUsertype);
        map.put("pageSize", "" + pageSize);
        map.put("curPage", "" + curPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }


    /**
     * Identical to requestSaveFollowCase except that usertype is always the text 2 rather than the
     * qryUsertype argument.
     */
    public Call requestSaveFollowCaseNew(long follow, long userid, int type, int ftype, int qryUsertype, Class clazz, BaseCallback callback) {
        String url = SAVE_FOLLOW_INFO;
        Map map = new HashMap<>();
        map.put("follow", "" + follow);
        map.put("userid", "" + userid);
        map.put("type", "" + type);
        map.put("ftype", "" + ftype);
        map.put("usertype", "2");
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Every value, including usertype from qryUsertype, is sent as text.
     */
    public Call requestSaveFollowCase(long follow, long userid, int type, int ftype, int qryUsertype, Class clazz, BaseCallback callback) {
        String url = SAVE_FOLLOW_INFO;
        Map map = new HashMap<>();
        map.put("follow", "" + follow);
        map.put("userid", "" + userid);
        map.put("type", "" + type);
        map.put("ftype", "" + ftype);
        map.put("usertype", "" + qryUsertype);
        return okHttpHelper.post(url, clazz, map, callback);
    }


    /**
     * userid already arrives as a String, so "" + only changes null into the text null. usertype
     * is the fixed text 2.
     */
    public Call cancleCollectNewCase(String userid, int follow, int usertype, int type, int ftype, Class clazz, BaseCallback callback) {
        String url = CANCLECOLLECT;
        Map map = new HashMap<>();
        map.put("userid", "" + userid);
        map.put("follow", "" + follow);
        map.put("usertype", "2");
        map.put("type", "" + type);
        map.put("ftype", "" + ftype);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Paged list of the user's collected items with all four values as text, read from
     * MENBER_VIDEO_LIST_DELETE.
     */
    public Call requestCollectFragmentListCase(long userid, int usertype, int pageSize, int curPage, Class clazz, BaseCallback callback) {
        String url = MENBER_VIDEO_LIST_DELETE;
        Map map = new HashMap<>();
        map.put("userid", "" + userid);
        map.put("usertype", "" + usertype);
        map.put("pageSize", "" + pageSize);
        map.put("curPage", "" + curPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Shares the endpoint of requestVideoListData but lets tpes choose which key carries
     * titleType.
     */
    public Call requestSearchDetailCase(String titleType, long qryUserid, int qryUsertype, int pageSize, int curPage, String tpes, Class clazz, BaseCallback callback) {
        String url = MENBER_LABEL_LIST;
        Map map = new HashMap<>();
        // Exactly "ids" sends titleType as typeid; any other value sends it as title. So tpes
        // "ids" with titleType "5" puts typeid=5, and tpes "word" puts title=5. A null tpes throws
        // NullPointerException before anything is sent.
        if (tpes.equals("ids")) {
            map.put("typeid", titleType);
        } else {
            map.put("title", titleType);
        }
        map.put("qryuserid", "" + qryUserid);
        map.put("qryusertype", "" + qryUsertype);
        map.put("pageSize", "" + pageSize);
        map.put("curPage", "" + curPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * The url parameter is the image address sent as imageurl; the local reportUrl keeps it apart
     * from the endpoint. A null content or url arrives as the text null.
     */
    public Call requestReportCase(int infoId, int userId, int userType, String content, String url, Class clazz, BaseCallback callback) {
        String reportUrl = VIDEO_REPORT_UP;
        Map map = new HashMap<>();
        map.put("reinfoid", "" + infoId);
        map.put("reuserid", "" + userId);
        map.put("usertype", "" + userType);
        map.put("content", "" + content);
        map.put("imageurl", "" + url);
        return okHttpHelper.post(reportUrl, clazz, map, callback);
    }

    /**
     * Uploads the file with the upload type fixed at 1, whereas fileToSystem lets the caller
     * choose it. The result comes through a FileUploadCallBack, not a BaseCallback.
     */
    public Call PostFileToSystem(File file, Class clazz, FileUploadCallBack callback) {
        String url = POST_FILE;
        Map<String, Object> map = new HashMap<>();
        map.put("file", file);
        return okHttpHelper.upLoadFile(url, file, 1, clazz, callback);
    }


    /**
     * All values are strings put as given. integForEach travels under the key exchange, and
     * userType under usertype.
     */
    public Call requestVideoUpDetailCase(String userId, String title, String detail, String videoImg, String typeId, String videoUrl, String price, String userType, String integForEach, Class clazz, BaseCallback callback) {
        String url = VIDEO_UP_TO_SERVER_NEW;

        Map<String, Object> map = new HashMap<>();
        map.put("userid", userId);
        map.put("title", title);
        map.put("detail", detail);
        map.put("videoimg", videoImg);
        map.put("typeid", typeId);
        map.put("videourl", videoUrl);
        map.put("price", price);
        map.put("usertype", userType);
        map.put("exchange", integForEach);
        return okHttpHelper.post(url, clazz, map, callback);
    }


    /**
     * No clazz argument: the response class is always RedActorModel, and all four ints are sent as
     * text.
     */
    public Call requestRedpeopleData(int type, int userId, int pageSize, int curPage, BaseCallback callback) {
        String url = REQUEST_RED_PEOPLE;
        Map map = new HashMap<>();
        map.put("type", "" + type);
        map.put("userid", "" + userId);
        map.put("pageSize", "" + pageSize);
        map.put("curPage", "" + curPage);
        return okHttpHelper.post(url, RedActorModel.class, map, callback);
    }

    /**
     * The response class is always ZhuanTiModel; only the two paging values are sent, as text.
     */
    public Call requestSpeciallist(int pageSize, int curPage, BaseCallback callback) {
        String url = QRYSPECIALLIST;
        Map map = new HashMap<>();
        map.put("pageSize", "" + pageSize);
        map.put("curPage", "" + curPage);
        return okHttpHelper.post(url, ZhuanTiModel.class, map, callback);
    }

    /**
     * Relative path joined to HEAD_URL. All values are boxed Integers, and currentPage is sent
     * under curPage.
     */
    public Call getHotWorkList(int userId, int queryType, int pageSize, int currentPage, Class clazz, BaseCallback callback) {
        String url = HEAD_URL + HOT_WORK_LIST_URL;
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userId);
        map.put("querytype", queryType);
        map.put("pageSize", pageSize);
        map.put("curPage", currentPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * @param type = -1:返回全部banner
     */
    public Call getBannerList(int type, Class clazz, BaseCallback callback) {
        String url = BANNER_LIST;
        Map<String, Object> map = new HashMap<>();
        // Any value other than -1, including 0, is added as type. -1 leaves the map empty but
        // still non-null.
        if (type != -1) {
            map.put("type", type);
        }
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * The single id is boxed under userid.
     */
    public Call getRenBannerList(int userid, Class clazz, BaseCallback callback) {
        String url = BANNER_RECOMMENDSTAR;
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * The auth id is the only parameter, sent as an Integer.
     */
    public Call getBeiShuInfo(int authid, Class clazz, BaseCallback callback) {
        String url = GET_BEUSHU_INFO;
        Map<String, Object> map = new HashMap<>();
        map.put("authid", authid);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * The record id is the only parameter, sent as an Integer under id.
     */
    public Call delBeiShuInfo(int id, Class clazz, BaseCallback callback) {
        String url = DEL_BEUSHU_INFO;
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * authid is boxed and endorseurl is passed as the string given.
     */
    public Call addBeiShuInfo(int authid, String endorseurl, Class clazz, BaseCallback callback) {
        String url = ADD_BEUSHU_INFO;
        Map<String, Object> map = new HashMap<>();
        map.put("authid", authid);
        map.put("endorseurl", endorseurl);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Posts the group fields to CREATE_HX_GROUD. The two booleans are boxed as Boolean, des goes
     * under desc, and owner and members are strings as given. The other createChatGroud overload,
     * told apart by its parameter list, posts to a different endpoint.
     */
    public Call createChatGroud(int annoId, String groupname, String des, int maxUsers, boolean _public,
                                boolean approval, String owner, String members, Class clazz, BaseCallback callback) {
        String url = CREATE_HX_GROUD;
        Map<String, Object> map = new HashMap<>();
        map.put("annoid", annoId);
        map.put("groupname", groupname);
        map.put("desc", des);
        map.put("maxusers", maxUsers);
        map.put("_public", _public);
        map.put("approval", approval);
        map.put("owner", owner);
        map.put("members", members);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Always asks for page 1 with page size 1000, so callers cannot page through the list.
     */
    public Call getChatGroudList(int owner, Class clazz, BaseCallback callback) {
        String url = GET_HX_GROUD_LIST;
        Map<String, Object> map = new HashMap<>();
        map.put("owner", owner);
        map.put("pageSize", 1000);
        map.put("curPage", 1);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Second createChatGroud overload. It posts to GREATE_CHAT_GROUD with the creator under userid
     * and members as one caller-built string.
     */
    public Call createChatGroud(String groupname, int annoid, String desc, int userid, String members, Class clazz, BaseCallback callback) {
        String url = GREATE_CHAT_GROUD;
        Map<String, Object> map = new HashMap<>();
        map.put("groupname", groupname);
        map.put("annoid", annoid);
        map.put("desc", desc);
        map.put("userid", userid);
        map.put("members", members);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * groupid, pageSize and curPage stay Integers, while the user id becomes text under userId
     * with a capital I. usertype is the fixed int 2.
     */
    public Call qryChatHistory(int groupId, int userId, int pageSize, int curPage, Class clazz, BaseCallback callback) {
        String url = QRY_CHAT_HISTORY;
        Map map = new HashMap<>();
        map.put("groupid", groupId);
        map.put("userId", "" + userId);
        map.put("usertype", 2);
        map.put("pageSize", pageSize);
        map.put("curPage", curPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    public Call qryChatGroud(int userid, Class clazz, BaseCallback callback) {
        String url = QRY_CHAT_GROUD;
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * groupid, userId, infoType and usertype 2 are always sent. A null message throws
     * NullPointerException at the first field read.
     */
    public Call sendChatMessage(IMessage message, Class clazz, BaseCallback callback) {
        String url = SEND_CHAT_MESSAGE;
        Map<String, Object> map = new HashMap<>();
        map.put("groupid", message.groupid);
        map.put("userId", message.userId);
        // The extra keys depend on infoType. A value of 1 adds soundtime and url, 2 adds txt and
        // no url, and any other value such as 0 or 3 adds url only.
        if (message.infoType == 1) {
            map.put("soundtime", message.soundtime);
        }
        if (message.infoType != 2) {
            map.put("url", message.url);
        }
        if (message.infoType == 2) {
            map.put("txt", message.txt);
        }
        map.put("infoType", message.infoType);
        map.put("usertype", 2);

        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Parameterless POST with a null map, read from QRY_TIXIAN_RATE.
     */
    public Call qryTiXianMoney(Class clazz, BaseCallback callback) {
        String url = QRY_TIXIAN_RATE;
        return okHttpHelper.post(url, clazz, null, callback);
    }

    /**
     * Parameterless POST with a null map, read from QRY_ORDER_RATE.
     */
    public Call qryOrdernMoney(Class clazz, BaseCallback callback) {
        String url = QRY_ORDER_RATE;
        return okHttpHelper.post(url, clazz, null, callback);
    }

    /**
     * Fetches the report type list with a null map; report below sends a chosen reporttypeid.
     */
    public Call reportList(Class clazz, BaseCallback callback) {
        String url = REPORT_LIST;
        return okHttpHelper.post(url, clazz, null, callback);
    }

    /**
     * reporttypeid is a String, the ids and type are Integers, and usertype is the fixed int 2.
     */
    public Call report(int reinfoid, int reuserid, String reporttypeid, String content, int type, Class clazz, BaseCallback callback) {
        String url = SAVE_REPORT;
        Map<String, Object> map = new HashMap<>();
        map.put("reinfoid", reinfoid);
        map.put("reuserid", reuserid);
        map.put("reporttypeid", reporttypeid);
        map.put("content", content);
        map.put("type", type);
        map.put("usertype", 2);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * The argument order is curPage before pageSize, reversed from most methods here. Swapping
     * them at a call site would still compile, since both are ints.
     */
    public Call getMyFollowList(int userid, int curPage, int pageSize, Class clazz, BaseCallback callback) {
        String url = MY_FOLLOW_LIST;
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("usertype", 2);
        map.put("pageSize", pageSize);
        map.put("curPage", curPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Same curPage-then-pageSize order as getMyFollowList. No usertype is sent.
     */
    public Call getZanList(int follow, int type, int curPage, int pageSize, Class clazz, BaseCallback callback) {
        String url = ZAN_LIST;
        Map<String, Object> map = new HashMap<>();
        map.put("follow", follow);
        map.put("type", type);
        map.put("pageSize", pageSize);
        map.put("curPage", curPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Also takes curPage before pageSize; usertype is the fixed int 2.
     */
    public Call getFollowMeList(int userid, int curPage, int pageSize, Class clazz, BaseCallback callback) {
        String url = FOLLOW_ME_LIST;
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("usertype", 2);
        map.put("pageSize", pageSize);
        map.put("curPage", curPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Relative path joined to HEAD_URL, with all values boxed Integers and currentPage sent as
     * curPage.
     */
    public Call getDynamicList(int userid, int querytype, int pageSize, int currentPage, Class clazz, BaseCallback callback) {
        String url = HEAD_URL + DYNAMIC_LIST_URL;
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("querytype", querytype);
        map.put("pageSize", pageSize);
        map.put("curPage", currentPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    public Call requestDynamicData(int userid, int querytype, int pageSize, int currentPage, Class clazz, BaseCallback callback) {
        String url = HOME_RECOMMAND_DYNAMIC;
        Map map = new HashMap<>();
        // A userid of -1 leaves the key out; any other value is sent as text. querytype and paging
        // are always sent, also as text.
        if (userid != -1) {
            map.put("userid", "" + userid);
        }
        map.put("querytype", "" + querytype);
        map.put("pageSize", "" + pageSize);
        map.put("curPage", "" + currentPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * The follow record id is sent as an Integer under id.
     */
    public Call doCancleFollow(int id, Class clazz, BaseCallback callback) {
        String url = CANCLE_FOLLOW;
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Sends only the dynamic id as an Integer.
     */
    public Call doDelDynamic(int id, Class clazz, BaseCallback callback) {
        String url = DEL_DYNAMIC;
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * The ids and type are boxed Integers, and usertype is the fixed int 2.
     */
    public Call doCancleCollect(int userId, int follow, int type, Class clazz, BaseCallback callback) {
        String url = CANCLE_COLLECT;
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userId);
        map.put("follow", follow);
        map.put("type", type);
        map.put("usertype", 2);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Sends only the announcement id as an Integer.
     */
    public Call doDeleteActhor(int id, Class clazz, BaseCallback callback) {
        String url = DEL_DANNOUNCEMENT;
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * The id is sent as text under userid.
     */
    public Call requestUserLabelData(int userId, Class clazz, BaseCallback callback) {
        String url = USER_LABEL_LIST;
        Map map = new HashMap<>();
        map.put("userid", "" + userId);
        return okHttpHelper.post(url, clazz, map, callback);
    }


    /**
     * The id argument is sent under merchantid.
     */
    public Call requestPersonData(int id, Class clazz, BaseCallback callback) {
        String url = QRYMERCHANTCOM;
        Map<String, Object> map = new HashMap<>();
        map.put("merchantid", id);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Relative path joined to HEAD_URL. Each filter is added only when set. For example, sex -1,
     * label "a" and every other String empty give a map of only lable, pageSize, curPage and
     * userid.
     */
    public Call getRecommandRenList(int sex, String jobs, String label,
                                    String heightStart, String heightEnd,
                                    String weightStart, String weightEnd,
                                    int pageSize, int currentPage, Class clazz, BaseCallback callback) {
        String url = HEAD_URL + HOME_RECOMMAND_REN;
        Map<String, Object> map = new HashMap<>();
        // sex is skipped only at exactly -1; 0 and every other value are sent.
        if (sex != -1) {
            map.put("sex", sex);
        }
        // Each String filter is skipped when it equals the empty string. A null String argument
        // throws NullPointerException at its equals call.
        if (!jobs.equals("")) {
            map.put("jobs", jobs);
        }
        if (!label.equals("")) {
            map.put("lable", label);
        }
        if (!heightStart.equals("")) {
            map.put("heights", heightStart);
        }
        if (!heightEnd.equals("")) {
            map.put("heighte", heightEnd);
        }
        if (!weightStart.equals("")) {
            map.put("weights", weightStart);
        }
        if (!weightEnd.equals("")) {
            map.put("weighte", weightEnd);
        }
        map.put("pageSize", pageSize);
        map.put("curPage", currentPage);
        // The user id is not a parameter. It is read from SPUtils under user_id on each call, with
        // 0 passed to getInt as the default.
        map.put("userid", SPUtils.getInstance().getInt("user_id", 0));
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * The type is sent as text under the key labletype.
     */
    public Call getLabelList(int type, Class clazz, BaseCallback callback) {
        String url = HEAD_URL + LABEL_LIST;
        Map map = new HashMap<>();
        map.put("labletype", "" + type);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Sends an empty map, not the null map that the other parameterless methods pass.
     */
    public Call getActorTypeList(Class clazz, BaseCallback callback) {
        String url = HEAD_URL + ACTOR_URL;
        HashMap<String, Object> map = new HashMap<>();
        return okHttpHelper.post(url, clazz, map, callback);
    }


    /**
     * Relative path joined to HEAD_URL, posted with a null map.
     */
    public Call getJobList(Class clazz, BaseCallback callback) {
        String url = HEAD_URL + REQUEST_JOBLIST;
        return okHttpHelper.post(url, clazz, null, callback);
    }


    /**
     * Relative path joined to HEAD_URL. id is boxed and every string field is put as given, even
     * when null.
     */
    public Call saveUserInfo(String logo, String merchantname, String image, String introduce,
                             String origin, String userlabel, String stylelabel, int id, Class clazz, BaseCallback callback) {
        String url = HEAD_URL + SAVE_USERINFO;
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("logo", logo);
        map.put("merchantname", merchantname);
        map.put("image", image);
        map.put("introduce", introduce);
        map.put("origin", origin);
        map.put("userlabel", userlabel);
        map.put("stylelabel", stylelabel);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * befortime goes out under beforetime, and hourly is boxed as a Float. Every other field is
     * put under its own name, even when null.
     */
    public Call publishNotice(int typeid, int userid, String title, String befortime, String begintime, String endtime,
                              String region, String detailed, int artisttype, int number, float hourly, String duration,
                              String introduce, String photourl, String remindlist, Class clazz, BaseCallback callback) {
        String url = HEAD_URL + PUBLISH_URL;
        Map<String, Object> map = new HashMap<>();
        map.put("typeid", typeid);
        map.put("userid", userid);
        map.put("title", title);
        map.put("beforetime", befortime);
        map.put("begintime", begintime);
        map.put("endtime", endtime);
        map.put("region", region);
        map.put("detailed", detailed);
        map.put("artisttype", artisttype);
        map.put("number", number);
        map.put("hourly", hourly);
        map.put("duration", duration);
        map.put("introduce", introduce);
        map.put("photourl", photourl);
        map.put("remindlist", remindlist);

        return okHttpHelper.post(url, clazz, map, callback);
    }


    /**
     * usertype is always the int 2, whatever userType is passed; filetype comes from the caller.
     */
    public Call publishDynamic(int userid, String dynamic, String dynamicurl, int userType, int filetype, Class clazz, BaseCallback callback) {
        String url = HEAD_URL + PUBLISH_DY_URL;
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("dynamic", dynamic);
        map.put("dynamicurl", dynamicurl);
        map.put("usertype", 2);
        map.put("filetype", filetype);

        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * site, wages, wagee, anntype and job are put even when null. Paging values stay Integers,
     * while userid and timeorder become text.
     */
    public Call getActorLists(int userid, int timeorder, int hot, int interstend, String site,
                              String wages, String wagee, String anntype, String job, int curPage, int pageSize, Class clazz, BaseCallback callback) {
        String url = HEAD_URL + REQUEST_ACTIVILIST;
        Map map = new HashMap();
        map.put("userid", "" + userid);
        map.put("timeorder", "" + timeorder);
        // hot and interstend are added only when exactly 1, as the text 1, and interstend uses the
        // key intersted. Any other value, such as 0 or 2, leaves the key out.
        if (hot == 1) {
            map.put("hot", "" + hot);
        }
        if (interstend == 1) {
            map.put("intersted", "" + interstend);
        }
        map.put("site", site);
        map.put("wages", wages);
        map.put("wagee", wagee);
        map.put("anntype", anntype);
        map.put("job", job);
        map.put("curPage", curPage);
        map.put("pageSize", pageSize);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Same endpoint as getActorLists, but the caller's id goes under merchantid and status
     * replaces all the filter keys.
     */
    public Call getMyActorLists(int userid, int status, int curPage, int pageSize, Class clazz, BaseCallback callback) {
        String url = HEAD_URL + REQUEST_ACTIVILIST;
        Map map = new HashMap();
        map.put("merchantid", "" + userid);
        map.put("status", status);
        map.put("curPage", curPage);
        map.put("pageSize", pageSize);
        return okHttpHelper.post(url, clazz, map, callback);
    }


    /**
     * The follow fields become text, while usertype is the int 2.
     */
    public Call savaStatus(int follow, int userid, int type, int ftype, Class clazz, BaseCallback callback) {
        String url = SAVE_STATUS_SYSTEM;
        Map map = new HashMap();
        map.put("follow", "" + follow);
        map.put("userid", "" + userid);
        map.put("type", "" + type);
        map.put("ftype", "" + ftype);
        map.put("usertype", 2);
        return okHttpHelper.post(url, clazz, map, callback);
    }


    /**
     * eventid, userid and type become text, content is put as given, and usertype is the int 2.
     */
    public Call savaComment(int eventid, int userid, int type, String content, Class clazz, BaseCallback callback) {
        String url = SAVE_COMMENT_SYSTEM;
        Map map = new HashMap();
        map.put("eventid", "" + eventid);
        map.put("userid", "" + userid);
        map.put("type", "" + type);
        map.put("content", content);
        map.put("usertype", 2);
        return okHttpHelper.post(url, clazz, map, callback);
    }


    /**
     * Relative path joined to HEAD_URL. The url parameter is a value sent under url, separate from
     * requestUrl, which holds the endpoint.
     */
    public Call authUser(int userid, int type, String url, String qualification, Class clazz, BaseCallback callback) {
        String requestUrl = HEAD_URL + REQUEST_AUTH;
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("type", type);
        map.put("url", url);
        map.put("qualification", qualification);
        return okHttpHelper.post(requestUrl, clazz, map, callback);
    }

    /**
     * The id goes under merchantid, identify under identity, and identify_f and identify_L under
     * identityF and identityL.
     */
    public Call authIndividual(int userid, String promulgator, String identify, String phone, String identify_f, String identify_L, String broker, Class clazz, BaseCallback callback) {
        String requestUrl = HEAD_URL + REQUEST_INDIVIDUALAUTH;
        Map<String, Object> map = new HashMap<>();
        map.put("merchantid", userid);
        map.put("promulgator", promulgator);
        map.put("identity", identify);
        map.put("phone", phone);
        map.put("identityF", identify_f);
        map.put("identityL", identify_L);
        map.put("broker", broker);

        return okHttpHelper.post(requestUrl, clazz, map, callback);
    }

    /**
     * Relative path joined to HEAD_URL, holding the same text as authUser's path but with the
     * merchant fields listed here.
     */
    public Call authMerchant(int userid, String promulgator, String licensecode, String phone, String remark, String url, String qualification, Class clazz, BaseCallback callback) {
        String requestUrl = HEAD_URL + REQUEST_MERCHANTAUTH;
        Map<String, Object> map = new HashMap<>();
        map.put("merchantid", userid);
        map.put("promulgator", promulgator);
        map.put("licensecode", licensecode);
        map.put("phone", phone);
        map.put("remark", remark);
        map.put("url", url);
        map.put("qualification", qualification);

        return okHttpHelper.post(requestUrl, clazz, map, callback);
    }

    /**
     * The two ids become text, while usertype is the int 2.
     */
    public Call requestUpComment(int id, int userid, Class clazz, BaseCallback callback) {
        String url = UPCOMMENT;
        Map map = new HashMap<>();
        map.put("id", "" + id);
        map.put("userid", "" + userid);
        map.put("usertype", 2);
        return okHttpHelper.post(url, clazz, map, callback);
    }


    /**
     * headtype is sent under the key type. Paging values stay Integers, and usertype is the int 2.
     */
    public Call requestCommentInfo(int id, int headtype, int pageSize, int currentPage, Class clazz, BaseCallback callback) {
        String url = GET_COMMENT_INFO;
        Map map = new HashMap();
        map.put("id", "" + id);
        map.put("type", "" + headtype);
        map.put("usertype", 2);
        map.put("pageSize", pageSize);
        map.put("curPage", currentPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * id and userid are sent as text with usertype fixed at the int 2.
     */
    public Call requestActiviDetailData(int userid, int id, Class clazz, BaseCallback callback) {
        String url = REQUEST_ACTIVI_DETAIL;
        Map map = new HashMap();
        map.put("id", "" + id);
        map.put("userid", "" + userid);
        map.put("usertype", 2);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Both ids are sent as text; no usertype is added.
     */
    public Call requestActiviMerchanData(int userid, int merchantid, Class clazz, BaseCallback callback) {
        String url = REQUEST_ACTIVI_MERCHAN;
        Map map = new HashMap();
        map.put("userid", "" + userid);
        map.put("merchantid", "" + merchantid);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * The only parameter is the id, sent as text.
     */
    public Call requestPingjiaInfo(int userid, Class clazz, BaseCallback callback) {
        String url = PINGJIA_INFO;
        Map map = new HashMap();
        map.put("userid", "" + userid);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * The userid argument is sent under the key id.
     */
    public Call requestIntInfo(int userid, Class clazz, BaseCallback callback) {
        String url = YIXIANG_INFO;
        Map map = new HashMap();
        map.put("id", "" + userid);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * id and userid are sent as text; the three detail requests below build the same two-key map
     * for other endpoints.
     */
    public Call requestRenDetailData(int id, int userid, Class clazz, BaseCallback callback) {
        String url = ACTOR_DETAIL;
        Map map = new HashMap();
        map.put("id", "" + id);
        map.put("userid", "" + userid);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Same id and userid text pair as requestRenDetailData.
     */
    public Call requestProductDetailData(int id, int userid, Class clazz, BaseCallback callback) {
        String url = REQUEST_PRODUCT_DETAIL;
        Map map = new HashMap();
        map.put("id", "" + id);
        map.put("userid", "" + userid);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Same id and userid text pair, posted to the merchant dynamic detail endpoint.
     */
    public Call requestDynamicDetailData(int id, int userid, Class clazz, BaseCallback callback) {
        String url = REQUEST_DYNAMIC_DETAIL;
        Map map = new HashMap();
        map.put("id", "" + id);
        map.put("userid", "" + userid);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Same id and userid text pair, posted to the REN_DYNAMIC_DETAIL endpoint.
     */
    public Call requestRenDynamicDetailData(int id, int userid, Class clazz, BaseCallback callback) {
        String url = REN_DYNAMIC_DETAIL;
        Map map = new HashMap();
        map.put("id", "" + id);
        map.put("userid", "" + userid);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * money stays the String given, while paytype and both ids are boxed Integers.
     */
    public Call submitCase(String money, int paytype, int infoId, int publishid, Class clazz, BaseCallback callback) {
        String url = PLACEORDER;
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("paytype", paytype);
        map.put("infoid", infoId);
        map.put("publishid", publishid);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * "" + money on a String only changes null into the text null. Every value in this map is
     * text.
     */
    public Call submitNewCase(String money, int paytype, int infoid, int publishid, int usertype, int infotype, Class clazz, BaseCallback callback) {
        String url = PAY_NEW_ORDER;
        Map map = new HashMap();
        map.put("money", "" + money);
        map.put("paytype", "" + paytype);
        map.put("infoid", "" + infoid);
        map.put("publishid", "" + publishid);
        map.put("usertype", "" + usertype);
        map.put("infotype", "" + infotype);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * paytype is fixed at the int 4 on every call. The caller chooses only money and the two ids.
     */
    public Call walletMoneyPay(String money, int infoid, int publishid, Class clazz, BaseCallback callback) {
        String url = WALLET_PAY;
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("paytype", 4);
        map.put("infoid", infoid);
        map.put("publishid", publishid);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Sends pageSize but no curPage key.
     */
    public Call getBaoMingStatusList(int announcementid, int status, int pageSize, Class clazz, BaseCallback callback) {
        String url = BAOMING_SELECT_LIST;
        Map<String, Object> map = new HashMap<>();
        map.put("announcementid", announcementid);
        map.put("status", status);
        map.put("pageSize", pageSize);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Both ids are boxed Integers.
     */
    public Call getEvaluationList(int announcementid, int userid, Class clazz, BaseCallback callback) {
        String url = EVALUATION_LIST;
        Map<String, Object> map = new HashMap<>();
        map.put("announcementid", announcementid);
        map.put("userid", userid);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * userids is one caller-built string, sent unchanged.
     */
    public Call saveSelectList(int announcementid, String userids, Class clazz, BaseCallback callback) {
        String url = SAVE_SELECT_LIST;
        Map<String, Object> map = new HashMap<>();
        map.put("announcementid", announcementid);
        map.put("userids", userids);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Parameterless POST with a null map.
     */
    public Call getKeyWords(Class clazz, BaseCallback callback) {
        String url = KEY_WORK;
        return okHttpHelper.post(url, clazz, null, callback);
    }

    /**
     * 评价(打分)
     *
     * @param userid            发布公告的用户id
     * @param announcementid    公告id
     * @param buserid           报名者的用户id
     * @param comprehensive     综合评价的分数
     * @param matching          技能匹配的分数
     * @param major             专业工作态度的分数
     * @param keyword           关键字打分
     */
    public Call submitComment(int userid, int announcementid, int buserid, String comprehensive,
                              String matching, String major, String keyword, Class clazz, BaseCallback callback) {
        String url = SAVEEVALUATION;
        Map<String, Object> map = new HashMap<>();
        map.put("announcementid", announcementid);
        map.put("userid", userid);
        map.put("buserid", buserid);
        // type is always the int 1. The three scores and keyword are sent as the strings given.
        map.put("type", 1);
        map.put("comprehensive", comprehensive);
        map.put("matching", matching);
        map.put("major", major);
        map.put("keyword", keyword);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * id and suspend are boxed, and describe is put as given.
     */
    public Call breakActhor(int id, String describe, int suspend, Class clazz, BaseCallback callback) {
        String url = BREAK_ACTHOR;
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("describe", describe);
        map.put("suspend", suspend);
        return okHttpHelper.post(url, clazz, map, callback);

    }

    /**
     * Sends only the announcement id as an Integer.
     */
    public Call finishActhor(int id, Class clazz, BaseCallback callback) {
        String url = FINISH_ACTHOR;
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * Parameterless POST with a null map.
     */
    public Call getSuspendtypeList(Class clazz, BaseCallback callback) {
        String url = SUSPEND_TYPE;
        return okHttpHelper.post(url, clazz, null, callback);
    }

    /**
     * querytype is fixed at the int 2, as in getMyWorkCollect.
     */
    public Call getMyDynamicCollect(int userid, int pageSize, int currentPage, Class clazz, BaseCallback callback) {
        String url = MY_DYNAMIC_COLLECT;
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("pageSize", pageSize);
        map.put("curPage", currentPage);
        map.put("querytype", 2);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * The fixed 2 goes under type here rather than querytype.
     */
    public Call getMyActhorCollect(int userid, int pageSize, int currentPage, Class clazz, BaseCallback callback) {
        String url = MY_ACTHOR_COLLECT;
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("pageSize", pageSize);
        map.put("curPage", currentPage);
        map.put("type", 2);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * querytype is fixed at the int 2, matching getMyDynamicCollect.
     */
    public Call getMyWorkCollect(int userid, int pageSize, int currentPage, Class clazz, BaseCallback callback) {
        String url = MY_WORK_COLLECT;
        Map<String, Object> map = new HashMap<>();
        map.put("userid", userid);
        map.put("pageSize", pageSize);
        map.put("curPage", currentPage);
        map.put("querytype", 2);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * usertype is the text 2 here, not the int 2 that most other methods send.
     */
    public Call getWalletMoney(int userId, Class clazz, BaseCallback callback) {
        String url = GET_WALLET_MONEY;
        Map map = new HashMap<>();
        map.put("userid", "" + userId);
        map.put("usertype", "2");
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * The id and paging values are all boxed Integers.
     */
    public Call getWalletCast(int id, int pageSize, int curPage, Class clazz, BaseCallback callback) {
        String url = WALLET_CON;
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("pageSize", pageSize);
        map.put("curPage", curPage);
        return okHttpHelper.post(url, clazz, map, callback);
    }

    /**
     * withDraw is sent as text under withdraw, money as given, and usertype as the int 2. The bank
     * fields pass through unchanged.
     */
    public Call requestTiXian(int userId, String money, int withDraw, String bank, String bankCode, String userName, Class clazz, BaseCallback callback) {
        String url = TIXIAN_MONEY;
        Map map = new HashMap<>();
        map.put("userid", "" + userId);
        map.put("usertype", 2);
        map.put("money", money);
        map.put("withdraw", "" + withDraw);
        map.put("bank", bank);
        map.put("bankcode", bankCode);
        map.put("username", userName);
        return okHttpHelper.post(url, clazz, map, callback);
    }


    /**
     * Unlike PostFileToSystem, the upload type comes from the caller. No map is built; the file
     * goes straight to upLoadFile.
     */
    public Call fileToSystem(File file, int type, Class clazz, FileUploadCallBack callback) {
        String url = FILE_UPLOAD;
        return okHttpHelper.upLoadFile(url, file, type, clazz, callback);
    }

    /**
     * Sends a GET to a fixed address that uses neither HEAD_URL nor any field above.
     */
    public Call getWork(String id, Class clazz, BaseCallback callback) {
        String url = "http://203.0.113.20:8080/mytest/testX/2";
        return okHttpHelper.get(url, clazz, callback);
    }

    /**
     * The LinkedHashMap keeps the order appid, secret, code, grant_type. With values a, s, c and
     * g, buildUrl appends appid=a&secret=s&code=c&grant_type=g after the question mark, and the
     * result is fetched with GET.
     */
    public Call requestAccessToken(String appid,
                                   String secret,
                                   String code,
                                   String grant_type,
                                   Class clazz, BaseCallback callback) {
        String url = WX_URL + "sns/oauth2/access_token?";
        LinkedHashMap<String, Object> data = new LinkedHashMap<>();
        data.put("appid", appid);
        data.put("secret", secret);
        data.put("code", code);
        data.put("grant_type", grant_type);
        url = buildUrl(url, data);
        return okHttpHelper.get(url, clazz, callback);
    }

    /**
     * Same GET pattern with access_token then openid. Values t and o give access_token=t&openid=o
     * after the question mark.
     */
    public Call requestWXUserInfo(String access_token,
                                  String openId, Class clazz, BaseCallback callback) {
        String url = WX_URL + "sns/userinfo?";
        LinkedHashMap<String, Object> data = new LinkedHashMap<>();
        data.put("access_token", access_token);
        data.put("openid", openId);

        url = buildUrl(url, data);
        return okHttpHelper.get(url, clazz, callback);
    }

    // Appends the params as key=value pairs joined by '&', in insertion order.
    private String buildUrl(String url, LinkedHashMap<String, Object> params) {

        // The i counter adds an ampersand after every pair except the last: with two entries, the
        // first gets one and the second none. An empty map returns url unchanged.
        Set<Map.Entry<String, Object>> entries = params.entrySet();
        int size = entries.size();
        int i = 0;
        for (Map.Entry<String, Object> entry : entries) {
            // Keys and values join through string concatenation, so a null value appears as the
            // text null in the query.
            url = url + entry.getKey() + "=" + entry.getValue() + (++i == size ? "" : "&");
        }

        return url;
    }

    /**
     * Looks up a content type for the path in the JDK FileNameMap and parses it into an OkHttp
     * MediaType.
     */
    private MediaType guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        // When the table has no entry for the path, the generic application/octet-stream type is
        // used instead, so MediaType.parse always gets a non-null string.
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }

        return MediaType.parse(contentTypeFor);
    }
}
