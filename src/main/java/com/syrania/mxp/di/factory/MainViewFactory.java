/*
 * Gives out the view held by MainModule through Dagger's Factory interface; every get calls
 * provideView, and a null view throws NullPointerException.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.MainContract;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MainViewFactory implements dagger.internal.Factory<MainContract.View2> {
    private final MainModule module;

    public MainViewFactory(MainModule module) {
        this.module = module;
    }

    @Override
    public MainContract.View2 get() {
        return provideValue();
    }

    // Equivalent to the constructor.
    public static MainViewFactory create(MainModule module) {
        return new MainViewFactory(module);
    }

    public MainContract.View2 provideValue() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
