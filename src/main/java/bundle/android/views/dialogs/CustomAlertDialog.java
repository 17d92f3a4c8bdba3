/*
 * Builds a full-width alert dialog with no title bar from the customalertdialog layout, and shows
 * or hides the title, message, padding view and two buttons depending on which strings are
 * non-empty. Both constructors set the content view before ButterKnife binds the annotated fields.
 * initWidgets runs only after binding, because it reads those fields. One listener given to
 * setListener serves both buttons, so callers tell them apart by view id, as CameraDialog does
 * with alertConfirm.
 */
package bundle.android.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

public class CustomAlertDialog extends Dialog {
    @BindView(R.id.alertTitle)
    TextView mAlertTitle;
    @BindView(R.id.alertMessage)
    TextView mAlertMessage;
    @BindView(R.id.alertCancel)
    Button mAlertCancel;
    @BindView(R.id.alertConfirm)
    Button mAlertConfirm;
    @BindView(R.id.alertButtonVerticalDivider)
    View mVerticalDivider;
    @BindView(R.id.alertMessagePadding)
    View mMessagePadding;
    @BindView(R.id.alertButtonsLayout)
    ConstraintLayout mAlertButtonsLayout;

    public CustomAlertDialog(Context context, String title, String message,
                             String confirm, String cancel) {
        super(context);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.customalertdialog);

        // Bind layout
        ButterKnife.bind(this);

        initWidgets(title, message, confirm, cancel);
    }

    public CustomAlertDialog(Context context, String message, String confirm, String cancel) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.customalertdialog);

        // Bind layout
        ButterKnife.bind(this);

        // Passing a null title makes initWidgets hide the title view.
        initWidgets(null, message, confirm, cancel);
    }

    @Override
    public void show() {
        // Set here, just before showing, so the window spans the screen width and its height wraps
        // the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        super.show();
    }

    private void initWidgets(String title, String message, String confirm, String cancel) {
        if (title != null && !title.isEmpty()) {
            mAlertTitle.setVisibility(View.VISIBLE);
            mAlertTitle.setText(title);
        } else
            mAlertTitle.setVisibility(View.GONE);

        if (message != null && !message.isEmpty()) {
            mAlertMessage.setVisibility(View.VISIBLE);
            mAlertMessage.setText(message);
        } else
            mAlertMessage.setVisibility(View.GONE);

        // The padding view is shown only when both text views are showing. For example, title
        // "Remove attachment" with message "" hides both the message and the padding.
        if (mAlertTitle.getVisibility() == View.VISIBLE &&
                mAlertMessage.getVisibility() == View.VISIBLE)
            mMessagePadding.setVisibility(View.VISIBLE);
        else
            mMessagePadding.setVisibility(View.GONE);

        if (cancel != null && !cancel.isEmpty()) {
            mAlertCancel.setText(cancel);
        } else {
            // With no cancel label, the divider and cancel button are hidden. The confirm button's
            // old start constraint is cleared and reattached to the start of the buttons layout
            // with zero margin, so it stands alone in the row.
            mVerticalDivider.setVisibility(View.GONE);
            mAlertCancel.setVisibility(View.GONE);
            ConstraintSet set = new ConstraintSet();
            set.clone(mAlertButtonsLayout);
            set.clear(R.id.alertConfirm, ConstraintSet.START);
            set.connect(R.id.alertConfirm, ConstraintSet.START,
                    mAlertButtonsLayout.getId(), ConstraintSet.START, 0);
            set.applyTo(mAlertButtonsLayout);
        }

        if (confirm != null && !confirm.isEmpty()) {
            // A label containing the deleteButton string is drawn in pink. CameraDialog passes
            // exactly that string for its remove prompt.
            if (confirm.contains(getContext().getResources().getString(R.string.deleteButton)))
                mAlertConfirm.setTextColor(getContext().getColor(R.color.ps_pink_on_dark));
            mAlertConfirm.setText(confirm);
        } else
            mAlertConfirm.setVisibility(View.GONE);

        // Runs last so it sees the cancel and confirm visibility set above. When both are gone,
        // the whole button row is hidden.
        if ((mAlertCancel.getVisibility() == View.GONE) &&
                (mAlertConfirm.getVisibility() == View.GONE))
            mAlertButtonsLayout.setVisibility(View.GONE);
    }

    /**
     * Neither button dismisses the dialog by itself. The listener must call dismiss, as
     * CameraDialog's does.
     */
    public void setListener(View.OnClickListener listener) {
        mAlertCancel.setOnClickListener(listener);
        mAlertConfirm.setOnClickListener(listener);
    }
}
