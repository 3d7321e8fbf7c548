/*
 * Exposes the view held by SplashModule as a Dagger Factory; each get calls provideView, and a
 * null view makes get throw NullPointerException.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.SplashContract;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SplashViewFactory implements dagger.internal.Factory<SplashContract.View2> {
    private final SplashModule module;

    public SplashViewFactory(SplashModule module) {
        this.module = module;
    }

    @Override
    public SplashContract.View2 get() {
        return provideValue();
    }

    // Equivalent to calling the constructor.
    public static SplashViewFactory create(SplashModule module) {
        return new SplashViewFactory(module);
    }

    public SplashContract.View2 provideValue() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
