/*
 * Wraps CommonModule.provideModel as a Dagger Factory, turning a provider of the concrete
 * CommonModel into a source of the contract Model. The factory keeps no result between calls, so
 * any caching must come from the caller.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.CommonContract;
import com.syrania.mxp.mvp.model.CommonModel;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CommonModelFactory implements dagger.internal.Factory<CommonContract.Model> {
    private final CommonModule module;

    private final javax.inject.Provider<CommonModel> modelProvider;

    public CommonModelFactory(
            CommonModule module,
            javax.inject.Provider<CommonModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public CommonContract.Model get() {
        return provideValue();
    }

    public static CommonModelFactory create(
            CommonModule module, javax.inject.Provider<CommonModel> modelProvider) {
        return new CommonModelFactory(module, modelProvider);
    }

    // Takes a fresh value from modelProvider, passes it through provideModel unchanged, and throws
    // NullPointerException with the message below if it is null.
    public CommonContract.Model provideValue() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
