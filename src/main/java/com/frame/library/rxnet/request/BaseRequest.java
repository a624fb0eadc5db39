/*
 * Holds the per-call settings shared by the request types and turns them into a ready OkHttp
 * client, Retrofit instance, RxCache and ApiService. The constructor copies global defaults from
 * RxNet. The chained setters then override headers, params, timeouts, retry, cache and factories,
 * each returning this cast to the subclass type M. A subclass's execute first merges common params
 * here, then calls build. build runs generateRxCache before generateOkClient because the cache
 * step appends the interceptors that the client step installs. generateCacheKey and getApiMethod
 * read the same url params map that subclasses send.
 */
package com.frame.library.rxnet.request;

import android.text.TextUtils;

import com.frame.library.rxnet.RxNet;
import com.frame.library.rxnet.api.ApiService;
import com.frame.library.rxnet.cache.RxCache;
import com.frame.library.rxnet.callback.StringCallBack;
import com.frame.library.rxnet.interceptor.CacheInterceptor;
import com.frame.library.rxnet.interceptor.HeadersInterceptor;
import com.frame.library.rxnet.interceptor.NoCacheInterceptor;
import com.frame.library.rxnet.interceptor.OfflineCacheInterceptor;
import com.frame.library.rxnet.model.HttpHeaders;
import com.frame.library.rxnet.model.HttpParams;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<M extends BaseRequest> {

    protected String baseUrl;                                                   //基础路径
    protected String url;                                                       //API路径
    protected HttpHeaders headers = new HttpHeaders();                          //添加的header
    protected HttpParams params = new HttpParams();                             //添加的param

    /**
     * Set only when a non-empty baseUrl is given; an empty baseUrl passed to the setter leaves the
     * earlier parsed value in place.
     */
    protected HttpUrl httpUrl;                                                  //解析后的http抽象路径

    protected OkHttpClient okHttpClient;                                        //ok请求
    protected Retrofit retrofit;                                                //Retrofit
    protected ApiService apiManager;                                             //接口服务
    protected RxCache rxCache;                                                  //RxCache
    private boolean mIsAddCommonParams = true;                                 // 统一对Param添加参数

    protected long readTimeOut;                                                 //单独设置的读取超时时间
    protected long writeTimeOut;                                                //单独设置的写入超时时间
    protected long connectTimeout;                                              //单独设置的连接超时时间

    protected int retryCount;                                                   //普通请求错误重试次数
    protected int retryDelay;                                                   //普通请求版本重试等待时间
    protected int retryIncreaseDelay;                                           //普通请求版本叠加延迟

    /**
     * Matched against the string cases in generateRxCache's switch; a value that matches no case
     * adds no interceptor and no RxCache time.
     */
    protected String cacheMode = NoCache;                                       //缓存的模式,无缓存...
    /**
     * -1 is the floor kept by the cacheTime setter; in "Default" mode it becomes "max-age=-1".
     */
    protected long cacheTime = -1;                                              //RxCache缓存的时间
    protected boolean removeCache;                                              //是否删除Cache
    protected Cache cache = null;                                               //OkCache,缓存的大小

    /**
     * Both lists are also appended to by generateRxCache during build, before generateOkClient
     * reads them.
     */
    protected final List<Interceptor> interceptors = new ArrayList<>();
    protected final List<Interceptor> networkInterceptors = new ArrayList<>();
    protected boolean isSyncRequest;                                            //请求回调发生在主线程

    protected List<Converter.Factory> converterFactories = new ArrayList<>();   //添加转换器工厂
    protected List<CallAdapter.Factory> adapterFactories = new ArrayList<>();   //添加适配器工厂

    /**
     * Global defaults are read once here, so RxNet changes made after construction do not reach
     * this request. The language and user-agent headers are put before the common headers.
     */
    public BaseRequest(String url) {
        RxNet rxNet =  RxNet.getInstance();
        this.url = url;
        baseUrl = RxNet.getBaseUrl();
        if (!TextUtils.isEmpty(baseUrl)) {
            httpUrl = HttpUrl.parse(baseUrl);
        }

        okHttpClient = RxNet.getOkHttpClient();
        cacheMode = RxNet.getCacheMode();
        cacheTime = RxNet.getCacheTime();
        retryCount = RxNet.getRetryCount();
        retryDelay = RxNet.getRetryDelay();
        retryIncreaseDelay = RxNet.getRetryIncreaseDelay();
        cache = RxNet.getHttpCache();


        String acceptLanguage = HttpHeaders.getAcceptLanguage();
        if (!TextUtils.isEmpty(acceptLanguage)) {
            headers("Accept-Language", acceptLanguage);
        }
        String userAgent = HttpHeaders.getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            headers("User-Agent", userAgent);
        }

        if (rxNet.getCommonHeaders() != null) {
            headers.put(rxNet.getCommonHeaders());
        }
    }

    /**
     * Okhttp 生成
     *
     * @return OkHttpClient.Builder
     */
    private OkHttpClient.Builder generateOkClient() {

        // The shared global builder is used as is only when no timeout is set, headers is empty
        // and no interceptor is to be added. The interceptors and networkInterceptors lists are
        // applied on the copied-builder path below.
        if (readTimeOut <= 0 && writeTimeOut <= 0 && connectTimeout <= 0 && headers.isEmpty()
                && interceptors.isEmpty() && networkInterceptors.isEmpty()){
            // Reached only when generateRxCache added nothing, that is cacheMode matched no switch
            // case, and no header or timeout is set. Every listed mode adds an interceptor first.
            OkHttpClient.Builder builder = RxNet.getOkHttpClientBuilder();
            for (Interceptor interceptor : builder.interceptors()) {
            }
            return builder;
        }

        // newBuilder starts from the global client's settings, so the changes below leave the
        // global client untouched.
        OkHttpClient.Builder builder = RxNet.getOkHttpClient().newBuilder();

        // Values are milliseconds; zero or negative keeps the timeout copied from the global
        // client.
        if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        if (connectTimeout > 0) builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);

        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }

        for (Interceptor interceptor : builder.interceptors()) {
        }

        if (networkInterceptors.size() > 0) {
            for (Interceptor interceptor : networkInterceptors) {
                builder.addNetworkInterceptor(interceptor);
            }
        }

        // Added after the listed interceptors, so it runs after them in the application chain and
        // sends the merged headers.
        builder.addInterceptor(new HeadersInterceptor(headers));
        return builder;
    }

    /**
     * 生成Retrofit
     *
     * @return retrofit2.Retrofit.Builder
     */
    private Retrofit.Builder generateRetrofit() {
        // With no custom factories the global Retrofit builder is reused, with only its base url
        // changed.
        if (converterFactories.isEmpty() && adapterFactories.isEmpty()) { //没有自定义ConverterFactory和CallAdapterFactory的添加,获取RxNet的全局配置
            return RxNet.getRetrofitBuilder().baseUrl(baseUrl);
        } else {
            // With custom factories a fresh builder is used. Any kind left empty is filled from
            // the global Retrofit's factories, so setting only a converter still keeps the global
            // call adapters.
            Retrofit.Builder builder = new Retrofit.Builder();
            if (!converterFactories.isEmpty()) {
                for (Converter.Factory factory : converterFactories) {
                    builder.addConverterFactory(factory);
                }
            } else {

                List<Converter.Factory> list = RxNet.getRetrofit().converterFactories();
                for (Converter.Factory factory : list) {
                    builder.addConverterFactory(factory);
                }
            }
            if (!adapterFactories.isEmpty()) {
                for (CallAdapter.Factory factory : adapterFactories) {
                    builder.addCallAdapterFactory(factory);
                }
            } else {
                List<CallAdapter.Factory> list = RxNet.getRetrofit().callAdapterFactories();
                for (CallAdapter.Factory factory : list) {
                    builder.addCallAdapterFactory(factory);
                }
            }
            // Retrofit.Builder.baseUrl rejects a null url, so a request with no base url fails
            // here.
            return builder.baseUrl(baseUrl);
        }
    }

    /**
     * 生成RxCache
     *
     * @return RxCache.Builder
     */
    private RxCache.Builder generateRxCache() {
        // A null cacheMode throws NullPointerException at this string switch, because Java cannot
        // switch on null.
        RxCache.Builder builder = RxNet.getRxCacheBuilder();
        switch (cacheMode) {
            case NoCache:
                // One NoCacheInterceptor instance goes into both the application and network
                // chains.
                Interceptor interceptor = new NoCacheInterceptor();
                interceptors.add(interceptor);
                networkInterceptors.add(interceptor);
                break;
            case "Default":
                // An explicit okCache value is kept; otherwise a disk cache is created on demand.
                if (cache == null) {
                    File cacheDirectory = RxNet.getCacheDirectory();
                    if (cacheDirectory == null) {
                        // With no configured directory, falls back to "okhttp-cache" under the app
                        // cache dir.
                        cacheDirectory = new File(RxNet.getContext().getCacheDir(), "okhttp-cache");
                    } else {
                        if (!cacheDirectory.exists()) {
                            cacheDirectory.mkdirs();
                        }
                    }
                    // The size is never below 5 MiB: a configured 2 MiB (2097152) gives
                    // max(5242880, 2097152) = 5242880.
                    cache = new Cache(cacheDirectory, Math.max(BaseRequest.DEFAULT_CACHE_MAX_SIZE, RxNet.getCacheMaxSize()));
                }

                // For example, cacheTime 60 gives "max-age=60", and any value below -1 gives
                // "max-age=-1".
                String cacheControlValue = String.format(Locale.US, "max-age=%d", Math.max(-1, cacheTime));
                Interceptor cacheInterceptor = new CacheInterceptor(RxNet.getContext(), cacheControlValue);
                Interceptor offlineInterceptor = new OfflineCacheInterceptor(RxNet.getContext(), cacheControlValue);

                // The offline interceptor sits in both chains, while the cache interceptor only
                // sees network responses.
                networkInterceptors.add(cacheInterceptor);
                networkInterceptors.add(offlineInterceptor);
                interceptors.add(offlineInterceptor);
                break;
            // RxCache modes switch off OkHttp caching through NoCacheInterceptor and pass
            // cacheTime to RxCache instead.
            case "FirstRemoteStrategy":
            case "FirstCacheStategy":
            case "OnlyRemoteStrategy":
            case "OnlyCacheStrategy":
            case "CacheAndRemoteStrategy":
            case "CacheAndRemoteDistinctStrategy":
                Interceptor mInterceptor = new NoCacheInterceptor();
                interceptors.add(mInterceptor);
                builder.cacheTime(cacheTime);
                break;
        }

        return builder;
    }

     // 生成缓存key 通过 baseUrl + url + param

    protected String generateCacheKey() {
        // Builds baseUrl+url, then '?', then each url param as key=value& in map order. For
        // example "B", "u" and {a=1, b=2} give "Bu?a=1&b=2". With no params the result is "Bu?".
        if (params.fileParamsMap.isEmpty()) {
            StringBuilder cacheKey = new StringBuilder(baseUrl + url);
            cacheKey.append("?");
            if (params.urlParamsMap != null && params.urlParamsMap.size() > 0) {
                for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                    cacheKey.append(entry.getKey());
                    cacheKey.append("=");
                    cacheKey.append(entry.getValue());
                    cacheKey.append("&");
                }
            }

            String str = cacheKey.toString();

            // The last trailing '&' is removed. The length check always holds here, because the
            // string at least holds '?' and '&'.
            if (str.endsWith("&")) { //删除最后&
                if (str.length() > 1) {
                    return str.substring(0, str.length() - 1);
                }
            }

            return str;
        }

        // Requests carrying file params get a null key.
        return null;
    }

    /**
     * Order matters: generateRxCache fills the interceptor lists before generateOkClient reads
     * them. Only "Default" mode attaches the disk cache. RxJava2CallAdapterFactory is appended
     * after any other call adapter factories.
     */
    protected M build() {
        //创建RxCache
        RxCache.Builder cacheBuilder = generateRxCache();
        //创建okHttpClient
        OkHttpClient.Builder okClientBuilder = generateOkClient();
        if ("Default".equals(cacheMode)) {
            okClientBuilder.cache(cache);
        }

        Retrofit.Builder retrofitBuilder = generateRetrofit();
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        okHttpClient = okClientBuilder.build();
        retrofitBuilder.client(okHttpClient);

        retrofit = retrofitBuilder.build();
        rxCache = cacheBuilder.build();
        apiManager = retrofit.create(ApiService.class);
        return (M) this;
    }

    /**
     * 获取请求URL
     *
     * @return String
     */
    public String getUrl() {
        return url;
    }

    /**
     * Returns the url param named "method", or "" when it is absent or when file params exist. A
     * map has one value per key, so at most one entry matches.
     */
    public String getApiMethod(){
        String apiMethod = "";
        if (params.fileParamsMap.isEmpty()) {
            // 取出apiMethod
            if (params.urlParamsMap != null && params.urlParamsMap.size() > 0) {
                for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
                    if (API_METHOD.equals(entry.getKey())) {
                        apiMethod = entry.getValue();
                    }
                }
            }
        }
        return apiMethod;
    }


    /**
     * Returns the live map, not a copy, so edits by the caller change what is sent.
     */
    public LinkedHashMap<String, String> getHttpParams() {
        return params.urlParamsMap;
    }
    /**
     * 添加自定义ConverterFactory，如果添加了该转换器工厂，自定义Referifit的配置
     *
     * @param factory Retrofit2.Converter.Factory
     * @return M
     */
    public M addConverterFactory(Converter.Factory factory) {
        if (factory != null) {
            converterFactories.add(factory);
        }
        return (M) this;
    }

    /**
     * 添加头
     *
     * @param headers 头集合
     * @return M
     */
    public M headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (M) this;
    }

    /**
     * 添加头
     *
     * @param key   key
     * @param value value
     * @return M
     */
    public M headers(String key, String value) {
        headers.put(key, value);
        return (M) this;
    }

    /**
     * 删除头
     *
     * @param key 键
     * @return M
     */
    public M removeHeader(String key) {
        headers.remove(key);
        return (M) this;
    }

    /**
     * 删除所有的头
     *
     * @return M
     */
    public M removeAllHeaders() {
        headers.clear();
        return (M) this;
    }

    /**
     * 添加上传参数
     *
     * @param params 参数集合
     * @return M
     */
    public M params(HttpParams params) {
        this.params.put(params);
        return (M) this;
    }

    /**
     * 添加字符串类型参数
     *
     * @param key   key
     * @param value value
     * @return M
     */
    public M params(String key, String value) {
        // Null or empty values are dropped rather than sent as empty params.
        if (!TextUtils.isEmpty(value)){
            params.put(key, value);
        }
        return (M) this;
    }

    /**
     * 添加int类型参数
     *
     * @param key   key
     * @param value value
     * @return M
     */
    public M params(String key, Integer value) {
        // A null value is skipped; 7 is stored as "7".
        if (value != null){
            params.put(key, String.valueOf(value));
        }
        return (M) this;
    }

    /**
     * 删除指定key的参数
     *
     * @param key 键
     * @return M
     */
    public M removeParam(String key) {
        params.remove(key);
        return (M) this;
    }

    /**
     * 删除所有参数
     *
     * @return M
     */
    public M removeAllParams() {
        params.clear();
        return (M) this;
    }

    /**
     * 设置OkHttp缓存的路径和大小
     *
     * @param cache okHttp缓存路径和大小
     * @return M
     */
    public M okCache(Cache cache) {
        this.cache = cache;
        return (M) this;
    }

    /**
     * 设置RxCache缓存模式
     *
     * @return M
     */
    public M cacheMode(String cacheMode) {
        this.cacheMode = cacheMode;
        return (M) this;
    }

    /**
     * 设置RxCache缓存时间
     *
     * @param cacheTime time(毫秒)
     * @return M
     */
    public M cacheTime(long cacheTime) {
        // Any value below -1, such as -5, is clamped to -1.
        if (cacheTime <= -1) {
            cacheTime = -1;
        }
        this.cacheTime = cacheTime;
        return (M) this;
    }

    /**
     * 某个接口的读写的超时时间，毫秒为单位
     *
     * @param readTimeOut 设置读取超时时间
     * @return M
     */
    public M readTimeOut(long readTimeOut) {
        // Zero or negative leaves the global read timeout in use.
        this.readTimeOut = readTimeOut;
        return (M) this;
    }

    /**
     * 某个接口的读写的超时时间，毫秒为单位
     *
     * @param writeTimeOut 写入超时时间
     * @return M
     */
    public M writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return (M) this;
    }

    /**
     * 某个接口的连接超时时间，毫秒为单位
     *
     * @param connectTimeout 连接超时
     * @return M
     */
    public M connectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return (M) this;
    }

    /**
     * 基础url
     *
     * @param baseUrl baseUrl
     * @return M
     */
    public M baseUrl(String baseUrl) {
        // Must be set before build; generateRetrofit reads baseUrl at that point.
        this.baseUrl = baseUrl;
        if (!TextUtils.isEmpty(this.baseUrl)) {
            httpUrl = HttpUrl.parse(baseUrl);
        }
        return (M) this;
    }


    /**
     * 配置错误重连次数
     *
     * @param retryCount 错误重连次数
     * @return M
     */
    public M retryCount(int retryCount) {
        // Zero is accepted and means no retries; only negatives throw.
        if (retryCount < 0) {
            throw new IllegalArgumentException("retryCount must > 0");
        }
        this.retryCount = retryCount;
        return (M) this;
    }

    /**
     * 配置错误重连回调方式，时间间隔
     *
     * @param retryDelay 回调时间间隔
     * @return M
     */
    public M retryDelay(int retryDelay) {
        // Zero is accepted; only negative delays throw.
        if (retryDelay < 0) {
            throw new IllegalArgumentException("retryDelay must > 0");
        }
        this.retryDelay = retryDelay;
        return (M) this;
    }

    /**
     * 配置错误重连，每次叠加延迟时间
     *
     * @param retryIncreaseDelay 叠加延迟时间
     * @return M
     */
    public M retryIncreaseDelay(int retryIncreaseDelay) {
        // Zero is accepted; only negative increases throw.
        if (retryIncreaseDelay < 0) {
            throw new IllegalArgumentException("retryIncreaseDelay must > 0");
        }
        this.retryIncreaseDelay = retryIncreaseDelay;
        return (M) this;
    }

    /**
     * 删除缓存
     *
     * @param b 是否删除
     * @return M
     */
    public M removeCache(boolean b) {
        // Passed as is to rxCache.transformer by the subclasses.
        this.removeCache = b;
        return (M) this;
    }

    /**
     * When false, execute skips merging RxNet's common params.
     */
    public M addCommonParams(boolean isAddCommonParams){
        this.mIsAddCommonParams = isAddCommonParams;
        return (M) this;
    }

    /**
     * 封装，根据实际业务作调整
     *
     * @param callBack NO.1
     */
    public void execute(StringCallBack callBack) {
        // Uses an identity function, so the response string reaches the callback unchanged.
        execute(callBack, new Function<String, String>() {
            @Override
            public String apply(String o) throws Exception {
                return o;
            }
        });
    }

    /**
     * Subclasses call this first, so common params are in params before build and before
     * generateCacheKey, and they become part of the cache key.
     */
    public void execute(StringCallBack callBack,Function<String,String> function){
        if (mIsAddCommonParams){
            params.put(RxNet.getInstance().getCommonParams());
        }
    }


    /**
     * 系统默认的最大缓存空间
     */
    protected final static long DEFAULT_CACHE_MAX_SIZE = 1024 * 1024 * 5;

    /**
     * 系统默认的缓存模式
     */
    private final static String NoCache = "NOCache";

    /**
     * 请求，使用apiMethod作为接口名称了
     */
    private final static String API_METHOD = "method";
}
