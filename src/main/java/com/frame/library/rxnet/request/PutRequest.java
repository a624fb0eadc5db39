/*
 * Sends a PUT with the url params and delivers the response string to a StringCallBack. It goes
 * through result mapping, scheduler choice, RxCache, retry, then the caller's function.
 */
package com.frame.library.rxnet.request;

import com.frame.library.rxnet.callback.StringCallBack;
import com.frame.library.rxnet.func.RetryRequestFunc;
import com.frame.library.rxnet.func.StringResultFunc;
import com.frame.library.rxnet.observer.StringObserver;
import com.frame.library.rxnet.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class PutRequest extends BaseRequest<PutRequest> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    public void execute(StringCallBack callBack,Function<String,String> function) {
        super.execute(callBack,function);
        PutRequest request = build();
        // The url params, including any merged common params, go to ApiService.put.
        Observable<String> observable = request.apiManager.put(url,params.urlParamsMap)
                .map(new StringResultFunc());
        observable = isSyncRequest ? observable.compose(RxSchedulers._main()) : observable.compose(RxSchedulers._io_main());
        observable = observable.compose(rxCache.transformer(cacheMode, generateCacheKey(), removeCache));
        // retryWhen comes after the cache transformer, so each retry resubscribes the request and
        // cache steps together.
        observable.retryWhen(new RetryRequestFunc(retryCount, retryDelay, retryIncreaseDelay)).map(function).subscribe(new StringObserver(callBack));
    }
}
