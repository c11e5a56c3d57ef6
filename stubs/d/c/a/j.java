// Stands in for XXPermissions (com.hjq.permissions.XXPermissions): checks and asks for permissions.
package d.c.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class j {

    private final Activity activity;
    private String[] permissions;

    private j(Activity activity) {
        this.activity = activity;
    }

    /**
     * Whether every permission is granted (MANAGE_EXTERNAL_STORAGE is checked like the others).
     */
    public static boolean d(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static j l(Activity activity) {
        return new j(activity);
    }

    public j g(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * All granted: reports b(all, true). Otherwise asks the system for the missing ones and
     * reports them through a(denied, false) at once.
     */
    public void h(d_2 callback) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!d(activity, permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.b(Arrays.asList(permissions), true);
            return;
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), 0);
        callback.a(denied, false);
    }

    /**
     * Opens the app's settings page.
     */
    public static void j(Activity activity, List<String> permissions) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
