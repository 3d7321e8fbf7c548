/*
 * Stores the view passed in and returns it unchanged from provideView; provideModel only retypes
 * the concrete model as the contract interface.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.ChooseCityContract;
import com.syrania.mxp.mvp.model.ChooseCityModel;

// region ClassName: ChooseCityModule Explain: 选择城市  

public class ChooseCityModule {
    private ChooseCityContract.View2 view;

    public ChooseCityModule(ChooseCityContract.View2 view) {
        this.view = view;
    }

    ChooseCityContract.Model provideModel(ChooseCityModel model) {
        return model;
    }

    ChooseCityContract.View2 provideView() {
        return view;
    }
}
