/*
 * Declares what an implementer must supply: a ProfileEmptyView, filter launching with nullable
 * keys, and dialog display.
 */
package bundle.android.viewmodel

import bundle.android.views.elements.extendedviews.ProfileEmptyView

import java.util.HashMap

interface FragmentNearbyRequestImpl {
    fun getProfileEmptyView(): ProfileEmptyView
    fun launchFilter(filters: HashMap<String?, String?>)
    fun showDialog()
}
