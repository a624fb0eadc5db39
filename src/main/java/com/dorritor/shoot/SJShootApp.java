/*
 * Application subclass that sets up the RxNet HTTP client once at startup, in the main process
 * only. The client gets BuildConfig.HOST_API as its base URL, Gson conversion, SSL setup, long
 * timeouts, one retry and a disk cache under the app cache directory. It also gets common
 * parameters describing the app version, channel, platform, project and network type.
 */
package com.dorritor.shoot;

import com.frame.library.FrameApplication;
import com.frame.library.rxnet.RxNet;
import com.frame.library.rxnet.model.HttpParams;
import com.frame.library.rxnet.utils.NetWorkUtils;
import com.dorritor.shoot.api.utils.AppUtils;

import java.io.File;

import okhttp3.Cache;

import retrofit2.converter.gson.GsonConverterFactory;

public class SJShootApp extends FrameApplication {


    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes of the app skip network setup, so RxNet is initialized only where
        // isMainProcess returns true.
        if (AppUtils.isMainProcess(this)){
            initNet();
        }
    }

    /**
     * RxNet第三方框架
     */
    private void initNet() {
        // 10 * 1024 * 1024 = 10485760 bytes, the size later given to RxNet through
        // setCacheMaxSize.
        long size = 10 * 1024 * 1024;
        File directory = new File(getCacheDir(), "http-client");
        Cache cache = new Cache(directory, size);

        //公共参数
        HttpParams commonPatams = new HttpParams();
        commonPatams.put("versionName", AppUtils.getVersionName(getContext()));
        // Appending an empty string turns the numeric version code into a String.
        commonPatams.put("versionCode", AppUtils.getVersionCode(getContext()) + "");
        commonPatams.put("channel", AppUtils.getChannel());
        commonPatams.put("platform", "android");
        commonPatams.put("project", "shoot");
        // The network type is read once here, at startup, and stored as a fixed common parameter.
        String networkType = NetWorkUtils.getNetworkTypeName(getContext());
        commonPatams.put("network_type", networkType);
        // 10 * 60 * 1000L is 600000, which is ten minutes if read as milliseconds, and 60 * 60 *
        // 24 is 86400, which is one day if read as seconds.
        RxNet.init(this)
                .baseUrl(BuildConfig.HOST_API)
                .setSSL()
                .addConverterFactory(GsonConverterFactory.create())
                .setConnectTimeout(10 * 60 * 1000L)
                .setReadTimeOut(10 * 60 * 1000L)
                .setWriteTimeOut(10 * 60 * 1000L)
                .setRetryCount(1)
                .setCacheMaxSize(size)
                .setCacheTime(60 * 60 * 24)
                .setCacheDirectory(directory)
                .addCommonParams(commonPatams);

        if (BuildConfig.DEBUG) {
        }

    }


}
