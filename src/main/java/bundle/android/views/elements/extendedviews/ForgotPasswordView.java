package bundle.android.views.elements.extendedviews;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornenex.psmobile.R;

/**
 * Form asking for the email address a password reset is sent to.
 */
public class ForgotPasswordView extends LinearLayout {

    public ForgotPasswordView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_forgot_password, this);
    }

    public String getEmail() {
        return ((TextView) findViewById(R.id.email)).getText().toString();
    }
}
