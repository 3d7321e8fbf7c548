/*
 * Builds AllWorksPresenter instances for dependency injection. The constructor or create stores
 * six providers. Each call to get then asks every provider for its value and passes the six
 * results, in model, view, error handler, application, image loader, app manager order, to the
 * presenter constructor. Nothing is cached here, so each get yields a new presenter; whether the
 * dependencies themselves are shared depends on the providers handed in.
 */
package com.syrania.mxp.mvp.presenter;

import android.app.Application;

import com.syrania.mxp.mvp.contract.AllWorksContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AllWorksPresenterFactory implements Factory<AllWorksPresenter> {
  /**
   * Providers are held rather than their values, so nothing is resolved until get runs.
   */
  private final Provider<AllWorksContract.Model> modelProvider;

  private final Provider<AllWorksContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public AllWorksPresenterFactory(
      Provider<AllWorksContract.Model> modelProvider,
      Provider<AllWorksContract.View2> viewProvider,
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
  public AllWorksPresenter get() {
    // Argument order must match the AllWorksPresenter constructor. A null provider makes this line
    // throw NullPointerException.
    return new AllWorksPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  public static AllWorksPresenterFactory create(
      Provider<AllWorksContract.Model> modelProvider,
      Provider<AllWorksContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Static entry that forwards the same six providers to the constructor and does no checks of
    // its own.
    return new AllWorksPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
