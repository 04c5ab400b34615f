/*
 * Sets the fragment's service field from a Dagger Provider, taking a value from the provider on
 * each injection. create wraps a provider for use by the component. injectMembers rejects a null
 * fragment with a NullPointerException before it assigns the field.
 */
package com.dalvoto.irtvu.featured;

import com.dalvoto.irtvu.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturedFragment_MembersInjector implements MembersInjector<FeaturedFragment> {
  private final Provider<Service> serviceProvider;

  public FeaturedFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<FeaturedFragment> create(Provider<Service> serviceProvider) {
    return new FeaturedFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(FeaturedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  /**
   * Static form that assigns the field directly, with no null check on the fragment.
   */
  public static void injectService(FeaturedFragment instance, Provider<Service> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
