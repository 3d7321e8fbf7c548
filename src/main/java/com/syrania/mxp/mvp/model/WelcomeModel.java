/*
 * Serves the welcome screen by forwarding an image URL or a parameter map to ApiService. Gson and
 * Application are held from construction and cleared in onDestroy after the base teardown.
 */
package com.syrania.mxp.mvp.model;

import android.app.Application;

import com.syrania.mxp.mvp.contract.WelcomeContract;
import com.syrania.mxp.mvp.model.api.service.ApiService;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class WelcomeModel extends BaseModel implements WelcomeContract.Model {
    private Gson gson;
    private Application application;

    public WelcomeModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public Observable<ResponseBody> fetchImage(String url) {
        // The service is obtained through the repository manager on every call; the image request
        // is cold and only runs on subscription.
        return this.mRepositoryManager.obtainRetrofitService(ApiService.class).getImage(url);
    }

    @Override
    public Observable<Response<ResponseBody>> fetchWelcomeInfo(Map<String, String> params) {
        // The full Retrofit Response is returned, so non-success statuses arrive as values with
        // their headers intact instead of as errors.
        return this.mRepositoryManager.obtainRetrofitService(ApiService.class).getWelcomeInfo(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
