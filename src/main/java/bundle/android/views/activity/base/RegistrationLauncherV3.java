/*
 * Hosts a FragmentRegistrationAndLogin in a frame and reports the outcome to the calling activity.
 * onCreate reads SHOW_CANCEL before the options menu is built, and the menu uses that flag to show
 * or hide the cancel item. Cancel finishes with RESULT_CANCELED plus SHOULD_FINISH, and actionSkip
 * finishes with RESULT_OK. A back press posts BackPressedLoginEvent instead of leaving while the
 * fragment reports isSwapped.
 */
package bundle.android.views.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import bundle.android.model.events.BackPressedLoginEvent;
import bundle.android.views.activities.fragments.FragmentRegistrationAndLogin;

import com.lornenex.psmobile.R;

import org.greenrobot.eventbus.EventBus;

public class RegistrationLauncherV3 extends AbstractMainActivity {

    public static final String SHOW_CANCEL = "SHOW_CANCEL";
    public static final String SHOULD_FINISH = "SHOULD_FINISH";

    /**
     * Defaults to false, so the cancel item stays hidden unless the intent explicitly carries
     * true.
     */
    private boolean showCancel = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3registration_launcher);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent() != null && getIntent().hasExtra(SHOW_CANCEL)) {
            showCancel = getIntent().getBooleanExtra(SHOW_CANCEL, false);
        }
        // After recreation the fragment manager restores the existing fragment, and adding another
        // here would stack a second copy in the frame.
        if (savedInstanceState == null) {
            init();
        }
    }

    private void init() {
        FragmentRegistrationAndLogin fragLND = new FragmentRegistrationAndLogin();
        Bundle b = getIntent().getExtras();
        // All intent extras are handed to the fragment unchanged, including SHOW_CANCEL.
        fragLND.setArguments(b);
        getSupportFragmentManager().beginTransaction().add(R.id.create_account_frameview, fragLND).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.cancel_menu, menu);

        MenuItem item = menu.findItem(R.id.action_cancel);
        item.setVisible(showCancel);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_cancel:
                Intent intent = new Intent();
                // SHOULD_FINISH lets the caller tell this cancel apart from a plain back-out,
                // which also yields RESULT_CANCELED but carries no such extra.
                setResult(RESULT_CANCELED, intent.putExtra(SHOULD_FINISH, true));
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void actionSkip() {
        // getCallingActivity is non-null only when this activity was started for a result, so
        // otherwise skip does nothing and the screen stays open.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment myFragment = getSupportFragmentManager().findFragmentById(R.id.create_account_frameview);
        if (myFragment instanceof FragmentRegistrationAndLogin) {
            FragmentRegistrationAndLogin frag = (FragmentRegistrationAndLogin) myFragment;
            if (frag.isSwapped()) {
                // The activity stays open here, and handling the back step is left to the event's
                // subscribers.
                EventBus.getDefault().post(new BackPressedLoginEvent());
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
