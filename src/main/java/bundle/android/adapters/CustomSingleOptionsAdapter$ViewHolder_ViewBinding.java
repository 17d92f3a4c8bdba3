/*
 * Links a single-choice options row holder to its title text, radio button and description text.
 * The constructor finds each of the three required views in the row by id and stores them on the
 * holder. unbind sets all three fields back to null, which lets the views be released while the
 * holder itself lives on.
 */
package bundle.android.adapters;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class CustomSingleOptionsAdapter$ViewHolder_ViewBinding implements Unbinder {

    private CustomSingleOptionsAdapter.ViewHolder target;

    @UiThread
    public CustomSingleOptionsAdapter$ViewHolder_ViewBinding(
            CustomSingleOptionsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mCustomFieldTitle = Utils.findRequiredViewAsType(
                source, R.id.customFieldTitle, "field 'mCustomFieldTitle'", TextView.class);
        target.mCustomFieldRadio = Utils.findRequiredViewAsType(
                source, R.id.customFieldRadio, "field 'mCustomFieldRadio'", RadioButton.class);
        target.mCustomDescription = Utils.findRequiredViewAsType(
                source, R.id.customDescription, "field 'mCustomDescription'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomSingleOptionsAdapter.ViewHolder target = this.target;
        // Calling unbind again after the target was cleared throws an IllegalStateException
        // instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCustomFieldTitle = null;
        target.mCustomFieldRadio = null;
        target.mCustomDescription = null;
    }
}
