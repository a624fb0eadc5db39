package com.dorritor.shoot.api.glide;

import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.Call;

/**
 * Fetches a GlideUrl's stream through the given OkHttp client: the fetcher of Glide's OkHttp
 * integration, under the name OkHttpUrlLoader uses.
 */
public class OkHttpStreamFetcher extends com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher {

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl url) {
        super(client, url);
    }
}
