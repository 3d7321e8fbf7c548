/*
 * Supplies the view stored in ChooseCityModule through Dagger's Factory interface, calling
 * provideView on every get; if the module received a null view, each get throws
 * NullPointerException.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.contract.ChooseCityContract;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ChooseCityViewFactory implements dagger.internal.Factory<ChooseCityContract.View2> {
    private final ChooseCityModule module;

    public ChooseCityViewFactory(ChooseCityModule module) {
        this.module = module;
    }

    @Override
    public ChooseCityContract.View2 get() {
        return provideValue();
    }

    // Equivalent to calling the constructor directly.
    public static ChooseCityViewFactory create(ChooseCityModule module) {
        return new ChooseCityViewFactory(module);
    }

    public ChooseCityContract.View2 provideValue() {
        return dagger.internal.Preconditions.checkNotNull(
                module.provideView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
