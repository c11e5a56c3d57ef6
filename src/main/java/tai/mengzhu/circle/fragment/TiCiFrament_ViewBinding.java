/*
 * Connects TiCiFrament's layout to its fields and its click handler. The constructor finds the
 * text field, the count label and the ad container by id and assigns them to the fragment's
 * package-private fields, then wires four buttons to onClick. findRequiredView and
 * findRequiredViewAsType throw when a view is missing or has the wrong type, so the layout must
 * contain all seven ids.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fengxi.dram.player.R;

public class TiCiFrament_ViewBinding implements Unbinder {

    @UiThread
    public TiCiFrament_ViewBinding(final TiCiFrament target, View source) {
        target.ed_taici = Utils.findRequiredViewAsType(source, R.id.ed_taici, "field 'ed_taici'", EditText.class);
        target.zishu = Utils.findRequiredViewAsType(source, R.id.zishu, "field 'zishu'", TextView.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'fl'", FrameLayout.class);
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches
        // onClick once and sets pendingClickId once.
        Utils.findRequiredView(source, R.id.save_btn, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.clear_btn, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.taici_btn, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Like the other three buttons, start carries no action of its own here; the fragment
        // tells them apart only by view id in onAdClosed.
        Utils.findRequiredView(source, R.id.start_btn, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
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
