/*
 * Binds article rows for a second home list layout, item_home_adapter2: Glide loads each article
 * image into img, and the title text goes into title.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fengxi.dram.player.R;

import java.util.List;

import tai.mengzhu.circle.entity.ArticleModel;

/**
 * Home列表
 */
public class HomeAdapter2 extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {

    public HomeAdapter2(@Nullable List<ArticleModel> data) {
        super(R.layout.item_home_adapter2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArticleModel item) {
        // The Glide request is built from the adapter's context, and ic_empty is the placeholder.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(item.img)
                .placeholder(R.mipmap.ic_empty);
        // The image arrives asynchronously after convert returns. Because into() replaces the
        // view's previous request, a reused row shows only the current article's image.
        requestBuilder.into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
    }
}
