// Stands in for RxHttp's CookieStore (rxhttp.wrapper.cookie.CookieStore): cookies kept per host in a folder.
package h.f.e;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * Unlike RxHttp's CookieStore, which keeps cookies in a memory map and a size-limited
 * DiskLruCache, this stub reads and rewrites one plain file per host on every call, with no size
 * limit.
 */
public class a implements CookieJar {

    private final File dir;

    public a(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /**
     * Merges the cookies by name into the host's file, one Set-Cookie line each.
     */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Map<String, Cookie> all = new LinkedHashMap<>();
        for (Cookie c : loadForRequest(url)) {
            all.put(c.name(), c);
        }
        for (Cookie c : cookies) {
            all.put(c.name(), c);
        }
        try (BufferedSink sink = Okio.buffer(Okio.sink(new File(dir, url.host())))) {
            for (Cookie c : all.values()) {
                sink.writeUtf8(c.toString()).writeUtf8("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The host's unexpired cookies that match url.
     */
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> list = new ArrayList<>();
        File file = new File(dir, url.host());
        if (!file.exists()) {
            return list;
        }
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            String line;
            while ((line = source.readUtf8Line()) != null) {
                Cookie c = Cookie.parse(url, line);
                if (c != null && c.matches(url) && c.expiresAt() > System.currentTimeMillis()) {
                    list.add(c);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }
}
