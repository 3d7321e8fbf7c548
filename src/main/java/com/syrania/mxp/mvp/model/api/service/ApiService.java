/*
 * Retrofit declarations for the app's backend. Every method except getImage sends GET index.php
 * with a map the caller builds, so the endpoint that answers depends only on that map's contents.
 * Typed returns are parsed into entities, Response<ResponseBody> keeps the raw reply, and Object
 * leaves the JSON untyped.
 */
package com.syrania.mxp.mvp.model.api.service;

import com.syrania.mxp.mvp.model.entity.Ads;
import com.syrania.mxp.mvp.model.entity.BigEye;
import com.syrania.mxp.mvp.model.entity.GoodsList;
import com.syrania.mxp.mvp.model.entity.Jump;
import com.syrania.mxp.mvp.model.entity.PreferWork;
import com.syrania.mxp.mvp.model.entity.ShouldCheckVersionEntity;
import com.syrania.mxp.mvp.model.entity.SignTask;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 接口都走 index.php, 路由 (tp, action) 和公共参数一起放在 params 里
 */
public interface ApiService {

    /**
     * The index.php methods below differ only in their return type and the route and parameters
     * placed in the map.
     */
    @GET("index.php")
    Observable<BigEye> getBigEye(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<Jump> getJump(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<Ads> getAds(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<GoodsList> getGoodsList(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<ShouldCheckVersionEntity> checkVersion(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<String> getText(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<PreferWork> getPreferWork(@QueryMap Map<String, String> params);

    //完整地址, 边下边写
    @Streaming
    @GET
    Observable<ResponseBody> getImage(@Url String url);

    /**
     * Returns the raw response, so the caller reads the status and the body text itself instead of
     * through a converter.
     */
    @GET("index.php")
    Observable<Response<ResponseBody>> getWelcomeInfo(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<SignTask> getSignTask(@QueryMap Map<String, String> params);

    /**
     * Raw body: CommonPresenter.shareReport reads its msg field with JSONObject.
     */
    @GET("index.php")
    Observable<Response<ResponseBody>> getSignResponse(@QueryMap Map<String, String> params);

    /**
     * Typed as Object, so the converter yields a generic structure, and submitSign casts it to Map
     * to read msg.
     */
    @GET("index.php")
    Observable<Object> submitSign(@QueryMap Map<String, String> params);

    @GET("index.php")
    Observable<Object> submitReward(@QueryMap Map<String, String> params);
}
