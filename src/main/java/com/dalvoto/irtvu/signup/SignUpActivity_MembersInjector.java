/*
 * Gives the sign-up screen its Service by asking the kept Provider on every injection.
 * injectMembers refuses a null activity, while the static injectService assigns without that
 * check.
 */
package com.dalvoto.irtvu.signup;

import com.dalvoto.irtvu.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<Service> serviceProvider;

  public SignUpActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<SignUpActivity> create(
      Provider<Service> serviceProvider) {
    return new SignUpActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The service field has no access modifier, so this class in the same package writes it
    // directly.
    instance.service = serviceProvider.get();
  }

  public static void injectService(SignUpActivity instance,
      Provider<Service> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
