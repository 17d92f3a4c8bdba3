/*
 * Navigation callbacks that pass a request draft to the map or confirmation step.
 */
package bundle.android.viewmodel

import bundle.android.model.vo.RequestDraftVO

interface FragmentCreateRequestImpl {

    fun gotoMap(mRequestDraftVO: RequestDraftVO)


    fun gotoConfirmation(mRequestDraftVO: RequestDraftVO)
}
