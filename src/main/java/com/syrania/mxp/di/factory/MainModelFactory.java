package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.MainContract;
import com.syrania.mxp.mvp.model.MainModel;

/**
 * Produces MainContract.Model through MainModule.provideModel.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MainModelFactory implements a.a.b<MainContract.Model> {
    private final MainModule module;

    private final javax.a.a_2<MainModel> modelProvider;

    public MainModelFactory(
            MainModule module,
            javax.a.a_2<MainModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public MainContract.Model b() {
        return provideValue();
    }

    public static MainModelFactory create(MainModule module, javax.a.a_2<MainModel> modelProvider) {
        return new MainModelFactory(module, modelProvider);
    }

    // Reads modelProvider on every call and passes the result through unchanged.
    public MainContract.Model provideValue() {
        return a.a.c.a(
                module.provideModel(modelProvider.b()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
