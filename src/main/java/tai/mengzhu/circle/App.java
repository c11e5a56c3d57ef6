package tai.mengzhu.circle;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

import fengxi.dram.player.R;

import java.io.File;

import org.litepal.LitePal;

import tai.mengzhu.circle.ad.AdConfig;
import tai.mengzhu.circle.util.HttpConfig;

/**
 * Sets up the database, the HTTP client, the settings and the app's folders at start.
 */
public class App extends Application {

    private static App context;

    private String videoPath;
    private String storagePath;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LitePal.initialize(this);
        // Settings from res/values/settings.xml; tests overwrite these statics afterwards.
        HttpConfig.baseUrl = getString(R.string.server_base_url);
        AdConfig.appKey = getString(R.string.app_key);
        AdConfig.codeId = getString(R.string.ad_code_id);
        AdConfig.umengAppKey = getString(R.string.umeng_app_key);
        HttpConfig.initHttp(this);
        // Analytics only starts (UMConfigure.init) once LauncherActivity knows ads are on.
        UMConfigure.preInit(this, AdConfig.umengAppKey, getString(R.string.channel));
        videoPath = makeDir("video");
        storagePath = makeDir("storage");
    }

    private String makeDir(String name) {
        File dir = new File(getExternalFilesDir(null), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Folder of the prompter camera's recordings.
     */
    public String getVideoPath() {
        return videoPath;
    }

    /**
     * Folder the screen recordings are copied into.
     */
    public String getStoragePath() {
        return storagePath;
    }
}
