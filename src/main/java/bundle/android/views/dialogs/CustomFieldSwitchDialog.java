/*
 * Shows a full-screen dialog with one on/off switch for a request's custom field, titled with the
 * request type name. The constructor sets the layout, binds the views, applies the city colours
 * and then fills the widgets from the CustomField, in that order, because each step uses the views
 * bound before it. The caller reads changes through setListener. The dialog can only be closed
 * with the toolbar's navigation button, which dismisses it.
 */
package bundle.android.views.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import bundle.android.PublicStuffApplication;
import bundle.android.model.vo.RequestDraftVO;
import bundle.android.network.legacy.models.request_type.custom_field.CustomField;
import bundle.android.utils.ColorUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

public class CustomFieldSwitchDialog extends Dialog {
    public static final String CUSTOM_FIELD_KEY = "custom_field_";

    @BindView(R.id.custom_field_text_title)
    TextView titleText;
    @BindView(R.id.custom_field_text_description)
    TextView descriptionText;
    @BindView(R.id.custom_field_text_required)
    LinearLayout requiredText;
    @BindView(R.id.custom_field_text_optional)
    LinearLayout optionalText;

    @BindView(R.id.custom_field_switch)
    SwitchCompat switchComponent;
    @BindView(R.id.dialog_toolbar)
    Toolbar dialogToolbar;

    private RequestDraftVO requestDraftVO;
    private CustomField customField;

    /**
     * requestDraftVO.getRequestType() is dereferenced straight away, so a draft without a request
     * type fails here with a NullPointerException.
     */
    public CustomFieldSwitchDialog(Context context, RequestDraftVO requestDraftVO, CustomField customField) {
        super(context, android.R.style.Theme_NoTitleBar);
        this.customField = customField;
        this.requestDraftVO = requestDraftVO;
        setContentView(R.layout.custom_field_toggleswitch);

        // Bind layout
        ButterKnife.bind(this);

        setupThemeColor(context);
        initWidgets(requestDraftVO.getRequestType().getName(), this.customField.getName(), this.customField.getDescription());
    }

    private void setupThemeColor(Context context) {
        // The cast needs a context that is an Activity whose application is a
        // PublicStuffApplication; any other context throws ClassCastException.
        PublicStuffApplication application = (PublicStuffApplication) ((Activity) context).getApplication();

        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Drawing system bar backgrounds without translucency is what lets setStatusBarColor take
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(application.getCitySecondaryColor());
        // The base colour comes back as a string and goes through Color.parseColor, which throws
        // IllegalArgumentException if the string is not a colour it can parse (for example
        // "#RRGGBB"), while the secondary colour is already an int.
        dialogToolbar.setBackgroundColor(Color.parseColor(application.getCityBaseColor()));
        dialogToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        ColorUtil.setSwitchesColor(application, switchComponent);
    }

    private void dismissDialog() {
        dismiss();
    }

    private void initWidgets(String requestTypeName, String customFieldName, String customFieldDescription) {
        if (requestTypeName != null && !requestTypeName.isEmpty()) {
            dialogToolbar.setTitle(requestTypeName);
        }

        // required == 1 shows only the required label and 0 shows only the optional label; any
        // other value hides both.
        requiredText.setVisibility(customField.getRequired() == 1 ? View.VISIBLE : View.GONE);
        optionalText.setVisibility(customField.getRequired() == 0 ? View.VISIBLE : View.GONE);

        if (customFieldName != null && !customFieldName.isEmpty()) {
            titleText.setText(customFieldName);
        } else
            titleText.setVisibility(View.GONE);

        if (customFieldDescription != null && !customFieldDescription.isEmpty()) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(customFieldDescription);
        } else
            descriptionText.setVisibility(View.GONE);

        // Only the exact string "1" turns the switch on; any other non-null value such as "0" or
        // "true" turns it off, and null keeps the layout's default state.
        if (customField.getValue() != null){
            switchComponent.setChecked(customField.getValue().equals("1"));
        }
        // With cancelling off, back presses and outside taps do not close the dialog, so the
        // toolbar navigation button is the only way out.
        setCancelable(false);
    }

    /**
     * The listener is attached after the constructor has already set the switch, so the initial
     * setChecked never reports to it; only later user toggles do.
     */
    public void setListener(CompoundButton.OnCheckedChangeListener listener) {
        switchComponent.setOnCheckedChangeListener(listener);
    }
}
