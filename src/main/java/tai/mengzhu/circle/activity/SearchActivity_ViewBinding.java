/*
 * Binds the top bar, banner container and result list from the inflated layout into
 * SearchActivity's fields; findRequiredViewAsType throws if any view is missing or has another
 * type.
 */
package tai.mengzhu.circle.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import fengxi.dram.player.R;

public class SearchActivity_ViewBinding implements Unbinder {

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    // The topBar id here uses a capital B, unlike the lowercase topbar id used by the other
    // screens.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  /**
   * Nothing to release: the views go with their screen.
   */
  @Override
  public void unbind() {
  }
}
