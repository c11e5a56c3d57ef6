// Stands in for RxHttpPlugins (rxhttp.RxHttpPlugins): the answer cache settings.
package h;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import h.f.b.b;

public class e_2 {

    /**
     * Read by h.f.i.r: cache folder (one file per request), mode and form keys left out of the key.
     */
    public static File cacheDir;
    public static b cacheMode;
    public static final Set<String> excludeKeys = new HashSet<>();

    /**
     * Sets the cache folder and mode; maxSize is not enforced.
     */
    public static void h(File dir, long maxSize, b mode) {
        dir.mkdirs();
        cacheDir = dir;
        cacheMode = mode;
    }

    /**
     * Form keys left out of the cache key.
     */
    public static void j(String... keys) {
        excludeKeys.addAll(Arrays.asList(keys));
    }
}
