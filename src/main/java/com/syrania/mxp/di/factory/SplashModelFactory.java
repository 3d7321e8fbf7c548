package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.SplashContract;
import com.syrania.mxp.mvp.model.SplashModel;

/**
 * Produces SplashContract.Model through SplashModule.provideModel.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SplashModelFactory implements a.a.b<SplashContract.Model> {
    private final SplashModule module;

    private final javax.a.a_2<SplashModel> modelProvider;

    public SplashModelFactory(
            SplashModule module,
            javax.a.a_2<SplashModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public SplashContract.Model b() {
        return provideValue();
    }

    public static SplashModelFactory create(
            SplashModule module, javax.a.a_2<SplashModel> modelProvider) {
        return new SplashModelFactory(module, modelProvider);
    }

    // Reads modelProvider on every call and passes the result through unchanged.
    public SplashContract.Model provideValue() {
        return a.a.c.a(
                module.provideModel(modelProvider.b()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
