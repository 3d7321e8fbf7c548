/*
 * Dagger factory that builds a new CommonModel on every get(), reading the repository manager,
 * Gson and Application from their providers only at that moment.
 */
package com.syrania.mxp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonModelFactory implements Factory<CommonModel> {
  /**
   * Providers rather than instances are stored, so the dependencies are only resolved when get()
   * runs.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CommonModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CommonModel get() {
    // Arguments follow the model constructor's order: repository manager, then Gson, then
    // Application.
    return new CommonModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static entry point doing the same as the constructor.
   */
  public static CommonModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new CommonModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
