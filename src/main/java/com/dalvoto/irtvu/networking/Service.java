/*
 * Turns each request of a NetworkService, which hands back rx Observables, into a running
 * subscription whose outcome is delivered through a small callback interface declared alongside
 * it. Every request method follows one path: the Observable is subscribed on the IO scheduler, its
 * signals are moved to the Android main thread, errors are passed on unchanged, and a Subscriber
 * forwards each response to onSuccess or wraps the throwable for onError. The only shared state is
 * the injected networkService, so requests are independent and may be issued in any order. Each
 * method returns the Subscription so the caller can unsubscribe and stop further callbacks.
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
import com.dalvoto.irtvu.map.pojo.Status;
import com.dalvoto.irtvu.map.zoomViewModal.DefaultZoomViewResponse;
import com.dalvoto.irtvu.news.details.model.CommentItem;
import com.dalvoto.irtvu.news.details.model.CommentResponse;
import com.dalvoto.irtvu.news.details.model.NewsDetailResponse;
import com.dalvoto.irtvu.news.details.model.PostCommentResponse;
import com.dalvoto.irtvu.news.model.NewsResponse;
import com.dalvoto.irtvu.signup.model.SignUpItems;
import com.dalvoto.irtvu.signup.model.SignUpResponse;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Keeps no per-request state: every call builds its own Subscriber around its own callback, so
 * concurrent requests, even two of the same kind, do not share anything held by this class.
 */
public class Service {

    /**
     * Source of every Observable used below. It is final and set once in the constructor, so all
     * requests issued through one Service go to the same NetworkService instance.
     */
    private final NetworkService networkService;

    /**
     * The NetworkService is stored as given and nothing here checks it, so a null one fails with a
     * NullPointerException on the first request rather than at construction.
     */
    public Service(NetworkService networkService) {
        this.networkService = networkService;
    }

    /**
     * Callback pair for signUpUser. Both methods are invoked on the Android main thread because of
     * observeOn in that chain, so an implementation can update views directly without posting to a
     * handler.
     */
    public interface SignUpCallBack {
        void onSuccess(SignUpResponse signUpResponse);

        void onError(NetworkError networkError);
    }

    /**
     * Used by loginUser only. twitterLoginUser and facebookLoginUser take their own interfaces
     * with the same two signatures, so one class can implement all three and share its handling of
     * AccountResponse.
     */
    public interface LoginCallback {
        void onSuccess(AccountResponse loginResponse);

        void onError(NetworkError networkError);
    }

    /**
     * Same shape as LoginCallback, but twitterLoginUser calls onError without writing a log line
     * first, so any logging of failed sign-ins on this path is up to the implementation.
     */
    public interface TwitterLoginCallBack {
        void onSuccess(AccountResponse loginResponse);

        void onError(NetworkError networkError);
    }

    /**
     * Used by facebookLoginUser; as with the Twitter variant, errors arrive here without a Timber
     * line written by this class.
     */
    public interface FacebookLoginCallBack {
        void onSuccess(AccountResponse loginResponse);

        void onError(NetworkError networkError);
    }

    /**
     * Receives the result of getMilestoneDates, which calls networkService.getDates(); onError is
     * reached without any log line from this class.
     */
    public interface GetMilestoneDatesCallBack{

        void onSuccess(MileStoneResponse mileStoneResponse);

        void onError(NetworkError networkError);
    }


    /**
     * Filled by getNewsDetail for the single newsId given to that call.
     */
    public interface GetNewsDetailCallback {
        void onSuccess(NewsDetailResponse newsDetailResponse);

        void onError(NetworkError networkError);
    }

    /**
     * Receives the page requested through getNewsList. loadMoreNews delivers the same NewsResponse
     * type through LoadMoreNewsCallBack instead, so the first request and later ones can be
     * handled by separate implementations.
     */
    public interface GetNewsListCallback {
        void onSuccess(NewsResponse newsResponse);

        void onError(NetworkError networkError);
    }

    public interface LoadMoreNewsCallBack {
        void onSuccess(NewsResponse newsResponse);

        void onError(NetworkError networkError);
    }

    /**
     * Filled by getFeaturedList, which takes no request arguments.
     */
    public interface GetFeaturedListCallBack {
        void onSuccess(FeaturedResponse featuredResponse);

        void onError(NetworkError networkError);
    }

    /**
     * Receives the comments fetched by getNewsCommentList for one newsId.
     */
    public interface GetNewsCommentListCallBack {
        void onSuccess(CommentResponse commentResponse);

        void onError(NetworkError networkError);
    }

    /**
     * Receives the answer to commentNews, typed PostCommentResponse rather than the
     * CommentResponse returned by the comment listing call.
     */
    public interface CommentNewsCallBack {
        void onSuccess(PostCommentResponse postCommentResponse);

        void onError(NetworkError networkError);
    }

    /**
     * Shared by getNewsOnMap and getNearByNewsOnMap. Both deliver a plain NewsResponse, so an
     * implementation serving both requests cannot tell from the argument alone which one answered.
     */
    public interface NewsOnMapCallBack{

        void onSuccess(NewsResponse newsResponse);

        void onError(NetworkError networkError);

    }

    /**
     * Delivers a MapRegionResponse; RegionsByDateCallBack and FilterMapRegionsCallBack carry the
     * same response type under separate interfaces.
     */
    public interface RegionsOnMapCallBack{

        void onSuccess(MapRegionResponse mapRegionResponse);

        void onError(NetworkError networkError);

    }

    public interface RegionsByDateCallBack{

        void onSuccess(MapRegionResponse mapRegionResponse);

        void onError(NetworkError networkError);

    }

    /**
     * Receives the list from getFavoriteList. unFavoriteNews also answers with a
     * FavoriteNewsResponse, but through UnFavoriteNewsCallBack.
     */
    public interface GetFavoriteListCallBack{

        void onSuccess(FavoriteNewsResponse favoriteNewsResponse);

        void onError(NetworkError networkError);

    }

    /**
     * The answer to newsFavorite is a NewsResponse, not a FavoriteNewsResponse.
     */
    public interface FavoriteNewsCallBack{

        void onSuccess(NewsResponse newsResponse);

        void onError(NetworkError networkError);

    }

    /**
     * Paired with newsUnFavorite, which answers with a NewsResponse; UnFavoriteNewsCallBack, by
     * contrast, receives a FavoriteNewsResponse for a request with the same two ids.
     */
    public interface NewsUnFavoriteCallBack{

        void onSuccess(NewsResponse newsResponse);

        void onError(NetworkError networkError);

    }

    public interface UnFavoriteNewsCallBack{

        void onSuccess(FavoriteNewsResponse favoriteNewsResponse);

        void onError(NetworkError networkError);

    }

    /**
     * Filled by getRegionList, which takes no request arguments.
     */
    public interface GetRegionListCallBack{

        void onSuccess(RegionResponse regionResponse);

        void onError(NetworkError networkError);

    }

    /**
     * Filled by getTopicalList, which takes no request arguments.
     */
    public interface GetTopicalListCallBack{

        void onSuccess(TopicalResponse topicalResponse);

        void onError(NetworkError networkError);

    }

    /**
     * Receives the result of filterMapNews.
     */
    public interface FilterMapNewsCallBack{

        void onSuccess(NewsResponse newsResponse);

        void onError(NetworkError networkError);

    }

    /**
     * Receives the result of filterMapRegions.
     */
    public interface FilterMapRegionsCallBack{

        void onSuccess(MapRegionResponse mapRegionResponse);

        void onError(NetworkError networkError);

    }

    /**
     * Filled by getLocationLabels, which calls networkService.getLabels().
     */
    public interface LocationInfoCallBack{
        void onSuccess(LocationInfoResponse locationInfoResponse);
        void onError(NetworkError networkError);
    }

    /**
     * Filled by getTypeIcons, which calls networkService.getIcons().
     */
    public interface TypeIconsCallBack{
        void onSuccess(TypeResponse typeResponse);
        void onError(NetworkError networkError);
    }

    /**
     * Filled by getDefaultZoomView, which calls networkService.getDefaultViewZoomed().
     */
    public interface DefaultZoomViewCallBack{
        void onSuccess(DefaultZoomViewResponse defaultZoomViewResponse);
        void onError(NetworkError networkError);
    }


    /**
     * Sends signUpItems as given and reports back through callBack. The caller should keep the
     * returned Subscription and unsubscribe when results are no longer wanted; after that neither
     * callback method runs.
     */
    public Subscription signUpUser(final SignUpCallBack callBack, SignUpItems signUpItems) {

        // subscribeOn(Schedulers.io()) makes the subscription, and so the request, start on an IO
        // thread, while observeOn(AndroidSchedulers.mainThread()) hops every later signal,
        // including the error path below, onto the main thread. Without observeOn the Subscriber
        // would run on a background thread; without subscribeOn the subscription would be made on
        // the calling thread.
        return networkService.signUpUser(signUpItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends SignUpResponse>>() {
                    @Override
                    public Observable<? extends SignUpResponse> call(Throwable throwable) {
                        // Resumes with an Observable that fails with the very same throwable, so
                        // onError below receives the original exception unchanged; returning any
                        // other Observable here would replace the error with that Observable's
                        // signals.
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<SignUpResponse>() {
                    // Completion triggers nothing, so the callback only hears about onNext and
                    // onError. A stream that completes without emitting any response calls neither
                    // callback method.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw throwable is wrapped in a NetworkError before reaching the
                        // callback. The callback runs before the log line, so an exception thrown
                        // from it skips the log.
                        callBack.onError(new NetworkError(e));

                        // Timber formats e.getMessage() into the %s slot; a throwable without a
                        // message is logged as "null". If no Timber tree is planted, this line
                        // writes nothing.
                        Timber.e("Sign up Error %s", e.getMessage());
                    }

                    @Override
                    public void onNext(SignUpResponse signUpResponse) {
                        // RxJava wraps this Subscriber in a SafeSubscriber, so an exception thrown
                        // from onSuccess is routed to onError above and reaches the same callback
                        // as a NetworkError.
                        callBack.onSuccess(signUpResponse);
                    }
                });
    }

    /**
     * Same pipeline as signUpUser for an AccountItem; errors are both passed to the callback and
     * logged under a "Login Error" tag.
     */
    public Subscription loginUser(final LoginCallback callback, AccountItem accountItem) {
        return networkService.loginUser(accountItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends AccountResponse>>() {
                    @Override
                    public Observable<? extends AccountResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<AccountResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(new NetworkError(e));
                        Timber.e("Login Error: %s", e.getMessage());
                    }

                    @Override
                    public void onNext(AccountResponse loginResponse) {
                        // Delivered on the main thread, once for each response the NetworkService
                        // Observable emits.
                        callback.onSuccess(loginResponse);
                    }
                });
    }

    /**
     * Forwards the AccountItem unchanged to networkService.loginWithTwitter; errors reach the
     * callback but are not logged here.
     */
    public Subscription twitterLoginUser(final TwitterLoginCallBack callBack, AccountItem accountItem) {

        return networkService.loginWithTwitter(accountItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends AccountResponse>>() {
                    @Override
                    public Observable<? extends AccountResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<AccountResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));

                    }

                    @Override
                    public void onNext(AccountResponse loginResponse) {
                        callBack.onSuccess(loginResponse);
                    }
                });
    }

    /**
     * Forwards the AccountItem unchanged to networkService.loginWithFacebook; as with
     * twitterLoginUser, errors are not logged here.
     */
    public Subscription facebookLoginUser(final FacebookLoginCallBack callBack, AccountItem accountItem) {

        return networkService.loginWithFacebook(accountItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends AccountResponse>>() {
                    @Override
                    public Observable<? extends AccountResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<AccountResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));

                    }

                    @Override
                    public void onNext(AccountResponse loginResponse) {
                        callBack.onSuccess(loginResponse);
                    }
                });
    }

    /**
     * newsId is passed through untouched; the detail arrives through the callback on the main
     * thread, and failures are logged as well as reported.
     */
    public Subscription getNewsDetail(final GetNewsDetailCallback callback, String newsId) {
        return networkService.getNewsDetail(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends NewsDetailResponse>>() {
                    @Override
                    public Observable<? extends NewsDetailResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<NewsDetailResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(new NetworkError(e));
                        Timber.e("Get News Detail Error : %s", e.getMessage());
                    }

                    @Override
                    public void onNext(NewsDetailResponse newsDetailResponse) {
                        callback.onSuccess(newsDetailResponse);
                    }
                });
    }

    /**
     * sort, countryId and pageNo are all Strings forwarded without parsing, so any page counting
     * is the caller's job; a page number is sent exactly as the caller formatted it.
     */
    public Subscription getNewsList(final GetNewsListCallback callback, String sort, String countryId, String pageNo) {
        return networkService.getNewsList(sort, countryId, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends NewsResponse>>() {
                    @Override
                    public Observable<? extends NewsResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<NewsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(new NetworkError(e));

                        Timber.e(" Get News Error : %s", e.getMessage());
                    }

                    @Override
                    public void onNext(NewsResponse newsResponse) {
                        callback.onSuccess(newsResponse);
                    }
                });
    }

    /**
     * Errors reach the callback without being logged.
     */
    public Subscription loadMoreNews(final LoadMoreNewsCallBack loadMoreNewsCallBack, String sort, String countryId, String pageNo){
        // Takes the same three Strings as getNewsList but goes to networkService.loadMoreNews and
        // reports through LoadMoreNewsCallBack, so the first request and later pages reach
        // different handlers.
        return networkService.loadMoreNews(sort,countryId,pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends NewsResponse>>() {
                    @Override
                    public Observable<? extends NewsResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<NewsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        loadMoreNewsCallBack.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(NewsResponse newsResponse) {
                        loadMoreNewsCallBack.onSuccess(newsResponse);
                    }
                });
    }

    /**
     * No arguments; each call issues a fresh request and builds a new Subscriber.
     */
    public Subscription getFeaturedList(final GetFeaturedListCallBack callBack) {
        return networkService.getFeaturedList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends FeaturedResponse>>() {
                    @Override
                    public Observable<? extends FeaturedResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<FeaturedResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));

                        Timber.e("Featured List Error : %s", e.getMessage());
                    }

                    @Override
                    public void onNext(FeaturedResponse featuredResponse) {
                        callBack.onSuccess(featuredResponse);
                    }
                });
    }

    /**
     * Fetches comments for newsId. commentNews runs as its own subscription, so this list is
     * fetched again only when the caller calls this method again, for example after commentNews
     * reports success.
     */
    public Subscription getNewsCommentList(final GetNewsCommentListCallBack callBack, String newsId) {
        return networkService.getNewsComments(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends CommentResponse>>() {
                    @Override
                    public Observable<? extends CommentResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<CommentResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));
                        Timber.e(" new comment list Error: %s ", e.getMessage());
                    }

                    @Override
                    public void onNext(CommentResponse commentResponse) {
                        callBack.onSuccess(commentResponse);
                    }
                });
    }

    /**
     * Posts commentItem as given; the result type PostCommentResponse differs from the
     * CommentResponse used by getNewsCommentList.
     */
    public Subscription commentNews(final CommentNewsCallBack callBack, CommentItem commentItem) {
        return networkService.commentNews(commentItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends PostCommentResponse>>() {
                    @Override
                    public Observable<? extends PostCommentResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<PostCommentResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));
                        Timber.e(" Post Comment Error: %s ", e.getMessage());
                    }

                    @Override
                    public void onNext(PostCommentResponse postCommentResponse) {
                        callBack.onSuccess(postCommentResponse);
                    }
                });
    }

    /**
     * date is forwarded unchanged.
     */
    public Subscription getNewsOnMap(final NewsOnMapCallBack callBack, String date){
        // Reports through NewsOnMapCallBack, the interface getNearByNewsOnMap also uses.
        return networkService.getNewsOnMap(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends NewsResponse>>() {
                    @Override
                    public Observable<? extends NewsResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<NewsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));
                        Timber.e(" News On map Error: %s ", e.getMessage());
                    }

                    @Override
                    public void onNext(NewsResponse newsResponse) {
                        callBack.onSuccess(newsResponse);
                    }
                });
    }

    /**
     * lat and lng are doubles passed straight to the NetworkService while distance stays a String;
     * no range check is done here, so any coordinates reach the request exactly as given.
     */
    public Subscription getNearByNewsOnMap(final NewsOnMapCallBack callBack, double lat, double lng , String distance){
        return networkService.getNearByNewsOnMap(lat,lng,distance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends NewsResponse>>() {
                    @Override
                    public Observable<? extends NewsResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<NewsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));
                        Timber.e(" Near by News On map Error: %s ", e.getMessage());
                    }

                    @Override
                    public void onNext(NewsResponse newsResponse) {
                        callBack.onSuccess(newsResponse);
                    }
                });
    }

    /**
     * Region counterpart of getNearByNewsOnMap: the same lat, lng and distance inputs, forwarded
     * unchanged, but answered with a MapRegionResponse.
     */
    public Subscription getNearByRegionsOnMap(final RegionsOnMapCallBack callBack, double lat, double lng, String distance){
        return networkService.getNearByRegionsOnMap(lat,lng,distance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends MapRegionResponse>>() {
                    @Override
                    public Observable<? extends MapRegionResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<MapRegionResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));
                        Timber.e("Near by regions on map : %s",e.getMessage());
                    }

                    @Override
                    public void onNext(MapRegionResponse mapRegionResponse) {
                        callBack.onSuccess(mapRegionResponse);
                    }
                });
    }

    /**
     * countryId is forwarded unchanged, and results share the callback type used by
     * getNearByRegionsOnMap.
     */
    public Subscription getRegionsOnMap(final RegionsOnMapCallBack callBack, String countryId){
        return networkService.getRegionsOnMap(countryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends MapRegionResponse>>() {
                    @Override
                    public Observable<? extends MapRegionResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<MapRegionResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));
                        Timber.e(" News On regions on map Error: %s ", e.getMessage());
                    }

                    @Override
                    public void onNext(MapRegionResponse mapRegionResponse) {
                        callBack.onSuccess(mapRegionResponse);
                    }
                });
    }

    /**
     * Takes a date String like getNewsOnMap, but yields a MapRegionResponse through
     * RegionsByDateCallBack.
     */
    public Subscription getRegionsByDate(final RegionsByDateCallBack callBack ,String date){
        return networkService.getRegionsByDate(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends MapRegionResponse>>() {
                    @Override
                    public Observable<? extends MapRegionResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<MapRegionResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));
                        Timber.e("Regions By Date on map Error: %s ", e.getMessage());
                    }

                    @Override
                    public void onNext(MapRegionResponse mapRegionResponse) {
                        callBack.onSuccess(mapRegionResponse);
                    }
                });
    }

    /**
     * accountId is forwarded unchanged. Each call subscribes anew, so calling it twice produces two
     * independent callbacks.
     */
    public Subscription getFavoriteList(final GetFavoriteListCallBack callBack , String accountId){
        // Results and errors follow the same main-thread path as every other request; errors are
        // logged under a "Get Favorite List" tag.
        return networkService.getFavoriteList(accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends FavoriteNewsResponse>>() {
                    @Override
                    public Observable<? extends FavoriteNewsResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<FavoriteNewsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));
                        Timber.e("Get Favorite List  Error: %s ",e.getMessage());
                    }

                    @Override
                    public void onNext(FavoriteNewsResponse favoriteNewsResponse) {
                        callBack.onSuccess(favoriteNewsResponse);
                    }
                });
    }

    /**
     * Both ids are Strings forwarded in the order newsId, accountId to
     * networkService.favoriteNews; swapping them still compiles because the two parameters share a
     * type.
     */
    public Subscription newsFavorite(final FavoriteNewsCallBack callBack , String newsId,String accountId){
        return networkService.favoriteNews(newsId,accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends NewsResponse>>() {
                    @Override
                    public Observable<? extends NewsResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<NewsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));
                        Timber.e("Favorite News  Error: %s ",e.getMessage());
                    }

                    @Override
                    public void onNext(NewsResponse newsResponse) {
                        callBack.onSuccess(newsResponse);
                    }
                });
    }

    /**
     * Goes to networkService.newsUnFavorite and answers with a NewsResponse; unFavoriteNews takes
     * the same two ids but answers with a FavoriteNewsResponse.
     */
    public Subscription newsUnFavorite(final NewsUnFavoriteCallBack callBack , String newsId,String accountId){
        return networkService.newsUnFavorite(newsId,accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends NewsResponse>>() {
                    @Override
                    public Observable<? extends NewsResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<NewsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));
                        Timber.e("Favorite News  Error: %s ",e.getMessage());
                    }

                    @Override
                    public void onNext(NewsResponse newsResponse) {
                        callBack.onSuccess(newsResponse);
                    }
                });
    }

    /**
     * Goes to networkService.unFavoriteNews with newsId first and accountId second, and hands back
     * a FavoriteNewsResponse through UnFavoriteNewsCallBack.
     */
    public Subscription unFavoriteNews(final UnFavoriteNewsCallBack callBack , String newsId, String accountId){
        return networkService.unFavoriteNews(newsId,accountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends FavoriteNewsResponse>>() {
                    @Override
                    public Observable<? extends FavoriteNewsResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<FavoriteNewsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));
                        Timber.e("Get Favorite List  Error: %s ",e.getMessage());
                    }

                    @Override
                    public void onNext(FavoriteNewsResponse favoriteNewsResponse) {
                        callBack.onSuccess(favoriteNewsResponse);
                    }
                });
    }

    /**
     * No arguments; the region list arrives through GetRegionListCallBack on the main thread.
     */
    public Subscription getRegionList(final GetRegionListCallBack callBack){
        return networkService.getRegionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends RegionResponse>>() {
                    @Override
                    public Observable<? extends RegionResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<RegionResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));
                        Timber.e("Get Region List  Error: %s ",e.getMessage());
                    }

                    @Override
                    public void onNext(RegionResponse regionResponse) {
                        callBack.onSuccess(regionResponse);
                    }
                });
    }

    /**
     * No arguments; the topical list arrives through GetTopicalListCallBack on the main thread.
     */
    public Subscription getTopicalList(final GetTopicalListCallBack callBack){
        return networkService.getTopicalList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends TopicalResponse>>() {
                    @Override
                    public Observable<? extends TopicalResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<TopicalResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));
                        Timber.e("Get Topical List  Error: %s ",e.getMessage());
                    }

                    @Override
                    public void onNext(TopicalResponse topicalResponse) {
                        callBack.onSuccess(topicalResponse);
                    }
                });
    }

    /**
     * politicalPartyId and countryId are forwarded unchanged. The regions counterpart,
     * filterMapRegions, takes the same pair.
     */
    public Subscription filterMapNews(final FilterMapNewsCallBack callBack, String politicalPartyId, String countryId){
        return networkService.filterMapNews(politicalPartyId,countryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends NewsResponse>>() {
                    @Override
                    public Observable<? extends NewsResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<NewsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));
                        Timber.e("Get Filter map  news Error: %s ",e.getMessage());
                    }

                    @Override
                    public void onNext(NewsResponse newsResponse) {
                        callBack.onSuccess(newsResponse);
                    }
                });
    }

    /**
     * Takes the same politicalPartyId and countryId pair as filterMapNews, forwarded unchanged,
     * but answers with a MapRegionResponse.
     */
    public Subscription filterMapRegions(final FilterMapRegionsCallBack callBack, String politicalPartyId, String countryId){
        return networkService.filterMapRegions(politicalPartyId,countryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends MapRegionResponse>>() {
                    @Override
                    public Observable<? extends MapRegionResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<MapRegionResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));
                        Timber.e("Get Filter map  regions Error: %s ",e.getMessage());
                    }

                    @Override
                    public void onNext(MapRegionResponse mapRegionResponse) {
                        callBack.onSuccess(mapRegionResponse);
                    }
                });
    }

    /**
     * Maps getMilestoneDates onto networkService.getDates(); no request arguments are involved.
     */
    public Subscription getMilestoneDates(final GetMilestoneDatesCallBack callBack){
        return networkService.getDates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends MileStoneResponse>>() {
                    @Override
                    public Observable<? extends MileStoneResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<MileStoneResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The callback alone learns of the failure; nothing is logged on this
                        // path.
                        callBack.onError(new NetworkError(e));
                    }

                    @Override
                    public void onNext(MileStoneResponse mileStoneResponse) {
                        callBack.onSuccess(mileStoneResponse);
                    }
                });

    }

    /**
     * Label data comes from networkService.getLabels() and reaches LocationInfoCallBack on the
     * main thread; errors are also logged.
     */
    public Subscription getLocationLabels(final LocationInfoCallBack callBack){
        return networkService.getLabels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends LocationInfoResponse>>() {
                    @Override
                    public Observable<? extends LocationInfoResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<LocationInfoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));
                        Timber.e("Location Info Error: %s",e.getMessage());

                    }

                    @Override
                    public void onNext(LocationInfoResponse locationInfoResponse) {
                        callBack.onSuccess(locationInfoResponse);
                    }
                });
    }

    /**
     * Icon data comes from networkService.getIcons() and reaches TypeIconsCallBack on the main
     * thread; errors are also logged.
     */
    public Subscription getTypeIcons(final TypeIconsCallBack callBack){
        return networkService.getIcons()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends TypeResponse>>() {
                    @Override
                    public Observable<? extends TypeResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<TypeResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));
                        Timber.e("Type Icons: %s",e.getMessage());

                    }

                    @Override
                    public void onNext(TypeResponse typeResponse) {
                        callBack.onSuccess(typeResponse);
                    }
                });
    }

    /**
     * Takes no arguments and calls networkService.getDefaultViewZoomed(); errors are logged under
     * a "Default zoom view" tag.
     */
    public Subscription getDefaultZoomView(final DefaultZoomViewCallBack callBack){
        return networkService.getDefaultViewZoomed()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends DefaultZoomViewResponse>>() {
                    @Override
                    public Observable<? extends DefaultZoomViewResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                }).subscribe(new Subscriber<DefaultZoomViewResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError(new NetworkError(e));
                        Timber.e("Default zoom view : %s",e.getMessage());
                    }

                    @Override
                    public void onNext(DefaultZoomViewResponse defaultZoomViewResponse) {
                        callBack.onSuccess(defaultZoomViewResponse);
                    }
                });
    }

    /**
     * Unlike the other callback interfaces in this class, failure is reported as a Status rather
     * than a NetworkError.
     */
    public interface GetDistanceDurationCallBack {
        void onSuccess(RoutePointsResponse routePointsResponse);

        /**
         * The Status handed here is built from the throwable's message alone, so the exception
         * type and stack trace are not available to the implementation.
         */
        void onError(Status error);

    }

    /**
     * Unlike the lat/lng doubles used by the nearby-map calls, origin and destination here are
     * "lat,lng" Strings, forwarded with the units and travel mode as given.
     */
    public Subscription getDistanceBetweenTwoPoints(final GetDistanceDurationCallBack callBack,
                                             String units,
                                             String origin,
                                             String destination,
                                             String mode) {
        // The four Strings reach networkService.getDistanceDuration in the order units, origin,
        // destination, mode; since all are Strings, the compiler does not catch a swapped pair.
        return networkService.getDistanceDuration(units, origin, destination, mode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends RoutePointsResponse>>() {
                    @Override
                    public Observable<? extends RoutePointsResponse> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                })
                .subscribe(new Subscriber<RoutePointsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only e.getMessage() is kept; a throwable without a message yields a
                        // Status built from null, and nothing is logged on this path.
                        callBack.onError(new Status(e.getMessage()));
                    }

                    @Override
                    public void onNext(RoutePointsResponse routePointsResponse) {
                        // Runs on the main thread for each RoutePointsResponse emitted, like
                        // onSuccess in the other requests.
                        callBack.onSuccess(routePointsResponse);
                    }
                });
    }

}
