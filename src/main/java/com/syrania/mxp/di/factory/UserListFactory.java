/*
 * Dagger Factory for the user list. Each get() delegates to UserModule.provideUserList and rejects
 * a null list with NullPointerException; AdapterFactory can take this factory as its list
 * provider.
 */
package com.syrania.mxp.di.factory;

import com.syrania.mxp.mvp.model.entity.User;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserListFactory implements Factory<List<User>> {
    private final UserModule module;

    public UserListFactory(UserModule module) {
        this.module = module;
    }

    public static UserListFactory create(UserModule module) {
        return new UserListFactory(module);
    }

    @Override
    public List<User> get() {
        return Preconditions.checkNotNull(module.provideUserList(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
