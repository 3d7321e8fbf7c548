/*
 * Implements the shared model calls by passing each argument unchanged to the ApiService method of
 * matching purpose, which is obtained anew from the repository manager on every call. Gson and
 * Application are only held here and are released in onDestroy.
 */
package com.syrania.mxp.mvp.model;

import android.app.Application;

import com.syrania.mxp.mvp.contract.CommonContract;
import com.syrania.mxp.mvp.model.api.service.ApiService;
import com.syrania.mxp.mvp.model.entity.SignTask;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CommonModel extends BaseModel implements CommonContract.Model {
    private Gson gson;
    private Application application;

    public CommonModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }


    @Override
    public Observable<SignTask> fetchSignTask(Map<String, String> params) {
        return this.mRepositoryManager.obtainRetrofitService(ApiService.class).getSignTask(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<Response<ResponseBody>> fetchSignResponse(Map<String, String> params) {
        // Returns the raw Retrofit Response, so non-success status codes reach the subscriber as
        // values rather than as HttpException errors.
        return this.mRepositoryManager.obtainRetrofitService(ApiService.class).getSignResponse(params);
    }

    @Override
    public Observable<Object> submitSign(Map<String, String> params) {
        // The body type is left as Object, so callers receive whatever the converter produced
        // rather than a typed entity.
        return this.mRepositoryManager.obtainRetrofitService(ApiService.class).submitSign(params);
    }

    @Override
    public Observable<Object> submitReward(Map<String, String> params) {
        return this.mRepositoryManager.obtainRetrofitService(ApiService.class).submitReward(params);
    }

    @Override
    public Observable<ResponseBody> fetchImage(String url) {
        // No base URL handling happens here; the string goes to getImage exactly as given.
        return this.mRepositoryManager.obtainRetrofitService(ApiService.class).getImage(url);
    }
}
