/*
 * Shows one ArticleModel that launch passes as a Serializable extra under "model": its image
 * through Glide, plus its title and description. The play button hands the title and video address
 * to SimplePlayer.
 */
package tai.mengzhu.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import fengxi.dram.player.R;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.ArticleModel;

/**
 * One video's image, title and description; play opens SimplePlayer with its video address.
 */
public class ArticleDetailActivity extends AdActivity {

    public static void launch(Context context, ArticleModel model) {
        // The key must match the one initView reads, and the model travels as a Serializable.
        context.startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("model", model));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initView() {
        // Expects the extra put by launch; the cast holds only for an ArticleModel.
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
        Glide.with(this).load(model.img).into((ImageView) findViewById(R.id.iv_img));
        ((TextView) findViewById(R.id.tv_title)).setText(model.title);
        ((TextView) findViewById(R.id.tv_miaoshu)).setText(model.miaoshu);
        findViewById(R.id.btn_play).setOnClickListener(v -> SimplePlayer.launch(this, model.title, model.videoUrl));
    }
}
