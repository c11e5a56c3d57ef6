/*
 * Binds the top bar and the list from the inflated layout into NameActivity's fields;
 * findRequiredViewAsType throws if a view is missing or has another type.
 */
package tai.mengzhu.circle.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import fengxi.dram.player.R;

public class NameActivity_ViewBinding implements Unbinder {

  @UiThread
  public NameActivity_ViewBinding(NameActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  /**
   * Nothing to release: the views go with their screen.
   */
  @Override
  public void unbind() {
  }
}
