/*
 * Sets the activity's service field from a provider, calling the provider once for each injection.
 */
package com.dalvoto.irtvu.map.info;

import com.dalvoto.irtvu.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoMapActivity_MembersInjector implements MembersInjector<InfoMapActivity> {
  private final Provider<Service> serviceProvider;

  public InfoMapActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<InfoMapActivity> create(Provider<Service> serviceProvider) {
    return new InfoMapActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(InfoMapActivity instance) {
    // A null activity is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  /**
   * Static form of the same assignment, without the null check.
   */
  public static void injectService(InfoMapActivity instance, Provider<Service> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
