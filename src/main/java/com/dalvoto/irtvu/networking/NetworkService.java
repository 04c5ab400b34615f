/*
 * Declares the app's REST calls as Retrofit endpoints, each returning an RxJava 1 Observable of a
 * Gson-mapped response type. Relative paths resolve against the Retrofit base URL, while the
 * directions call gives an absolute URL that replaces it. Query parts written into a path are sent
 * as they are, and @Query arguments are appended after them. Calls about favorites carry the
 * account id in an "id" request header, not in the body.
 */
package com.dalvoto.irtvu.networking;

import com.dalvoto.irtvu.favorite.model.FavoriteNewsResponse;
import com.dalvoto.irtvu.featured.model.FeaturedResponse;
import com.dalvoto.irtvu.login.model.AccountItem;
import com.dalvoto.irtvu.login.model.AccountResponse;
import com.dalvoto.irtvu.map.filter.model.RegionResponse;
import com.dalvoto.irtvu.map.filter.model.TopicalResponse;
import com.dalvoto.irtvu.map.info.icons.TypeResponse;
import com.dalvoto.irtvu.map.locationInfo.model.LocationInfoResponse;
import com.dalvoto.irtvu.map.mapRegionModel.MapRegionResponse;
import com.dalvoto.irtvu.map.milestone.model.MileStoneResponse;
import com.dalvoto.irtvu.map.pojo.RoutePointsResponse;
import com.dalvoto.irtvu.map.zoomViewModal.DefaultZoomViewResponse;
import com.dalvoto.irtvu.news.details.model.CommentItem;
import com.dalvoto.irtvu.news.details.model.CommentResponse;
import com.dalvoto.irtvu.news.details.model.NewsDetailResponse;
import com.dalvoto.irtvu.news.details.model.PostCommentResponse;
import com.dalvoto.irtvu.news.model.NewsResponse;
import com.dalvoto.irtvu.signup.model.SignUpItems;
import com.dalvoto.irtvu.signup.model.SignUpResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface NetworkService {


    @GET("api/type")
    Observable<TypeResponse> getIcons();

    @POST("api/login")
    Observable<AccountResponse> loginUser(@Body AccountItem accountItem);

    /**
     * The Facebook and Twitter logins post the same AccountItem body as loginUser, each to its own
     * path, and are parsed into the same AccountResponse.
     */
    @POST("api/login/facebook")
    Observable<AccountResponse> loginWithFacebook(@Body AccountItem accountItem);

    @POST("api/login/twitter")
    Observable<AccountResponse> loginWithTwitter(@Body AccountItem accountItem);

    @POST("api/account/")
    Observable<SignUpResponse> signUpUser(@Body SignUpItems signUpItems);

    /**
     * The map id 1 is fixed in the path, so this call always asks for the same map entry.
     */
    @GET("api/map/1")
    Observable<DefaultZoomViewResponse> getDefaultViewZoomed();

    @GET("api/country")
    Observable<RegionResponse> getRegionList();

    @GET("api/news/milestone-dates")
    Observable<MileStoneResponse> getDates();

    /**
     * Retrofit URL-encodes the date string into the path segment, so it is sent as the caller
     * formats it.
     */
    @GET("api/region/before-date/{date}")
    Observable<MapRegionResponse> getRegionsByDate(@Path("date") String date);

    /**
     * is_full=true stays in the path and the date is appended, giving
     * api/news?is_full=true&date=<date>.
     */
    @GET("api/news?is_full=true")
    Observable<NewsResponse> getNewsOnMap(@Query("date") String date);

    @GET("api/region/full?is_formatted=true&is_latest=true")
    Observable<MapRegionResponse> getRegionsOnMap(@Query("country_id") String countryId);

    @GET("api/news/?is_full=true&is_formatted=true")
    Observable<NewsResponse> filterMapNews(@Query("political_party_id") String politicalPartyId
            , @Query("country_id") String countryId);


    @GET("api/region/full?is_latest=true&is_formatted=true")
    Observable<MapRegionResponse> filterMapRegions(@Query("political_party_id") String politicalPartyId,
                                                   @Query("country_id") String countryId);

    /**
     * The absolute URL overrides the base URL; units, origin, destination and mode are appended
     * after the key already in the string.
     */
    @GET("https://maps.googleapis.com/maps/api/directions/json?" +
            "key=YOUR_GOOGLE_MAPS_API_KEY")
    Observable<RoutePointsResponse> getDistanceDuration(@Query("units") String units,
                                                        @Query("origin") String origin,
                                                        @Query("destination") String dest,
                                                        @Query("mode") String mode);

    /**
     * Sends the same request as loadMoreNews; the page number is passed as a string chosen by the
     * caller.
     */
    @GET("api/news?is_full=1")
    Observable<NewsResponse> getNewsList(@Query("sort") String sort,
                                         @Query("country_id") String countryId,
                                         @Query("page") String pageNum);

    @GET("api/news?is_full=1")
    Observable<NewsResponse> loadMoreNews(@Query("sort") String sort,
                                          @Query("country_id") String countryId,
                                          @Query("page") String pageNum);


    /**
     * Same path as getTopicalList with is_featured=1 added, parsed into FeaturedResponse instead.
     */
    @GET("api/political-party?is_featured=1")
    Observable<FeaturedResponse> getFeaturedList();

    @GET("api/political-party")
    Observable<TopicalResponse> getTopicalList();

    @GET("api/news/details/{id}")
    Observable<NewsDetailResponse> getNewsDetail(@Path("id") String newsId);

    @GET("api/news/{id}/comments")
    Observable<CommentResponse> getNewsComments(@Path("id") String newsId);

    @POST("api/comment")
    Observable<PostCommentResponse> commentNews(@Body CommentItem commentItem);

    /**
     * Latitude and longitude are doubles turned into query text by Retrofit, while the distance
     * string is sent unchanged.
     */
    @GET("api/news/nearby")
    Observable<NewsResponse> getNearByNewsOnMap(@Query("latitude") double latitude,
                                                @Query("longitude") double longitude,
                                                @Query("distance") String distance);

    @GET("api/region/nearby")
    Observable<MapRegionResponse> getNearByRegionsOnMap(@Query("latitude") double latitude,
                                                        @Query("longitude") double longitude,
                                                        @Query("distance") String distance);

    /**
     * The news id goes in the path and the account in the "id" header; newsUnFavorite and
     * unFavoriteNews send the same DELETE and differ only in the response type.
     */
    @POST("api/news/favorite/{id}")
    Observable<NewsResponse> favoriteNews(@Path("id") String newsId,
                                          @Header("id") String accountId);

    @DELETE("api/news/favorite/{id}")
    Observable<NewsResponse> newsUnFavorite(@Path("id") String newsId,
                                            @Header("id") String accountId);


    /**
     * Lists the favorites of the account whose id is sent in the "id" header.
     */
    @GET("api/account/favorite-news")
    Observable<FavoriteNewsResponse> getFavoriteList(@Header("id") String accountId);

    @DELETE("api/news/favorite/{id}")
    Observable<FavoriteNewsResponse> unFavoriteNews(@Path("id") String newsId,
                                                    @Header("id") String accountId);

    @GET("api/location-info")
    Observable<LocationInfoResponse> getLabels();

}
