/*
 * Reports image download progress per url. Callers register a listener under a url string, and
 * when a request with exactly that url passes through this OkHttp interceptor, its response body
 * is wrapped so that each read updates a byte count. Every change in the whole percent is posted
 * to the main thread. Listeners stay in the static map until removeOnGlideProgressListener is
 * called, which GlideRequestListener does when the load ends.
 */
package com.frame.library.widget.imgv.progress;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * OkHttp拦截器：按url登记进度监听，下载图片时把已读字节的百分比回调到主线程。<br>
 * 须加到Glide使用的OkHttpClient中才有进度。
 */
public class GlideProgressInterceptor implements Interceptor {

    /**
     * Static and concurrent, because registration happens on the caller's thread while reads
     * happen on OkHttp threads.
     */
    private static final Map<String, OnGlideProgressListener> LISTENERS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * A later listener for the same url replaces the earlier one.
     */
    public static void addOnGlideProgressListener(String url, OnGlideProgressListener listener) {
        if (url != null && listener != null) {
            LISTENERS.put(url, listener);
        }
    }

    public static OnGlideProgressListener removeOnGlideProgressListener(String url) {
        return url == null ? null : LISTENERS.remove(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The listener map is checked after the response arrives, so a listener registered before
        // the body is read still gets progress.
        Response response = chain.proceed(chain.request());
        // The key is the request url's full string form; a listener registered under a different
        // spelling of the same address is not found.
        String url = chain.request().url().toString();
        if (response.body() == null || !LISTENERS.containsKey(url)) {
            return response;
        }
        // Only responses with a body and a registered listener are wrapped; all others are
        // returned unchanged.
        return response.newBuilder().body(new ProgressResponseBody(url, response.body())).build();
    }

    /**
     * Counts the bytes read and reports each change of the whole percent.
     */
    private static class ProgressResponseBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private BufferedSource source;

        ProgressResponseBody(String url, ResponseBody body) {
            this.url = url;
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The wrapped source is created once, so repeated calls to source() share one byte
            // count.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read;
                    int lastPercent = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        long total = contentLength();
                        // The end-of-stream result of -1 is not added to the count.
                        if (n > 0) {
                            read += n;
                        }
                        // An unknown length (-1) or an empty body gives no progress at all.
                        if (total > 0) {
                            // For example, 500 of 2000 bytes gives 25; the multiplication is done
                            // in long.
                            final int percent = (int) (read * 100 / total);
                            // The listener is looked up on each read, so once it is removed no
                            // further progress is posted.
                            final OnGlideProgressListener listener = LISTENERS.get(url);
                            // Many small reads within the same percent produce a single callback.
                            if (percent != lastPercent && listener != null) {
                                lastPercent = percent;
                                MAIN.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs on the main thread with the listener captured at
                                        // posting time, so a callback already posted still arrives
                                        // after removal.
                                        listener.onGlideProgress(percent);
                                    }
                                });
                            }
                        }
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
