/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra:
 * 0 picks the policy and any other value picks the agreement. Each loader sends a request with a
 * fixed id string and the channel id. A response with code 200 loads a remote page built from
 * getPageUrl, while any other code or an error loads a bundled asset instead. After each page
 * finishes, two page functions are called with the company name and the app name.
 */
package tai.mengzhu.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

import io.reactivex.rxjava3.observers.DisposableObserver;

import fengxi.dram.player.R;

import h.f.i.p;
import h.f.i.r;

import tai.mengzhu.circle.base.BaseActivity;
import tai.mengzhu.circle.entity.ChannelIdConfig;
import tai.mengzhu.circle.entity.PolicyInfoModel;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Pass 0 to open the privacy policy; any other value opens the user agreement.
     */
    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    /**
     * 加载隐私政策
     */
    private void loadPrivacyPolicy() {
        // This loader and loadUserAgreement differ only in the id string and the fallback asset,
        // so a change to one should be mirrored in the other.
        showLoading("加载中...");
        p request = p.n("api/getPolicyInfo");
        request.d("umengid", "fengxi.dram.player");
        request.d("channelId", ChannelIdConfig.getValue());
        ((f_2) ((r) request)
                .b(PolicyInfoModel.class)
                .to(h_2.c(this))).a(new DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel model) {
                System.out.println("onNext: " + model);
                // hideLoading is called in onNext and again in onComplete, so a normal response
                // reaches it twice, and an error reaches it once.
                hideLoading();
                // Only code 200 uses the remote page; for example, a code of 500 falls back to the
                // bundled asset.
                if (model.getCode() == 200) {
                    webView.loadUrl("https://service.example/m/" + model.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }
        });
    }

    /**
     * 加载用户协议
     */
    private void loadUserAgreement() {
        showLoading("加载中...");
        p request = p.n("api/getPolicyInfo");
        request.d("umengid", "fengxi.dram.player.UserRule");
        request.d("channelId", ChannelIdConfig.getValue());
        ((f_2) ((r) request)
                .b(PolicyInfoModel.class)
                .to(h_2.c(this))).a(new DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel model) {
                System.out.println("onNext: " + model);
                hideLoading();
                // Same rule as the policy loader: any code other than 200 shows the bundled
                // agreement.
                if (model.getCode() == 200) {
                    webView.loadUrl("https://service.example/m/" + model.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }
        });
    }

    @Override
    protected void initView() {
        // A missing extra defaults to 0 and so opens the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        // JavaScript must be enabled for the setCompany and textModify calls below to run in the
        // page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, the fallback assets included; the empty
                // callbacks discard whatever the script returns.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
        // The same type value sets both the title and which loader runs.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }
}
