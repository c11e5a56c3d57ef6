/*
 * Builds a new list of twelve colour ints in a fixed order that ColorAdapter positions refer to:
 * white first, black second, then the parsed hex colours.
 */
package tai.mengzhu.circle.util;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class ColorProvider {

    public static List<Integer> getColorList() {
        List<Integer> colorList=new ArrayList<>();
        colorList.add(Color.WHITE); //白色
        colorList.add(Color.BLACK); //黑色
        // parseColor reads a #RRGGBB string as a fully opaque colour.
        colorList.add(Color.parseColor("#C0372A")); //红色

        colorList.add(Color.parseColor("#F6C643")); //金黄色
        colorList.add(Color.parseColor("#0D2AF5")); //蓝色
        colorList.add(Color.parseColor("#89FC4C")); //绿色

        colorList.add(Color.parseColor("#EA33D6")); //粉色
        colorList.add(Color.parseColor("#7514F5")); //紫色
        colorList.add(Color.parseColor("#FFFF54")); //黄色

        colorList.add(Color.parseColor("#F19D9A")); //腮红
        colorList.add(Color.parseColor("#B2E6FB")); //天蓝
        colorList.add(Color.parseColor("#E8C3FB")); //淡紫
        return colorList;
    }
}
