/*
 * Shows a list of request types in a fragment, lets the user filter it by search text, and returns
 * the chosen RequestType to the caller as the activity result. onCreate adds one
 * FragmentRequestTypesV3 to the fragment container. For a search intent that fragment starts at
 * category 0; otherwise it starts at the "category" extra. The activity registers itself as each
 * fragment's listener, both when it creates one and when one is attached. Text typed in the search
 * bar is forwarded to the current fragment's filterRequestTypes. When goToAddressSelection is
 * invoked, the result is set and the activity finishes.
 */
package bundle.android.views.activity.base

import android.app.Activity
import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import bundle.android.interfaces.RequestTypeInterface
import bundle.android.network.legacy.models.request_type.RequestType
import bundle.android.views.activities.fragments.FragmentRequestTypesV3
import bundle.android.views.elements.extendedviews.AccelaIcon

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnTextChanged

import com.lornenex.psmobile.R

class FilterRequestActivity : AbstractMainActivity(), RequestTypeInterface {

    @BindView(R.id.search_layout) lateinit var searchLayout: RelativeLayout
    @BindView(R.id.searchbar_checked_icon) lateinit var searchCheckedIcon: AccelaIcon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_request_types)
        ButterKnife.bind(this)
        supportActionBar!!.title = getString(R.string.selectIssue)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The checked icon starts hidden.
        searchCheckedIcon.visibility = View.GONE

        val intent = intent
        // This branch handles a system search launch, where the query comes from
        // SearchManager.QUERY instead of a category extra.
        if (
            intent != null &&
            intent.action != null &&
            Intent.ACTION_SEARCH == intent.action
        ) {
            val query = intent.getStringExtra(SearchManager.QUERY)

            // After recreation the fragment manager restores the existing fragment, so adding
            // another here would put a duplicate list in the same container.
            if (savedInstanceState == null) {
                addOrReplaceFragmentRequestTypes(0, replace = false, categoryTitle = "")
            }
            if (query != null) {
                search(query)
            }
        } else if (savedInstanceState == null) {
            val extras = intent?.extras
            // If the extra is missing the list starts at category 0, the same as a search launch.
            val category = if (extras != null && extras.containsKey("category")) {
                extras.getInt("category")
            } else {
                0
            }

            addOrReplaceFragmentRequestTypes(category, replace = false, categoryTitle = "")
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        (fragment as? FragmentRequestTypesV3)?.setRequestTypeListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.request_types_search_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            R.id.search -> {
                // Choosing the menu item only reveals the search bar, and returning true consumes
                // the event.
                searchLayout.visibility = View.VISIBLE

                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * This runs after every edit, including deletions down to an empty string, so the list is
     * re-filtered on each keystroke.
     */
    @OnTextChanged(R.id.searchbar_search_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    internal fun onSearchInput(editable: Editable) {
        search(editable.toString())
    }

    /**
     * Stores the category under "START_CATEGORY_KEY", so categoryId 5 yields arguments
     * {START_CATEGORY_KEY=5}.
     */
    override fun addOrReplaceFragmentRequestTypes(categoryId: Int, replace: Boolean, categoryTitle: String) {
        val mFragment = FragmentRequestTypesV3()
        mFragment.setRequestTypeListener(this)

        //pass the category id to the fragment
        val b = Bundle()
        b.putInt("START_CATEGORY_KEY", categoryId)
        mFragment.arguments = b
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        // With replace the new list replaces the current one on the back stack, so Back returns to
        // the previous list; otherwise it is simply added to the empty container.
        if (replace) {
            fragmentTransaction.replace(R.id.fragment_container, mFragment, TAG)
            fragmentTransaction.addToBackStack(TAG)
        } else {
            fragmentTransaction.add(R.id.fragment_container, mFragment)
        }
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost of the change being lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * The caller receives the RequestType under "request_type_result" with RESULT_OK, and this
     * activity closes.
     */
    override fun goToAddressSelection(mRequestType: RequestType) {
        val data = Intent()
        data.putExtra("request_type_result", mRequestType)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    fun search(query: String) {
        Log.d(TAG, "search(query = $query)")
        // Whatever fragment sits in the container is filtered; if there is none, or it is another
        // type, the query is dropped.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        (fragment as? FragmentRequestTypesV3)?.filterRequestTypes(query)
    }
}
