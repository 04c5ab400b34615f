/*
 * Dagger factory for Service: each get takes a NetworkService from its provider, wraps it with
 * NetworkModule.providesService and throws with a fixed message if the result is null.
 */
package com.dalvoto.irtvu.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesServiceFactory implements Factory<Service> {
  private final NetworkModule module;

  private final Provider<NetworkService> networkServiceProvider;

  public NetworkModule_ProvidesServiceFactory(
      NetworkModule module, Provider<NetworkService> networkServiceProvider) {
    this.module = module;
    this.networkServiceProvider = networkServiceProvider;
  }

  @Override
  public Service get() {
    // The provider is asked and the module method runs again on every call, so this factory keeps
    // no Service of its own.
    return Preconditions.checkNotNull(
        module.providesService(networkServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Service> create(
      NetworkModule module, Provider<NetworkService> networkServiceProvider) {
    return new NetworkModule_ProvidesServiceFactory(module, networkServiceProvider);
  }
}
