/*
 * Exposes the view held by MineModule as a Dagger Factory; each get calls provideView, and a
 * module built with a null view makes get throw NullPointerException.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.MineContract;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MineViewFactory implements dagger.internal.Factory<MineContract.View2> {
    private final MineModule module;

    public MineViewFactory(MineModule module) {
        this.module = module;
    }

    @Override
    public MineContract.View2 get() {
        return provideValue();
    }

    // Same as calling the constructor.
    public static MineViewFactory create(MineModule module) {
        return new MineViewFactory(module);
    }

    public MineContract.View2 provideValue() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
