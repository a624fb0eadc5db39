/*
 * Holds the process-wide network configuration in a lazily created singleton and hands out shared
 * OkHttp, Retrofit and RxCache builders. init must run first: it stores the application context
 * that getContext returns and passes it to the RxCache builder. The chained setters change either
 * plain fields, which the static getters read back, or the shared builders in place. A setting
 * therefore only reaches clients or caches built after it. doGet, doPost and download only
 * construct request objects.
 */
package com.frame.library.rxnet;

import android.content.Context;

import com.frame.library.rxnet.cache.RxCache;
import com.frame.library.rxnet.model.HttpHeaders;
import com.frame.library.rxnet.model.HttpParams;
import com.frame.library.rxnet.request.DownloadRequest;
import com.frame.library.rxnet.request.GetRequest;
import com.frame.library.rxnet.request.PostRequest;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 网络请求的全局配置与入口：init(Application)之后链式配置，每个请求在构造时复制这里的配置。
 * Timeouts are in milliseconds, cacheTime in seconds (-1 never expires).
 */
public final class RxNet {

    /**
     * 60 000 ms, i.e. one minute, applied to the connect, read and write timeouts in the
     * constructor.
     */
    private static final int DEFAULT_MILLISECONDS = 60 * 1000;        //默认的超时时间
    private static final int DEFAULT_RETRY_COUNT = 3;                  //默认重试次数
    private static final int DEFAULT_RETRY_DELAY = 500;                //默认重试间隔(毫秒)
    /**
     * Zero means every retry waits the same retryDelay, so with these defaults RetryRequestFunc
     * waits 500 ms before each of three retries.
     */
    private static final int DEFAULT_RETRY_INCREASE_DELAY = 0;         //默认重试叠加间隔(毫秒)
    private static final String DEFAULT_CACHE_MODE = "NOCache";        //默认的缓存模式

    /**
     * Application context set by init; it is null until init runs, so getContext and anything
     * built on it need init first.
     */
    private static Context context;
    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile RxNet singleton;

    private String baseUrl;
    private String cacheMode = DEFAULT_CACHE_MODE;
    /**
     * Seconds; -1 means no expiry, and setCacheTime clamps anything lower to -1.
     */
    private long cacheTime = -1;
    private File cacheDirectory;
    /**
     * Bytes; it stays 0 until setCacheMaxSize is called, and getHttpCache raises it to a 5 MiB
     * floor.
     */
    private long cacheMaxSize;
    /**
     * Created lazily by getHttpCache and then kept, so later directory or size changes don't reach
     * it.
     */
    private Cache httpCache;
    private int retryCount = DEFAULT_RETRY_COUNT;
    private int retryDelay = DEFAULT_RETRY_DELAY;
    private int retryIncreaseDelay = DEFAULT_RETRY_INCREASE_DELAY;
    private HttpHeaders commonHeaders;                                 //公共请求头，未设置时为null
    private HttpParams commonParams;
    /**
     * Registration order is kept, and each builder from getRetrofitBuilder adds the factories in
     * this order.
     */
    private final List<Converter.Factory> converterFactories = new ArrayList<>();
    /**
     * Shared and mutable: the timeout and SSL setters change it in place, and each getOkHttpClient
     * call builds a new client from its state at that moment.
     */
    private final OkHttpClient.Builder okHttpClientBuilder;
    private final RxCache.Builder rxCacheBuilder;

    private RxNet() {
        okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
        rxCacheBuilder = new RxCache.Builder();
    }

    public static RxNet getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from creating two instances.
        if (singleton == null) {
            synchronized (RxNet.class) {
                if (singleton == null) {
                    singleton = new RxNet();
                }
            }
        }
        return singleton;
    }

    /**
     * 初始化，在Application.onCreate中调用
     */
    public static RxNet init(Context app) {
        // Keeps the application context rather than an Activity's, falling back to the passed
        // context when getApplicationContext returns null.
        context = app.getApplicationContext() == null ? app : app.getApplicationContext();
        RxNet rxNet = getInstance();
        // The RxCache builder receives its context only through this call.
        rxNet.rxCacheBuilder.init(context);
        return rxNet;
    }

    public static Context getContext() {
        return context;
    }

    // ---------------------------------- 链式配置 ----------------------------------

    public RxNet baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * 使用系统（JVM/平台）信任的证书做HTTPS校验
     */
    public RxNet setSSL() {
        try {
            // Passing a null KeyStore makes the factory use the platform's default trusted
            // certificates.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509TrustManager found is installed together with a TLS socket factory
            // built from it; if none is found, the builder is left as it was.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{trustManager}, null);
                    okHttpClientBuilder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManager);
                    break;
                }
            }
        } catch (GeneralSecurityException e) {
            // Checked security failures become unchecked, so the setter chain needs no try block.
            throw new IllegalStateException(e);
        }
        return this;
    }

    public RxNet addConverterFactory(Converter.Factory factory) {
        // A null factory is ignored instead of being stored.
        if (factory != null) {
            converterFactories.add(factory);
        }
        return this;
    }

    /**
     * Takes milliseconds and changes the shared builder, so only clients built afterwards get the
     * new value.
     */
    public RxNet setConnectTimeout(long timeout) {
        okHttpClientBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        return this;
    }

    public RxNet setReadTimeOut(long timeout) {
        okHttpClientBuilder.readTimeout(timeout, TimeUnit.MILLISECONDS);
        return this;
    }

    public RxNet setWriteTimeOut(long timeout) {
        okHttpClientBuilder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
        return this;
    }

    public RxNet setRetryCount(int retryCount) {
        // Negative counts are rejected, but 0 is accepted and gives no retries under
        // RetryRequestFunc's counting, since ++retries <= 0 fails at once.
        if (retryCount < 0) throw new IllegalArgumentException("retryCount must > 0");
        this.retryCount = retryCount;
        return this;
    }

    /**
     * 缓存大小（字节）
     */
    public RxNet setCacheMaxSize(long maxSize) {
        // Stored for getHttpCache and also passed on as the RxCache disk limit; an OkHttp cache
        // that already exists keeps its old size.
        this.cacheMaxSize = maxSize;
        rxCacheBuilder.diskMax(maxSize);
        return this;
    }

    /**
     * 缓存时间（秒），-1为永不过期
     */
    public RxNet setCacheTime(long cacheTime) {
        // Example: -5 becomes -1 (never expire), while 0 and positive values pass through; the
        // clamped value also goes to the RxCache builder.
        this.cacheTime = Math.max(-1, cacheTime);
        rxCacheBuilder.cacheTime(this.cacheTime);
        return this;
    }

    /**
     * OkHttp缓存目录
     */
    public RxNet setCacheDirectory(File directory) {
        // Only read when getHttpCache first creates the OkHttp cache.
        this.cacheDirectory = directory;
        return this;
    }

    public RxNet addCommonParams(HttpParams params) {
        // Created on first use, so getCommonParams returns null until this runs; a null argument
        // still leaves an empty HttpParams.
        if (commonParams == null) commonParams = new HttpParams();
        commonParams.put(params);
        return this;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    // ---------------------------------- 全局配置 ----------------------------------

    public static String getBaseUrl() {
        return getInstance().baseUrl;
    }

    public static String getCacheMode() {
        return getInstance().cacheMode;
    }

    public static long getCacheTime() {
        return getInstance().cacheTime;
    }

    public static long getCacheMaxSize() {
        return getInstance().cacheMaxSize;
    }

    public static File getCacheDirectory() {
        return getInstance().cacheDirectory;
    }

    public static int getRetryCount() {
        return getInstance().retryCount;
    }

    public static int getRetryDelay() {
        return getInstance().retryDelay;
    }

    public static int getRetryIncreaseDelay() {
        return getInstance().retryIncreaseDelay;
    }

    /**
     * One OkHttp cache for the cache directory (made on first use), or null when no directory is
     * set.
     */
    public static synchronized Cache getHttpCache() {
        RxNet rxNet = getInstance();
        // The static lock makes concurrent first calls create only one Cache for the directory.
        if (rxNet.httpCache == null && rxNet.cacheDirectory != null) {
            // Example: with cacheMaxSize 0 the cache gets 5*1024*1024 = 5 242 880 bytes, while a
            // 20 MiB setting is used as is.
            rxNet.httpCache = new Cache(rxNet.cacheDirectory, Math.max(5 * 1024 * 1024, rxNet.cacheMaxSize));
        }
        return rxNet.httpCache;
    }

    /**
     * 全局共享的OkHttpClient.Builder
     */
    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        return getInstance().okHttpClientBuilder;
    }

    public static OkHttpClient getOkHttpClient() {
        // Builds a new OkHttpClient on every call from the builder's current settings.
        return getInstance().okHttpClientBuilder.build();
    }

    /**
     * A new builder holding the global converters and base url, so per-request changes to it stay
     * with that request.
     */
    public static Retrofit.Builder getRetrofitBuilder() {
        RxNet rxNet = getInstance();
        Retrofit.Builder builder = new Retrofit.Builder();
        // Converters are added first, then the base url if one is set.
        for (Converter.Factory factory : rxNet.converterFactories) {
            builder.addConverterFactory(factory);
        }
        // A null base url is left out here, but Retrofit's build() requires one, so getRetrofit
        // fails until baseUrl has been called.
        if (rxNet.baseUrl != null) {
            builder.baseUrl(rxNet.baseUrl);
        }
        return builder;
    }

    public static Retrofit getRetrofit() {
        // Combines a fresh Retrofit builder with a fresh client, so each call returns a new
        // Retrofit.
        return getRetrofitBuilder().client(getOkHttpClient()).build();
    }

    /**
     * 全局共享的RxCache.Builder
     */
    public static RxCache.Builder getRxCacheBuilder() {
        return getInstance().rxCacheBuilder;
    }

    // ---------------------------------- 请求入口 ----------------------------------

    public static GetRequest doGet(String url) {
        // Only constructs the request object; sending happens in the request's own methods.
        return new GetRequest(url);
    }

    public static PostRequest doPost(String url) {
        return new PostRequest(url);
    }

    public static DownloadRequest download(String url) {
        return new DownloadRequest(url);
    }
}
