/*
 * Adapts UserModule.provideModel to Dagger's Factory interface, mapping a provider of the concrete
 * UserModel to the contract Model. It keeps only the module and the provider, so it does no
 * caching of its own.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.UserContract;
import com.syrania.mxp.mvp.model.UserModel;

/**
 * Produces UserContract.Model through the module on each get call.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserModelFactory implements dagger.internal.Factory<UserContract.Model> {
    private final UserModule module;

    private final javax.inject.Provider<UserModel> modelProvider;

    public UserModelFactory(UserModule module, javax.inject.Provider<UserModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public UserContract.Model get() {
        return provideValue();
    }

    public static UserModelFactory create(
            UserModule module, javax.inject.Provider<UserModel> modelProvider) {
        return new UserModelFactory(module, modelProvider);
    }

    // The value from modelProvider comes back unchanged from provideModel; null throws
    // NullPointerException with the message below.
    public UserContract.Model provideValue() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
