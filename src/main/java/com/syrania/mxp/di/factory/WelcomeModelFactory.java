/*
 * Turns a provider of the concrete WelcomeModel into a Dagger Factory for the contract Model via
 * WelcomeModule.provideModel. The factory itself caches nothing; in DaggerWelcomeComponent both
 * its input provider and the factory are wrapped in DoubleCheck, so there the model is built once.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.WelcomeContract;
import com.syrania.mxp.mvp.model.WelcomeModel;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class WelcomeModelFactory implements dagger.internal.Factory<WelcomeContract.Model> {
    private final WelcomeModule module;

    private final javax.inject.Provider<WelcomeModel> modelProvider;

    public WelcomeModelFactory(
            WelcomeModule module,
            javax.inject.Provider<WelcomeModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public WelcomeContract.Model get() {
        return provideValue();
    }

    public static WelcomeModelFactory create(
            WelcomeModule module, javax.inject.Provider<WelcomeModel> modelProvider) {
        return new WelcomeModelFactory(module, modelProvider);
    }

    // Asks modelProvider for a value, passes it through provideModel unchanged, and throws
    // NullPointerException with the message below on null.
    public WelcomeContract.Model provideValue() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
