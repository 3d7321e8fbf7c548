/*
 * Supplies the view held by PreferredWorkModule through Dagger's Factory interface, calling
 * provideView on every get; a module built with a null view makes each get throw
 * NullPointerException.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.PreferredWorkContract;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PreferredWorkViewFactory implements dagger.internal.Factory<PreferredWorkContract.View2> {
    private final PreferredWorkModule module;

    public PreferredWorkViewFactory(PreferredWorkModule module) {
        this.module = module;
    }

    @Override
    public PreferredWorkContract.View2 get() {
        return provideValue();
    }

    // Has the same effect as the constructor.
    public static PreferredWorkViewFactory create(PreferredWorkModule module) {
        return new PreferredWorkViewFactory(module);
    }

    public PreferredWorkContract.View2 provideValue() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
