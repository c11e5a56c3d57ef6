/*
 * Builds the fixed menu of camera filters, where each FilterModel pairs a display title, a mipmap
 * thumbnail id and a b.b_2 value. The static getFilterModels only forwards to the Companion
 * instance, which builds a new list on each call. Callers get sixteen entries in a fixed order,
 * with the untouched original first, so positions stay the same between calls but no list is
 * shared.
 */
package tai.mengzhu.circle.entity;

import com.atech.glcamera.e.b;

import fengxi.dram.player.R;

import java.util.ArrayList;

public final class FilterModel {

    /**
     * Held exactly as passed to the constructor; nothing here maps or checks it.
     */
    private final b.b_2 filterType;
    /**
     * A resource id from R.mipmap, not an image, so it must be resolved against the app's
     * resources before it can be shown.
     */
    private final int img;
    private final String title;

    public static final Companion Companion = new Companion();

    /**
     * Returns a fresh ArrayList each time, so a caller may reorder or remove entries without
     * affecting any other caller.
     */
    public static final ArrayList<FilterModel> getFilterModels() {
        return Companion.getFilterModels();
    }

    public FilterModel(String title, int img, b.b_2 filterType) {
        this.title = title;
        this.img = img;
        this.filterType = filterType;
    }

    public final b.b_2 getFilterType() {
        return this.filterType;
    }

    public final int getImg() {
        return this.img;
    }

    public final String getTitle() {
        return this.title;
    }

    public static final class Companion {
        private Companion() {
        }

        public final ArrayList<FilterModel> getFilterModels() {
            ArrayList<FilterModel> arrayList = new ArrayList<>();
            // This order is the order callers see: the original entry is at index 0 and Brannan at
            // index 15.
            arrayList.add(new FilterModel("原图", R.mipmap.filter_thumb_original, b.b_2.Original));
            arrayList.add(new FilterModel("日出", R.mipmap.filter_thumb_sunrise, b.b_2.Sunrise));
            arrayList.add(new FilterModel("日落", R.mipmap.filter_thumb_sunset, b.b_2.Sunset));
            arrayList.add(new FilterModel("复古", R.mipmap.filter_thumb_antique, b.b_2.Antique));
            arrayList.add(new FilterModel("黑白", R.mipmap.filter_thumb_blackwhite, b.b_2.BlackWhite));
            arrayList.add(new FilterModel("白猫", R.mipmap.filter_thumb_whitecat, b.b_2.WhiteCat));
            arrayList.add(new FilterModel("黑猫", R.mipmap.filter_thumb_blackcat, b.b_2.BlackCat));
            arrayList.add(new FilterModel("樱花", R.mipmap.filter_thumb_sakura, b.b_2.Sakura));
            arrayList.add(new FilterModel("浪漫", R.mipmap.filter_thumb_romance, b.b_2.Romance));
            arrayList.add(new FilterModel("拿铁", R.mipmap.filter_thumb_latte, b.b_2.Latte));
            arrayList.add(new FilterModel("安静", R.mipmap.filter_thumb_calm, b.b_2.Calm));
            arrayList.add(new FilterModel("温暖", R.mipmap.filter_thumb_warm, b.b_2.Warm));
            arrayList.add(new FilterModel("寒冷", R.mipmap.filter_thumb_cool, b.b_2.Cool));
            arrayList.add(new FilterModel("健康", R.mipmap.filter_thumb_healthy, b.b_2.Healthy));
            arrayList.add(new FilterModel("Amaro", R.mipmap.filter_thumb_amoro, b.b_2.Amaro));
            arrayList.add(new FilterModel("Brannan", R.mipmap.filter_thumb_brannan, b.b_2.Brannan));
            return arrayList;
        }
    }
}
