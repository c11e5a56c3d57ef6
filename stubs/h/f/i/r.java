// Stands in for RxHttp's form request (rxhttp.wrapper.param.RxHttpFormParam): runs it with OkHttp.
package h.f.i;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import h.e_2;
import h.f.b.b;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

public class r extends p {

    r(String url) {
        super(url);
    }

    /**
     * The JSON answer parsed by Gson into type, requested on Schedulers.io().
     */
    public <T> Observable<T> b(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(execute(), type))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Posts the form; a successful answer is cached, and on failure the cached one is read when
     * the cache mode says so.
     */
    private String execute() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        StringBuilder key = new StringBuilder(url);
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue()));
            if (!e_2.excludeKeys.contains(e.getKey())) {
                key.append('&').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        File file = e_2.cacheDir == null ? null
                : new File(e_2.cacheDir, ByteString.encodeUtf8(key.toString()).md5().hex());
        Request request = new Request.Builder().url(url).post(form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            String body = response.body().string();
            if (file != null) {
                try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                    sink.writeUtf8(body);
                }
            }
            return body;
        } catch (IOException e) {
            if (file == null || !file.exists() || e_2.cacheMode != b.REQUEST_NETWORK_FAILED_READ_CACHE) {
                throw e;
            }
            try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                return source.readUtf8();
            }
        }
    }
}
