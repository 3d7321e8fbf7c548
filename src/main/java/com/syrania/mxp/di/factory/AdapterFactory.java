/*
 * Dagger Factory that builds a RecyclerView adapter by calling UserModule.provideAdapter with the
 * user list from its provider. Each get() fetches the list from the provider again and calls the
 * module again, with no caching here. A null result throws NullPointerException with the message
 * shown.
 */
package com.syrania.mxp.di.factory;

import androidx.recyclerview.widget.RecyclerView;

import com.syrania.mxp.mvp.model.entity.User;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdapterFactory implements Factory<RecyclerView.Adapter> {
    private final UserModule module;

    private final Provider<List<User>> userListProvider;

    public AdapterFactory(UserModule module,
                          Provider<List<User>> userListProvider) {
        this.module = module;
        this.userListProvider = userListProvider;
    }

    public static AdapterFactory create(UserModule module,
                                        Provider<List<User>> userListProvider) {
        return new AdapterFactory(module, userListProvider);
    }

    @Override
    public RecyclerView.Adapter get() {
        return Preconditions.checkNotNull(module.provideAdapter(userListProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
