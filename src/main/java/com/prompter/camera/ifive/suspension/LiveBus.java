package com.prompter.camera.ifive.suspension;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tai.mengzhu.circle.entity.SuspendData;

/**
 * Carries the floating window's state from the screens to SuspendwindowService.
 */
public final class LiveBus {

    public static final LiveBus instance = new LiveBus();

    private final MutableLiveData<SuspendData> suspendLiveData = new MutableLiveData<>();

    private LiveBus() {
    }

    public MutableLiveData<SuspendData> getSuspendLiveData() {
        return suspendLiveData;
    }

    /**
     * Runs block when the app may draw over other apps; otherwise opens that permission's settings
     * page, and block runs on a later call.
     */
    public void show(Activity activity, Function0<Unit> block) {
        if (Settings.canDrawOverlays(activity)) {
            block.invoke();
        } else {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
