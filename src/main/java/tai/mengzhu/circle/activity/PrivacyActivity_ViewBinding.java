package tai.mengzhu.circle.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import fengxi.dram.player.R;

/**
 * topBar is bound to the lowercase id R.id.topbar. The layout privacy_ui must provide it and
 * webView.
 */
public class PrivacyActivity_ViewBinding implements Unbinder {

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }

  /**
   * Nothing to release: the views go with their screen.
   */
  @Override
  public void unbind() {
  }
}
