/*
 * Hands out the view held by CommonModule as a Dagger Factory; each get calls provideView, and a
 * null view makes get throw NullPointerException.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.CommonContract;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CommonViewFactory implements dagger.internal.Factory<CommonContract.View2> {
    private final CommonModule module;

    public CommonViewFactory(CommonModule module) {
        this.module = module;
    }

    @Override
    public CommonContract.View2 get() {
        return provideValue();
    }

    // Same result as calling the constructor.
    public static CommonViewFactory create(CommonModule module) {
        return new CommonViewFactory(module);
    }

    public CommonContract.View2 provideValue() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
