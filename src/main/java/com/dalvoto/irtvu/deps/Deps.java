/*
 * Declares the injection component that supplies NetworkModule's objects to fourteen activities,
 * fragments, dialogs and a service. DaggerDeps implements it by passing each argument to a
 * per-type injector. @Singleton scopes the component, so singleton-scoped bindings are created
 * once per component instance.
 */
package com.dalvoto.irtvu.deps;

import com.dalvoto.irtvu.account.notifications.NotificationActivity;
import com.dalvoto.irtvu.country.CountryDialog;
import com.dalvoto.irtvu.favorite.FavoriteActivity;
import com.dalvoto.irtvu.featured.FeaturedFragment;
import com.dalvoto.irtvu.login.LoginActivity;
import com.dalvoto.irtvu.map.MapFragment;
import com.dalvoto.irtvu.map.alternatemap.MapActivity;
import com.dalvoto.irtvu.map.filter.FilterActivity;
import com.dalvoto.irtvu.map.info.InfoMapActivity;
import com.dalvoto.irtvu.map.milestone.MileStoneDialog;
import com.dalvoto.irtvu.map.service.LocationUpdatesService;
import com.dalvoto.irtvu.networking.NetworkModule;
import com.dalvoto.irtvu.news.NewsFragment;
import com.dalvoto.irtvu.news.details.NewsDetailsActivity;
import com.dalvoto.irtvu.signup.SignUpActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {NetworkModule.class})
public interface Deps {
    // The overload is chosen from the argument's declared type at compile time, so each class that
    // needs its own fields filled has its own method here.
    void inject(SignUpActivity signUpActivity);
    void inject(LoginActivity loginActivity);
    void inject(NewsFragment newsFragment);
    void inject(FeaturedFragment featuredFragment);
    void inject(MapFragment mapFragment);
    void inject(MapActivity mapActivity);
    void inject(NewsDetailsActivity newsDetailsActivity);
    void inject(FavoriteActivity favoriteActivity);
    void inject(FilterActivity filterActivity);
    void inject(LocationUpdatesService locationUpdatesService);
    void inject(MileStoneDialog mileStoneDialog);
    void inject(CountryDialog countryDialog);
    void inject(InfoMapActivity infoMapActivity);
    void inject(NotificationActivity notificationActivity);
}
