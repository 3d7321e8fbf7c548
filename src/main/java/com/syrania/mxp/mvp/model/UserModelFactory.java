package com.syrania.mxp.mvp.model;

import com.jess.arms.c.g;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory with a single provider, matching UserModel's one-argument constructor.
 */
public final class UserModelFactory implements Factory<UserModel> {
  private final Provider<g> repositoryManagerProvider;

  public UserModelFactory(Provider<g> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UserModel get() {
    // A new UserModel is built on each call.
    return new UserModel(repositoryManagerProvider.get());
  }

  public static UserModelFactory create(Provider<g> repositoryManagerProvider) {
    return new UserModelFactory(repositoryManagerProvider);
  }
}
