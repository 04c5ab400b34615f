/*
 * Supplies MapActivity's injected Service: create wraps a Provider, and injectMembers takes one
 * instance from it and assigns it to the public service field, throwing NullPointerException for a
 * null activity.
 */
package com.dalvoto.irtvu.map.alternatemap;

import com.dalvoto.irtvu.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapActivity_MembersInjector implements MembersInjector<MapActivity> {
  private final Provider<Service> serviceProvider;

  public MapActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<MapActivity> create(Provider<Service> serviceProvider) {
    return new MapActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(MapActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }
}
