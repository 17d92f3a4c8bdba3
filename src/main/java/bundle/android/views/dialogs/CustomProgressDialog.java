/*
 * Shows a titled, untitled-window progress dialog that ignores cancel requests but still closes on
 * the back key.
 */
package bundle.android.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

public class CustomProgressDialog extends Dialog {
    @BindView(R.id.progressDialogTitle)
    TextView mProgressDialogTitle;

    public CustomProgressDialog(Context context, String title) {
        super(context);
        // The window feature must be requested before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.customprogressdialog);

        // Bind layout
        ButterKnife.bind(this);

        mProgressDialogTitle.setText(title);
        setCancelable(false);
    }

    /**
     * An empty title keeps the previous text, and a null title throws a NullPointerException at
     * isEmpty.
     */
    public void setTitle(String title) {
        if (!title.isEmpty())
            mProgressDialogTitle.setText(title);
    }

    /**
     * Even though setCancelable(false) is set, this override dismisses the dialog on back
     * directly, so only outside taps are blocked.
     */
    @Override
    public void onBackPressed() {
        dismiss();
    }
}
