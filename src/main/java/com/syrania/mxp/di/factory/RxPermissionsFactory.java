/*
 * Dagger Factory that returns UserModule.providePermissions on each get(). Nothing is cached here,
 * and a null from the module throws NullPointerException instead of being injected.
 */
package com.syrania.mxp.di.factory;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxPermissionsFactory implements Factory<RxPermissions> {
    private final UserModule module;

    public RxPermissionsFactory(UserModule module) {
        this.module = module;
    }

    public static RxPermissionsFactory create(UserModule module) {
        return new RxPermissionsFactory(module);
    }

    @Override
    public RxPermissions get() {
        return Preconditions.checkNotNull(module.providePermissions(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
