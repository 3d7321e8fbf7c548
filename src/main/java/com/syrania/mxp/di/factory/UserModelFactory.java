package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.UserContract;
import com.syrania.mxp.mvp.model.UserModel;

/**
 * Produces UserContract.Model through the module on each b call.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserModelFactory implements a.a.b<UserContract.Model> {
    private final UserModule module;

    private final javax.a.a_2<UserModel> modelProvider;

    public UserModelFactory(UserModule module, javax.a.a_2<UserModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public UserContract.Model b() {
        return provideValue();
    }

    public static UserModelFactory create(
            UserModule module, javax.a.a_2<UserModel> modelProvider) {
        return new UserModelFactory(module, modelProvider);
    }

    // The model comes from modelProvider each call and is passed unchanged through
    // UserModule.provideModel.
    public UserContract.Model provideValue() {
        return a.a.c.a(
                module.provideModel(modelProvider.b()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
