/*
 * Plays a video from a web address the user types in. initView sets the title bar, its back button
 * and a fixed header image. onClick checks the input and hands it to SimplePlayer.
 */
package tai.mengzhu.circle.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import fengxi.dram.player.R;

import tai.mengzhu.circle.ad.AdActivity;

public class LianJieActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.img)
    QMUIRadiusImageView2 img;
    @BindView(R.id.et_url)
    EditText et_url;

    private void onBackClicked(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lianjie;
    }

    @Override
    protected void initView() {
        topbar.setTitle("链接播放");
        // The back button carries the top bar's standard back id and just finishes the screen.
        topbar.addLeftImageButton(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClicked);
        Glide.with(activity).load("https://pic.netbian.com/uploads/allimg/231019/005705-1697648225fc44.jpg").into(img);
    }

    /**
     * No ids are given here; the ViewBinding class attaches this method to the play button.
     */
    @OnClick
    public void onClick(View v) {
        // Trimming means input of only spaces counts as empty and shows the error tip.
        String url = et_url.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            showErrorTip(et_url, "请输入网址");
            return;
        }
        SimplePlayer.launch(activity, "播放视频", url);
    }
}
