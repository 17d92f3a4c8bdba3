/*
 * Binds the profile fragment's root linear layout by id under its view, throwing if the layout is
 * absent, and nulls it in unbind; a second unbind throws.
 */
package bundle.android.views.activities.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public final class FragmentProfile_ViewBinding implements Unbinder {
  private FragmentProfile target;

  @UiThread
  public FragmentProfile_ViewBinding(FragmentProfile target, View source) {
    this.target = target;

    target.profileRootLayout = Utils.findRequiredViewAsType(source, R.id.profile_root_layout, "field 'profileRootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the repeat check above work.
    this.target = null;

    target.profileRootLayout = null;
  }
}
