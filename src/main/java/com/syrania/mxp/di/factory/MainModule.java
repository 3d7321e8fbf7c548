/*
 * Holds the main screen's view from construction and returns it unchanged; provideModel only
 * retypes the concrete model as the contract.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.MainContract;
import com.syrania.mxp.mvp.model.MainModel;

/**
 * @Description: 首页Module
 */
public class MainModule {
    private MainContract.View2 view;

    public MainModule(MainContract.View2 view) {
        this.view = view;
    }

    MainContract.Model provideModel(MainModel model) {
        return model;
    }

    MainContract.View2 provideView() {
        return view;
    }
}
