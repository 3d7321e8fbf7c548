/*
 * Exposes the view held by AllWorksModule as a Dagger Factory; every get calls provideView again,
 * so a module built with a null view makes each get throw NullPointerException.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.AllWorksContract;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AllWorksViewFactory implements dagger.internal.Factory<AllWorksContract.View2> {
    private final AllWorksModule module;

    public AllWorksViewFactory(AllWorksModule module) {
        this.module = module;
    }

    @Override
    public AllWorksContract.View2 get() {
        return provideValue();
    }

    // Static creator with the same effect as the constructor.
    public static AllWorksViewFactory create(AllWorksModule module) {
        return new AllWorksViewFactory(module);
    }

    public AllWorksContract.View2 provideValue() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
