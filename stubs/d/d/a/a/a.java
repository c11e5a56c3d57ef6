// Stands in for the screen-capture helper's notification provider (d.d.a.a).
package d.d.a.a;

import android.app.Notification;

public interface a {

    /**
     * The notification shown while capturing.
     */
    Notification a();
}
