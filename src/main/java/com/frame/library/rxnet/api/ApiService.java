/*
 * Declares the HTTP calls as a Retrofit interface, and each call returns the raw ResponseBody
 * inside an Observable so callers parse it themselves. Methods taking @Url use the string as the
 * request URL, either whole or relative to the base URL. Methods taking @Path insert the string
 * into the annotation's template instead.
 */
package com.frame.library.rxnet.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    @GET
    Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, String> maps);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * 单文件上传
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @Part("description") RequestBody description,
                                        @Part MultipartBody.Part file);

    /**
     * 多文件上传
     */
    @Multipart
    @POST("{path}")
    Observable<ResponseBody> uploadFiles(@Path("path") String path, @Part List<MultipartBody.Part> parts);

    /**
     * Each map key becomes a part name and each RequestBody becomes that part's content.
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFiles(@Url String url, @PartMap Map<String, RequestBody> maps);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<ResponseBody> postJson(@Url String url, @Body RequestBody jsonStr);


    /**
     * The map entries are sent as form fields in the request body.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, String> maps);

    @POST
    Observable<ResponseBody> postBody(@Url String url, @Body RequestBody body);

    @POST("{url}")
    Observable<ResponseBody> postBody(@Path("url")String url, @Body Object body);

    /**
     * The map is sent as query parameters, not as a body.
     */
    @PUT("{url}")
    Observable<ResponseBody> put(@Path("url")String url, @QueryMap Map<String, String> maps);

    @DELETE("{url}")
    Observable<ResponseBody> delete(@Path("url")String url, @QueryMap Map<String, String> maps);


}
