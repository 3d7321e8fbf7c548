/*
 * Builds CommonPresenter instances for dependency injection. Six providers are stored once through
 * the constructor or create. Every get call reads them in model, view, error handler, application,
 * image loader, app manager order and hands the results to the presenter constructor. The factory
 * keeps no presenter, so each get returns a fresh one; reuse of the dependencies is decided by the
 * providers passed in.
 */
package com.syrania.mxp.mvp.presenter;

import android.app.Application;

import com.syrania.mxp.mvp.contract.CommonContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CommonPresenterFactory implements Factory<CommonPresenter> {
  /**
   * Nothing is read from these providers until get is called.
   */
  private final Provider<CommonContract.Model> modelProvider;

  private final Provider<CommonContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public CommonPresenterFactory(
      Provider<CommonContract.Model> modelProvider,
      Provider<CommonContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public CommonPresenter get() {
    // Keep this order aligned with CommonPresenter's constructor. Calling get on a null provider
    // here throws NullPointerException.
    return new CommonPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  public static CommonPresenterFactory create(
      Provider<CommonContract.Model> modelProvider,
      Provider<CommonContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Static form of the constructor; it adds no checks or caching.
    return new CommonPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
