package com.dalvoto.irtvu.login;

import com.dalvoto.irtvu.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<Service> serviceProvider;

  public LoginActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<Service> serviceProvider) {
    return new LoginActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null instance is rejected with an explicit message instead of failing on dereference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  /**
   * Static form of the same injection. Unlike injectMembers, it does no null check.
   */
  public static void injectService(LoginActivity instance,
      Provider<Service> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
