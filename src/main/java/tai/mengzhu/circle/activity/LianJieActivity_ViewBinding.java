/*
 * Fills the three view fields of LianJieActivity from the layout and routes taps on the play
 * button to onClick.
 */
package tai.mengzhu.circle.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import fengxi.dram.player.R;

public class LianJieActivity_ViewBinding implements Unbinder {
    @UiThread
    public LianJieActivity_ViewBinding(LianJieActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", QMUIRadiusImageView2.class);
        target.et_url = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
        View view;
        // findRequiredView throws if the play button id is absent from the layout. The missing
        // method name then appears in the message.
        view = Utils.findRequiredView(source, R.id.bofang, "method 'onClick'");
        // The debouncing listener drops taps that come in quick succession. A double tap therefore
        // cannot launch the player twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nothing to release: the views go with their screen.
     */
    @Override
    public void unbind() {
    }
}
