/*
 * Connects PasswordActivity's four annotated view fields to views looked up by id under a root
 * view, and clears them on unbind. The one-argument constructor uses the activity window's decor
 * view as that root.
 */
package bundle.android.views.activity.base;

import android.view.View;
import android.widget.LinearLayout;

import bundle.android.views.elements.extendedcomponents.AccelaInputView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class PasswordActivity_ViewBinding implements Unbinder {
    private PasswordActivity target;

    public PasswordActivity_ViewBinding(PasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PasswordActivity_ViewBinding(PasswordActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another type.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.passwordRootLayout, "field 'rootLayout'", LinearLayout.class);
        target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'mOldPassword'", AccelaInputView.class);
        target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mNewPassword'", AccelaInputView.class);
        target.mNewPasswordConfirmation = Utils.findRequiredViewAsType(source, R.id.newPasswordConfirmation, "field 'mNewPasswordConfirmation'", AccelaInputView.class);
    }

    @Override
    public void unbind() {
        PasswordActivity target = this.target;
        // Unbinding works once: target is nulled first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.mOldPassword = null;
        target.mNewPassword = null;
        target.mNewPasswordConfirmation = null;
    }
}
