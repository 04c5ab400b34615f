/*
 * Builds the object graph behind Deps from one NetworkModule and uses it to fill the injected
 * fields of fourteen screen, dialog and service classes. Builder.build checks that the module was
 * supplied, then the constructor runs initialize. initialize chains three caching providers,
 * Retrofit to NetworkService to Service, and gives the last one to a members injector per target
 * class. Each inject overload hands its argument to the matching injector. Because the providers
 * are wrapped in DoubleCheck, each of the three objects is made on first request and then shared
 * by every target injected through this instance.
 */
package com.dalvoto.irtvu.deps;

import com.dalvoto.irtvu.account.notifications.NotificationActivity;
import com.dalvoto.irtvu.account.notifications.NotificationActivity_MembersInjector;
import com.dalvoto.irtvu.country.CountryDialog;
import com.dalvoto.irtvu.country.CountryDialog_MembersInjector;
import com.dalvoto.irtvu.favorite.FavoriteActivity;
import com.dalvoto.irtvu.favorite.FavoriteActivity_MembersInjector;
import com.dalvoto.irtvu.featured.FeaturedFragment;
import com.dalvoto.irtvu.featured.FeaturedFragment_MembersInjector;
import com.dalvoto.irtvu.login.LoginActivity;
import com.dalvoto.irtvu.login.LoginActivity_MembersInjector;
import com.dalvoto.irtvu.map.MapFragment;
import com.dalvoto.irtvu.map.MapFragment_MembersInjector;
import com.dalvoto.irtvu.map.alternatemap.MapActivity;
import com.dalvoto.irtvu.map.alternatemap.MapActivity_MembersInjector;
import com.dalvoto.irtvu.map.filter.FilterActivity;
import com.dalvoto.irtvu.map.filter.FilterActivity_MembersInjector;
import com.dalvoto.irtvu.map.info.InfoMapActivity;
import com.dalvoto.irtvu.map.info.InfoMapActivity_MembersInjector;
import com.dalvoto.irtvu.map.milestone.MileStoneDialog;
import com.dalvoto.irtvu.map.milestone.MileStoneDialog_MembersInjector;
import com.dalvoto.irtvu.map.service.LocationUpdatesService;
import com.dalvoto.irtvu.map.service.LocationUpdatesService_MembersInjector;
import com.dalvoto.irtvu.networking.NetworkModule;
import com.dalvoto.irtvu.networking.NetworkModule_ProvideCallFactory;
import com.dalvoto.irtvu.networking.NetworkModule_ProvidesNetworkServiceFactory;
import com.dalvoto.irtvu.networking.NetworkModule_ProvidesServiceFactory;
import com.dalvoto.irtvu.networking.NetworkService;
import com.dalvoto.irtvu.networking.Service;
import com.dalvoto.irtvu.news.NewsFragment;
import com.dalvoto.irtvu.news.NewsFragment_MembersInjector;
import com.dalvoto.irtvu.news.details.NewsDetailsActivity;
import com.dalvoto.irtvu.news.details.NewsDetailsActivity_MembersInjector;
import com.dalvoto.irtvu.signup.SignUpActivity;
import com.dalvoto.irtvu.signup.SignUpActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerDeps implements Deps {
  /**
   * Caching provider of the Retrofit object from NetworkModule; it is the start of the chain the
   * next two providers read from.
   */
  private Provider<Retrofit> provideCallProvider;

  /**
   * Built on top of provideCallProvider, so the NetworkService is made from the one cached
   * Retrofit the first time it is asked for.
   */
  private Provider<NetworkService> providesNetworkServiceProvider;

  /**
   * The end of the chain; every injector below is given this same provider, so all injected
   * targets share one Service per DaggerDeps instance.
   */
  private Provider<Service> providesServiceProvider;

  /**
   * Each injector field from here down is set once in initialize and used by exactly one inject
   * overload.
   */
  private MembersInjector<SignUpActivity> signUpActivityMembersInjector;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<NewsFragment> newsFragmentMembersInjector;

  private MembersInjector<FeaturedFragment> featuredFragmentMembersInjector;

  private MembersInjector<MapFragment> mapFragmentMembersInjector;

  private MembersInjector<MapActivity> mapActivityMembersInjector;

  private MembersInjector<NewsDetailsActivity> newsDetailsActivityMembersInjector;

  private MembersInjector<FavoriteActivity> favoriteActivityMembersInjector;

  private MembersInjector<FilterActivity> filterActivityMembersInjector;

  private MembersInjector<LocationUpdatesService> locationUpdatesServiceMembersInjector;

  private MembersInjector<MileStoneDialog> mileStoneDialogMembersInjector;

  private MembersInjector<CountryDialog> countryDialogMembersInjector;

  private MembersInjector<InfoMapActivity> infoMapActivityMembersInjector;

  private MembersInjector<NotificationActivity> notificationActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * network module.
   */
  private DaggerDeps(Builder builder) {
    initialize(builder);
  }

  /**
   * Start of the only construction path: call networkModule(...) on the result, then build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory is given the provider field assigned just before it, so moving a
   * line up would hand it a field that is still null.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider caches the first value the factory returns, so later get() calls return
    // the same Retrofit.
    this.provideCallProvider =
        DoubleCheck.provider(NetworkModule_ProvideCallFactory.create(builder.networkModule));
    this.providesNetworkServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesNetworkServiceFactory.create(
                builder.networkModule, provideCallProvider));
    this.providesServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesServiceFactory.create(
                builder.networkModule, providesNetworkServiceProvider));
    // All fourteen injectors get the same providesServiceProvider, so a change to how Service is
    // provided affects every target at once.
    this.signUpActivityMembersInjector = SignUpActivity_MembersInjector.create(providesServiceProvider);
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(providesServiceProvider);
    this.newsFragmentMembersInjector =
        NewsFragment_MembersInjector.create(providesServiceProvider);
    this.featuredFragmentMembersInjector =
        FeaturedFragment_MembersInjector.create(providesServiceProvider);
    this.mapFragmentMembersInjector =
        MapFragment_MembersInjector.create(providesServiceProvider);
    this.mapActivityMembersInjector =
        MapActivity_MembersInjector.create(providesServiceProvider);
    this.newsDetailsActivityMembersInjector =
        NewsDetailsActivity_MembersInjector.create(providesServiceProvider);
    this.favoriteActivityMembersInjector =
        FavoriteActivity_MembersInjector.create(providesServiceProvider);
    this.filterActivityMembersInjector =
        FilterActivity_MembersInjector.create(providesServiceProvider);
    this.locationUpdatesServiceMembersInjector =
        LocationUpdatesService_MembersInjector.create(providesServiceProvider);
    this.mileStoneDialogMembersInjector =
        MileStoneDialog_MembersInjector.create(providesServiceProvider);
    this.countryDialogMembersInjector =
        CountryDialog_MembersInjector.create(providesServiceProvider);
    this.infoMapActivityMembersInjector =
        InfoMapActivity_MembersInjector.create(providesServiceProvider);
    this.notificationActivityMembersInjector =
        NotificationActivity_MembersInjector.create(providesServiceProvider);
  }

  /**
   * Fills the target's injected fields from the shared Service provider; until this is called
   * those fields keep their default values.
   */
  @Override
  public void inject(SignUpActivity signUpActivity) {
    signUpActivityMembersInjector.injectMembers(signUpActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(NewsFragment newsFragment) {
    newsFragmentMembersInjector.injectMembers(newsFragment);
  }

  @Override
  public void inject(FeaturedFragment featuredFragment) {
    featuredFragmentMembersInjector.injectMembers(featuredFragment);
  }

  @Override
  public void inject(MapFragment mapFragment) {
    mapFragmentMembersInjector.injectMembers(mapFragment);
  }

  @Override
  public void inject(MapActivity mapActivity) {
    mapActivityMembersInjector.injectMembers(mapActivity);
  }

  @Override
  public void inject(NewsDetailsActivity newsDetailsActivity) {
    newsDetailsActivityMembersInjector.injectMembers(newsDetailsActivity);
  }

  @Override
  public void inject(FavoriteActivity favoriteActivity) {
    favoriteActivityMembersInjector.injectMembers(favoriteActivity);
  }

  @Override
  public void inject(FilterActivity filterActivity) {
    filterActivityMembersInjector.injectMembers(filterActivity);
  }

  @Override
  public void inject(LocationUpdatesService locationUpdatesService) {
    locationUpdatesServiceMembersInjector.injectMembers(locationUpdatesService);
  }

  @Override
  public void inject(MileStoneDialog mileStoneDialog) {
    mileStoneDialogMembersInjector.injectMembers(mileStoneDialog);
  }

  @Override
  public void inject(CountryDialog countryDialog) {
    countryDialogMembersInjector.injectMembers(countryDialog);
  }

  @Override
  public void inject(InfoMapActivity infoMapActivity) {
    infoMapActivityMembersInjector.injectMembers(infoMapActivity);
  }

  @Override
  public void inject(NotificationActivity notificationActivity) {
    notificationActivityMembersInjector.injectMembers(notificationActivity);
  }

  /**
   * Gathers the single required module before the graph is built.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private Builder() {}

    public Deps build() {
      // A missing module fails here with a message naming NetworkModule, rather than surfacing
      // later inside initialize.
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeps(this);
    }

    public Builder networkModule(NetworkModule networkModule) {
      // checkNotNull throws NullPointerException on a null argument, so the field is either unset
      // or a real module.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
