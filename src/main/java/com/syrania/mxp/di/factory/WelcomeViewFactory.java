/*
 * Exposes the view held by WelcomeModule as a Dagger Factory; each get calls getPermissions, which
 * returns the stored view, and a null view throws NullPointerException.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.WelcomeContract;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class WelcomeViewFactory implements dagger.internal.Factory<WelcomeContract.View2> {
    private final WelcomeModule module;

    public WelcomeViewFactory(WelcomeModule module) {
        this.module = module;
    }

    @Override
    public WelcomeContract.View2 get() {
        return provideValue();
    }

    // Called once in DaggerWelcomeComponent.initialize, where the result is wrapped in
    // DoubleCheck.
    public static WelcomeViewFactory create(WelcomeModule module) {
        return new WelcomeViewFactory(module);
    }

    public WelcomeContract.View2 provideValue() {
        return dagger.internal.Preconditions.checkNotNull(
                module.getPermissions(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
