/*
 * Sets FilterActivity's injected Service field, taking one instance from the supplied provider on
 * each injection.
 */
package com.dalvoto.irtvu.map.filter;

import com.dalvoto.irtvu.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  private final Provider<Service> serviceProvider;

  public FilterActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<FilterActivity> create(Provider<Service> serviceProvider) {
    return new FilterActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(FilterActivity instance) {
    // Rejects a null activity with a NullPointerException; the static injectService below does no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(FilterActivity instance, Provider<Service> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
