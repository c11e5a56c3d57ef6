/*
 * Binds ranked article rows: a Glide image with the ic_empty placeholder, the title, and a number
 * text equal to four plus the row's position.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import fengxi.dram.player.R;

import java.util.List;

import tai.mengzhu.circle.entity.ArticleModel;

public class Tab2Adapter2 extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {

    public Tab2Adapter2(@Nullable List<ArticleModel> data) {
        super(R.layout.item_tab2_adapter2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArticleModel item) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(item.img)
                .placeholder(R.mipmap.ic_empty);
        requestBuilder.into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
        TextView number = helper.findView(R.id.number);
        // k starts at 4, so the first row is numbered 4.
        int k = 4;
        if (getItemPosition(item)==0) {
            helper.setText(R.id.number, (k)+"");

        }else {
            // The loop adds one per step up to the position and sets the text on every pass, so
            // only the last value stays; position 2 runs twice and shows 6. Position 0 takes the
            // branch above because this loop would not run there.
            for (int i=0;i<getItemPosition(item);i++){
                k++;
                number.setText(""+k);
            }
        }
    }
}
