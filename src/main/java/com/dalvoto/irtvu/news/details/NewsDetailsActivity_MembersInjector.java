/*
 * Supplies NewsDetailsActivity's injected Service: each injectMembers call asks the provider for a
 * Service and stores it in the activity's public field.
 */
package com.dalvoto.irtvu.news.details;

import com.dalvoto.irtvu.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsDetailsActivity_MembersInjector implements MembersInjector<NewsDetailsActivity> {
  private final Provider<Service> serviceProvider;

  public NewsDetailsActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<NewsDetailsActivity> create(Provider<Service> serviceProvider) {
    return new NewsDetailsActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(NewsDetailsActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }
}
