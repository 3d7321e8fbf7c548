package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.CommonContract;
import com.syrania.mxp.mvp.model.CommonModel;

/**
 * Produces CommonContract.Model through CommonModule.provideModel.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CommonModelFactory implements a.a.b<CommonContract.Model> {
    private final CommonModule module;

    private final javax.a.a_2<CommonModel> modelProvider;

    public CommonModelFactory(
            CommonModule module,
            javax.a.a_2<CommonModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public CommonContract.Model b() {
        return provideValue();
    }

    public static CommonModelFactory create(
            CommonModule module, javax.a.a_2<CommonModel> modelProvider) {
        return new CommonModelFactory(module, modelProvider);
    }

    // Reads modelProvider on every call and passes the result through unchanged.
    public CommonContract.Model provideValue() {
        return a.a.c.a(
                module.provideModel(modelProvider.b()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
