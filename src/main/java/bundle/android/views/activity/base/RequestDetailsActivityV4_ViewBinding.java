/*
 * Looks up the request-details text, frame, scroll and icon views by id and assigns them to the
 * activity's fields. The follow and share icons get debounced click listeners that call the
 * activity's handlers. unbind nulls the fields and detaches both listeners, so the two clicked
 * views are kept in fields for that purpose.
 */
package bundle.android.views.activity.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import bundle.android.views.elements.extendedviews.AccelaIcon;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public final class RequestDetailsActivityV4_ViewBinding implements Unbinder {
    private RequestDetailsActivityV4 target;

    /**
     * These hold the clicked views only so unbind can remove their listeners.
     */
    private View view2131755677;
    private View view2131755681;

    public RequestDetailsActivityV4_ViewBinding(RequestDetailsActivityV4 target) {
        this(target, target.getWindow().getDecorView());
    }

    public RequestDetailsActivityV4_ViewBinding(final RequestDetailsActivityV4 target, View source) {
        this.target = target;

        target.requestTitle = Utils.findRequiredViewAsType(source, R.id.requestDetailTitle, "field 'requestTitle'", TextView.class);
        target.requestStatus = Utils.findRequiredViewAsType(source, R.id.requestDetailStatus, "field 'requestStatus'", TextView.class);
        target.requestId = Utils.findRequiredViewAsType(source, R.id.requestDetailId, "field 'requestId'", TextView.class);
        target.imageSliderFrame = Utils.findRequiredViewAsType(source, R.id.requestDetailImageSliderFrame, "field 'imageSliderFrame'", FrameLayout.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.requestDetailScrollview, "field 'scrollview'", ScrollView.class);
        // The follow icon is both a field and a click source, so it is found once and then cast to
        // AccelaIcon.
        View view = Utils.findRequiredView(source, R.id.requestDetailFollowIcon, "field 'followIcon' and method 'onFollowIconClicked$PublicStuff_bradentonRelease'");
        target.followIcon = Utils.castView(view, R.id.requestDetailFollowIcon, "field 'followIcon'", AccelaIcon.class);
        view2131755677 = view;
        // The debouncing listener drops a repeat click that comes before the earlier one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is cast to AccelaIcon before being passed to the handler.
                target.onFollowIconClicked$PublicStuff_bradentonRelease(Utils.castParam(v, "doClick", 0, "onFollowIconClicked$PublicStuff_bradentonRelease", 0, AccelaIcon.class));
            }
        });
        target.customFieldFrame = Utils.findRequiredViewAsType(source, R.id.requestDetailAdditionalInfoFrame, "field 'customFieldFrame'", FrameLayout.class);
        target.descriptionFrame = Utils.findRequiredViewAsType(source, R.id.requestDetailDescriptionFrame, "field 'descriptionFrame'", FrameLayout.class);
        // The share icon is not stored on the activity; only its listener is attached.
        view = Utils.findRequiredView(source, R.id.requestDetailShareIcon, "method 'onShareRequestClicked$PublicStuff_bradentonRelease'");
        view2131755681 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareRequestClicked$PublicStuff_bradentonRelease();
            }
        });
    }

    @Override
    public void unbind() {
        RequestDetailsActivityV4 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.requestTitle = null;
        target.requestStatus = null;
        target.requestId = null;
        target.imageSliderFrame = null;
        target.scrollview = null;
        target.followIcon = null;
        target.customFieldFrame = null;
        target.descriptionFrame = null;

        // Removing the listeners releases the anonymous classes' reference to the activity.
        view2131755677.setOnClickListener(null);
        view2131755677 = null;
        view2131755681.setOnClickListener(null);
        view2131755681 = null;
    }
}
