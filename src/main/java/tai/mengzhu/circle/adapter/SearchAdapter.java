/*
 * Renders search results: each ArticleModel row gets its image loaded by Glide into img and its
 * title written into title.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fengxi.dram.player.R;

import java.util.List;

import tai.mengzhu.circle.entity.ArticleModel;

/**
 * 搜索列表
 */
public class SearchAdapter extends BaseQuickAdapter<ArticleModel,BaseViewHolder> {

    public SearchAdapter(List<ArticleModel> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleModel item) {
        // ic_launcher is the placeholder here, not ic_empty as in the other article lists.
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(item.img)
                .placeholder(R.mipmap.ic_launcher);
        // into() needs an ImageView, hence the cast. Because it replaces the view's earlier
        // request, scrolling through results doesn't leave old images on reused rows.
        requestBuilder.into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
    }
}
