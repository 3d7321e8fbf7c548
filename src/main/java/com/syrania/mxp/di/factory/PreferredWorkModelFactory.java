/*
 * Turns a provider of the concrete PreferredWorkModel into a Dagger Factory for the contract Model
 * by passing each value through PreferredWorkModule.provideModel. The factory holds only the
 * module and the provider and caches nothing, so without an outer wrapper such as DoubleCheck,
 * each get may yield a different model.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.PreferredWorkContract;
import com.syrania.mxp.mvp.model.PreferredWorkModel;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PreferredWorkModelFactory implements dagger.internal.Factory<PreferredWorkContract.Model> {
    private final PreferredWorkModule module;

    private final javax.inject.Provider<PreferredWorkModel> modelProvider;

    public PreferredWorkModelFactory(
            PreferredWorkModule module,
            javax.inject.Provider<PreferredWorkModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public PreferredWorkContract.Model get() {
        return provideValue();
    }

    public static PreferredWorkModelFactory create(
            PreferredWorkModule module, javax.inject.Provider<PreferredWorkModel> modelProvider) {
        return new PreferredWorkModelFactory(module, modelProvider);
    }

    // Gets a value from modelProvider on each call; provideModel returns it unchanged, and null
    // throws NullPointerException with the message below.
    public PreferredWorkContract.Model provideValue() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
