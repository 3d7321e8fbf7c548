/*
 * Exposes MainModule.provideModel as a Dagger Factory, mapping a provider of the concrete
 * MainModel to the contract Model. Each get goes back to the provider, since the factory stores no
 * result.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.MainContract;
import com.syrania.mxp.mvp.model.MainModel;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MainModelFactory implements dagger.internal.Factory<MainContract.Model> {
    private final MainModule module;

    private final javax.inject.Provider<MainModel> modelProvider;

    public MainModelFactory(
            MainModule module,
            javax.inject.Provider<MainModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public MainContract.Model get() {
        return provideValue();
    }

    public static MainModelFactory create(MainModule module, javax.inject.Provider<MainModel> modelProvider) {
        return new MainModelFactory(module, modelProvider);
    }

    // The value from modelProvider comes back unchanged from provideModel; a null value throws
    // NullPointerException with the message below.
    public MainContract.Model provideValue() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
