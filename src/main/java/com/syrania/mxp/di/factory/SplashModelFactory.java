/*
 * Wraps SplashModule.provideModel as a Dagger Factory, turning a provider of the concrete
 * SplashModel into a source of the contract Model. The factory stores no result, so repeated gets
 * go back to modelProvider unless the caller adds caching.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.SplashContract;
import com.syrania.mxp.mvp.model.SplashModel;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SplashModelFactory implements dagger.internal.Factory<SplashContract.Model> {
    private final SplashModule module;

    private final javax.inject.Provider<SplashModel> modelProvider;

    public SplashModelFactory(
            SplashModule module,
            javax.inject.Provider<SplashModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public SplashContract.Model get() {
        return provideValue();
    }

    public static SplashModelFactory create(
            SplashModule module, javax.inject.Provider<SplashModel> modelProvider) {
        return new SplashModelFactory(module, modelProvider);
    }

    // Pulls from modelProvider, returns the value unchanged via provideModel, and throws
    // NullPointerException with the message below if it is null.
    public SplashContract.Model provideValue() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
