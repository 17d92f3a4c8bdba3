/*
 * Shows a dialog in Theme_NoTitleBar with a toolbar colored from the application's city colors, a
 * title, an optional description, required/optional group sections and confirm/cancel buttons.
 * Each constructor sets the content view, binds fields, applies colors and then fills the widgets.
 * setupThemeColor must follow binding because it uses dialogToolbar and mAlertCancel. The dialog
 * cannot be cancelled by back or an outside touch. Instead, toolbar navigation forwards a click to
 * the cancel button, so everything reaches the single setListener callback.
 */
package bundle.android.views.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import bundle.android.PublicStuffApplication;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

public class CustomScrollDialog extends Dialog {
    @BindView(R.id.alertTitle)
    TextView mAlertTitle;
    @BindView(R.id.alert_required_option_layout)
    LinearLayout mRequiredOptionalLayout;
    @BindView(R.id.alert_group_required)
    LinearLayout mGroupRequired;
    @BindView(R.id.alert_group_optional)
    LinearLayout mGroupOptional;
    @BindView(R.id.alertCancel)
    Button mAlertCancel;
    @BindView(R.id.alertConfirm)
    Button mAlertConfirm;
    @BindView(R.id.alertDescription)
    TextView mDescription;
    @BindView(R.id.alertButtonsLayout)
    ConstraintLayout mButtonLayout;
    @BindView(R.id.alertBodyLayout)
    LinearLayout mAlertBodyLayout;
    @BindView(R.id.dialog_toolbar)
    Toolbar dialogToolbar;

    public CustomScrollDialog(Context context, String toolbarTitle, String title,
                              String confirm, String cancel) {
        super(context, android.R.style.Theme_NoTitleBar);
        setContentView(R.layout.customscrolldialog);
        ButterKnife.bind(this);
        setupThemeColor(context);
        // The empty description makes initWidgets hide the description view.
        initWidgets(toolbarTitle, title, "" ,confirm, cancel);
    }


    public CustomScrollDialog(Context context, String toolbarTitle,  String title, String description,
                              String confirm, String cancel) {
        super(context, android.R.style.Theme_NoTitleBar);
        setContentView(R.layout.customscrolldialog);
        ButterKnife.bind(this);
        setupThemeColor(context);
        initWidgets(toolbarTitle, title, description, confirm, cancel);
    }

    /**
     * Exactly one group is shown: true shows the required group, false shows the optional one.
     */
    public void setupRequireGroup(boolean isRequiredGroup){
        mGroupRequired.setVisibility(isRequiredGroup ? View.VISIBLE : View.GONE);
        mGroupOptional.setVisibility(isRequiredGroup ? View.GONE : View.VISIBLE);
    }

    private void setupThemeColor(Context context) {
        // The context must be an Activity whose application is a PublicStuffApplication, otherwise
        // these casts throw ClassCastException.
        PublicStuffApplication application = (PublicStuffApplication) ((Activity) context).getApplication();

        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The translucent-status flag is cleared and system-bar drawing is enabled so that
        // setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(application.getCitySecondaryColor());
        // The base color arrives as a string for Color.parseColor, which throws
        // IllegalArgumentException on an unparseable value. The secondary color is already an int.
        dialogToolbar.setBackgroundColor(Color.parseColor(application.getCityBaseColor()));
        dialogToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick runs the cancel button's listener even when that button is GONE. If
                // no listener is set, nothing happens.
                mAlertCancel.performClick();
            }
        });
    }

    private void initWidgets(String toolbarTitle, String title, String description,
                             String confirm, String cancel) {
        dialogToolbar.setTitle(toolbarTitle);
        if (title != null && !title.isEmpty()) {
            mAlertTitle.setText(title);
        } else
            mAlertTitle.setVisibility(View.GONE);

        if (description != null && !description.isEmpty()) {
            mDescription.setVisibility(View.VISIBLE);
            mDescription.setText(description);
        } else
            mDescription.setVisibility(View.GONE);

        // Back presses and outside touches do not dismiss the dialog, so closing depends on the
        // listener.
        setCancelable(false);

        if (cancel != null && !cancel.isEmpty()) {
            mAlertCancel.setText(cancel);
        } else {
            // Only the cancel button is hidden, and the confirm button keeps its position.
            mAlertCancel.setVisibility(View.GONE);
        }

        if (confirm != null && !confirm.isEmpty()) {
            mAlertConfirm.setText(confirm);
        } else
            mButtonLayout.setVisibility(View.GONE);

    }

    /**
     * Both buttons share one listener, so callers distinguish them by view id.
     */
    public void setListener(View.OnClickListener listener) {
        mAlertCancel.setOnClickListener(listener);
        mAlertConfirm.setOnClickListener(listener);
    }
}
