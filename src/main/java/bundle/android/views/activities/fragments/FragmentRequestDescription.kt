/*
 * Shows a request's description, read from the fragment arguments under RequestDetailsActivityV4's
 * key, and hides the whole layout when there is none. onCreateView binds the layout and text views
 * before onViewCreated uses them.
 */
package bundle.android.views.activities.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import bundle.android.views.activity.base.RequestDetailsActivityV4

import butterknife.BindView
import butterknife.ButterKnife

import com.lornenex.psmobile.R

class FragmentRequestDescription : AbstractFragment() {

    @BindView(R.id.requestDescriptionLayout) lateinit var layout: ConstraintLayout
    @BindView(R.id.requestDescriptionBody) lateinit var description: TextView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_request_description_layout, null)
        ButterKnife.bind(this, rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local shadows the bound TextView field, which is why the text is set through
        // this.description below.
        val description = arguments?.getString(RequestDetailsActivityV4.FRAGMENT_DESCRIPTION_BUNDLE_KEY)
        // isNotEmpty on a null string yields null, so missing arguments, a missing key and "" all
        // reach else and hide the layout.
        when(description?.isNotEmpty()){
            true -> {
                layout.visibility = ViewGroup.VISIBLE
                this.description.text = description
            }
            else -> layout.visibility = ViewGroup.GONE
        }

    }

}
