package tai.mengzhu.circle.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import tai.mengzhu.circle.App;

/**
 * Starts the ad SDK with the app key and hands out its manager.
 */
public class AdSdkManager {

    /**
     * The callback hears whether the SDK started.
     */
    public static void init(TTAdSdk.Callback callback) {
        TTAdSdk.init(App.getContext(), new TTAdConfig.Builder()
                .appId(AdConfig.getAppKey())
                .build());
        TTAdSdk.start(callback);
    }

    public static boolean isInitialized() {
        return TTAdSdk.isSdkReady();
    }

    public static TTAdManager getTTAdManager() {
        return TTAdSdk.getAdManager();
    }
}
