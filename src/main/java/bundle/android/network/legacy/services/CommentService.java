/*
 * Posts a new comment on a request and fetches a request's comment list, each through a Retrofit
 * call subscribed and observed on the io scheduler. Results are not returned: they are posted as
 * CommentEvent or ErrorEvent on the default EventBus, so callers must be registered for those
 * events before calling. Each static method builds its own CommentService and Retrofit proxy for
 * the one request. Both methods map the response the same way: a failure status becomes an
 * unauthorized error, a success status becomes the matching success event, and anything else or a
 * thrown error becomes the matching failure event.
 */
package bundle.android.network.legacy.services;

import android.util.Log;

import bundle.android.PublicStuffApplication;
import bundle.android.model.events.CommentEvent;
import bundle.android.model.events.ErrorEvent;
import bundle.android.network.legacy.models.BasicResponse;
import bundle.android.network.legacy.models.CommentsList;
import bundle.android.network.legacy.services.utils.RestClient;
import bundle.android.network.mobileapi.models.FileRef;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CommentService extends AbstractService {

    private final static String TAG = CommentService.class.getSimpleName();

    /**
     * Retrofit proxy for CommentApi, created once in the constructor.
     */
    private CommentApi mCommentApi;

    public CommentService(PublicStuffApplication application) {
        mCommentApi = RestClient.getRestAdapter(application).create(CommentApi.class);
    }

    public interface CommentApi {
        /**
         * Because fileRefIds is a List, Retrofit repeats the form field once per element: ids 4
         * and 9 are sent as two file_ref_ids[] fields, and an empty list sends no such field.
         */
        @FormUrlEncoded
        @POST("comment_submit")
        Observable<BasicResponse> postComment(
                @Field("request_id") int requestId,
                @Field("comment") String comment,
                @Field("file_ref_ids[]") List<Integer> fileRefIds
        );

        /**
         * Query-only GET; the response object carries both the status and the comments.
         */
        @GET("comments_list")
        Observable<CommentsList> getCommentsList(
                @Query("request_id") int requestId
        );
    }

    public CommentApi getApi() {
        return mCommentApi;
    }

    /**
     * Gathers the attachment ids and submits the comment together with them in a single form post.
     */
    public static void postComment(
            final PublicStuffApplication application,
            final int requestId,
            final String comment,
            final List<FileRef> attachments
    ) {
        // Starts empty so that null or empty attachments still send a valid, empty id list.
        final List<Integer> ids = new ArrayList<>();

        if (attachments != null && !attachments.isEmpty()) {
            // Ids keep the order of the attachments list, one id per attachment.
            for (FileRef item : attachments) {
                //TODO: careful, using int array []
                ids.add(item.getId());
            }
        }

        CommentService service = new CommentService(application);
        // Callbacks run on the io scheduler, so event subscribers are notified from a background
        // thread.
        service.getApi().postComment(requestId, comment, ids).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<BasicResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BasicResponse basicResponse) {
                // A failure status is reported as an unauthorized error, not as
                // COMMENT_POST_FAILED.
                if (basicResponse.status != null && basicResponse.status.isFailure()) {
                    EventBus.getDefault().post(new ErrorEvent(ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED));
                } else if (basicResponse != null && basicResponse.status != null && basicResponse.status.isSuccessful()) {
                    // The success event carries no payload, only the fact that the post was
                    // accepted.
                    EventBus.getDefault().post(new CommentEvent(CommentEvent.Type.COMMENT_POST_SUCCESS));
                } else {
                    // Reached when the status is missing or is neither a failure nor a success.
                    EventBus.getDefault().post(new CommentEvent(CommentEvent.Type.COMMENT_POST_FAILED));
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                // Network and parsing errors arrive here instead of onNext and are reported as a
                // plain post failure.
                EventBus.getDefault().post(new CommentEvent(CommentEvent.Type.COMMENT_POST_FAILED));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the comments of one request and hands the whole response to subscribers through the
     * success event.
     */
    public static void getCommentsList(
            final PublicStuffApplication application,
            final int requestId)
    {
        CommentService service = new CommentService(application);
        service.getApi().getCommentsList(requestId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<CommentsList>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommentsList commentsList) {
                if (commentsList.status != null && commentsList.status.isFailure()) {
                    EventBus.getDefault().post(new ErrorEvent(ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED));
                } else if (commentsList != null && commentsList.status != null && commentsList.status.isSuccessful()) {
                    // The response object itself goes into the event, so subscribers read the
                    // comments from it.
                    EventBus.getDefault().post(new CommentEvent(CommentEvent.Type.COMMENT_LIST_SUCCESS, commentsList));
                } else {
                    EventBus.getDefault().post(new CommentEvent(CommentEvent.Type.COMMENT_LIST_FAILED));
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                // String.valueOf guards the log call against a null exception message.
                EventBus.getDefault().post(new CommentEvent(CommentEvent.Type.COMMENT_LIST_FAILED));
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
