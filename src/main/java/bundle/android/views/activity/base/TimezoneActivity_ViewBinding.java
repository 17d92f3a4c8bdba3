/*
 * Binds a TimezoneActivity's city list and city search field to views in its window, and forwards
 * every text change in the search field to the activity's search method. The constructor stores
 * the target, looks up both views (throwing if either is missing) and attaches a TextWatcher.
 * Unbind reverses this: it clears the list field, detaches the watcher and drops the held
 * references. It may run only once.
 */
package bundle.android.views.activity.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public final class TimezoneActivity_ViewBinding implements Unbinder {
  private TimezoneActivity target;

  private View editCityView;

  private TextWatcher editCityTextWatcher;

  public TimezoneActivity_ViewBinding(TimezoneActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public TimezoneActivity_ViewBinding(final TimezoneActivity target, View source) {
    this.target = target;

    View view;
    target.cityListView = Utils.findRequiredViewAsType(source, R.id.cityListView, "field 'cityListView'", ListView.class);
    // Kept as a plain View but cast to TextView to add and remove the watcher, so the editCity
    // element must be a TextView or subclass.
    view = Utils.findRequiredView(source, R.id.editCity, "method 'onSearchTimeZone$PublicStuff_bradentonRelease'");
    editCityView = view;
    editCityTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only this callback acts; the text is cast to Editable, and a non-Editable value makes
        // the cast throw.
        target.onSearchTimeZone$PublicStuff_bradentonRelease(Utils.castParam(p0, "onTextChanged", 0, "onSearchTimeZone$PublicStuff_bradentonRelease", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editCityTextWatcher);
  }

  @Override
  public void unbind() {
    TimezoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
    this.target = null;

    target.cityListView = null;

    ((TextView) editCityView).removeTextChangedListener(editCityTextWatcher);
    // The watcher is removed before these references are dropped, so the field stops calling into
    // the released activity.
    editCityTextWatcher = null;
    editCityView = null;
  }
}
