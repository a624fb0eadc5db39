/*
 * Runs RxNet requests against an in-process HTTP server on loopback and records what each request
 * sent. The root handler logs method, path, token header and decoded params into seen, then
 * answers with a fixed JSON body and the status in status. The /files/ handler serves a fixed byte
 * array for the download test. Callbacks are posted to the main looper, so run and the other wait
 * loops idle it while they poll for a result.
 */
package com.frame.library.rxnet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import com.frame.library.api.https.BaseHttpResponse;
import com.frame.library.api.https.OnResponseListener;
import com.frame.library.rxnet.cache.core.CacheCode;
import com.frame.library.rxnet.callback.DownloadCallBack;
import com.frame.library.rxnet.callback.StringCallBack;
import com.frame.library.rxnet.exception.ApiException;
import com.frame.library.rxnet.request.BaseRequest;
import com.frame.library.rxnet.request.PostRequest;
import com.jakewharton.disklrucache.DiskLruCache;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Requests made through RxNet carry their own params, the common params that the app set at
 * start, and their headers; a single file uploads; an HTTP error status reaches the callback as
 * an ApiException with that status and is not retried, or with remote-first gives the cached
 * value; the cache keeps any text; a download is saved under its name with its progress.
 */
@RunWith(RobolectricTestRunner.class)
public class RxNetRequestTest {

    /**
     * A new server is created and stopped for each test, on a free port, so seen starts empty
     * every time.
     */
    private HttpServer server;
    private String base;
    /**
     * Written on the server's handler thread and read on the test thread, so additions are
     * synchronized.
     */
    private final List<String> seen = new ArrayList<>();
    /**
     * volatile because the test thread changes it while the server thread reads it for each
     * response.
     */
    private volatile int status = 200;
    /**
     * 100 KiB of data that the download must reproduce byte for byte.
     */
    private static final byte[] APK = new byte[100 * 1024];

    static {
        // A repeating, mostly non-zero pattern, so a chunk written at the wrong place or dropped
        // changes the bytes and fails the comparison.
        for (int i = 0; i < APK.length; i++) APK[i] = (byte) (i * 31);
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back below to build base.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // The whole body is read before answering, so a POST's form data is available for
            // logging.
            for (int n; (n = in.read(buf)) != -1; ) body.write(buf, 0, n);
            String query = exchange.getRequestURI().getRawQuery();
            // GET params come in the query and POST form data in the body; both are URL-decoded
            // into one k=v&k=v string.
            String params = URLDecoder.decode(query != null ? query : body.toString("UTF-8"), "UTF-8");
            synchronized (seen) {
                // Wrapping the params in & on both sides lets checks like contains("&page=2&")
                // match a whole pair, whether it comes first or last.
                seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " token="
                        + exchange.getRequestHeaders().getFirst("token") + " &" + params + "&");
            }
            byte[] out = "{\"code\":200}".getBytes("UTF-8");
            exchange.sendResponseHeaders(status, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        });
        // HttpServer sends a request to the context with the longest matching path prefix, so
        // paths under /files/ go here and everything else goes to the root handler.
        server.createContext("/files/", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            OutputStream os = exchange.getResponseBody();
            os.write(APK);
            os.close();
        });
        server.start();
        // The trailing slash lets request paths like api/login be appended directly.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static class Result extends StringCallBack {
        String body;
        ApiException error;

        @Override
        public void onSuccess(String t) {
            body = t;
        }

        @Override
        public void onError(ApiException e) {
            error = e;
        }
    }

    /**
     * Polls for up to 200 × 25 ms, about 5 s, and idles the main looper each time so that
     * callbacks posted there run; the result may still be empty if time runs out.
     */
    private Result run(BaseRequest<?> request) throws InterruptedException {
        Result result = new Result();
        request.baseUrl(base);
        request.execute(result);
        for (int i = 0; i < 200 && result.body == null && result.error == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void paramsAndHeadersReachTheServer() throws Exception {
        Result post = run(RxNet.doPost("api/login").headers("token", "t-1")
                .params("phone", "13800000000").params("empty", ""));
        assertEquals("{\"code\":200}", post.body);
        Result get = run(RxNet.doGet("api/list").params("page", 2));
        assertEquals("{\"code\":200}", get.body);

        String sentPost = seen.get(0);
        assertTrue(sentPost, sentPost.startsWith("POST /api/login token=t-1 "));
        assertTrue(sentPost, sentPost.contains("&phone=13800000000&"));
        // platform and project are common params set at app start, and they are added to every
        // request.
        assertTrue(sentPost, sentPost.contains("&platform=android&"));
        assertTrue(sentPost, sentPost.contains("&project=shoot&"));
        assertFalse(sentPost, sentPost.contains("empty="));
        String sentGet = seen.get(1);
        // The GET set no token header, so the handler logs null for it.
        assertTrue(sentGet, sentGet.startsWith("GET /api/list token=null "));
        assertTrue(sentGet, sentGet.contains("&page=2&") && sentGet.contains("&platform=android&"));
    }

    @Test
    public void singleFileUploadReachesTheServer() throws Exception {
        final RequestBody description = RequestBody.create(MediaType.parse("text/plain"), "shoot");
        final MultipartBody.Part file = MultipartBody.Part.createFormData("files", "a.txt",
                RequestBody.create(MediaType.parse("text/plain"), "photo-bytes"));
        final String[] reply = new String[1];
        // Double-brace initialisation makes an anonymous subclass, so the code can reach
        // apiManager after build() and call uploadFile directly.
        new PostRequest("api/upload") {{
            baseUrl(base);
            build();
            // blockingFirst waits on the test thread, so no looper idling is needed here.
            reply[0] = apiManager.uploadFile("api/upload", description, file).blockingFirst().string();
        }};
        assertEquals("{\"code\":200}", reply[0]);
        String sent = seen.get(0);
        assertTrue(sent, sent.startsWith("POST /api/upload "));
        assertTrue(sent, sent.contains("name=\"files\"; filename=\"a.txt\"") && sent.contains("photo-bytes"));
    }

    @Test
    public void httpErrorReachesCallbackWithItsStatus() throws Exception {
        status = 500;
        Result get = run(RxNet.doGet("api/list"));
        assertNull(get.body);
        assertEquals(500, get.error.getCode());
        // A single logged request shows that the 500 was not retried.
        assertEquals(1, seen.size());
    }

    @Test
    public void remoteFirstFallsBackToTheCacheWhenTheServerFails() throws Exception {
        assertEquals("{\"code\":200}", run(RxNet.doPost("api/rules").cacheMode("FirstRemoteStrategy")).body);
        // The first response is written to the cache on another thread; without the pause the
        // fallback could find nothing cached.
        Thread.sleep(200); // the cache is written in the background
        status = 500;
        Result fallback = run(RxNet.doPost("api/rules").cacheMode("FirstRemoteStrategy"));
        assertNull(fallback.error);
        assertEquals("{\"code\":200}", fallback.body);
        // Both calls reached the server; the second got a 500 and then returned the cached body
        // with no error.
        assertEquals(2, seen.size());
    }

    @Test
    public void defaultCacheModeLeavesTheSharedClientAlone() throws Exception {
        Result get = run(RxNet.doGet("api/list").cacheMode("Default").removeAllHeaders());
        assertEquals("{\"code\":200}", get.body);
        // With the default cache mode, no cache is set on the shared OkHttpClient.
        assertNull(RxNet.getOkHttpClient().cache());
    }

    @Test
    public void cacheGivesBackTheTextItSavedAndCountsItsBytes() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "text-cache");
        // The text has non-ASCII characters, so byte length and character count differ.
        String value = "{\"msg\":\"价格 café\"}";
        assertTrue(new CacheCode(dir, 1, 1, 1024 * 1024).save("api/rules", value));
        assertEquals(value, new CacheCode(dir, 1, 1, 1024 * 1024).get("api/rules", -1));
        // The cache size is the UTF-8 byte count of the saved text.
        assertEquals(value.getBytes("UTF-8").length, DiskLruCache.open(dir, 1, 1, 1024 * 1024).size());
    }

    @Test
    public void eachRequestReportsItsOwnResponseTime() throws Exception {
        final List<Long> times = new ArrayList<>();
        BaseHttpResponse<OnResponseListener> http = new BaseHttpResponse<OnResponseListener>() {
            @Override protected String getBaseUrl() { return base; }
            @Override protected String getRequestUrl() { return "api/list"; }
            @Override protected boolean isLogger() { return false; }
            @Override protected void setRequestHeaderValue(ContentValues contentValues) { }
            @Override protected void setRequestBodyValue(ContentValues contentValues) { }
            @Override protected String getCacheMode() { return "NOCache"; }

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                times.add(getBaseResponse().getResponseTime());
            }
        };
        // Each request finishes only after the shadow clock moves on by 300 and then by 100 ms,
        // and the reported response times must match those waits.
        for (long wait : new long[]{300, 100}) {
            http.executeGet();
            ShadowSystemClock.advanceBy(Duration.ofMillis(wait));
            // isRunning is polled so that the second request starts only after the first one has
            // finished.
            for (int i = 0; i < 200 && http.isRunning(); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals(Arrays.asList(300L, 100L), times);
    }

    @Test
    public void downloadSavesTheFileUnderItsNameAndReportsProgress() throws Exception {
        final String[] path = new String[1];
        final int[] progress = {-1};
        // saveName sets the file name; the name in the URL path is not used.
        RxNet.download(base + "files/v2.apk").saveName("sjcloud_2.0.apk").execute(new DownloadCallBack() {
            @Override
            public void update(long totals, long finished, int p) {
                progress[0] = p;
            }

            @Override
            public void onComplete(String p) {
                path[0] = p;
            }

            @Override
            public void onError(ApiException e) {
                path[0] = "error " + e.getMessage();
            }
        });
        for (int i = 0; i < 200 && path[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File file = new File(path[0]);
        assertEquals("sjcloud_2.0.apk", file.getName());
        assertArrayEquals(APK, Files.readAllBytes(file.toPath()));
        // The last progress report must be 100 once the whole file has arrived.
        assertEquals(100, progress[0]);
    }
}
