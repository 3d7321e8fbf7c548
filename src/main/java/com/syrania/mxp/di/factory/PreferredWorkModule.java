/*
 * Keeps the view passed to the constructor and hands it back unchanged; provideModel gives the
 * concrete model back as the contract type.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.PreferredWorkContract;
import com.syrania.mxp.mvp.model.PreferredWorkModel;

public class PreferredWorkModule {
    private PreferredWorkContract.View2 view;

    public PreferredWorkModule(PreferredWorkContract.View2 view) {
        this.view = view;
    }

    PreferredWorkContract.Model provideModel(PreferredWorkModel model) {
        return model;
    }

    PreferredWorkContract.View2 provideView() {
        return view;
    }
}
