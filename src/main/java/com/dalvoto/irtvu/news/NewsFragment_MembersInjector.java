/*
 * Sets NewsFragment's service field from a Dagger Provider, with one provider lookup for each
 * injectMembers call. A null fragment is rejected with a NullPointerException before anything is
 * assigned. The direct field write requires service to be non-private.
 */
package com.dalvoto.irtvu.news;

import com.dalvoto.irtvu.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
    private final Provider<Service> serviceProvider;

    public NewsFragment_MembersInjector(Provider<Service> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<NewsFragment> create(Provider<Service> serviceProvider) {
        return new NewsFragment_MembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(NewsFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.service = serviceProvider.get();
    }
}
