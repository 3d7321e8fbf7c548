/*
 * Holds the view from construction; provideModel returns the concrete model as the contract type
 * without change.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.CommonContract;
import com.syrania.mxp.mvp.model.CommonModel;

public class CommonModule {
    private CommonContract.View2 view;

    public CommonModule(CommonContract.View2 view) {
        this.view = view;
    }

    CommonContract.Model provideModel(CommonModel model) {
        return model;
    }

    CommonContract.View2 provideView() {
        return view;
    }
}
