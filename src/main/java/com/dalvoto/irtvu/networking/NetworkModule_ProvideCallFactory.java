/*
 * Dagger factory that hands out the Retrofit built by NetworkModule.provideCall and throws if that
 * method returns null.
 */
package com.dalvoto.irtvu.networking;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCallFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  public NetworkModule_ProvideCallFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    // provideCall runs on every get, so this factory on its own builds a new client and Retrofit
    // each time.
    return Preconditions.checkNotNull(
        module.provideCall(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(NetworkModule module) {
    return new NetworkModule_ProvideCallFactory(module);
  }
}
