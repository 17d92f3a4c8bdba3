package bundle.android.views.activities.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import bundle.android.views.activity.base.AbstractMainActivity;

import butterknife.Unbinder;

/**
 * Base of the app's fragments: the ButterKnife unbinder of the view, and the EventBus subscription of
 * subclasses that have @Subscribe methods from onCreate (so the answers to calls made in onViewCreated arrive)
 * until stopped, and again while started, as AbstractMainActivity.
 */
public abstract class AbstractFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AbstractMainActivity.register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        AbstractMainActivity.register(this);
    }

    @Override
    public void onStop() {
        AbstractMainActivity.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        AbstractMainActivity.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
