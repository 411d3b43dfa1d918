/*
 * Global app settings kept in static fields: fixed keys and ids, content lists and page URLs from
 * the system-control reply, feature switches, and the user's gold counts. Other code reads and
 * assigns them directly, and the private constructor keeps the class from being instantiated.
 */
package config;

import com.nordevex.xlylyytest.model.HotTestList;
import com.nordevex.xlylyytest.model.MainBannerModel;
import com.nordevex.xlylyytest.model.TestFloatImage;
import com.nordevex.xlylyytest.model.TestH5Url;
import com.nordevex.xlylyytest.model.TextRollModel;

import java.util.ArrayList;
import java.util.List;

/** The app configuration received from /api/getSystemControl and the user's gold; lists are never null. */
public final class AppConfig {
    /**
     * Only this key is final; appId and buglyAppId are plain statics and can be reassigned at
     * runtime.
     */
    public static final String UMENG_KEY = "YOUR_UMENG_APP_KEY";
    public static String appId = "YOUR_WECHAT_APP_ID";
    public static String buglyAppId = "YOUR_BUGLY_APP_ID";

    public static String csjAppId = "";
    public static String gdtAppId = "";

    /**
     * Each list starts as an empty ArrayList, so readers can iterate over it before any
     * configuration has been assigned.
     */
    public static List<TestH5Url> testUrls = new ArrayList<>();
    public static List<MainBannerModel> bannerList = new ArrayList<>();
    public static List<TextRollModel> textRollList = new ArrayList<>();
    public static List<TestFloatImage> floatImageList = new ArrayList<>();
    public static List<HotTestList> hotTestList = new ArrayList<>();
    public static List<String> vipList = new ArrayList<>();
    public static List<String> giftList = new ArrayList<>();

    /**
     * The page URLs start as empty strings rather than null.
     */
    public static String privacyUrl = "";
    public static String userAgreementUrl = "";
    public static String aboutUrl = "";
    public static String serviceUrl = "";
    public static String contactUrl = "";

    /**
     * The switches start as false and the counters below as 0 until something assigns them.
     */
    public static boolean useHuaweiFalsePages;
    public static boolean useTestRollFalse;
    public static boolean hideClassify;
    public static boolean showRedEnvelope;

    public static int gold;
    public static int accumulativeGold;
    public static int dailyPoints;
    public static int everydayTaskId;

    private AppConfig() {
    }
}
