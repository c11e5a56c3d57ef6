package tai.mengzhu.circle.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import fengxi.dram.player.R;

public class LianJieActivity_ViewBinding implements Unbinder {
    @UiThread
    public LianJieActivity_ViewBinding(LianJieActivity target, View source) {
        target.topbar = c.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.img = c.c(source, R.id.img, "field 'img'", QMUIRadiusImageView2.class);
        target.et_url = c.c(source, R.id.et_url, "field 'et_url'", EditText.class);
        View view;
        // The bofang view has no field of its own. Its click is forwarded to onClick, which reads
        // et_url, so the fields are bound before this listener is set.
        view = c.b(source, R.id.bofang, "method 'onClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
    }
}
