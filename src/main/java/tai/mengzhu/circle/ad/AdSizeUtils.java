package tai.mengzhu.circle.ad;

import android.content.Context;

/**
 * Screen sizes in pixels, and the sizes in dp that express ads are asked for.
 */
public class AdSizeUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The screen width in dp.
     */
    public static float getExpressWidth(Context context) {
        return getScreenWidth(context) / context.getResources().getDisplayMetrics().density;
    }

    /**
     * The given height in pixels, in dp.
     */
    public static float getExpressHeight(Context context, int height) {
        return height / context.getResources().getDisplayMetrics().density;
    }
}
