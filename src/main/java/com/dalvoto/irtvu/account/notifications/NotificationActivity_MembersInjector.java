/*
 * Sets NotificationActivity's service field from a Dagger Provider. injectMembers throws
 * NullPointerException for a null activity, while the static injectService does no such check.
 * Each call asks the provider again, so whether the same Service is reused depends on how that
 * provider is scoped.
 */
package com.dalvoto.irtvu.account.notifications;

import com.dalvoto.irtvu.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationActivity_MembersInjector implements MembersInjector<NotificationActivity> {
  private final Provider<Service> serviceProvider;

  public NotificationActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<NotificationActivity> create(
      Provider<Service> serviceProvider) {
    return new NotificationActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(NotificationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(NotificationActivity instance,
      Provider<Service> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
