/*
 * Shows the signed-in user's profile and saves edits, handing the view logic to
 * FragmentProfileViewModel and taking its callbacks through FragmentProfileImpl. Once the view
 * exists, the fragment binds it, builds the presenter, shows a loading dialog and asks the
 * presenter for the user view. A UserProfileEvent arriving on the main thread closes that dialog
 * and refreshes the views from Model.userInfo. The save menu appears only after the presenter
 * calls showSaveMenu, and activity results go back to the presenter.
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
import android.widget.LinearLayout

import bundle.android.PublicStuff
import bundle.android.PublicStuffApplication
import bundle.android.model.events.UserProfileEvent
import bundle.android.model.vo.Model
import bundle.android.utils.Utils
import bundle.android.viewmodel.FragmentProfileImpl
import bundle.android.viewmodel.FragmentProfileViewModel
import bundle.android.views.activity.base.BaseFragmentActivity
import bundle.android.views.dialogs.CustomProgressDialog

import butterknife.BindView
import butterknife.ButterKnife

import com.lornenex.psmobile.R

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentProfile : AbstractFragment(), FragmentProfileImpl {

    companion object {
        fun newInstance(): FragmentProfile {
            return FragmentProfile()
        }
    }

    /**
     * Bound in onViewCreated and used only as the anchor for the success snackbar.
     */
    @BindView(R.id.profile_root_layout) lateinit var profileRootLayout: LinearLayout
    lateinit var fragmentPresenter: FragmentProfileViewModel
    /**
     * Holds one progress dialog at a time; showProgressDialog swaps it out and the event handler
     * dismisses whichever one is current.
     */
    lateinit var dialog: CustomProgressDialog
    lateinit var app: PublicStuffApplication

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_profile, container, false)
        // activity!! throws if the fragment is not attached.
        app = activity!!.application as PublicStuffApplication
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        // The presenter is created here, so the menu, result and event handlers that use it only
        // work after the view exists.
        fragmentPresenter = FragmentProfileViewModel(activity!!, view, this)
        //Get User Detail
        dialog = CustomProgressDialog(activity as Context, getString(R.string.loadingDialog))
        // The dialog is shown before the request, so the profile event has a dialog to dismiss.
        dialog.show()
        fragmentPresenter.getUserView()

        fragmentPresenter.setupComponentsColorTheme()
    }

    /**
     * Called only after showSaveMenu has set setHasOptionsMenu(true).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.v3menufilters, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_done) {
            fragmentPresenter.save()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun profileSaved() {

    }

    override fun showProgressDialog(message: String) {
        // Dismissing first keeps the old dialog from staying on screen once the field points to
        // the new one.
        dialog.dismiss()
        dialog = CustomProgressDialog(activity as Context, message)
        dialog.show()
    }

    override fun logout() {
        (activity as BaseFragmentActivity).onLoginSuccess()
    }

    override fun showSaveMenu() {
        this.setHasOptionsMenu(true)
    }

    override fun launchActivity(bundleKey: String, extras: Bundle, targetClass: Class<*>) {
        val intent = Intent(activity as Context, targetClass)

        // An empty bundle is not attached, so the target sees no extra under bundleKey;
        // launchActivityForResult always attaches it.
        if (!extras.isEmpty) {
            intent.putExtra(bundleKey, extras)
        }

        startActivity(intent)
    }

    override fun launchActivityForResult(requestCode: Int, extraKey: String, extras: Bundle, targetClass: Class<*>) {
        val intent = Intent(activity as Context, targetClass)
        intent.putExtra(extraKey, extras)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded whatever its request code, and the presenter decides what to
        // handle.
        fragmentPresenter.processActivityResult(requestCode, resultCode, data)
    }


    /**
     * Views are refreshed for every event type, while the saved snackbar appears only for
     * USER_UPDATE_SUCCESS.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onUserProfileUpdated(userProfileEvent: UserProfileEvent) {
        dialog.dismiss()
        fragmentPresenter.initViews(Model.userInfo)
        fragmentPresenter.setUpSwitches()

        when (userProfileEvent.type) {
            UserProfileEvent.Type.USER_UPDATE_SUCCESS -> {
                Utils.showSnackBar(activity as Activity, profileRootLayout,
                        activity?.getString(R.string.saved),
                        PublicStuff.Delegate.Success())

            }
            else -> {
                //no-op
            }
        }
    }
}
