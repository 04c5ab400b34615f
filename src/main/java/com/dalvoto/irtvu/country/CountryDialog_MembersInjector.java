/*
 * Sets the dialog's package-visible service field from a Provider, asking the provider for a value
 * on each injection instead of keeping one.
 */
package com.dalvoto.irtvu.country;

import com.dalvoto.irtvu.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryDialog_MembersInjector implements MembersInjector<CountryDialog> {
  private final Provider<Service> serviceProvider;

  public CountryDialog_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<CountryDialog> create(Provider<Service> serviceProvider) {
    return new CountryDialog_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(CountryDialog instance) {
    // A null dialog fails here at once with a clear message, rather than later at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(CountryDialog instance, Provider<Service> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
