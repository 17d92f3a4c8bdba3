/*
 * Turns a request's custom fields into inflated table rows and hands each one to the contract.
 * constructCustomFields unwraps the non-null fields, sorts them, keeps only named fields that are
 * public or belong to the user's own request, and passes every built row to addCustomItem. When
 * nothing is left to show, it asks the contract to hide the fragment instead. The activity is
 * needed both to inflate rows and to read the yes/no strings, so it must be non-null once any
 * field qualifies.
 */
package bundle.android.viewmodel

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import bundle.android.network.legacy.models.request_view.RequestView
import bundle.android.network.legacy.models.request_view.RequestViewCustomField
import bundle.android.network.legacy.models.request_view.RequestViewCustomFieldWrapper

import com.lornenex.psmobile.R

import java.util.Collections

class FragmentDetailAdditionalDetailViewModel {
    var activity : FragmentActivity?= null
    var requestView: RequestView
    var contract: FragmentDetailAdditionalImp

    constructor(activity: FragmentActivity?, requestView: RequestView, contract: FragmentDetailAdditionalImp) {
        this.activity = activity
        this.requestView = requestView
        this.contract = contract
    }

    /**
     * Rows reach the contract in sorted order, and shouldHideFragment(true) fires when
     * customFields is null or empty or when no field passes the filter; this method never calls it
     * with false.
     */
    fun constructCustomFields(requestView: RequestView, rootView: ViewGroup) {
        if (requestView.customFields != null && requestView.customFields!!.isNotEmpty()) {
            //collect the non-null custom fields from their wrappers
            val cfs : MutableList<RequestViewCustomField> = mutableListOf()
            for (e : RequestViewCustomFieldWrapper? in requestView.customFields) {
                if (e!= null && e.customField != null) {
                    cfs.add(e.customField!!)
                }
            }

            // Relies on RequestViewCustomField being Comparable, so the row order follows that
            // comparison.
            Collections.sort(cfs)
            // Stays true until a row is built, so a list holding only null wrappers, unnamed
            // fields or private fields on someone else's request still hides the fragment.
            var returnNoCF = true
            for (rcf: RequestViewCustomField in cfs) {
                //only named fields that are public or belong to the user's own request are shown
                if (!TextUtils.isEmpty(rcf.name) && (rcf.isPublic == 1 || requestView.isUserRequest())) {
                    returnNoCF = false
                    //construct table row;
                    val tableRow = activity!!.layoutInflater.inflate(R.layout.v3tablerow, rootView, false) as TableRow
                    val mCFName = tableRow.findViewById<TextView>(R.id.mName)
                    mCFName.text = rcf.name
                    val mCFValue = tableRow.findViewById<TextView>(R.id.mValue)
                    if (rcf.type == "checkbox") {
                        // parseBoolean is true only for "true", ignoring case, so "TRUE" shows yes
                        // while null, "1" or "yes" all show no.
                        val cfBoolValue = java.lang.Boolean.parseBoolean(rcf.value)
                        var yesnoText: String? = if (cfBoolValue) {
                            activity?.getString(R.string.yes)
                        } else {
                            activity?.getString(R.string.no)
                        }
                        mCFValue.text = yesnoText
                    } else {
                        mCFValue.text = rcf.value
                    }
                    contract.addCustomItem(tableRow)
                }
            }
            if (returnNoCF) {
                contract.shouldHideFragment(true)
            }
        } else {
            contract.shouldHideFragment(true)
        }
    }

    /**
     * Implemented by the host, which receives each built row and the request to hide.
     */
    interface FragmentDetailAdditionalImp {
        fun addCustomItem(view: View)
        fun shouldHideFragment(shouldHide : Boolean)
    }
}
