/*
 * Turns a provider of the concrete AllWorksModel into a Dagger Factory for the contract Model by
 * routing each value through AllWorksModule.provideModel. Nothing is cached here; to share a
 * single instance, wrap the factory in DoubleCheck, as DaggerWelcomeComponent does for its own
 * screen.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.AllWorksContract;
import com.syrania.mxp.mvp.model.AllWorksModel;

/**
 * Asks the module for the contract Model each time get is called.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AllWorksModelFactory implements dagger.internal.Factory<AllWorksContract.Model> {
    private final AllWorksModule module;

    private final javax.inject.Provider<AllWorksModel> modelProvider;

    public AllWorksModelFactory(
            AllWorksModule module,
            javax.inject.Provider<AllWorksModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public AllWorksContract.Model get() {
        return provideValue();
    }

    public static AllWorksModelFactory create(
            AllWorksModule module, javax.inject.Provider<AllWorksModel> modelProvider) {
        return new AllWorksModelFactory(module, modelProvider);
    }

    // Pulls a new value from modelProvider on each call; provideModel returns it unchanged, and a
    // null result throws NullPointerException with the message below.
    public AllWorksContract.Model provideValue() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
