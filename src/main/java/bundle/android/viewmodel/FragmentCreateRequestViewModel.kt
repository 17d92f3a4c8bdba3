/*
 * Drives a screen for choosing a request type. It binds the search views, puts a request-types
 * fragment into a container, and sends the chosen type on to the map or confirmation step through
 * the contract. initView must run first, because it sets the lateinit requestDraft and
 * fragmentManager that goToAddressSelection reads. Child fragments call back through
 * RequestTypeInterface to open a subcategory or pick a type. Text typed in the search box filters
 * the fragment found by its tag.
 */
package bundle.android.viewmodel

import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import bundle.android.PublicStuffApplication
import bundle.android.interfaces.RequestTypeInterface
import bundle.android.model.vo.RequestDraftVO
import bundle.android.network.legacy.models.request_type.RequestType
import bundle.android.views.activities.fragments.FragmentRequestTypesV3
import bundle.android.views.elements.extendedcomponents.AccelaAutocompleteView
import bundle.android.views.elements.extendedviews.AccelaIcon

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnTextChanged

import com.lornenex.psmobile.R

import java.util.Stack

class FragmentCreateRequestViewModel(
    val activity: FragmentActivity?,
    val view: View,
    val contract: FragmentCreateRequestImpl
) : RequestTypeInterface {
    /**
     * TAG holds the FragmentRequestTypesV3 simple name, so the fragment added at start, the ones
     * replaced when drilling down, and the lookup in search all use the same tag string.
     */
    val TAG: String = FragmentRequestTypesV3::class.java.simpleName

    lateinit var requestDraft: RequestDraftVO
    /**
     * Earlier action bar titles, pushed by displayNewTitleStack before each drill into a category.
     */
    val titleStack = Stack<String>()

    lateinit var fragmentManager: FragmentManager

    @BindView(R.id.searchbar_checked_icon)
    lateinit var searchCheckedIcon: AccelaIcon

    @BindView(R.id.searchbar_search_input)
    lateinit var searchInput: AccelaAutocompleteView

    @BindView(R.id.search_layout)
    lateinit var searchLayout: RelativeLayout

    init {
        // Binding in init fills the annotated views and the text listener before initView touches
        // searchCheckedIcon.
        ButterKnife.bind(this, view)
    }

    fun initView(requestDraft: RequestDraftVO, fragmentManager: FragmentManager) {
        this.requestDraft = requestDraft
        this.fragmentManager = fragmentManager
        // activity must be an AppCompatActivity with a support action bar, or the cast or !!
        // throws.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar!!.title = activity.getString(R.string.selectIssue)
        searchCheckedIcon.visibility = View.GONE
        // Category 0 with replace false adds the top-level list with no back stack entry and no
        // title change.
        addOrReplaceFragmentRequestTypes(0, false, "")
    }

    fun saveDraft(requestDraft: RequestDraftVO) {
        // Drafts without a request type are not saved.
        if (requestDraft.requestType != null) {
            val app = activity?.application as PublicStuffApplication
            app.saveAsDraft(requestDraft)
        }
    }

    fun displayNewTitleStack(title: String) {
        val actionBar = (activity as AppCompatActivity).supportActionBar
        // The current title is pushed before it is overwritten, so the stack keeps it.
        titleStack.push(actionBar!!.title!!.toString())
        (activity as AppCompatActivity).supportActionBar!!.title = title
    }

    fun goToConfirmation(requestDraftVO: RequestDraftVO) {
        searchLayout.visibility = View.GONE
        // Location fields are cleared, so the confirmation step gets the draft without address,
        // zipcode or coordinates.
        requestDraftVO.address = null
        requestDraftVO.zipcode = null
        requestDraftVO.latitude = null
        requestDraftVO.longitude = null
        contract.gotoConfirmation(requestDraftVO)
    }

    fun showSearchLayout() {
        searchLayout.visibility = View.VISIBLE
        searchInput.requestFocus()
    }

    fun search(query: String) {
        Log.d(TAG, "search(query = $query)")
        val fragment =
            activity?.supportFragmentManager?.findFragmentByTag(FragmentRequestTypesV3::class.java.simpleName) as FragmentRequestTypesV3
        fragment.filterRequestTypes(query)
    }

    override fun goToAddressSelection(mRequestType: RequestType) {
        searchLayout.visibility = View.GONE
        // Picking a type different from the draft's starts a fresh draft and drops its earlier
        // fields. For example, a draft holding type id 5 with pick id 7 gets a new draft, while
        // pick id 5 keeps the old one.
        if (requestDraft.requestType != null && requestDraft.requestType.id != mRequestType.id) {
            requestDraft = RequestDraftVO()
        }
        requestDraft.requestType = mRequestType
        contract.gotoMap(requestDraft)
    }

    override fun addOrReplaceFragmentRequestTypes(
        categoryId: Int, replace: Boolean,
        categoryTitle: String
    ) {
        val fragment = FragmentRequestTypesV3()
        fragment.setRequestTypeListener(this)

        val bundle = Bundle()
        // The new fragment reads its starting category from this argument key.
        bundle.putInt("START_CATEGORY_KEY", categoryId)

        fragment.arguments = bundle

        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
        // A replace is added to the back stack, so Back returns to the parent category list.
        if (replace) {
            fragmentTransaction?.replace(R.id.fragment_container, fragment, TAG)
            fragmentTransaction?.addToBackStack(TAG)
            displayNewTitleStack(categoryTitle)
        } else {
            fragmentTransaction?.add(
                R.id.fragment_container,
                fragment,
                FragmentRequestTypesV3::class.java.simpleName
            )
        }

        // commitAllowingStateLoss commits even after the activity state is saved, but the change
        // can be lost if that state is restored.
        fragmentTransaction?.commitAllowingStateLoss()
    }

    /**
     * Runs after every edit, so each keystroke reruns the filter with the full text.
     */
    @OnTextChanged(value = [R.id.searchbar_search_input], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    internal fun onSearchInputChanged(editable: Editable) {
        search(editable.toString())
    }
}
