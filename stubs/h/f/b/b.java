// Stands in for RxHttp's CacheMode (rxhttp.wrapper.cahce.CacheMode).
package h.f.b;

public enum b {
    /**
     * Asks the network; on failure the cached answer is read.
     */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
