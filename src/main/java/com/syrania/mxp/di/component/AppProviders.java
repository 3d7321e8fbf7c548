/*
 * Adapts each AppComponent accessor into a javax.inject Provider so the screen components can pass
 * app-wide services into their factories. Every lambda captures the given AppComponent and calls
 * its accessor again on each get, caching nothing itself. A null result throws
 * NullPointerException carrying NOT_NULL. The screen components get reuse by caching what they
 * build from these providers in DoubleCheck, not here.
 */
package com.syrania.mxp.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 各页面 component 共用: 每次 get 都从 AppComponent 读取应用级依赖
 */
final class AppProviders {
    /**
     * Shared message for every null check below, so each failure reads the same whichever accessor
     * returned null.
     */
    private static final String NOT_NULL = "Cannot return null from a non-@Nullable component method";

    /**
     * Private, since the class only holds static factory methods.
     */
    private AppProviders() {
    }

    /**
     * Each call makes a new Provider, so two calls give distinct providers that read the same
     * AppComponent.
     */
    static Provider<Application> application(AppComponent appComponent) {
        return () -> Preconditions.checkNotNull(appComponent.application(), NOT_NULL);
    }

    static Provider<AppManager> appManager(AppComponent appComponent) {
        return () -> Preconditions.checkNotNull(appComponent.appManager(), NOT_NULL);
    }

    static Provider<IRepositoryManager> repositoryManager(AppComponent appComponent) {
        return () -> Preconditions.checkNotNull(appComponent.repositoryManager(), NOT_NULL);
    }

    static Provider<RxErrorHandler> errorHandler(AppComponent appComponent) {
        return () -> Preconditions.checkNotNull(appComponent.rxErrorHandler(), NOT_NULL);
    }

    static Provider<ImageLoader> imageLoader(AppComponent appComponent) {
        return () -> Preconditions.checkNotNull(appComponent.imageLoader(), NOT_NULL);
    }

    static Provider<Gson> gson(AppComponent appComponent) {
        return () -> Preconditions.checkNotNull(appComponent.gson(), NOT_NULL);
    }
}
