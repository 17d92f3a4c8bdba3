/*
 * Started service: takes a draft from its intent, builds a request submit call from the draft and
 * its request type, and subscribes on an io thread. It stops itself right after subscribing,
 * without waiting for the response. On success the application deletes the draft and a
 * RequestSubmitEvent with the new request id is posted. Otherwise a RequestSubmitEvent with an
 * error message is posted. A status that reports failure also posts an unauthorized ErrorEvent.
 */
package bundle.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import bundle.android.PublicStuffApplication;
import bundle.android.model.events.ErrorEvent;
import bundle.android.model.events.RequestSubmitEvent;
import bundle.android.model.vo.RequestDraftVO;
import bundle.android.network.legacy.models.RequestSubmitResponse;
import bundle.android.network.legacy.models.request_type.RequestType;
import bundle.android.network.legacy.services.RequestService;

import com.lornenex.psmobile.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Submits the request draft of extra "requestDraft" with its custom-field answers and attachment,
 * then posts a RequestSubmitEvent; a submitted draft is no longer a draft.
 */
public class SubmitRequestServiceV3 extends Service {

    private static final String TAG = SubmitRequestServiceV3.class.getSimpleName();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, a missing extra or a draft with no request type submits nothing.
        RequestDraftVO draft = intent == null ? null : (RequestDraftVO) intent.getSerializableExtra("requestDraft");
        if (draft != null && draft.getRequestType() != null) {
            submit((PublicStuffApplication) getApplication(), draft);
        }
        // Reached whether or not a submit was started, and it does not wait for the response.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static void submit(final PublicStuffApplication app, final RequestDraftVO draft) {
        RequestType type = draft.getRequestType();
        // Copied so that adding the attachment key never changes the draft's own map.
        Map<String, String> fields = new HashMap<>();
        if (draft.getCustomFieldValues() != null) {
            fields.putAll(draft.getCustomFieldValues());
        }
        // Only the first attachment's id is sent, under the key file_ref_ids[]. getAttachments
        // must not return null.
        if (!draft.getAttachments().isEmpty()) {
            fields.put("file_ref_ids[]", String.valueOf(draft.getAttachments().get(0).getId()));
        }
        new RequestService(app).getApi().postRequest(type.getId(), draft.getAddress(), draft.getZipcode(),
                draft.getLatitude(), draft.getLongitude(), type.getName(), draft.getDescription(),
                draft.isPrivate() ? 1 : 0, 0, type.isSurvey() ? 1 : 0, new HashMap<String, Integer>(), fields)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<RequestSubmitResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(RequestSubmitResponse response) {
                        // This check is separate from the one below, so a failure status posts the
                        // ErrorEvent and then still goes through the branch below.
                        if (response.status != null && response.status.isFailure()) {
                            EventBus.getDefault().post(new ErrorEvent(ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED));
                        }
                        if (response.status != null && response.status.isSuccessful()) {
                            // The draft is deleted before the event is posted, so listeners
                            // already see it gone.
                            app.deleteDraft(draft);
                            EventBus.getDefault().post(new RequestSubmitEvent(response.request_id));
                        } else {
                            // A null status falls back to the generic error string.
                            EventBus.getDefault().post(new RequestSubmitEvent(response.status != null
                                    ? response.status.message : app.getString(R.string.an_error_occured)));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "request_submit failed", e);
                        // A network or parse error reports the generic message and leaves the
                        // draft in place.
                        EventBus.getDefault().post(new RequestSubmitEvent(app.getString(R.string.an_error_occured)));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
