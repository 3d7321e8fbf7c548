/*
 * Dagger Factory for the RecyclerView layout manager. Every get() calls
 * UserModule.provideLayoutManager and throws NullPointerException if it returns null; create is
 * equivalent to the constructor.
 */
package com.syrania.mxp.di.factory;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
    private final UserModule module;

    public LayoutManagerFactory(UserModule module) {
        this.module = module;
    }

    public static LayoutManagerFactory create(UserModule module) {
        return new LayoutManagerFactory(module);
    }

    @Override
    public RecyclerView.LayoutManager get() {
        return Preconditions.checkNotNull(module.provideLayoutManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
