/*
 * Declares actions an implementer performs: quitting, submitting or redirecting with a Bundle,
 * confirming draft deletion and launching registration.
 */
package bundle.android.viewmodel

import android.os.Bundle

import bundle.android.model.vo.RequestDraftVO

interface FragmentRequestNewCaseImpl {
    fun quit()
    fun submitRequest(bundle: Bundle)
    fun redirectTo(bundle: Bundle, targetClass: Class<*>)
    fun showDeleteConfirmationDialog(requestDraftVO : RequestDraftVO)
    fun launchRegistrationActivity(requestDraftVO : RequestDraftVO, targetClass : Class<*>)
    /**
     * Overloaded so errors come as a string resource id or as literal text.
     */
    fun showError(stringResource : Int)
    fun showError(message : String)
}
