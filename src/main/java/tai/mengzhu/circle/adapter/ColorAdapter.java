/*
 * Shows the ColorProvider palette as swatches and marks the swatch whose position equals
 * checkPosition. The no-argument constructor starts with the first colour checked.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import fengxi.dram.player.R;

import tai.mengzhu.circle.util.ColorProvider;

public class ColorAdapter extends BaseCheckPositionAdapter<Integer,BaseViewHolder> {

    public ColorAdapter() {
        this(0);
    }

    public ColorAdapter(int position) {
        super(R.layout.item_color, ColorProvider.getColorList());
        checkPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.qiv2_item1, item);

        QMUIRadiusImageView2 img = helper.getView(R.id.qiv2_item2);

        int visibility = View.VISIBLE;
        if (getItemPosition(item) == checkPosition) {
            // The marker background is white when the checked colour is black and black for any
            // other colour. With ColorProvider's order, checking position 1 (black) gives a white
            // marker.
            if (item == Color.BLACK){
                img.setBackgroundColor(Color.WHITE);
            }else {
                img.setBackgroundColor(Color.BLACK);
            }
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        // Only the checked swatch shows its marker.
        img.setVisibility(visibility);
    }
}
