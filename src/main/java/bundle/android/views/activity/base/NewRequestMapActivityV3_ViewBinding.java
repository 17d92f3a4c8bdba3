/*
 * Binds three views of a NewRequestMapActivityV3 to its fields and handlers. The search input
 * forwards touch events to onSearchbarInputDrawableTouch, and the submit text view and map-center
 * icon forward debounced clicks to their handlers. The one-argument constructor looks up views in
 * the activity's decor view, so it must run after the content view is set. unbind undoes every
 * assignment and listener and may be called only once.
 */
package bundle.android.views.activity.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import bundle.android.views.elements.extendedcomponents.AccelaAutocompleteView;
import bundle.android.views.elements.extendedviews.AccelaIcon;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class NewRequestMapActivityV3_ViewBinding implements Unbinder {
    private NewRequestMapActivityV3 target;

    private View view2131755664;
    private View view2131755665;
    private View view2131755666;

    public NewRequestMapActivityV3_ViewBinding(NewRequestMapActivityV3 target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewRequestMapActivityV3_ViewBinding(final NewRequestMapActivityV3 target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the hierarchy, and the description string
        // goes into that error message.
        view = Utils.findRequiredView(source, R.id.searchbar_search_input, "field 'enterLocation' and method 'onSearchbarInputDrawableTouch'");
        // castView checks the found view against the given class and fails with the field
        // description on a mismatch.
        target.enterLocation = Utils.castView(view, R.id.searchbar_search_input, "field 'enterLocation'", AccelaAutocompleteView.class);
        // The view is kept so unbind can detach its touch listener later.
        view2131755664 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The handler's boolean result decides whether the touch event is consumed.
                return target.onSearchbarInputDrawableTouch(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchbar_checked_icon, "field 'submitButton' and method 'onSearchCheckedClicked'");
        target.submitButton = Utils.castView(view, R.id.searchbar_checked_icon, "field 'submitButton'", TextView.class);
        view2131755665 = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so the
        // handler runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchCheckedClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.map_centered_icon, "field 'mapCenteredIcon' and method 'onMapCenterClicked'");
        target.mapCenteredIcon = Utils.castView(view, R.id.map_centered_icon, "field 'mapCenteredIcon'", AccelaIcon.class);
        view2131755666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMapCenterClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NewRequestMapActivityV3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before the clean-up is what makes a second unbind call fail at the
        // check above.
        this.target = null;

        target.enterLocation = null;
        target.submitButton = null;
        target.mapCenteredIcon = null;

        // Removing the listeners stops the views from keeping the anonymous handlers, and through
        // them the activity, reachable.
        view2131755664.setOnTouchListener(null);
        view2131755664 = null;
        view2131755665.setOnClickListener(null);
        view2131755665 = null;
        view2131755666.setOnClickListener(null);
        view2131755666 = null;
    }
}
