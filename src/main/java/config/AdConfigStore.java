/*
 * Global ad settings kept in mutable static fields, with a private constructor so the class is
 * never instantiated. Other code assigns the fields and reads them directly, as
 * TestQuestionActivity does with adsEnabled and dailyTestRewardAd.
 */
package config;

import com.selberen.library_business.bean.advert.AdvertInfoBean;

/** The ad configuration received from /api/getSystemControl; every placement starts as a disabled bean. */
public final class AdConfigStore {
    /** The ads switch (system control type 1). */
    public static boolean adsEnabled;

    public static String csjAppId = "";
    public static String gdtAppId = "";
    public static String ksAppId = "";
    public static String splashAdType = "";

    public static int adIntervalBase;
    public static int adLimitDaily;
    public static int adTypeOverride = -1;
    public static int coverTypeOverride = -1;

    public static boolean isAuditMode;
    public static String configName = "";
    public static int minDayOffset;

    /**
     * Each placement starts as a new AdvertInfoBean rather than null, so readers such as
     * TestQuestionActivity can read dailyTestRewardAd.type before any configuration has been
     * assigned.
     */
    public static AdvertInfoBean splashAd = new AdvertInfoBean();
    /** The home page's insert ad (home_insert_screen). */
    public static AdvertInfoBean adConfig = new AdvertInfoBean();
    public static AdvertInfoBean dailyTestTipAd = new AdvertInfoBean();
    public static AdvertInfoBean dailyTestResultAd = new AdvertInfoBean();
    public static AdvertInfoBean dailyTestRewardAd = new AdvertInfoBean();
    /** The "my" page's insert ad (mine_insert_screen). */
    public static AdvertInfoBean advertInfo = new AdvertInfoBean();

    private AdConfigStore() {
    }
}
