/*
 * Binds the submit and delete-draft layouts and two text views under a source view onto a
 * FragmentRequestDetailViewModel, and routes clicks on the two layouts to the target's submit and
 * delete handlers. The constructor keeps each clickable view here so unbind can clear its listener
 * after nulling the target's four view fields. unbind works once; calling it again throws.
 */
package bundle.android.viewmodel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public final class FragmentRequestDetailViewModel_ViewBinding implements Unbinder {
    private FragmentRequestDetailViewModel target;

    /**
     * Held only so unbind can remove the click listeners; the target's matching fields are nulled
     * separately.
     */
    private View submitButtonView;
    private View deleteDraftButtonView;

    public FragmentRequestDetailViewModel_ViewBinding(final FragmentRequestDetailViewModel target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.submitButtonLinearLayout, "field 'mLinearLayoutSubmit' and method 'onSubmitButtonLayout$PublicStuff_bradentonRelease'");
        target.mLinearLayoutSubmit = Utils.castView(view, R.id.submitButtonLinearLayout, "field 'mLinearLayoutSubmit'", LinearLayout.class);
        submitButtonView = view;
        // Debounced, so a rapid double tap on submit calls the handler once; the library's shared
        // re-enable flag also briefly blocks the delete layout's listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitButtonLayout$PublicStuff_bradentonRelease();
            }
        });
        // These two text views need no listener, so the combined find-and-cast helper is used and
        // no reference is kept in this binding.
        target.privacyDescription = Utils.findRequiredViewAsType(source, R.id.privacyDescription, "field 'privacyDescription'", TextView.class);
        target.deleteDraftTv = Utils.findRequiredViewAsType(source, R.id.deleteDraftTV, "field 'deleteDraftTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.deleteDraftButtonLayout, "field 'deleteDraftButtonLayout' and method 'onDeleteButtonClicked'");
        target.deleteDraftButtonLayout = Utils.castView(view, R.id.deleteDraftButtonLayout, "field 'deleteDraftButtonLayout'", LinearLayout.class);
        deleteDraftButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling the target field before cleanup makes a repeated unbind throw rather than call
        // setOnClickListener on view references already set to null.
        FragmentRequestDetailViewModel target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLinearLayoutSubmit = null;
        target.privacyDescription = null;
        target.deleteDraftTv = null;
        target.deleteDraftButtonLayout = null;

        submitButtonView.setOnClickListener(null);
        submitButtonView = null;

        deleteDraftButtonView.setOnClickListener(null);
        deleteDraftButtonView = null;
    }
}
