/*
 * Declares callbacks for showing the request types of a category and for passing a chosen
 * RequestType on to address selection.
 */
package bundle.android.interfaces

import bundle.android.network.legacy.models.request_type.RequestType

interface RequestTypeInterface {
    fun addOrReplaceFragmentRequestTypes(categoryId: Int, replace: Boolean, categoryTitle: String)
    fun goToAddressSelection(mRequestType: RequestType)
}
