/*
 * Binds article rows with a Glide-loaded image and a single text line that joins the title in 《》
 * brackets with the description.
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

public class Tab4Adapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {

    public Tab4Adapter(@Nullable List<ArticleModel> data) {
        super(R.layout.item_tab4_adapter, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArticleModel item) {
        // ic_empty stays in the view until the article image has loaded.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(item.img)
                .placeholder(R.mipmap.ic_empty);
        requestBuilder.into((ImageView) helper.findView(R.id.img));
        // For example, title A and miaoshu B give 《A》B; string concatenation writes a null field
        // as the text null.
        helper.setText(R.id.title, "《"+item.title+"》"+item.miaoshu);
    }
}
