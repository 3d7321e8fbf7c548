/*
 * Holds the splash screen's view from construction and returns it unchanged; provideModel retypes
 * the concrete model as the contract interface.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.SplashContract;
import com.syrania.mxp.mvp.model.SplashModel;

// region ClassName: SplashModule Explain:闪屏页面Module  

public class SplashModule {
    private SplashContract.View2 view;

    public SplashModule(SplashContract.View2 view) {
        this.view = view;
    }

    SplashContract.Model provideModel(SplashModel model) {
        return model;
    }

    SplashContract.View2 provideView() {
        return view;
    }
}
