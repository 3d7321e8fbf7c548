/*
 * Builds PreferredWorkPresenter instances for dependency injection. The constructor or create
 * holds on to six providers. Each get call asks them for values in model, view, error handler,
 * application, image loader, app manager order and feeds those into the presenter constructor.
 * Since the factory stores no presenter, each get returns a new one; whether the underlying
 * dependencies are reused is up to the providers passed in.
 */
package com.syrania.mxp.mvp.presenter;

import android.app.Application;

import com.syrania.mxp.mvp.contract.PreferredWorkContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PreferredWorkPresenterFactory implements Factory<PreferredWorkPresenter> {
  /**
   * Storing providers instead of values delays every lookup until a presenter is built.
   */
  private final Provider<PreferredWorkContract.Model> modelProvider;

  private final Provider<PreferredWorkContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public PreferredWorkPresenterFactory(
      Provider<PreferredWorkContract.Model> modelProvider,
      Provider<PreferredWorkContract.View2> viewProvider,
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
  public PreferredWorkPresenter get() {
    // The order must stay identical to PreferredWorkPresenter's constructor parameters. If any
    // provider is null, this call throws NullPointerException.
    return new PreferredWorkPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  public static PreferredWorkPresenterFactory create(
      Provider<PreferredWorkContract.Model> modelProvider,
      Provider<PreferredWorkContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Static factory method that simply forwards to the constructor, with no null checks.
    return new PreferredWorkPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
