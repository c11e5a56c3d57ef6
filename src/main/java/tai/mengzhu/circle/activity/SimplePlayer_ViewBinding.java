/*
 * Binds the top bar, video player and banner container from the inflated layout into
 * SimplePlayer's fields; findRequiredViewAsType throws if any view is missing or has another type.
 */
package tai.mengzhu.circle.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import fengxi.dram.player.R;

public class SimplePlayer_ViewBinding implements Unbinder {

  @UiThread
  public SimplePlayer_ViewBinding(SimplePlayer target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  /**
   * Nothing to release: the views go with their screen.
   */
  @Override
  public void unbind() {
  }
}
