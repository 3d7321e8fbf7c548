package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.MineContract;
import com.syrania.mxp.mvp.model.MineModel;

/**
 * Produces MineContract.Model through MineModule.provideModel.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MineModelFactory implements a.a.b<MineContract.Model> {
    private final MineModule module;

    private final javax.a.a_2<MineModel> modelProvider;

    public MineModelFactory(
            MineModule module,
            javax.a.a_2<MineModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public MineContract.Model b() {
        return provideValue();
    }

    public static MineModelFactory create(
            MineModule module, javax.a.a_2<MineModel> modelProvider) {
        return new MineModelFactory(module, modelProvider);
    }

    // Reads modelProvider on every call and passes the result through unchanged.
    public MineContract.Model provideValue() {
        return a.a.c.a(
                module.provideModel(modelProvider.b()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
