// Stands in for GLCamera's filter factory (com.atech.glcamera): the filter types.
package com.atech.glcamera.e;

public class b {

    public enum b_2 {
        Original, Sunrise, Sunset, Antique, BlackWhite, WhiteCat, BlackCat, Sakura, Romance, Latte,
        Calm, Warm, Cool, Healthy, Amaro, Brannan
    }
}
