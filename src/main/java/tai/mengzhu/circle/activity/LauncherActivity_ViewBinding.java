/*
 * Copies the splash container view from the layout into LauncherActivity's field.
 * findRequiredViewAsType fails if that id is missing or holds a view of another type.
 */
package tai.mengzhu.circle.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fengxi.dram.player.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    /**
     * Nothing to release: the views go with their screen.
     */
    @Override
    public void unbind() {
    }
}
