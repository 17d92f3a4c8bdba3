/*
 * Calls the request endpoints through a Retrofit interface and reports the results on the default
 * EventBus instead of returning values. Each static helper builds a new RequestService, and with
 * it a new RestClient adapter, then starts the call. Its subscriber uses the io scheduler for both
 * subscribeOn and observeOn, so every callback, list update and event post here runs on a
 * background thread. A successful status becomes a typed success event, and a failure status also
 * posts an unauthorized error event. Transport errors are logged, and every call except the list
 * fetch also turns them into a failure event.
 */
package bundle.android.network.legacy.services;

import android.util.Log;

import bundle.android.PublicStuffApplication;
import bundle.android.model.events.ErrorEvent;
import bundle.android.model.events.RequestFlagEvent;
import bundle.android.model.events.RequestViewEvent;
import bundle.android.model.events.UserProfileEvent;
import bundle.android.network.legacy.models.BasicResponse;
import bundle.android.network.legacy.models.RequestSubmitResponse;
import bundle.android.network.legacy.models.RequestsList;
import bundle.android.network.legacy.models.RequestsListItem;
import bundle.android.network.legacy.models.RequestsListItemWrapper;
import bundle.android.network.legacy.models.request_view.RequestView;
import bundle.android.network.legacy.services.utils.RestClient;
import bundle.android.utils.Utils;

import com.lornenex.psmobile.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class RequestService extends AbstractService {

    private static final String TAG = RequestService.class.getSimpleName();

    /**
     * Sent as the limit query parameter on every list fetch, so each page asks for 30 items.
     */
    private static final String LIMIT_FILTER_KEY = "limit";
    private static final String LIMIT_FILTER_VALUE = "30";
    private static final String PAGE_FILTER_KEY = "page";

    /**
     * Public keys that callers put into the filters map passed to getRequestsList; the QueryMap
     * sends each one unchanged as a query parameter.
     */
    public static final String NEARBY_FILTER_KEY = "nearby";
    public static final String AFTER_FILTER_KEY = "after_timestamp";
    public static final String BEFORE_FILTER_KEY = "before_timestamp";
    public static final String REQUEST_TYPE_FILTER_KEY = "request_type_id";
    public static final String LAT_FILTER_KEY = "lat";
    public static final String LON_FILTER_KEY = "lon";
    public static final String USER_FILTER_KEY = "user_requests";
    public static final String STATUS_FILTER_KEY = "status";
    public static final String COMMENTED_FILTER_KEY = "commented_requests";
    public static final String VOTED_FILTER_KEY = "voted_requests";
    public static final String FOLLOWED_FILTER_KEY = "followed_requests";


    /**
     * Retrofit proxy for RequestApi, created from the adapter that the constructor chose.
     */
    private RequestApi mRequestApi;

    public RequestService(PublicStuffApplication application) {
        mRequestApi = RestClient.getRestAdapter(application).create(RequestApi.class);
    }

    /**
     * includeClientId goes straight to RestClient.getRestAdapter, so it picks the adapter
     * configuration the API proxy is created from; the one-argument constructor uses the other
     * overload.
     */
    public RequestService(PublicStuffApplication application, boolean includeClientId) {
        mRequestApi = RestClient.getRestAdapter(application, includeClientId).create(RequestApi.class);
    }

    public RequestApi getApi() {
        return mRequestApi;
    }

    /**
     * Fetches one page of requests, merges it into the caller's requests list, then posts a
     * UserProfileEvent of eventType whose flag says whether the page was empty. The filters map is
     * changed in place: page (only when page > 0), limit and timestamp are added before it becomes
     * the query string, so page 0 sends no page key. The list is changed on an io thread before
     * the event is posted.
     */
    public static void getRequestsList(PublicStuffApplication application, Map<String, String> filters, final List<RequestsListItem> requests, final UserProfileEvent.Type eventType, int page, boolean clearCacheAndRequests, boolean includeClientId) {
        RequestService requestService = new RequestService(application, includeClientId);

        if (page > 0) {
            filters.put(PAGE_FILTER_KEY, String.valueOf(page));
        }

        filters.put(LIMIT_FILTER_KEY, LIMIT_FILTER_VALUE);

        // Adds the current time under timestamp, so two calls with the same filters still send
        // different query strings.
        addRandomKey(filters);

        requestService.getApi().getRequestsList(filters)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<RequestsList>() {
                    @Override public void onSubscribe(Disposable d) {

                    }

                    @Override public void onNext(final RequestsList requestsList) {
                        // A failure status posts the unauthorized error event, and processing then
                        // goes on to the success check below.
                        if (requestsList.status != null && requestsList.status.isFailure()) {
                            EventBus.getDefault().post(new ErrorEvent(ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED));
                        }
                        if (requestsList != null && requestsList.status != null && requestsList.status.isSuccessful()) {
                            boolean emptyArray = false;

                            // An empty or missing page clears the list only when page is 0, so an
                            // empty first page leaves no old items, while an empty later page
                            // keeps what earlier pages loaded; in both cases emptyArray becomes
                            // true. Example: page 1 loaded 30 items and page 2 returns none, so
                            // the list keeps its 30 items and the event reports empty.
                            if ((requestsList.requests == null) || requestsList.requests.isEmpty()) {
                                if (page == 0) {
                                    requests.clear();
                                }
                                emptyArray = true;
                            } else {
                                // clearCacheAndRequests replaces the list contents only when the
                                // new page has items; without it, the items are appended after
                                // earlier pages.
                                if (clearCacheAndRequests) {
                                    requests.clear();
                                }

                                for (RequestsListItemWrapper wrapper : requestsList.requests) {
                                    // Skips null wrappers and wrappers without a request. Each
                                    // kept request gets a display address built from its address,
                                    // location and zipcode, with the noLocationProvided string
                                    // passed as the fallback text.
                                    if ((wrapper != null) && (wrapper.request != null)) {
                                        wrapper.request.setFormattedAddress(Utils.buildFormattedAddress(wrapper.request.getAddress(), wrapper.request.getLocation(), wrapper.request.getZipcode(), application.getString(R.string.noLocationProvided)));
                                        requests.add(wrapper.request);
                                    }
                                }
                            }

                            EventBus.getDefault().post(new UserProfileEvent(eventType, emptyArray));
                        }
                    }

                    // Transport and parsing errors are only logged here. No event is posted, so
                    // listeners waiting for the UserProfileEvent get nothing.
                    @Override public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    /**
     * Loads one request's details. It posts REQUEST_VIEW_SUCCESS carrying the response, or
     * REQUEST_VIEW_FAILED with null data when the status is not successful or the call errors. The
     * adapter is built with includeClientId false.
     */
    public static void getRequestView(PublicStuffApplication application, int requestId) {
        RequestService requestService = new RequestService(application, false);

        requestService.getApi().getRequestView(requestId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<RequestView>() {
                    @Override public void onSubscribe(Disposable d) {

                    }

                    @Override public void onNext(RequestView requestView) {
                        if (requestView.status != null && requestView.status.isFailure()) {
                            EventBus.getDefault().post(new ErrorEvent(ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED));
                        }

                        // Any status other than successful, a missing status included, takes the
                        // failed branch. So a failure status posts both the unauthorized error and
                        // REQUEST_VIEW_FAILED.
                        if (requestView != null && requestView.status != null && requestView.status.isSuccessful()) {
                            EventBus.getDefault().post(new RequestViewEvent(RequestViewEvent.Type.REQUEST_VIEW_SUCCESS, requestView));
                        } else {
                            EventBus.getDefault().post(new RequestViewEvent(RequestViewEvent.Type.REQUEST_VIEW_FAILED, null));
                        }
                    }

                    @Override public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        EventBus.getDefault().post(new RequestViewEvent(RequestViewEvent.Type.REQUEST_VIEW_FAILED, null));
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    /**
     * The four action helpers differ only in the endpoint they call and the success event type
     * they pass to flag; each builds its adapter with includeClientId false.
     */
    public static void requestFollow(PublicStuffApplication application, int requestId) {
        RequestService requestService = new RequestService(application, false);

        Observable<BasicResponse> basicResponseObservable = requestService.getApi().requestFollow(requestId);

        flag(basicResponseObservable, RequestFlagEvent.Type.REQUEST_FOLLOW);
    }

    public static void flagInappropriate(PublicStuffApplication application, int requestId) {
        RequestService requestService = new RequestService(application, false);

        Observable<BasicResponse> basicResponseObservable = requestService.getApi().flagInappropriate(requestId);

        flag(basicResponseObservable, RequestFlagEvent.Type.REQUEST_FLAG_INAPPROPRIATE);
    }

    public static void flagPrivate(PublicStuffApplication application, int requestId) {
        RequestService requestService = new RequestService(application, false);

        Observable<BasicResponse> basicResponseObservable = requestService.getApi().flagPrivate(requestId);

        flag(basicResponseObservable, RequestFlagEvent.Type.REQUEST_FLAG_PRIVATE);
    }

    /**
     * reason is sent as a form field next to request_id.
     */
    public static void flagCompleted(PublicStuffApplication application, int requestId, String reason) {
        RequestService requestService = new RequestService(application, false);

        Observable<BasicResponse> basicResponseObservable = requestService.getApi().flagCompleted(requestId, reason);

        flag(basicResponseObservable, RequestFlagEvent.Type.REQUEST_FLAG_COMPLETED);
    }

    /**
     * Overwrites any existing timestamp entry, so a reused filters map gets a new value on each
     * call.
     */
    private static void addRandomKey(Map<String, String> filters) {
        filters.put("timestamp", System.currentTimeMillis() + "");
    }

    /**
     * Shared subscriber for the follow and flag actions. A successful status posts a
     * RequestFlagEvent with the caller's eventType; anything else, including a missing status or
     * an error, posts REQUEST_FLAG_FAILED. A failure status also posts the unauthorized error
     * event first.
     */
    private static void flag(Observable<BasicResponse> basicResponseObservable, final RequestFlagEvent.Type eventType) {
        basicResponseObservable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<BasicResponse>() {
                    @Override public void onSubscribe(Disposable d) {

                    }

                    @Override public void onNext(BasicResponse basicResponse) {
                        if (basicResponse.status != null && basicResponse.status.isFailure()) {
                            EventBus.getDefault().post(new ErrorEvent(ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED));
                        }

                        if (basicResponse != null && basicResponse.status != null && basicResponse.status.isSuccessful()) {
                            EventBus.getDefault().post(new RequestFlagEvent(eventType));
                        } else {
                            EventBus.getDefault().post(new RequestFlagEvent(RequestFlagEvent.Type.REQUEST_FLAG_FAILED));
                        }
                    }

                    @Override public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        EventBus.getDefault().post(new RequestFlagEvent(RequestFlagEvent.Type.REQUEST_FLAG_FAILED));
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    /**
     * Retrofit endpoint declarations, with paths relative to the adapter's base URL. The GET calls
     * send query parameters, and the POST calls are form-encoded, so each Field becomes a form
     * field.
     */
    public interface RequestApi {
        @GET("requests_list")
        Observable<RequestsList> getRequestsList(@QueryMap Map<String, String> options);

        @GET("request_view")
        Observable<RequestView> getRequestView(@Query("request_id") int requestId);

        @FormUrlEncoded
        @POST("request_follow")
        Observable<BasicResponse> requestFollow(@Field("request_id") int requestId);

        @FormUrlEncoded
        @POST("request_flag")
        Observable<BasicResponse> flagInappropriate(@Field("request_id") int requestId);

        @FormUrlEncoded
        @POST("request_private")
        Observable<BasicResponse> flagPrivate(@Field("request_id") int requestId);

        @FormUrlEncoded
        @POST("request_close")
        Observable<BasicResponse> flagCompleted(@Field("request_id") int requestId, @Field("reason") String reason);

        /**
         * Both FieldMap arguments are expanded into extra form fields next to the fixed ones, so
         * survey answers and file upload entries are sent under whatever keys the maps hold.
         */
        @FormUrlEncoded
        @POST("request_submit")
        Observable<RequestSubmitResponse> postRequest(
                @Field("request_type_id") int requestTypeId,
                @Field("address") String address,
                @Field("zipcode") String zipcode,
                @Field("latitude") Double latitude,
                @Field("longitude") Double longitude,
                @Field("title") String title,
                @Field("description") String description,
                @Field("is_private") int isPrivate,
                @Field("used_location") int usedLocation,
                @Field("is_survey") int isSurvey,
                @FieldMap Map<String, Integer> surveyAnswers,
                @FieldMap Map<String, String> fileUploads);
    }
}
