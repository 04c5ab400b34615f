/*
 * Sets the dialog's service field from a Provider. injectMembers throws NullPointerException for a
 * null dialog before touching it, while the static injectService skips that check. Both call the
 * provider's get once per injection, so whether dialogs share one service depends on the provider.
 */
package com.dalvoto.irtvu.map.milestone;

import com.dalvoto.irtvu.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MileStoneDialog_MembersInjector implements MembersInjector<MileStoneDialog> {
  private final Provider<Service> serviceProvider;

  public MileStoneDialog_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<MileStoneDialog> create(Provider<Service> serviceProvider) {
    return new MileStoneDialog_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(MileStoneDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(MileStoneDialog instance, Provider<Service> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
