/*
 * Fills a table with a request's custom fields, or hides the layout when the fragment arguments
 * carry no request. onCreateView binds the table and layout views; onViewCreated then reads the
 * parcelled RequestView and hands it to a FragmentDetailAdditionalDetailViewModel, passing this
 * fragment as its callback. Through that callback the view model appends views to the table with
 * addCustomItem and can drop the fragment with shouldHideFragment.
 */
package bundle.android.views.activities.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout

import androidx.constraintlayout.widget.ConstraintLayout

import bundle.android.network.legacy.models.request_view.RequestView
import bundle.android.viewmodel.FragmentDetailAdditionalDetailViewModel

import butterknife.BindView
import butterknife.ButterKnife

import com.lornenex.psmobile.R

class FragmentDetailAdditionalDetail : AbstractFragment(), FragmentDetailAdditionalDetailViewModel.FragmentDetailAdditionalImp {

    @BindView(R.id.requestDetailCustomFieldTable) lateinit var table: TableLayout
    @BindView(R.id.requestDetailCustomFieldLayout) lateinit var layout: ConstraintLayout

    /**
     * Set only when the arguments hold REQUEST_VIEW_KEY, so reading either field otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requestView: RequestView
    lateinit var presenter: FragmentDetailAdditionalDetailViewModel

    companion object {
        @JvmStatic val REQUEST_VIEW_KEY = "REQUEST_VIEW_KEY"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_request_detail_additional_layout, null)
        ButterKnife.bind(this, rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null arguments bundle or a missing key both take the false branch.
        when (arguments != null && arguments!!.containsKey(REQUEST_VIEW_KEY)) {
            false -> layout.visibility = ViewGroup.GONE
            true -> {
                layout.visibility = ViewGroup.VISIBLE
                // The non-null assertion throws if the key is present but maps to null.
                requestView = arguments!!.getParcelable<RequestView>(REQUEST_VIEW_KEY)!!
                presenter = FragmentDetailAdditionalDetailViewModel(activity, requestView, this)
                presenter.constructCustomFields(requestView, table)
            }
        }
    }

    override fun shouldHideFragment(shouldHide: Boolean) {
        // A false flag does nothing; the safe calls skip removal when the fragment has no
        // activity.
        if (shouldHide) activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
    }

    override fun addCustomItem(view: View) {
        table.addView(view)
    }
}
