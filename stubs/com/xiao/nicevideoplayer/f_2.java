// Stands in for NiceVideoPlayer's manager (com.xiao.nicevideoplayer.NiceVideoPlayerManager).
package com.xiao.nicevideoplayer;

public class f_2 {

    private static final f_2 INSTANCE = new f_2();

    /**
     * The player started last.
     */
    NiceVideoPlayer current;

    public static f_2 a() {
        return INSTANCE;
    }

    /**
     * Releases the current player.
     */
    public void b() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
