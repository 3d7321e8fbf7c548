/*
 * Serves the works screen by forwarding each parameter map to the matching ApiService call. The
 * held Gson and Application are released in onDestroy.
 */
package com.syrania.mxp.mvp.model;

import android.app.Application;

import com.syrania.mxp.mvp.contract.AllWorksContract;
import com.syrania.mxp.mvp.model.api.service.ApiService;
import com.syrania.mxp.mvp.model.entity.BigEye;
import com.syrania.mxp.mvp.model.entity.Jump;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

public class AllWorksModel extends BaseModel implements AllWorksContract.Model {
    private Gson gson;
    private Application application;

    public AllWorksModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }


    @Override
    public Observable<BigEye> fetchBigEye(Map<String, String> params) {
        // The Retrofit service is looked up through the repository manager on every call, and the
        // returned observable is cold, so no request goes out until it is subscribed.
        return this.mRepositoryManager.obtainRetrofitService(ApiService.class).getBigEye(params);
    }

    @Override
    public void onDestroy() {
        // The base class releases its own state first; then the references are dropped so this
        // model no longer keeps its Gson or Application after teardown.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<Jump> fetchJump(Map<String, String> params) {
        return this.mRepositoryManager.obtainRetrofitService(ApiService.class).getJump(params);
    }
}
