// Stands in for RxHttp (rxhttp.wrapper.param.RxHttp): builds a form POST to HttpConfig.baseUrl.
package h.f.i;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import tai.mengzhu.circle.util.HttpConfig;

public class p {

    static OkHttpClient client = new OkHttpClient();
    static boolean debug;

    final String url;
    final Map<String, Object> fields = new LinkedHashMap<>();

    p(String url) {
        this.url = url;
    }

    /**
     * Starts a form POST to the server's base address plus path.
     */
    public static p n(String path) {
        return new r(HttpConfig.baseUrl + path);
    }

    /**
     * Sets the OkHttp client used by every request.
     */
    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * Debug log switch; only kept as a flag here.
     */
    public static void p(boolean debug, boolean segmentPrint) {
        p.debug = debug;
    }

    /**
     * Adds a form field.
     */
    public p d(String key, Object value) {
        fields.put(key, value);
        return this;
    }
}
