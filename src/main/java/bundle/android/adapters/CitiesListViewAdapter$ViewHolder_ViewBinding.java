/*
 * Links the city row holder to its name text view and its selection icon. The constructor finds
 * both required views in the row and stores them on the holder. unbind sets both fields to null so
 * the holder drops its view references.
 */
package bundle.android.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bundle.android.views.elements.extendedviews.AccelaIcon;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class CitiesListViewAdapter$ViewHolder_ViewBinding implements Unbinder {

    private CitiesListViewAdapter.ViewHolder target;

    @UiThread
    public CitiesListViewAdapter$ViewHolder_ViewBinding(
            CitiesListViewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mCityName = Utils.findRequiredViewAsType(
                source, R.id.cityName, "field 'mCityName'", TextView.class);
        target.mIsSelected = Utils.findRequiredViewAsType(
                source, R.id.isSelected, "field 'mIsSelected'", AccelaIcon.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CitiesListViewAdapter.ViewHolder target = this.target;
        if (target == null) {
            // Unbinding an already unbound holder throws instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCityName = null;
        target.mIsSelected = null;
    }
}
