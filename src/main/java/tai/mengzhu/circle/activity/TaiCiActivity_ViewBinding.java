/*
 * Binds TaiCiActivity's topbar and rv fields to the views with those ids inside the given root
 * view, in that order.
 */
package tai.mengzhu.circle.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import fengxi.dram.player.R;

public class TaiCiActivity_ViewBinding implements Unbinder {
  @UiThread
  public TaiCiActivity_ViewBinding(TaiCiActivity obj, View view) {
    // findRequiredViewAsType throws when an id is absent or has another type, naming the field in
    // the message.
    obj.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    obj.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  /**
   * Nothing to release: the views go with their screen.
   */
  @Override
  public void unbind() {
  }
}
