/*
 * Keeps the view given at construction and returns it as is; provideModel hands back the concrete
 * model typed as the contract.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.AllWorksContract;
import com.syrania.mxp.mvp.model.AllWorksModel;

public class AllWorksModule {
    private AllWorksContract.View2 view;

    public AllWorksModule(AllWorksContract.View2 view) {
        this.view = view;
    }

    AllWorksContract.Model provideModel(AllWorksModel model) {
        return model;
    }

    AllWorksContract.View2 provideView() {
        return view;
    }
}
