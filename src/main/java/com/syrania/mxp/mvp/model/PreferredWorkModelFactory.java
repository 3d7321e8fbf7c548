/*
 * Dagger factory that builds a new PreferredWorkModel on every get(), reading the repository
 * manager, Gson and Application from their providers only at that moment.
 */
package com.syrania.mxp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferredWorkModelFactory implements Factory<PreferredWorkModel> {
  /**
   * Providers rather than instances are stored, so the dependencies are only resolved when get()
   * runs.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public PreferredWorkModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PreferredWorkModel get() {
    // Arguments follow the model constructor's order: repository manager, then Gson, then
    // Application.
    return new PreferredWorkModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static entry point doing the same as the constructor.
   */
  public static PreferredWorkModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new PreferredWorkModelFactory(repositoryManagerProvider, gsonProvider,
        applicationProvider);
  }
}
