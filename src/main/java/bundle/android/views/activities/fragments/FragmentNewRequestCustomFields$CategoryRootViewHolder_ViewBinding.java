/*
 * Binds a category holder's section title and the linear layout that holds the category's content,
 * both looked up by id under the row view, and releases them in unbind. Calling unbind a second
 * time throws, because the first call drops the target reference that the check relies on.
 */
package bundle.android.views.activities.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class FragmentNewRequestCustomFields$CategoryRootViewHolder_ViewBinding implements Unbinder {
  private FragmentNewRequestCustomFields.CategoryRootViewHolder target;

  @UiThread
  public FragmentNewRequestCustomFields$CategoryRootViewHolder_ViewBinding(FragmentNewRequestCustomFields.CategoryRootViewHolder target,
      View source) {
    this.target = target;

    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.sectionLabel, "field 'sectionTitle'", TextView.class);
    target.categoryContentLayout = Utils.findRequiredViewAsType(source, R.id.category_content, "field 'categoryContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNewRequestCustomFields.CategoryRootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind stops at the check above.
    this.target = null;

    target.sectionTitle = null;
    target.categoryContentLayout = null;
  }
}
