package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.WelcomeContract;
import com.syrania.mxp.mvp.model.WelcomeModel;

/**
 * Produces WelcomeContract.Model through WelcomeModule.provideModel.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class WelcomeModelFactory implements a.a.b<WelcomeContract.Model> {
    private final WelcomeModule module;

    private final javax.a.a_2<WelcomeModel> modelProvider;

    public WelcomeModelFactory(
            WelcomeModule module,
            javax.a.a_2<WelcomeModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public WelcomeContract.Model b() {
        return provideValue();
    }

    public static WelcomeModelFactory create(
            WelcomeModule module, javax.a.a_2<WelcomeModel> modelProvider) {
        return new WelcomeModelFactory(module, modelProvider);
    }

    // Calls modelProvider on every call, so any sharing of the model depends on that provider.
    public WelcomeContract.Model provideValue() {
        return a.a.c.a(
                module.provideModel(modelProvider.b()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
