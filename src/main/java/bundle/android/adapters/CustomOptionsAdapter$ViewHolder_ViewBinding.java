/*
 * Links a custom options row holder to its title text, checkbox and description text. The
 * constructor finds each of the three required views in the row by id and stores them on the
 * holder. unbind sets all three fields back to null, which lets the views be released while the
 * holder object lives on.
 */
package bundle.android.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class CustomOptionsAdapter$ViewHolder_ViewBinding implements Unbinder {

    private CustomOptionsAdapter.ViewHolder target;

    @UiThread
    public CustomOptionsAdapter$ViewHolder_ViewBinding(
            CustomOptionsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mCustomFieldTitle = Utils.findRequiredViewAsType(
                source, R.id.customFieldTitle, "field 'mCustomFieldTitle'", TextView.class);
        target.mCustomFieldCheckbox = Utils.findRequiredViewAsType(
                source, R.id.customFieldCheckbox, "field 'mCustomFieldCheckbox'", CheckBox.class);
        target.mCustomDescription = Utils.findRequiredViewAsType(
                source, R.id.customDescription, "field 'mCustomDescription'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomOptionsAdapter.ViewHolder target = this.target;
        // A repeat unbind throws, because the first call already nulled the target and this is the
        // only guard against double release.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCustomFieldTitle = null;
        target.mCustomFieldCheckbox = null;
        target.mCustomDescription = null;
    }
}
