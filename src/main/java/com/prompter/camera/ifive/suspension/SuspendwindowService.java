/*
 * Keeps one overlay window in step with the latest SuspendData posted to LiveBus. On create it
 * gets the window manager and observes the LiveData with no lifecycle owner. Each post drops the
 * current window and, unless the post asks for none, inflates a new one: a one-row list holding
 * the posted script, pinned top-left. onDestroy unregisters the observer before removing the
 * window, so no later post can add a view once the service is gone.
 */
package com.prompter.camera.ifive.suspension;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import fengxi.dram.player.R;

import java.util.ArrayList;
import java.util.Collections;

import tai.mengzhu.circle.adapter.SuspendTaibenAdapter;
import tai.mengzhu.circle.entity.SuspendData;

/**
 * Shows the posted script in a window over other apps: showType 0 removes it, 1 shows it big,
 * 2 small.
 */
public class SuspendwindowService extends Service {

    /**
     * Held in a field so that removeObserver gets the very object observeForever registered; a
     * second this::update expression may yield a different object that removeObserver would not
     * find.
     */
    private final Observer<SuspendData> observer = this::update;
    private WindowManager windowManager;
    /**
     * Null while nothing is on screen; removeWindow uses it as the flag.
     */
    private View floatView;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; data reaches the service only through LiveBus.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // With no lifecycle owner the observer stays registered until onDestroy removes it; a
        // value already held by the LiveData is delivered to update right away.
        LiveBus.instance.getSuspendLiveData().observeForever(observer);
    }

    @Override
    public void onDestroy() {
        LiveBus.instance.getSuspendLiveData().removeObserver(observer);
        removeWindow();
        super.onDestroy();
    }

    private void removeWindow() {
        if (floatView != null) {
            // Clearing the field makes a second call do nothing, rather than ask the window
            // manager to remove a view that is no longer attached.
            windowManager.removeView(floatView);
            floatView = null;
        }
    }

    private void update(SuspendData data) {
        // Removing first means a new post replaces the window instead of stacking another on top.
        removeWindow();
        if (data.getShowType() == SuspendData.typeNone) {
            return;
        }
        boolean big = data.getShowType() == SuspendData.typeBig;
        floatView = LayoutInflater.from(this).inflate(R.layout.suspend_window, null);
        RecyclerView rv = floatView.findViewById(R.id.rv_suspend);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets a mutable one-element list holding the posted script.
        rv.setAdapter(new SuspendTaibenAdapter(new ArrayList<>(Collections.singletonList(data.getData()))));
        // Big is full width by 300 dp, small is 200 dp by 150 dp; at density 2 the small window is
        // 400 by 300 px. The overlay type depends on the draw-over-apps permission that
        // LiveBus.show checks. FLAG_NOT_FOCUSABLE leaves key input with the app behind.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                big ? WindowManager.LayoutParams.MATCH_PARENT : QMUIDisplayHelper.dp2px(this, 200),
                QMUIDisplayHelper.dp2px(this, big ? 300 : 150),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager.addView(floatView, params);
    }
}
