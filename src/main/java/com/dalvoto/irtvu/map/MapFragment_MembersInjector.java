/*
 * Fills MapFragment's service field from a Provider when injectMembers is called. The provider is
 * stored once and asked again on each injection, so the fragment gets whatever it returns at that
 * moment.
 */
package com.dalvoto.irtvu.map;

import com.dalvoto.irtvu.networking.Service;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
    private final Provider<Service> serviceProvider;

    public MapFragment_MembersInjector(Provider<Service> serviceProvider) {  
        this.serviceProvider = serviceProvider;
    }

    public static MembersInjector<MapFragment> create(Provider<Service> serviceProvider) {
        return new MapFragment_MembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(MapFragment instance) {  
        // A null fragment fails at once instead of on the field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.service = serviceProvider.get();
    }
}
