/*
 * Looks up four views by id inside a source view and stores them in the matching fields of an
 * image-slider ViewHolder, keeping the holder as its target. The constructor fills all four fields
 * at once, and unbind() later sets the same four fields back to null so the holder stops
 * referencing them.
 */
package bundle.android.views.activities.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class FragmentRequestDetailsImageSlider$ViewHolder_ViewBinding implements Unbinder {
  private FragmentRequestDetailsImageSlider.ViewHolder target;

  public FragmentRequestDetailsImageSlider$ViewHolder_ViewBinding(FragmentRequestDetailsImageSlider.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mAddressOverlay = Utils.findRequiredViewAsType(source,
        R.id.addressOverlay, "field 'mAddressOverlay'", RelativeLayout.class);
    target.mAddress = Utils.findRequiredViewAsType(source,
        R.id.address, "field 'mAddress'", TextView.class);
    target.mImageSlider = Utils.findRequiredViewAsType(source,
        R.id.image_slider, "field 'mImageSlider'", ViewPager.class);
    target.mPaging = Utils.findRequiredViewAsType(source,
        R.id.paging, "field 'mPaging'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentRequestDetailsImageSlider.ViewHolder target = this.target;
    // A second unbind() call finds target already null and throws, so the clearing below runs at
    // most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressOverlay = null;
    target.mAddress = null;
    target.mImageSlider = null;
    target.mPaging = null;
  }
}
