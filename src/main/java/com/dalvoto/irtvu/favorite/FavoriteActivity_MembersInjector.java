/*
 * Dagger member injector that sets FavoriteActivity's package-visible service field from a
 * Provider. The constructor and create both wrap the provider, and each injection calls get()
 * again rather than keeping a Service.
 */
package com.dalvoto.irtvu.favorite;

import com.dalvoto.irtvu.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteActivity_MembersInjector implements MembersInjector<FavoriteActivity> {
  private final Provider<Service> serviceProvider;

  public FavoriteActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<FavoriteActivity> create(Provider<Service> serviceProvider) {
    return new FavoriteActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(FavoriteActivity instance) {
    // A null activity is rejected up front with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(FavoriteActivity instance, Provider<Service> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
