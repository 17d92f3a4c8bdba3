/*
 * Binds the filter activity's search layout and checked icon, and forwards each change of the
 * search input's text to the activity's search handler through a text watcher. The input view and
 * the watcher are kept, so unbind can remove that same watcher from that same view; the other
 * fields are nulled on the activity.
 */
package bundle.android.views.activity.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import bundle.android.views.elements.extendedviews.AccelaIcon;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public final class FilterRequestActivity_ViewBinding implements Unbinder {
  private FilterRequestActivity target;

  private View searchInputView;
  private TextWatcher searchInputTextWatcher;

  @UiThread
  public FilterRequestActivity_ViewBinding(FilterRequestActivity target) {
    // Without a source, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterRequestActivity_ViewBinding(final FilterRequestActivity target, View source) {
    this.target = target;

    View view;
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    target.searchCheckedIcon = Utils.findRequiredViewAsType(source, R.id.searchbar_checked_icon, "field 'searchCheckedIcon'", AccelaIcon.class);
    // Looked up only to attach the watcher; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.searchbar_search_input, "method 'onSearchInput$PublicStuff_bradentonRelease'");
    searchInputView = view;
    searchInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only the finished text is passed on, so the other two callbacks do nothing.
        target.onSearchInput$PublicStuff_bradentonRelease(p0);
      }
    };
    ((TextView) view).addTextChangedListener(searchInputTextWatcher);
  }

  @Override
  public void unbind() {
    FilterRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLayout = null;
    target.searchCheckedIcon = null;

    ((TextView) searchInputView).removeTextChangedListener(searchInputTextWatcher);
    // Nulled after removal; a second unbind stops earlier, at the target check.
    searchInputTextWatcher = null;
    searchInputView = null;
  }
}
