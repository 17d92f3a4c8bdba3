/*
 * Looks up the title, description and navigation icon views of a request type row inside the
 * source view and stores them in the holder's fields. unbind works only once: it nulls target
 * first, so a second call throws IllegalStateException.
 */
package bundle.android.adapters;

import android.view.View;
import android.widget.TextView;

import bundle.android.views.elements.extendedviews.AccelaIcon;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class RequestTypeListAdapterV3$ViewHolder_ViewBinding implements Unbinder {
  private RequestTypeListAdapterV3.ViewHolder target;

  public RequestTypeListAdapterV3$ViewHolder_ViewBinding(RequestTypeListAdapterV3.ViewHolder target,
      View source) {
    this.target = target;

    // The navigation icon is looked up as AccelaIcon, so the layout must use that view type at
    // this id.
    target.mNavi = Utils.findRequiredViewAsType(source, R.id.navi, "field 'mNavi'", AccelaIcon.class);
    target.mRequestTypeTitle = Utils.findRequiredViewAsType(source, R.id.requestTypeTitle, "field 'mRequestTypeTitle'", TextView.class);
    target.mRequestTypeDescription = Utils.findRequiredViewAsType(source, R.id.requestTypeDescription, "field 'mRequestTypeDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestTypeListAdapterV3.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavi = null;
    target.mRequestTypeTitle = null;
    target.mRequestTypeDescription = null;
  }
}
