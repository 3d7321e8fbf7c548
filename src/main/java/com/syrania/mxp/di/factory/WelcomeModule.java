/*
 * Keeps the welcome screen's view from construction; getPermissions returns that same view, and
 * provideModel retypes the concrete model as the contract.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.WelcomeContract;
import com.syrania.mxp.mvp.model.WelcomeModel;

// region ClassName: WelcomeModule Explain:这是欢迎页面Module  

public class WelcomeModule {
    private WelcomeContract.View2 view;

    public WelcomeModule(WelcomeContract.View2 view) {
        this.view = view;
    }

    WelcomeContract.Model provideModel(WelcomeModel model) {
        return model;
    }

    WelcomeContract.View2 getPermissions() {
        return view;
    }
}
