/*
 * Adds a filter menu to the toolbar inherited from CustomFieldDialog and makes a tap on any of its
 * items act like a click on the inherited confirm control, so the toolbar menu gives a second way
 * to confirm.
 */
package bundle.android.views.dialogs;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.lornenex.psmobile.R;

public class CustomFieldDialogWithOptionMenu extends CustomFieldDialog {

    public CustomFieldDialogWithOptionMenu(Context context, String requestTypeName,
                                           String title, String description,
                                           String actionButton) {
        super(context, requestTypeName, title, description, actionButton);
        dialogToolbar.inflateMenu(R.menu.v3menufilters);
        dialogToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // The item id is not checked, so every item in the inflated menu confirms;
                // returning true marks the tap as handled.
                mAlertConfirm.performClick();
                return true;
            }
        });
    }
}
