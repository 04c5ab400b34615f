package com.dalvoto.irtvu.networking;

import java.io.File;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the app's one Retrofit, NetworkService and Service. Every path in NetworkService is
 * relative to BASE_URL, except the absolute Directions URL.
 */
@Module
public class NetworkModule {

    private static final String BASE_URL = "http://app-host.example/public/";
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * Directory of OkHttp's response cache.
     */
    private final File cacheFile;

    public NetworkModule(File cacheFile) {
        this.cacheFile = cacheFile;
    }

    /**
     * Gson for the bodies and RxJava 1 Observables for the calls.
     */
    @Provides
    @Singleton
    Retrofit provideCall() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cache(new Cache(cacheFile, CACHE_SIZE))
                .build();

        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    NetworkService providesNetworkService(Retrofit retrofit) {
        return retrofit.create(NetworkService.class);
    }

    @Provides
    @Singleton
    Service providesService(NetworkService networkService) {
        return new Service(networkService);
    }
}
