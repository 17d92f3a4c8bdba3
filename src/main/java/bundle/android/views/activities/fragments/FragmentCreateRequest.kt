/*
 * Hosts the request type picker and moves a request draft on to the map and confirmation steps. A
 * presenter is built in onViewCreated and receives this fragment as its FragmentCreateRequestImpl.
 * gotoMap opens NewRequestMapActivityV3 for a result, and a successful result carrying a draft
 * replaces requestDraft and opens the confirmation. Confirmation adds FragmentRequestDetail over
 * this fragment on the back stack, either from that result or at once when the fragment was
 * created with a draft argument. The draft is handed to the presenter to save when the fragment
 * detaches.
 */
package bundle.android.views.activities.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import bundle.android.model.vo.RequestDraftVO
import bundle.android.viewmodel.FragmentCreateRequestImpl
import bundle.android.viewmodel.FragmentCreateRequestViewModel
import bundle.android.views.activity.base.NewRequestMapActivityV3

import com.lornenex.psmobile.R

import java.io.Serializable

class FragmentCreateRequest : AbstractFragment(), FragmentCreateRequestImpl {

    lateinit var presenter: FragmentCreateRequestViewModel

    /**
     * These request codes tag the results this fragment expects; onActivityResult only checks
     * REQUEST_CODE_MAP.
     */
    val REQUEST_CODE_MAP = 13100
    val REQUEST_CODE_MENU = 13101

    /**
     * Starts empty and is replaced by the draft returned from the map. The presenter keeps the
     * object it was given at view creation, so a later replacement is a different object from that
     * one.
     */
    var requestDraft: RequestDraftVO = RequestDraftVO()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_request_types, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        presenter = FragmentCreateRequestViewModel(activity, view, this)
        presenter.initView(requestDraft, childFragmentManager)
        // The draft argument is acted on only at a fresh creation; after recreation the fragment
        // manager restores the detail fragment that was already added.
        if (savedInstanceState == null && this.arguments?.getSerializable("requestDraft") != null) {
            val draft =
                this.arguments?.getSerializable("requestDraft")
            gotoConfirmation(draft as RequestDraftVO)
        }
    }

    override fun onDetach() {
        super.onDetach()
        presenter.saveDraft(requestDraft)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.request_types_search_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.search) {
            presenter.showSearchLayout()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_MAP && data?.getSerializableExtra(
                "requestDraft"
            ) != null
        ) {
            requestDraft = data.getSerializableExtra("requestDraft") as RequestDraftVO
            gotoConfirmation(requestDraft)
        }
    }

    override fun gotoMap(requestDraftVO: RequestDraftVO) {
        val newRequestMapActivityV3Intent: Intent =
            Intent(activity as Context, NewRequestMapActivityV3::class.java)
        // The cast selects the Serializable overload of putExtra, and onActivityResult reads the
        // draft back under the same key.
        newRequestMapActivityV3Intent.putExtra("requestDraft", requestDraftVO as Serializable)
        startActivityForResult(newRequestMapActivityV3Intent, REQUEST_CODE_MAP)
    }

    override fun gotoConfirmation(requestDraftVO: RequestDraftVO) {

        val bundle: Bundle = Bundle()
        bundle.putSerializable("requestDraft", requestDraftVO)

        // The flag is set whenever this fragment has any arguments bundle, whether the draft came
        // from those arguments or from the map result.
        this.arguments?.let {
            bundle.putBoolean("key_load_from_draft", true)
        }

        val detailFragmentMenu: FragmentRequestDetail = FragmentRequestDetail()
        detailFragmentMenu.arguments = bundle
        // The target is this fragment with REQUEST_CODE_MENU, so the detail fragment can report
        // back to it under that code.
        detailFragmentMenu.setTargetFragment(this, REQUEST_CODE_MENU)

        // add keeps this fragment under the detail screen, and the back stack entry lets Back
        // remove it. commitAllowingStateLoss lets the commit run after state has been saved, as
        // can happen from onActivityResult, but then the change may not survive a restore.
        fragmentManager!!
            .beginTransaction()
            .add(
                R.id.fragment_container,
                detailFragmentMenu,
                FragmentRequestDetail::class.java.simpleName
            )
            .addToBackStack(FragmentRequestDetail::class.java.simpleName)
            .commitAllowingStateLoss()
    }
}
