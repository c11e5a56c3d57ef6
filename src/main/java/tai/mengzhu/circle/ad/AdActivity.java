package tai.mengzhu.circle.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import tai.mengzhu.circle.base.BaseActivity;

/**
 * A screen that shows an interstitial once when it opens, if ads are on and the delay since the
 * last one has passed; banners go in through init_up.
 */
public abstract class AdActivity extends BaseActivity {

    /**
     * When the last interstitial showed and closed (ms); LauncherActivity clears both on a fresh
     * start.
     */
    public static long lastShowTime;
    public static long lastCloseTime;
    /**
     * Least time from an interstitial's close to the next one; the server gives it in minutes.
     */
    public static long adDelayMillis = 3 * 60 * 1000;
    /**
     * Set by LauncherActivity once the launch is done; cleared while an interstitial is open.
     */
    public static boolean finishedFlag;

    /**
     * Screens where an interstitial would get in the way return false.
     */
    protected boolean shouldShowAd() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldShowAd() && !AdConfig.adClosed && finishedFlag
                && System.currentTimeMillis() - lastCloseTime >= adDelayMillis) {
            showInterstitial(this, null);
        }
    }

    /**
     * Shows a banner in banner when ads are on; banner2 stays empty.
     */
    public void init_up(ViewGroup banner, ViewGroup banner2) {
        showExpressAd(this, banner);
    }

    /**
     * Loads an express ad into container when ads are on; a load error leaves it empty.
     */
    static void showExpressAd(Activity activity, ViewGroup container) {
        if (AdConfig.adClosed || !AdSdkManager.isInitialized()) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getCodeId())
                .setExpressViewAcceptedSize(AdSizeUtils.getExpressWidth(activity), 0)
                .build();
        AdSdkManager.getTTAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                container.removeAllViews();
                container.addView(ads.get(0).getExpressAdView());
                ads.get(0).render();
            }
        });
    }

    /**
     * Shows an interstitial and runs onClose (if any) when it closes or fails to load, or at once
     * when the SDK has not started.
     */
    static void showInterstitial(Activity activity, Runnable onClose) {
        if (!AdSdkManager.isInitialized()) {
            interstitialClosed(onClose);
            return;
        }
        finishedFlag = false;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getCodeId())
                .setExpressViewAcceptedSize(AdSizeUtils.getExpressWidth(activity),
                        AdSizeUtils.getExpressHeight(activity, AdSizeUtils.getScreenHeight(activity)))
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        AdSdkManager.getTTAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                interstitialClosed(onClose);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        lastShowTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onAdClose() {
                        interstitialClosed(onClose);
                    }
                });
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    private static void interstitialClosed(Runnable onClose) {
        lastCloseTime = System.currentTimeMillis();
        finishedFlag = true;
        if (onClose != null) {
            onClose.run();
        }
    }
}
