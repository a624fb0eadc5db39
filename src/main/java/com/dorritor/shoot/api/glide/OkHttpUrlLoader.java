/*
 * Glide model loader that fetches each GlideUrl as an InputStream through an OkHttp Call.Factory.
 * Its Factory hands the same client to every loader Glide builds from it.
 */
package com.dorritor.shoot.api.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;

/**
 * @ClassName: OkHttpUrlLoader
 * @Description: 配合Glide添加了OkHttp3、用于GlideUrl处理请求链接出现Https请求
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final Call.Factory client;

    public OkHttpUrlLoader(Call.Factory client) {
        this.client = client;
    }

    @Override
    public boolean handles(@NonNull GlideUrl url) {
        // Claims all GlideUrl models, so once registered it serves every URL request of that type.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(
            @NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        // The GlideUrl itself is the cache key. Width, height and options are not used to build
        // the fetch.
        return new LoadData<>(model, new OkHttpStreamFetcher(client, model));
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private Call.Factory client;

        public Factory() {
            // 构造默认的()
        }

        public Factory(Call.Factory client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Builds a fresh loader on each call, and all of them share the client given to this
            // factory.
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {
        }
    }

}
