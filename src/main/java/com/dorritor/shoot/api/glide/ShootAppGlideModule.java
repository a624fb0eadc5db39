package com.dorritor.shoot.api.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.dorritor.shoot.utils.FileUtils;
import com.frame.library.widget.imgv.progress.GlideProgressInterceptor;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * The app's Glide module (GlideApp, GlideRequests): images go through OkHttp with the progress
 * interceptor, so the per-URL progress listeners fire, and are cached under the glide cache path.
 */
@GlideModule
public final class ShootAppGlideModule extends AppGlideModule {

    /**
     * 图片磁盘缓存 250MB
     */
    private static final long DISK_CACHE_SIZE = 250 * 1024 * 1024;

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setDiskCache(new DiskLruCacheFactory(FileUtils.getGlideCachePath(), DISK_CACHE_SIZE));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new GlideProgressInterceptor())
                .build();
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    /**
     * No manifest-declared modules: this module registers all the app needs.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
