package tai.mengzhu.circle.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import fengxi.dram.player.R;

/**
 * The layout must contain R.id.topbar and R.id.rv of these types for both fields to be set.
 */
public class NameActivity_ViewBinding implements Unbinder {

  @UiThread
  public NameActivity_ViewBinding(NameActivity target, View source) {
    target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.rv = c.c(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

}
