/*
 * Adapts ChooseCityModule.provideModel to Dagger's Factory interface, so a provider of the
 * concrete ChooseCityModel becomes a source of the contract Model. The factory keeps only its two
 * references and caches no result, so caching depends on how the caller wraps it.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.ChooseCityContract;
import com.syrania.mxp.mvp.model.ChooseCityModel;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChooseCityModelFactory implements dagger.internal.Factory<ChooseCityContract.Model> {
    private final ChooseCityModule module;

    private final javax.inject.Provider<ChooseCityModel> modelProvider;

    public ChooseCityModelFactory(
            ChooseCityModule module,
            javax.inject.Provider<ChooseCityModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public ChooseCityContract.Model get() {
        return provideValue();
    }

    public static ChooseCityModelFactory create(
            ChooseCityModule module, javax.inject.Provider<ChooseCityModel> modelProvider) {
        return new ChooseCityModelFactory(module, modelProvider);
    }

    // Each call asks modelProvider for a value and passes it through provideModel, which returns
    // the same object; null ends in a NullPointerException with the message below.
    public ChooseCityContract.Model provideValue() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
