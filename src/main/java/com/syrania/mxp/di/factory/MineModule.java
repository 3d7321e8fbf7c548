/*
 * Stores the view given to the constructor and returns it as is; provideModel returns the concrete
 * model typed as the contract interface.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.MineContract;
import com.syrania.mxp.mvp.model.MineModel;

// region ClassName: MineModule Explain:个人中心界面Module  

public class MineModule {
    private MineContract.View2 view;

    public MineModule(MineContract.View2 view) {
        this.view = view;
    }

    MineContract.Model provideModel(MineModel model) {
        return model;
    }

    MineContract.View2 provideView() {
        return view;
    }
}
