/*
 * Fills the location service's injected Service field. The constructor or create keeps a Provider,
 * and each injectMembers call asks that provider for a Service and assigns it.
 */
package com.dalvoto.irtvu.map.service;

import com.dalvoto.irtvu.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationUpdatesService_MembersInjector implements MembersInjector<LocationUpdatesService> {
  private final Provider<Service> serviceProvider;

  public LocationUpdatesService_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LocationUpdatesService> create(
      Provider<Service> serviceProvider) {
    return new LocationUpdatesService_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LocationUpdatesService instance) {
    // A null instance fails at once, with a message that names the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  /**
   * Static form for callers that hold only a provider. It skips the null check, so a null instance
   * throws a plain NullPointerException at the assignment.
   */
  public static void injectService(LocationUpdatesService instance,
      Provider<Service> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
