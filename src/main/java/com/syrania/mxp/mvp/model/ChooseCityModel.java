/*
 * Empty model for the city screen. It holds Gson and the Application from construction and sets
 * both to null in onDestroy, after the base class has run its own teardown.
 */
package com.syrania.mxp.mvp.model;

import android.app.Application;

import com.syrania.mxp.mvp.contract.ChooseCityContract;
import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class ChooseCityModel extends BaseModel implements ChooseCityContract.Model {
    private Gson gson;
    private Application application;

    public ChooseCityModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.gson = gson;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
