// Stands in for the screen-capture helper (d.d.a.b): no capture device; a recording is an empty file in the cache dir.
package d.d.a.b;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.widget.Chronometer;

import java.io.File;
import java.io.IOException;

public class b {

    private static final b INSTANCE = new b();

    private d.d.a.a.b callback;
    private boolean capturing;

    public static b e() {
        return INSTANCE;
    }

    /**
     * Sets the notification shown while capturing (not shown here).
     */
    public void f(d.d.a.a.a provider) {
    }

    /**
     * Sets the callback that gets the finished recording.
     */
    public void g(Chronometer chronometer, boolean audio, d.d.a.a.b callback) {
        this.callback = callback;
    }

    /**
     * Asks the user for the capture; the answer comes to activity.onActivityResult.
     */
    public void h(Activity activity) {
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(manager.createScreenCaptureIntent(), 1000);
    }

    /**
     * Takes the capture answer and starts recording when it is RESULT_OK.
     */
    public void d(int requestCode, int resultCode, Intent data, boolean audio, boolean notify) {
        capturing = resultCode == Activity.RESULT_OK;
    }

    /**
     * Stops recording and hands the file to the callback.
     */
    public void j(Activity activity) {
        if (!capturing) {
            return;
        }
        capturing = false;
        File file = new File(activity.getCacheDir(), "capture_" + System.currentTimeMillis() + ".mp4");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.b(file);
        }
    }

    /**
     * Clears the capture.
     */
    public void i() {
        capturing = false;
        callback = null;
    }
}
