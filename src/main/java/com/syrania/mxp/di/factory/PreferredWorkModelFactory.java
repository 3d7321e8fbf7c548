package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.PreferredWorkContract;
import com.syrania.mxp.mvp.model.PreferredWorkModel;

/**
 * Produces PreferredWorkContract.Model by passing the provided model through PreferredWorkModule.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PreferredWorkModelFactory implements a.a.b<PreferredWorkContract.Model> {
    private final PreferredWorkModule module;

    private final javax.a.a_2<PreferredWorkModel> modelProvider;

    public PreferredWorkModelFactory(
            PreferredWorkModule module,
            javax.a.a_2<PreferredWorkModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public PreferredWorkContract.Model b() {
        return provideValue();
    }

    public static PreferredWorkModelFactory create(
            PreferredWorkModule module, javax.a.a_2<PreferredWorkModel> modelProvider) {
        return new PreferredWorkModelFactory(module, modelProvider);
    }

    // Reads modelProvider on every call, so any reuse of the model depends on that provider.
    public PreferredWorkContract.Model provideValue() {
        return a.a.c.a(
                module.provideModel(modelProvider.b()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
