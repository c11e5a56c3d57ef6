package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import fengxi.dram.player.R;

/**
 * Wires three view fields and routes four buttons to the same onClick, which dispatches later by
 * view id.
 */
public class TiCiFrament_ViewBinding implements Unbinder {

    @UiThread
    public TiCiFrament_ViewBinding(final TiCiFrament target, View source) {
        target.ed_taici = c.c(source, R.id.ed_taici, "field 'ed_taici'", EditText.class);
        target.zishu = c.c(source, R.id.zishu, "field 'zishu'", TextView.class);
        // Field fl is bound to R.id.fl_feed, not to an id named fl.
        target.fl = c.c(source, R.id.fl_feed, "field 'fl'", FrameLayout.class);
        // These ids must match the cases in onAdClosed. A button bound here without a matching
        // case does nothing after the ad closes.
        c.b(source, R.id.save_btn, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        c.b(source, R.id.clear_btn, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        c.b(source, R.id.taici_btn, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
        c.b(source, R.id.start_btn, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View view) {
                target.onClick(view);
            }
        });
    }
}
