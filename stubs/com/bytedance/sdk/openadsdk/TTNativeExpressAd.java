// Stands in for the Pangle ad SDK's TTNativeExpressAd (com.bytedance.sdk.openadsdk): a blank view of a banner's height.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {

    private final View view;

    TTNativeExpressAd(Context context) {
        view = new FrameLayout(context);
        view.setMinimumHeight(Math.round(50 * context.getResources().getDisplayMetrics().density));
    }

    public void render() {
    }

    public View getExpressAdView() {
        return view;
    }
}
