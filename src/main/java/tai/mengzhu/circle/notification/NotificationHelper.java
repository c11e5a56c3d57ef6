/*
 * Lazily builds one shared helper from the app context. Its constructor registers a low-importance
 * notification channel, and every builder returned here targets that channel with the launcher
 * icon, so the channel exists before any notification built here is posted.
 */
package tai.mengzhu.circle.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import fengxi.dram.player.R;

import tai.mengzhu.circle.App;

/**
 * Makes the app's notification channel and builders on it.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "app";
    private static NotificationHelper instance;

    private final Context context;

    private NotificationHelper(Context context) {
        this.context = context;
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    /**
     * Synchronized so that concurrent first calls construct the helper, and register the channel,
     * only once.
     */
    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper(App.getContext());
        }
        return instance;
    }

    public NotificationCompat.Builder getBuilder() {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher);
    }
}
