package bundle.android.network.mobileapi.services.utils;

import android.util.Log;

import bundle.android.PublicStuffApplication;
import bundle.android.model.events.ErrorEvent;
import bundle.android.network.mobileapi.models.Result;
import bundle.android.network.mobileapi.models.Status;
import bundle.android.network.mobileapi.models.events.AbstractEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a mobile API call's outcome as its event: successful with the response model, or unsuccessful on error.
 * A rejected api key is posted as an ErrorEvent too, as the legacy services do.
 */
public class CustomObserver<T extends Result<?>> implements Observer<T> {

    private static final String TAG = CustomObserver.class.getSimpleName();

    private final PublicStuffApplication app;
    private final AbstractEvent<?> event;

    public CustomObserver(PublicStuffApplication app, AbstractEvent<?> event) {
        this.app = app;
        this.event = event;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T result) {
        Status status = result.getStatus();
        if (status != null && status.getType() != null && status.isFailure()) {
            EventBus.getDefault().post(new ErrorEvent(ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED));
        }
        event.setSuccessful(result.isSuccessful());
        event.setModel(result.getResponse());
        EventBus.getDefault().post(event);
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "call failed", e);
        event.setSuccessful(false);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onComplete() {
    }
}
