package tai.mengzhu.circle.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.b;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import fengxi.dram.player.R;

import tai.mengzhu.circle.ad.AdActivity;

/**
 * Screen where the user types a video URL and opens it in SimplePlayer.
 */
public class LianJieActivity extends AdActivity {
    @BindView
    QMUITopBarLayout topbar;
    @BindView
    QMUIRadiusImageView2 img;
    @BindView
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
        topbar.n("链接播放");
        // The left back item only finishes this screen.
        topbar.k(R.mipmap.icon_back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClicked);
        b.u(mContext).r("https://pic.netbian.com/uploads/allimg/231019/005705-1697648225fc44.jpg").p0(img);
    }

    @OnClick
    public void onClick(View v) {
        String url = et_url.getText().toString().trim();
        // The input is trimmed first, so whitespace-only input counts as empty and shows an error
        // on the field instead of launching.
        if (TextUtils.isEmpty(url)) {
            showError(et_url, "请输入网址");
            return;
        }
        SimplePlayer.launch(mContext, "播放视频", url);
    }
}
