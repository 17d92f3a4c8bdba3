/*
 * Assigns the header's single image view from the source hierarchy by id and clears it on unbind,
 * which can succeed only once per binding.
 */
package bundle.android.views.elements.extendedviews;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class IONListHeader_ViewBinding implements Unbinder {
  private IONListHeader target;

  /**
   * Uses the header itself as the view to search.
   */
  public IONListHeader_ViewBinding(IONListHeader target) {
    this(target, target);
  }

  public IONListHeader_ViewBinding(IONListHeader target, View source) {
    this.target = target;

    target.clientBgImg = Utils.findRequiredViewAsType(source, R.id.client_bg_image, "field 'clientBgImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    IONListHeader target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clientBgImg = null;
  }
}
