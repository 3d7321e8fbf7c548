/*
 * Serves the main screen by mapping each contract call onto one ApiService request with the same
 * parameter map. Nothing is cached or transformed here, and the held Gson and Application are only
 * cleared in onDestroy.
 */
package com.syrania.mxp.mvp.model;

import android.app.Application;

import com.syrania.mxp.mvp.contract.MainContract;
import com.syrania.mxp.mvp.model.api.service.ApiService;
import com.syrania.mxp.mvp.model.entity.Ads;
import com.syrania.mxp.mvp.model.entity.BigEye;
import com.syrania.mxp.mvp.model.entity.GoodsList;
import com.syrania.mxp.mvp.model.entity.Jump;
import com.syrania.mxp.mvp.model.entity.PreferWork;
import com.syrania.mxp.mvp.model.entity.ShouldCheckVersionEntity;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class MainModel extends BaseModel implements MainContract.Model {
    private Gson gson;
    private Application application;

    public MainModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }


    @Override
    public Observable<Ads> fetchAds(Map<String, String> params) {
        // Each call looks the Retrofit service up through the repository manager again and returns
        // the request as a cold observable. Nothing is sent until a subscriber attaches, and each
        // subscription sends its own request.
        return this.mRepositoryManager.obtainRetrofitService(ApiService.class).getAds(params);
    }

    @Override
    public Observable<GoodsList> fetchGoodsList(Map<String, String> params,boolean refresh) {
        return this.mRepositoryManager.obtainRetrofitService(ApiService.class).getGoodsList(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BigEye> fetchBigEye(Map<String, String> params) {
        return this.mRepositoryManager.obtainRetrofitService(ApiService.class).getBigEye(params);
    }

    @Override
    public Observable<Jump> fetchJump(Map<String, String> params) {
        return this.mRepositoryManager.obtainRetrofitService(ApiService.class).getJump(params);
    }

    @Override
    public Observable<ShouldCheckVersionEntity> fetchVersionCheck(Map<String, String> params) {
        // Delegates to checkVersion; the parsed ShouldCheckVersionEntity is passed on without
        // being inspected.
        return this.mRepositoryManager.obtainRetrofitService(ApiService.class).checkVersion(params);
    }

    @Override
    public Observable<String> fetchText(Map<String, String> params) {
        // The String type means the body is delivered as text; how it is decoded depends on the
        // converters configured for Retrofit.
        return this.mRepositoryManager.obtainRetrofitService(ApiService.class).getText(params);
    }

    @Override
    public Observable<PreferWork> fetchPreferWork(Map<String, String> params) {
        // Makes the same request as the preferred works screen's model, but without that model's
        // per-page cache.
        return this.mRepositoryManager.obtainRetrofitService(ApiService.class).getPreferWork(params);
    }
}
