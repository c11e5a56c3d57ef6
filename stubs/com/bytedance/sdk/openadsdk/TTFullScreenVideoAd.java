// Stands in for the Pangle ad SDK's TTFullScreenVideoAd (com.bytedance.sdk.openadsdk): a blank dialog that closes itself.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

public class TTFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a blank full-screen dialog, then dismisses it and reports the close on the main looper.
     */
    public void showFullScreenVideoAd(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.show();
        if (listener != null) {
            listener.onAdShow();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onAdClose();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdClose();
    }
}
