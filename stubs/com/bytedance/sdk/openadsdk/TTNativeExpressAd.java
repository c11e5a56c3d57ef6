// Stands in for the Pangle ad SDK's TTNativeExpressAd (com.bytedance.sdk.openadsdk): a blank view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {

    private final View view;

    TTNativeExpressAd(Context context) {
        view = new View(context);
    }

    public void render() {
    }

    public View getExpressAdView() {
        return view;
    }
}
