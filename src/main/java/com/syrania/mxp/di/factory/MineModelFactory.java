/*
 * Adapts MineModule.provideModel to Dagger's Factory interface, so a provider of the concrete
 * MineModel serves as a source of the contract Model. No result is kept between gets; caching is
 * up to whoever wraps the factory.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.MineContract;
import com.syrania.mxp.mvp.model.MineModel;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MineModelFactory implements dagger.internal.Factory<MineContract.Model> {
    private final MineModule module;

    private final javax.inject.Provider<MineModel> modelProvider;

    public MineModelFactory(
            MineModule module,
            javax.inject.Provider<MineModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public MineContract.Model get() {
        return provideValue();
    }

    public static MineModelFactory create(
            MineModule module, javax.inject.Provider<MineModel> modelProvider) {
        return new MineModelFactory(module, modelProvider);
    }

    // Asks modelProvider each time, passes the value through provideModel unchanged, and throws
    // NullPointerException with the message below on null.
    public MineContract.Model provideValue() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
