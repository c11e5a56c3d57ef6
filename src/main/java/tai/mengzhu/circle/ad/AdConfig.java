package tai.mengzhu.circle.ad;

import tai.mengzhu.circle.entity.ChannelIdConfig;

/**
 * Ad settings: the keys from res/values/settings.xml (copied by App) and the flags LauncherActivity
 * takes from the server's answer.
 */
public class AdConfig {

    /**
     * No ads at all: no SDK, no splash, no interstitials, no banners.
     */
    public static boolean adClosed;
    public static boolean showSplash = true;
    /**
     * The server's ad mode, 1 to 5; in mode 3 LauncherActivity may skip the splash.
     */
    public static int adMode;

    public static String appKey;
    public static String codeId;
    public static String umengAppKey;

    private static String appName;
    private static String huawei;
    private static String vivo;
    private static String xiaomi;
    private static String oppo;
    private static String three;

    public static String getAppKey() {
        return appKey;
    }

    public static String getCodeId() {
        return codeId;
    }

    public static void setAppName(String value) {
        appName = value;
    }

    public static void setHuawei(String value) {
        huawei = value;
    }

    public static void setVivo(String value) {
        vivo = value;
    }

    public static void setXiaomi(String value) {
        xiaomi = value;
    }

    public static void setOppo(String value) {
        oppo = value;
    }

    /**
     * Value for every store other than the four named ones.
     */
    public static void setThree(String value) {
        three = value;
    }

    /**
     * True when the server's value for this build's store (R.string.channel: huawei, vivo, xiaomi,
     * oppo, else three) is "1".
     */
    public static boolean isReady() {
        String channel = ChannelIdConfig.getValue();
        String value = "huawei".equals(channel) ? huawei
                : "vivo".equals(channel) ? vivo
                : "xiaomi".equals(channel) ? xiaomi
                : "oppo".equals(channel) ? oppo
                : three;
        return "1".equals(value);
    }
}
