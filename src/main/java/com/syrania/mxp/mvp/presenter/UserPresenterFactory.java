/*
 * Builds UserPresenter instances for dependency injection from seven providers stored by the
 * constructor or create. Each get resolves them in model, view, error handler, app manager,
 * application, user list, adapter order and passes the values to the presenter constructor. Unlike
 * the six-provider presenter factories, app manager comes before application here. No presenter is
 * kept, so every get gives a new one.
 */
package com.syrania.mxp.mvp.presenter;

import android.app.Application;
import androidx.recyclerview.widget.RecyclerView;

import com.syrania.mxp.mvp.model.entity.User;
import com.syrania.mxp.mvp.contract.UserContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserPresenterFactory implements Factory<UserPresenter> {
  /**
   * Nothing is resolved from these providers until get runs.
   */
  private final Provider<UserContract.Model> modelProvider;

  private final Provider<UserContract.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * The user list and the adapter come from separate providers, so any link between them depends
   * on what those providers return.
   */
  private final Provider<List<User>> usersProvider;

  private final Provider<RecyclerView.Adapter> adapterProvider;

  public UserPresenterFactory(
      Provider<UserContract.Model> modelProvider,
      Provider<UserContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<List<User>> usersProvider,
      Provider<RecyclerView.Adapter> adapterProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.usersProvider = usersProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public UserPresenter get() {
    // This order must match UserPresenter's constructor exactly, including app manager ahead of
    // application. A null provider throws NullPointerException.
    return new UserPresenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), appManagerProvider.get(), applicationProvider.get(), usersProvider.get(), adapterProvider.get());
  }

  public static UserPresenterFactory create(
      Provider<UserContract.Model> modelProvider,
      Provider<UserContract.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<List<User>> usersProvider,
      Provider<RecyclerView.Adapter> adapterProvider) {
    // Static form of the constructor that keeps the same seven-parameter order and adds no checks.
    return new UserPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider, usersProvider, adapterProvider);
  }
}
