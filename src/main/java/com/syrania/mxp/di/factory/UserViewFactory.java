/*
 * Gives out the view held by UserModule through Dagger's Factory interface; every get calls
 * provideView again, and a null view throws NullPointerException.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.UserContract;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class UserViewFactory implements dagger.internal.Factory<UserContract.View2> {
    private final UserModule module;

    public UserViewFactory(UserModule module) {
        this.module = module;
    }

    @Override
    public UserContract.View2 get() {
        return provideValue();
    }

    // Same as calling the constructor.
    public static UserViewFactory create(UserModule module) {
        return new UserViewFactory(module);
    }

    public UserContract.View2 provideValue() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
