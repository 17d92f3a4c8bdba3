/*
 * Binds views found under a source view onto fields of a FragmentCreateRequestViewModel and
 * forwards edits of its search input to the target's change handler. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it, and keeps the search view and
 * its watcher in this object. unbind reverses that once: it clears the target's fields and
 * detaches the watcher, and any later call throws.
 */
package bundle.android.viewmodel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bundle.android.views.elements.extendedcomponents.AccelaAutocompleteView;
import bundle.android.views.elements.extendedviews.AccelaIcon;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public final class FragmentCreateRequestViewModel_ViewBinding implements Unbinder {
    private FragmentCreateRequestViewModel target;

    private View searchInputView;
    /**
     * Kept with searchInputView so unbind removes this exact watcher instance from the same view
     * it was added to.
     */
    private TextWatcher searchInputTextWatcher;

    public FragmentCreateRequestViewModel_ViewBinding(final FragmentCreateRequestViewModel target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
        target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.searchbar_search_input, "field 'searchInput' and method 'onSearchInputChanged$PublicStuff_bradentonRelease'");
        target.searchInput = Utils.castView(view, R.id.searchbar_search_input, "field 'searchInput'", AccelaAutocompleteView.class);
        searchInputView = view;
        // Only afterTextChanged forwards, so the handler gets the whole edited text once per
        // change rather than the ranges the other two callbacks report.
        searchInputTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onSearchInputChanged$PublicStuff_bradentonRelease(s);
            }
        };
        ((TextView) view).addTextChangedListener(searchInputTextWatcher);
        target.searchCheckedIcon = Utils.findRequiredViewAsType(source, R.id.searchbar_checked_icon, "field 'searchCheckedIcon'", AccelaIcon.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first makes a second unbind throw here instead
        // of calling removeTextChangedListener on a view reference that is already null.
        FragmentCreateRequestViewModel target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.searchLayout = null;
        target.searchInput = null;
        target.searchCheckedIcon = null;

        ((TextView) searchInputView).removeTextChangedListener(searchInputTextWatcher);
        searchInputTextWatcher = null;
        searchInputView = null;
    }
}
