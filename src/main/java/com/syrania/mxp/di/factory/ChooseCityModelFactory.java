package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.ChooseCityContract;
import com.syrania.mxp.mvp.model.ChooseCityModel;

/**
 * Produces ChooseCityContract.Model by passing the provided model through the module.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChooseCityModelFactory implements a.a.b<ChooseCityContract.Model> {
    private final ChooseCityModule module;

    private final javax.a.a_2<ChooseCityModel> modelProvider;

    public ChooseCityModelFactory(
            ChooseCityModule module,
            javax.a.a_2<ChooseCityModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public ChooseCityContract.Model b() {
        return provideValue();
    }

    public static ChooseCityModelFactory create(
            ChooseCityModule module, javax.a.a_2<ChooseCityModel> modelProvider) {
        return new ChooseCityModelFactory(module, modelProvider);
    }

    // Reads modelProvider on every call, so any reuse of the model depends on that provider.
    public ChooseCityContract.Model provideValue() {
        return a.a.c.a(
                module.provideModel(modelProvider.b()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
