package tai.mengzhu.circle.util;

import android.app.Application;

import h.e_2;
import h.f.b.b;
import h.f.i.p;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Http初始化
 */
public class HttpConfig {

    /**
     * The server's base address; App sets it from the settings, and requests are built on it.
     */
    public static String baseUrl;

    /**
     * Built with default settings. initHttp builds its own local client and never assigns this
     * field.
     */
    private static OkHttpClient client = new OkHttpClient.Builder()
            .build();


    /**
     * 初始化Http
     */
    public static void initHttp(Application application) {
        // If getExternalCacheDir() returns null, new File(null, name) resolves the bare name on
        // its own.
        File cacheDir = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new h.f.e.a(cacheDir)) //设置Cookie存储地址
                .connectTimeout(10, TimeUnit.SECONDS)    //设置连接超时
                .readTimeout(10, TimeUnit.SECONDS)    //设置读取超时
                .writeTimeout(10, TimeUnit.SECONDS)    //设置写入超时
                .build();

        //自定义客户端
        p.m(client);
        // The client must be configured before the cache settings below.
        p.p(true, true);

        //网络请求缓存
        e_2.h(new File(application.getExternalCacheDir(), "RxHttpCache"),    //缓存文件地址
                100000,
                b.REQUEST_NETWORK_FAILED_READ_CACHE);            //网络请求失败时读取缓存
        e_2.j("time");
    }

}
