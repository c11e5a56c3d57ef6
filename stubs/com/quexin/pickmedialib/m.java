// Stands in for pickmedialib's media helper (com.quexin.pickmedialib): adds files to the gallery.
package com.quexin.pickmedialib;

import android.content.Context;
import android.media.MediaScannerConnection;

public class m {

    /**
     * Adds the video file at path to the gallery.
     */
    public static void l(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"video/mp4"}, null);
    }
}
