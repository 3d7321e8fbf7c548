package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.AllWorksContract;
import com.syrania.mxp.mvp.model.AllWorksModel;

/**
 * Asks the module for the contract Model each time b is called.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AllWorksModelFactory implements a.a.b<AllWorksContract.Model> {
    private final AllWorksModule module;

    private final javax.a.a_2<AllWorksModel> modelProvider;

    public AllWorksModelFactory(
            AllWorksModule module,
            javax.a.a_2<AllWorksModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public AllWorksContract.Model b() {
        return provideValue();
    }

    public static AllWorksModelFactory create(
            AllWorksModule module, javax.a.a_2<AllWorksModel> modelProvider) {
        return new AllWorksModelFactory(module, modelProvider);
    }

    // Gets a fresh value from modelProvider on each call and passes it through the module.
    public AllWorksContract.Model provideValue() {
        return a.a.c.a(
                module.provideModel(modelProvider.b()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
