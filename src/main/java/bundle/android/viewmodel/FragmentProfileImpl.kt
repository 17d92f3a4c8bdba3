/*
 * Declares actions an implementer performs: starting activities with or without a request code,
 * logging out, save feedback and progress messages.
 */
package bundle.android.viewmodel

import android.os.Bundle

interface FragmentProfileImpl {
    fun launchActivity(bundleKey: String, extras: Bundle, targetClass: Class<*>)
    fun logout()
    fun showSaveMenu()
    fun profileSaved()
    fun launchActivityForResult(requestCode : Int, bundleKey : String, extras : Bundle, targetClass: Class<*>)
    fun showProgressDialog(message : String)
}
