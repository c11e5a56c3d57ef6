// Stands in for pickmedialib's name helper (com.quexin.pickmedialib).
package com.quexin.pickmedialib;

public class k {

    /**
     * A name part: the current time in milliseconds.
     */
    public static String b() {
        return String.valueOf(System.currentTimeMillis());
    }
}
