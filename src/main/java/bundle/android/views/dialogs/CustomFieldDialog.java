package bundle.android.views.dialogs;

import android.content.Context;

import com.lornenex.psmobile.R;

/**
 * Full-screen dialog of a custom field of a request type, closed with the toolbar's cancel icon.
 */
public class CustomFieldDialog extends CustomScrollDialog {

    public CustomFieldDialog(Context context, String requestTypeName, String title, String description,
                             String actionButton) {
        super(context, requestTypeName, title, description, actionButton, null);
        dialogToolbar.setNavigationIcon(R.drawable.ic_action_cancel);
    }
}
