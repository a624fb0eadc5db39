/*
 * Decides for each error a request stream emits whether to retry after a delay or give up,
 * counting granted retries in instance state.
 */
package com.frame.library.rxnet.func;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 网络错误重试：最多重试retryCount次，第n次等待 retryDelay + (n-1)*retryIncreaseDelay 毫秒。
 * Only IO (network) errors are retried; an HTTP error status is passed on at once.
 */
public class RetryRequestFunc implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    private final int retryCount;
    private final int retryDelay;
    private final int retryIncreaseDelay;
    /**
     * Counts every retry this instance has granted and is never reset, so one instance covers one
     * request's whole retry budget.
     */
    private int retries;

    public RetryRequestFunc(int retryCount, int retryDelay, int retryIncreaseDelay) {
        this.retryCount = retryCount;
        this.retryDelay = retryDelay;
        this.retryIncreaseDelay = retryIncreaseDelay;
    }

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> errors) throws Exception {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                // Non-IO errors skip the increment and use up no budget. Example: retryCount 3,
                // retryDelay 500 and retryIncreaseDelay 200 give waits of 500, 700 and 900 ms, and
                // a fourth IOException is passed on.
                if (throwable instanceof IOException && ++retries <= retryCount) {
                    long delay = retryDelay + (long) (retries - 1) * retryIncreaseDelay;
                    // The timer's single item signals a retry, while returning the error instead
                    // ends the stream with it.
                    return Observable.timer(delay, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
