/*
 * Runs at app start: it fetches a remote config record, copies its fields into static AdConfig and
 * AdActivity values, then initializes the ad SDK and either shows a full-screen splash ad or goes
 * straight to MainActivity. initView picks one of two config requests, one keyed by the app key
 * and one by a fixed key. Both retry on error and then call proceedToMain, which schedules
 * initAdSdk. initAdSdk and loadSplashAd read the adClosed and showSplash flags set by the request,
 * so a request has to finish or give up first. The ad paths end in goToMainActivity, which starts
 * the main screen and finishes this one.
 */
package tai.mengzhu.circle.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import fengxi.dram.player.R;

import h.f.i.p;
import h.f.i.r;

import java.util.Map;

import tai.mengzhu.circle.MainActivity;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.ad.AdConfig;
import tai.mengzhu.circle.ad.AdSdkManager;
import tai.mengzhu.circle.ad.AdSizeUtils;
import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.entity.AdConfigModel;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Both request methods share this counter, and nothing resets it. Trace: it starts at 1, and
     * an error makes it 2, then 3, with a retry each time; on the third error 3 > 2 holds and the
     * flow moves on. So at most three requests go out in all.
     */
    private int retryCount = 1;

    /**
     * The SDK and ad callbacks use this as their exit. It empties the splash container so the ad
     * view is dropped before the screen closes.
     */
    private void goToMainActivity() {
        Log.d("广告TAG", "goToMainActivity-:");
        Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
        startActivity(intent);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    /**
     * Sends an analytics event with the app key, then queries "api/queryConfigByKey" with that
     * key. The parsed AdConfigModel or any error goes to the observer below.
     */
    private void requestAdConfig() {
        MobclickAgent.onEvent(LauncherActivity.this, "hou_tai", "Appid" + AdConfig.getAppKey());
        p mParam = p.n("api/queryConfigByKey");
        mParam.d("key", AdConfig.getAppKey());
        ((f_2) ((r) mParam)
                .b(AdConfigModel.class)
                .to(h_2.c(LauncherActivity.this))
        ).a(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onNext(final AdConfigModel body) {
                Log.i("广告TAG", "http--" + body.toString());
                // A 200 reply with no obj map only sets adClosed from closeAd. Every other static
                // flag keeps whatever value it already had.
                if (body.getCode() == 200) {
                    Map<String, String> info = body.getObj();
                    if (info == null) {
                        AdConfig.adClosed = body.getCloseAd() == 1;
                    } else {
                        // Ads are turned off when status is "0" and the entry keyed by this
                        // build's channel string reads "5.1", ignoring case. Neither this check
                        // nor the closeAd check below sets adClosed back to false.
                        if ("0".equals(info.get("status")) && "5.1".equalsIgnoreCase(info.get(getString(R.string.channel)))) {
                            AdConfig.adClosed = true;
                        }
                        if (body.getCloseAd() == 1) {
                            AdConfig.adClosed = true;
                        }

                        // The vacation field is the default mode. An adMode string of "1" to "5"
                        // overrides it, and any other or missing value keeps the vacation value.
                        AdConfig.adMode = body.getVacation();
                        String adMode = info.get("adMode");
                        if ("1".equals(adMode)) {
                            AdConfig.adMode = 1;
                        } else if ("2".equals(adMode)) {
                            AdConfig.adMode = 2;
                        } else if ("3".equals(adMode)) {
                            AdConfig.adMode = 3;
                        } else if ("4".equals(adMode)) {
                            AdConfig.adMode = 4;
                        } else if ("5".equals(adMode)) {
                            AdConfig.adMode = 5;
                        }

                        String adDelay = info.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                // The value is read as minutes. For example, "3" gives 3 * 60 *
                                // 1000 = 180000 ms. Non-numeric text leaves the previous delay,
                                // and anything above 35791 minutes overflows int.
                                AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }


                        // The splash is skipped only when AdConfig.isReady() holds and either zol
                        // is non-empty or the mode is 3. In all other cases it is shown.
                        if ((!TextUtils.isEmpty(info.get("zol"))) || AdConfig.adMode == 3) {
                            if (AdConfig.isReady()) {
                                AdConfig.showSplash = false;
                            } else {
                                AdConfig.showSplash = true;
                            }
                        } else {
                            AdConfig.showSplash = true;
                        }

                    }
                } else {
                    // On a non-200 code only the closeAd flag is applied.
                    AdConfig.adClosed = body.getCloseAd() == 1;
                }
                // The flow continues whatever the reply held.
                proceedToMain();
            }

            @Override
            public void onError(Throwable e) {
                // This only moves on after the third failure (see retryCount). Before that it
                // calls itself again.
                if (retryCount > 2) {
                    proceedToMain();
                } else {
                    retryCount++;
                    requestAdConfig();
                }
            }

            // Nothing to do here, because onNext already drives the next step.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Starts analytics with this build's channel and automatic page collection, then records an
     * app-start event. It runs only from initAdSdk while ads are on.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.umengAppKey,
                getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.onEvent(LauncherActivity.this, "start_app");

    }

    /**
     * With ads closed it goes straight to the main screen. Otherwise it starts analytics and the
     * ad SDK, and the init callback decides between the splash and the main screen.
     */
    private void initAdSdk() {
        if (!AdConfig.adClosed) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            AdSdkManager.init(new TTAdSdk.Callback() {
                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    // Marks ads as closed so later readers of AdConfig skip ads after a failed
                    // init.
                    AdConfig.adClosed = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToMainActivity();
                        }
                    });
                }

                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    if (AdConfig.showSplash) {
                        loadSplashAd();
                    } else {
                        // The navigation is posted to the UI thread rather than run inside the
                        // callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMainActivity();
                            }
                        });
                    }
                }
            });
        } else {
            goToMainActivity();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
        //判断是否是全新启动
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // An intent that only brought an existing task to the front closes this screen. The
            // config and ad flow does not run a second time.
            finish();
            return;
        }
        // Resets the static AdActivity state before the new start-up run.
        AdActivity.lastShowTime = 0;
        AdActivity.lastCloseTime = 0;
        AdActivity.finishedFlag = true;
        // An app key of "1", or an empty code id, selects the fixed-key fallback request.
        if (!"1".equals(AdConfig.getAppKey()) && !TextUtils.isEmpty(AdConfig.getCodeId())) {
            Log.i("广告TAG", "开始InitAdConfig");
            requestAdConfig();
        } else {
            requestFallbackConfig();
        }
    }

    private void loadSplashAd() {

        // Without an initialized SDK this returns and loads nothing.
        if (!AdSdkManager.isInitialized()) return;

        Log.i("广告TAG", "开始加载广告" + AdConfig.getCodeId());

        final float expectWidth;
        final float expectHeight;
        int imageWidth;
        int imageHeight;

        //获取当前设备分辨率
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        //获取当前设备宽高
        imageWidth = AdSizeUtils.getScreenWidth(LauncherActivity.this);
        imageHeight = AdSizeUtils.getScreenHeight(LauncherActivity.this);
        //广告位实际展示大小
        expectWidth = AdSizeUtils.getExpressWidth(LauncherActivity.this);
        // The express height is derived from the screen height read just above.
        expectHeight = AdSizeUtils.getExpressHeight(LauncherActivity.this, imageHeight);
        Log.d("广告TAG", "loadSplashAd--" + expectWidth + "--" + expectHeight + "--" + imageWidth + "--" + imageHeight);

        // 创建开屏广告请求参数 AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getCodeId())
                .setExpressViewAcceptedSize(expectWidth, expectHeight)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        // Records the ad slot and both requested sizes, to match them against load results.
        MobclickAgent.onEvent(LauncherActivity.this, "start_load_splash",
                "广告位:" + AdConfig.getCodeId()
                        + "_"
                        + "模块渲染尺寸：" + expectWidth + "*" + expectHeight
                        + "-"
                        + "Image尺寸" + imageWidth + "*" + imageHeight
        );

        //加载开屏广告
        AdSdkManager.getTTAdManager().createAdNative(LauncherActivity.this)
                .loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashLoadFail(CSJAdError error) {
                        MobclickAgent.onEvent(LauncherActivity.this, "splash_load_fail",
                                AdConfig.getCodeId() + "-" + error.getMsg()
                        );
                        Log.d("广告TAG", "onSplashLoadFail--" + error.getCode() + "--" + error.getMsg());
                        goToMainActivity();
                    }

                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd ad) {
                        MobclickAgent.onEvent(LauncherActivity.this, "splash_load_success",
                                "交互类型：" + ad.getInteractionType()
                        );
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd ad , CSJAdError error) {
                        MobclickAgent.onEvent(LauncherActivity.this, "render_fail", error.getCode() + ":" + error.getMsg());
                        //渲染失败
                        Log.d("广告TAG", "csjAdError-:" + error.getCode() + "---" + error.getMsg());
                        goToMainActivity();
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd ad) {
                        if (ad == null) {
                            return;
                        }
                        // The container is made visible before the ad view is attached to it.
                        mSplashContainer.setVisibility(View.VISIBLE);
                        ad.showSplashView(mSplashContainer);
                        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {


                            @Override
                            public void onSplashAdClick(CSJSplashAd splashAd) {
                                MobclickAgent.onEvent(LauncherActivity.this, "render_click");
                                Log.d("广告TAG", "onAdClicked");
                            }

                            @Override
                            public void onSplashAdClose(CSJSplashAd splashAd, int closeType) {
                                MobclickAgent.onEvent(LauncherActivity.this, "render_close", "关闭类型:" + closeType);
                                goToMainActivity();
                            }

                            @Override
                            public void onSplashAdShow(CSJSplashAd splashAd) {
                                MobclickAgent.onEvent(LauncherActivity.this, "render_success");
                                Log.d("广告TAG", "onAdShow");
                            }
                        });
                    }
                }, 5000);
    }

    /**
     * Does the same job as requestAdConfig but with a fixed key. It also stores the app name and
     * the per-store values in AdConfig, and it has no status or channel check.
     */
    private void requestFallbackConfig() {
        p mParam = p.n("api/queryConfigByKey");
        mParam.d("key", "fengxi.dram.player");
        ((f_2) ((r) mParam)
                .b(AdConfigModel.class)
                .to(h_2.c(LauncherActivity.this))
        ).a(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onNext(final AdConfigModel body) {
                if (body.getCode() == 200) {
                    Map<String, String> info = body.getObj();
                    if (info == null) {
                        AdConfig.adClosed = body.getCloseAd() == 1;
                    } else {
                        AdConfig.setAppName(info.get("appName"));
                        AdConfig.setHuawei(info.get("huawei"));
                        AdConfig.setVivo(info.get("vivo"));
                        AdConfig.setXiaomi(info.get("xiaomi"));
                        AdConfig.setOppo(info.get("oppo"));
                        AdConfig.setThree(info.get("three"));


                        if (body.getCloseAd() == 1) {
                            AdConfig.adClosed = true;
                        }

                        AdConfig.adMode = body.getVacation();
                        String adMode = info.get("adMode");
                        if ("1".equals(adMode)) {
                            AdConfig.adMode = 1;
                        } else if ("2".equals(adMode)) {
                            AdConfig.adMode = 2;
                        } else if ("3".equals(adMode)) {
                            AdConfig.adMode = 3;
                        } else if ("4".equals(adMode)) {
                            AdConfig.adMode = 4;
                        } else if ("5".equals(adMode)) {
                            AdConfig.adMode = 5;
                        }

                        String adDelay = info.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }


                        if ((!TextUtils.isEmpty(info.get("zol"))) || AdConfig.adMode == 3) {
                            if (AdConfig.isReady()) {
                                AdConfig.showSplash = false;
                            } else {
                                AdConfig.showSplash = true;
                            }
                        } else {
                            AdConfig.showSplash = true;
                        }

                    }
                } else {
                    AdConfig.adClosed = body.getCloseAd() == 1;
                }
                // The flow continues whatever the reply held.
                proceedToMain();
            }

            @Override
            public void onError(Throwable e) {
                // Uses the same retry rule and counter as requestAdConfig.
                if (retryCount > 2) {
                    proceedToMain();
                } else {
                    retryCount++;
                    requestFallbackConfig();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * An empty code id forces ads closed whatever the server said. initAdSdk then runs 500 ms
     * later through a Handler on the calling thread's looper.
     */
    private void proceedToMain() {
        Log.i("广告TAG", "showMain--" + AdConfig.adClosed);
        if (TextUtils.isEmpty(AdConfig.getCodeId())) {
            AdConfig.adClosed = true;
        }
        new Handler().postDelayed(this::initAdSdk, 500);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        // Pairs with onResume so that analytics can time each visit.
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
