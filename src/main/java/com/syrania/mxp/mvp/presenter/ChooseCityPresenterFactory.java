/*
 * Builds ChooseCityPresenter instances for dependency injection. The constructor or create keeps
 * six providers. Each get resolves them in model, view, error handler, application, image loader,
 * app manager order and passes the values straight into the presenter constructor. No instance is
 * remembered, so repeated get calls give separate presenters; any sharing of the dependencies
 * comes from the providers supplied.
 */
package com.syrania.mxp.mvp.presenter;

import android.app.Application;

import com.syrania.mxp.mvp.contract.ChooseCityContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChooseCityPresenterFactory implements Factory<ChooseCityPresenter> {
  /**
   * Kept as providers so each value is fetched at build time rather than when the factory is
   * created.
   */
  private final Provider<ChooseCityContract.Model> modelProvider;

  private final Provider<ChooseCityContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public ChooseCityPresenterFactory(
      Provider<ChooseCityContract.Model> modelProvider,
      Provider<ChooseCityContract.View2> viewProvider,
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
  public ChooseCityPresenter get() {
    // The positional order here has to stay in step with ChooseCityPresenter's constructor. Any
    // null provider throws NullPointerException at this call.
    return new ChooseCityPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  public static ChooseCityPresenterFactory create(
      Provider<ChooseCityContract.Model> modelProvider,
      Provider<ChooseCityContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Plain static shortcut to the constructor, with the same parameters and no validation.
    return new ChooseCityPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
