/*
 * Error variant of ResultType, supplying a long Snackbar duration and resource IDs, not resolved
 * values, for a pink color and an error icon string.
 */
package bundle.android.utils.`object`.result

import bundle.android.utils.`object`.ResultType

import com.google.android.material.snackbar.Snackbar
import com.lornenex.psmobile.R

class Error : ResultType() {

    override fun SnackbarLength(): Int {
        return Snackbar.LENGTH_LONG
    }


    override fun Color(): Int {
        return R.color.ps_pink_on_light
    }

    override fun AccelaIcon(): Int {
        return R.string.accelicons_checkmark_error
    }
}
