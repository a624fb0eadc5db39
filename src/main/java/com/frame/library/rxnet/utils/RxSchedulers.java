/*
 * Reusable transformers, applied with compose, that move a stream's work and callbacks between
 * RxJava's IO scheduler and the Android main thread.
 */
package com.frame.library.rxnet.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换
 */
public class RxSchedulers {

    /**
     * IO线程执行，主线程回调
     */
    public static <T> ObservableTransformer<T, T> _io_main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn and unsubscribeOn put the upstream work and its disposal on IO
                // threads, and observeOn then moves every later event to the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 主线程回调
     */
    public static <T> ObservableTransformer<T, T> _main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Leaves the thread the upstream runs on unchanged and only moves delivery to the
                // main thread.
                return upstream.observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
