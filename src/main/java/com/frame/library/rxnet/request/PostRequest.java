/*
 * Sends a POST whose call comes from generateBody and delivers the response string to a
 * StringCallBack. It goes through result mapping, scheduler choice, RxCache, then the caller's
 * function.
 */
package com.frame.library.rxnet.request;

import com.frame.library.rxnet.callback.StringCallBack;
import com.frame.library.rxnet.func.StringResultFunc;
import com.frame.library.rxnet.observer.StringObserver;
import com.frame.library.rxnet.request.body.BaseBodyRequest;
import com.frame.library.rxnet.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class PostRequest extends BaseBodyRequest<PostRequest> {

    /**
     * Reassigned on each execute; it holds the last chain built.
     */
    private Observable<String> observable;

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public void execute(StringCallBack callBack,Function<String,String> function) {
        super.execute(callBack,function);

        PostRequest request = build();
        // The body observable is created on the instance returned by build, after its client and
        // ApiService exist.
        observable = request.generateBody()
                .map(new StringResultFunc());
        observable = isSyncRequest ? observable.compose(RxSchedulers._main()) : observable.compose(RxSchedulers._io_main());
        observable = observable.compose(rxCache.transformer(cacheMode, generateCacheKey(), removeCache));
        // This chain has no retryWhen step, so a failed POST reaches the callback without
        // retrying.
        observable = observable.map(function);
        observable.subscribe(new StringObserver(callBack));


    }
}
