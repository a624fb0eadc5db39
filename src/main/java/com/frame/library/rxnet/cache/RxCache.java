/*
 * Caches string responses from an Observable in a disk LRU store and replays them under named
 * strategies. The Builder settles the cache directory, size and expiry, and build() passes them to
 * one CacheCode per instance. transformer() is the entry point: it wraps an upstream of response
 * strings and saves each one through save() on the IO scheduler as it passes. It reads the stored
 * value through loadFromCache(), then orders the two sources by mode. removeCache and clearCache
 * let callers drop one key or the whole store.
 */
package com.frame.library.rxnet.cache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.frame.library.rxnet.cache.core.CacheCode;
import com.frame.library.rxnet.utils.LogUtils;
import com.frame.library.rxnet.utils.NetWorkUtils;
import com.frame.library.rxnet.utils.RxSchedulers;
import com.frame.library.rxnet.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public final class RxCache {

    /**
     * Bounds for the size worked out by calculateDiskCacheSize when no positive maximum is given.
     */
    private static final int MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024; // 5MB
    private static final int MAX_DISK_CACHE_SIZE = 10 * 1024 * 1024; // 10MB

    private final int appVersion;
    /**
     * Seconds an entry stays valid, or -1 (CACHE_NEVER_EXPIRE) to keep entries until evicted;
     * CacheCode multiplies it by 1000 to compare with the file's age.
     */
    private final long cacheTime;
    private final File diskDir;
    private final long diskMaxSize;
    private final Context context;
    private final CacheCode mCacheCode;

    public RxCache() {
        this(new RxCache.Builder());
    }

    private RxCache(RxCache.Builder builder) {
        context = builder.context;
        cacheTime = builder.cacheTime;
        diskDir = builder.diskDir;
        diskMaxSize = builder.diskMaxSize;
        appVersion = builder.appVersion;
        // A value count of 1 means each key holds exactly one string, stored at index 0.
        mCacheCode = new CacheCode(diskDir, appVersion, 1, diskMaxSize);
    }

    /**
     * Starts a builder preloaded with this instance's settings, so one field can be changed and a
     * new RxCache built.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    public static final class Builder {
        public static final long CACHE_NEVER_EXPIRE = -1;
        private Context context;
        private File diskDir;
        private long diskMaxSize;
        private long cacheTime;
        private int appVersion;

        /**
         * Entries never expire unless cacheTime is called.
         */
        public Builder() {
            cacheTime = CACHE_NEVER_EXPIRE;
        }

        public Builder(RxCache rxCache) {
            this.context = rxCache.context;
            this.diskDir = rxCache.diskDir;
            this.diskMaxSize = rxCache.diskMaxSize;
            this.context = rxCache.context;
            this.cacheTime = rxCache.cacheTime;
            this.appVersion = rxCache.appVersion;
        }

        public RxCache.Builder init(Context context) {
            this.context = context;
            return this;
        }

        public RxCache.Builder appVersion(int appVersion) {
            this.appVersion = appVersion;
            return this;
        }


        public RxCache.Builder diskDir(File directory) {
            this.diskDir = directory;
            return this;
        }

        public RxCache.Builder diskMax(long maxSize) {
            this.diskMaxSize = maxSize;
            return this;
        }

        public RxCache.Builder cacheTime(long cacheTime) {
            this.cacheTime = cacheTime;
            return this;
        }

        public RxCache build() {
            // An explicit directory wins; otherwise a folder named data-cache is placed under the
            // app's cache root. With neither set, diskDir stays null and reaches the null check.
            if (diskDir == null && context != null) {
                diskDir = getDiskCacheDir(context, "data-cache");
            }
            Utils.checkNotNull(diskDir, "diskDir==null");
            // mkdirs also creates any missing parent directories.
            if (!diskDir.exists()) {
                diskDir.mkdirs();
            }

            // Zero or a negative value means no size was chosen, so one is derived from the
            // volume.
            if (diskMaxSize <= 0) {
                diskMaxSize = calculateDiskCacheSize(diskDir);
            }

            // Any value below -1 becomes -1, so every negative time means never expire; appVersion
            // is raised to at least 1.
            cacheTime = Math.max(CACHE_NEVER_EXPIRE, cacheTime);
            appVersion = Math.max(1, appVersion);

            return new RxCache(this);
        }

        /**
         * Takes a fiftieth of the volume's total bytes and clamps it to 5–10 MB. Example: a 16 GB
         * volume gives about 328 MB, cut to 10 MB; a 200 MB volume gives 4 MB, raised to 5 MB. If
         * StatFs rejects the path, size stays 0 and the result is 5 MB.
         */
        private static long calculateDiskCacheSize(File dir) {
            long size = 0;
            try {
                StatFs statFs = new StatFs(dir.getAbsolutePath());
                // The cast to long before multiplying keeps block count times block size from
                // overflowing int on large volumes.
                size = (long) statFs.getBlockCount() * statFs.getBlockSize() / 50;
            } catch (IllegalArgumentException ignored) {
            }
            return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
        }

        public File getDiskCacheDir(Context context, String cacheDir) {
            String cachePath;
            // The external cache is used when it is mounted or not removable and the system gives
            // its directory. Otherwise the internal cache is used.
            if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())
                    && context.getExternalCacheDir() != null) {
                cachePath = context.getExternalCacheDir().getPath();
            } else {
                cachePath = context.getCacheDir().getPath();
            }
            // The result is <cache root>/<cacheDir>; the directory itself is not created here.
            cacheDir = cachePath + File.separator + cacheDir;
            // 获得一个文件路径
            File directory = new File(cacheDir);
            return directory;
        }


    }

    /**
     * 数据转换
     */
    public ObservableTransformer<String, String> transformer(final String cacheMode, final String key, final boolean removeCache) {
        // Default and NOCache bypass the store entirely: the identity map neither reads nor saves
        // anything.
        if ("Default".equals(cacheMode) || "NOCache".equals(cacheMode)) {
            return new ObservableTransformer<String, String>() {
                @Override
                public ObservableSource<String> apply(Observable<String> upstream) {
                    return upstream.map(new Function<String, String>() {
                        @Override
                        public String apply(String s) throws Exception {
                            return s;
                        }
                    });
                }
            };
        }
        return new ObservableTransformer<String, String>() {
            //缓存模式
            private String mCacheMode;

            @Override
            public ObservableSource<String> apply(Observable<String> upstream) {
                //加载本地缓存
                final Observable<String> cacheObservable = loadFromCache(key, cacheTime);
                //加载网络数据
                Observable<String> remoteObservable = loadFromRemote(key, upstream);
                // When offline, every mode is replaced by cache-only, so the remote source is not
                // returned.
                if (!NetWorkUtils.isConnected(getContext())) {
                    mCacheMode = ("OnlyCacheStrategy");
                } else {
                    mCacheMode = (cacheMode);
                }
                // The removal runs on its own subscription and is not part of the returned stream;
                // success and failure are only logged.
                if (removeCache) {
                    removeCache(key)
                            .compose(RxSchedulers._io_main())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    LogUtils.i("=====>remove cache success!  key=%s", key);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    LogUtils.i("=====>remove cache fail!  key=%s", key);
                                }
                            });
                }
                //本地与远程源 返回顺序 -- 因为是concat所以时序一定是依次返回 ，但是load快慢不一样 ，所以要进行排序调整
                //因为concat要在上一波取消订阅 下一波才能订阅

                if ("CacheAndRemoteDistinctStrategy".equals(mCacheMode)) {//优先加载缓存，在加载网络数据（同时使用）,发送的数据不可重复
                    // concat subscribes to the remote source only after the cache source
                    // completes, so a cached value always comes first. Empty strings are dropped,
                    // and distinctUntilChanged drops a remote value equal to the cached one.
                    // Example: cache "A" with remote "A" gives one "A"; cache "A" with remote "B"
                    // gives "A" then "B".
                    return Observable.concat(cacheObservable, remoteObservable)
                            .filter(new Predicate<String>() {
                                @Override
                                public boolean test(String s) throws Exception {
                                    return !TextUtils.isEmpty(s);
                                }
                            })
                            .distinctUntilChanged(new Function<String, String>() {
                                @Override
                                public String apply(String s) throws Exception {
                                    //通过 apply自定义比较的关键字
                                    return s;
                                }
                            });
                }

                //先加载缓存，再加载网络数据（同时使用）
                if ("CacheAndRemoteStrategy".equals(mCacheMode)) {
                    // Same order as above but without deduplication, so an unchanged remote value
                    // is emitted a second time.
                    return Observable.concat(cacheObservable, remoteObservable)
                            .filter(new Predicate<String>() {
                                @Override
                                public boolean test(String s) throws Exception {
                                    return !TextUtils.isEmpty(s);
                                }
                            });
                }

                // A one-element array so the anonymous predicates below can write to it.
                final String[] result = {""};
                //优先网络
                if ("FirstRemoteStrategy".equals(mCacheMode)) {
                    // A network error turns into an empty string, which the filter drops, so the
                    // stream falls back to the cache instead of failing.
                    remoteObservable = remoteObservable.onErrorReturn(new Function<Throwable, String>() {
                        @Override
                        public String apply(Throwable throwable) throws Exception {
                            return "";
                        }
                    });
                    // first takes the first non-empty value and stops, so the cache is read only
                    // when the remote source yields nothing usable. Its default is result[0] as
                    // read while the chain is built, the empty string, and that is emitted when
                    // neither source gives a value.
                    return Observable.concat(remoteObservable, cacheObservable)
                            .filter(new Predicate<String>() {
                                @Override
                                public boolean test(String o) throws Exception {
                                    if (!TextUtils.isEmpty(o)) {
                                        result[0] = o;
                                    }
                                    return !TextUtils.isEmpty(o);
                                }
                            })
                            .first(result[0])
                            .toObservable();
                }
                //优先缓存
                if ("FirstCacheStategy".equals(mCacheMode)) {
                    cacheObservable.onErrorReturn(new Function<Throwable, String>() {
                        @Override
                        public String apply(Throwable throwable) throws Exception {
                            return null;
                        }
                    });
                    // The cache is tried first; the remote source is subscribed only if the cache
                    // emitted nothing non-empty, as on a miss or an expired entry.
                    return Observable.concat(cacheObservable, remoteObservable)
                            .filter(new Predicate<String>() {
                                @Override
                                public boolean test(String o) throws Exception {
                                    if (!TextUtils.isEmpty(o)) {
                                        result[0] = o;
                                    }
                                    return !TextUtils.isEmpty(o);
                                }
                            })
                            .first(result[0])
                            .toObservable();
                }
                //仅网络
                if ("OnlyRemoteStrategy".equals(mCacheMode)) {
                    return remoteObservable;
                }
                //仅缓存
                if ("OnlyCacheStrategy".equals(mCacheMode)) {
                    return cacheObservable;
                }
                // Unrecognized mode names fall back to the remote source, which still saves each
                // value.
                return remoteObservable;
            }
        };
    }

    /**
     * 本地加载
     */
    private Observable<String> loadFromCache(final String key, final long cacheTime) {
        // Emits the stored string when one is found and always completes. A miss, an expired entry
        // or a read failure completes empty, which lets concat move on to the next source.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String value = mCacheCode.get(key, cacheTime);
                LogUtils.i("load cache %s <------>  for %s", value, key);
                if (value != null) {
                    emitter.onNext(value);
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * 远程读取后
     * 为了提高io 实际保存与获取无反回序关联 增加了一层Observable
     */
    private Observable<String> loadFromRemote(final String key, Observable<String> source) {
        // Each value passes through unchanged at once while its save runs separately on the IO
        // scheduler; the save result is only logged and does not delay the stream.
        return source.map(new Function<String, String>() {
            @Override
            public String apply(final String s) throws Exception {
                save(key, s)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                LogUtils.i("save cache %s is %s", key, aBoolean);
                            }
                        });
                return s;
            }
        });
    }

    /**
     * Nothing happens until subscribed; CacheCode.save removes the entry and returns false for an
     * empty value.
     */
    private Observable<Boolean> save(final String key, final String value) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(mCacheCode.save(key, value));
                emitter.onComplete();
            }
        });
    }

    /**
     * 删除缓存
     */
    public Observable<Boolean> removeCache(final String key) {
        // Nothing is deleted until subscribed; emits the result of CacheCode.remove.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(mCacheCode.remove(key));
                emitter.onComplete();
            }
        });
    }

    /**
     * 清除缓存
     */
    public Observable<Boolean> clearCache() {
        // Nothing happens until subscribed; emits true when CacheCode deleted the store and false
        // on an I/O error.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(mCacheCode.clear());
                emitter.onComplete();
            }
        });
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public Context getContext() {
        return context;
    }

    public File getDiskDir() {
        return diskDir;
    }

    public long getDiskMaxSize() {
        return diskMaxSize;
    }


}
