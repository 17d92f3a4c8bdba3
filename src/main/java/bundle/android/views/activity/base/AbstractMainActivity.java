package bundle.android.views.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import bundle.android.PublicStuffApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the app's activities: the application and context, the home button going back, the target of
 * layouts' android:onClick="onClick", and the EventBus subscription of subclasses that have @Subscribe methods
 * from onCreate (so the answers to calls made there arrive) until stopped, and again while started.
 */
public abstract class AbstractMainActivity extends AppCompatActivity implements View.OnClickListener {
    protected final String TAG = getClass().getSimpleName();
    protected PublicStuffApplication app;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (PublicStuffApplication) getApplication();
        context = this;
        register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        register(this);
    }

    @Override
    protected void onStop() {
        unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
    }

    /** Subscribes the object to EventBus unless it has no @Subscribe method or is subscribed already. */
    public static void register(Object subscriber) {
        try {
            if (!EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().register(subscriber);
            }
        } catch (EventBusException noSubscriberMethod) {
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
