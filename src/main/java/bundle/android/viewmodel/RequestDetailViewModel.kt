/*
 * Drives a request-details screen from a mutable RequestView. It turns that view into Bundles for
 * the description, image slider, custom-field and activity fragments, decides whether the options
 * menu shows, and builds the more-actions, share and confirmation dialogs. Menu choices pass
 * through a yes/no CustomAlertDialog, then call contract.showFlagLoadingDialog and a
 * RequestService method that follows, flags inappropriate, completes or makes private the request
 * identified by requestView.requestId. The host receives UI requests through RequestDetailImp.
 * updateRequestView must be called when a newer RequestView arrives, so that later menu and dialog
 * decisions read its current flags.
 */
package bundle.android.viewmodel

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import bundle.android.PublicStuffApplication
import bundle.android.adapters.DialogItemAdapter
import bundle.android.network.legacy.models.request_view.RequestView
import bundle.android.network.legacy.services.RequestService
import bundle.android.utils.FilePickerUtils
import bundle.android.utils.Utils
import bundle.android.utils.maps.StaticMapsHelper
import bundle.android.views.activities.fragments.FragmentDetailAdditionalDetail
import bundle.android.views.activities.fragments.FragmentRequestDetailsImageSlider
import bundle.android.views.activity.base.RequestDetailsActivityV4
import bundle.android.views.dialogs.CustomAlertDialog
import com.facebook.FacebookSdk
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.lornenex.psmobile.R

class RequestDetailViewModel(var requestView: RequestView, var activity: AppCompatActivity, var contract: RequestDetailImp) {

    /**
     * Callbacks the host screen implements. This class calls showFlagLoadingDialog before each
     * service call, launchRegistration when no API key is set, shouldShowMenu from constructMenu,
     * and quitActivity when a deep-link id cannot be parsed.
     */
    interface RequestDetailImp {
        fun updateRequestView(requestView: RequestView)
        fun shouldShowMenu(shouldShow: Boolean)
        fun showMessage(message: String)
        fun dismissLoadingDialog()
        fun dismissFlagLoadingDialog()
        fun launchRegistration(action: Int)
        fun showFlagLoadingDialog(message: String)
        fun showLoadingDialog(message : String)
        fun quitActivity()
    }

    val TAG = RequestDetailViewModel::class.simpleName
    val MENU_INAPPROPRIATE = "MENU_INAPPROPRIATE"
    val MENU_COMPLETED = "MENU_COMPLETED"
    val MENU_PRIVATE = "MENU_PRIVATE"
    /**
     * Maps a row position in the more-actions dialog to an action key. showMoreAction writes
     * positions from 0 in the order it adds rows, and its click handler reads them back by the
     * clicked index.
     */
    val menuDialogMap = hashMapOf(-1 to MENU_INAPPROPRIATE, -1 to MENU_COMPLETED, -1 to MENU_PRIVATE)

    /**
     * Request code passed to launchRegistration by followRequest, so the host can tell which
     * action started the login.
     */
    val LOGIN_COMPLETED_FOLLOW = 1
    val LOGIN_COMPLETED_COMMENT = 2
    /**
     * Read only by checkAutoFollow; while true, that method triggers a follow.
     */
    var autoFollowRequest: Boolean = false
    var callerActivity: String = ""

    /**
     * The cast throws ClassCastException unless the activity's application is a
     * PublicStuffApplication.
     */
    var app: PublicStuffApplication = activity.application as PublicStuffApplication

    fun updateRequestView(requestView: RequestView) {
        this.requestView = requestView
    }
    /**
     * A non-empty app.userApiKey counts as logged in. In that case the flag loading dialog is
     * shown before the follow call. Otherwise nothing is sent and registration is launched with
     * LOGIN_COMPLETED_FOLLOW.
     */
    fun followRequest(isUserFollowing: Boolean) {
        if (!TextUtils.isEmpty(app.userApiKey)) {
            contract.showFlagLoadingDialog("")
            RequestService.requestFollow(app, requestView.requestId)
        } else {
            contract.launchRegistration(LOGIN_COMPLETED_FOLLOW)
        }
    }

    /**
     * A null or empty description hides the frame, but the bundle is still built and returned,
     * carrying that same value.
     */
    fun constructDescriptionFragmentBundle(frameLayout: FrameLayout, requestView: RequestView): Bundle {
        if (requestView.description == null || requestView.description.isEmpty()) {
            frameLayout.visibility = View.GONE
        }

        val descriptionFragmentBundle = Bundle()
        descriptionFragmentBundle.putString(RequestDetailsActivityV4.FRAGMENT_DESCRIPTION_BUNDLE_KEY, requestView.description)

        return descriptionFragmentBundle
    }

    fun constructImageSliderFragmentBundle(imageSliderFrame: FrameLayout, requestView: RequestView): Bundle {
        var mapURL: String? = null
        // A map entry needs both coordinates non-zero; for example, lat 0.0 with lon 12.5 gives no
        // map. The frame's current width and height set the map image size.
        if (requestView.lat != 0.0 && requestView.lon != 0.0) {
            mapURL = StaticMapsHelper.getMapUrl(
                imageSliderFrame.width,
                imageSliderFrame.height,
                requestView.lat,
                requestView.lon,
                requestView.requestStatus,
                activity.getString(R.string.placeskey)
            )
        }
        val imgUrls = ArrayList<FragmentRequestDetailsImageSlider.RequestDetailsImageSliderItem>()

        val attachments = requestView.attachments
        if (attachments != null && !attachments.isEmpty()) {
            for (attachmentWrapper in attachments) {
                if (attachmentWrapper == null || attachmentWrapper.attachment == null) {
                    continue
                }
                val attachment = attachmentWrapper.attachment

                // Images use urlLarge unless it is empty or the literal text "null". In that
                // "null" case the small url is kept and a MIME placeholder is added. Non-images
                // always keep url and get a placeholder; 0 means no placeholder.
                var url = attachment.url
                val urlLarge = attachment.urlLarge
                var placeholderRes = 0
                if (FilePickerUtils.isImage(attachment.contentType) && !TextUtils.isEmpty(urlLarge)) {
                    if (!urlLarge.contentEquals("null"))
                        url = urlLarge
                    else
                        placeholderRes = FilePickerUtils.getPlaceholderFromMime(attachment.contentType, false)
                } else {
                    placeholderRes = FilePickerUtils.getPlaceholderFromMime(attachment.contentType, false)
                }


                imgUrls.add(FragmentRequestDetailsImageSlider.RequestDetailsImageSliderItem(url, attachment.contentType, placeholderRes))
            }
        }

        // The map, if any, is appended after all attachments. Its content type is null and its
        // placeholder is 0.
        if (!TextUtils.isEmpty(mapURL)) {
            imgUrls.add(FragmentRequestDetailsImageSlider.RequestDetailsImageSliderItem(mapURL, null, 0))
        }

        val imgFragmentBundle = Bundle()
        imgFragmentBundle.putSerializable("networkImageUrls", imgUrls)
        val defaultAddress = activity.getString(R.string.noLocationProvided)
        val formattedAddress = buildFormattedAddressForSliderOverlay(requestView, defaultAddress)
        imgFragmentBundle.putString("sliderAddress", formattedAddress)
        imgFragmentBundle.putString("sliderRequestStatus", requestView.requestStatus)

        // The frame is hidden only when there are no usable attachments and no map URL. The bundle
        // is returned either way.
        if (imgUrls.isEmpty()) {
            imageSliderFrame.visibility = View.GONE
        }

        return imgFragmentBundle
    }

    /**
     * Location and zipcode are appended only when the address itself is present. A missing or
     * case-insensitive "null" address falls back to defaultValue. Example: address "12 Main St",
     * location "Springfield", zipcode "12345" gives "12 Main St\nSpringfield, 12345".
     */
    fun buildFormattedAddressForSliderOverlay(requestView: RequestView, defaultValue: String): String {
        var address: String? = null
        if (!TextUtils.isEmpty(requestView.address) && !requestView.address.equals("null", ignoreCase = true)) {
            address = requestView.address
            if (!TextUtils.isEmpty(requestView.location) && !requestView.location.equals("null", ignoreCase = true)) {
                address = "$address\n${requestView.location}"
            }
            if (!TextUtils.isEmpty(requestView.zipcode) && !requestView.zipcode.equals("null", ignoreCase = true)) {
                address = "$address, ${requestView.zipcode}"
            }
        }
        if (address == null) {
            address = defaultValue
        }
        return address
    }

    /**
     * Only a null customFields hides the frame, so an empty collection keeps it visible. The
     * fragment receives the whole RequestView, not just the fields.
     */
    fun constructCustomFieldFragmentBundle(frameLayout: FrameLayout, requestView: RequestView): Bundle {
        if (requestView.customFields == null) {
            frameLayout.visibility = View.GONE
        }

        val additionalFragmentBundle = Bundle()
        additionalFragmentBundle.putParcelable(FragmentDetailAdditionalDetail.REQUEST_VIEW_KEY, requestView)

        return additionalFragmentBundle
    }

    fun constructActivityFragmentBundle(requestView: RequestView, scrollToBottom: Boolean): Bundle {
        val bundle = Bundle()
        bundle.putInt("request_id", requestView.requestId)
        // statusUpdates must be a non-null ArrayList; otherwise the cast throws.
        bundle.putSerializable("STATUS_UPDATE_KEY", requestView.statusUpdates as ArrayList<*>)
        bundle.putString("SUBMITTED_BY_KEY", requestView.user)
        bundle.putBoolean("SCROLL_BOTTOM_KEY", scrollToBottom)
        bundle.putParcelable("request_view", requestView)

        return bundle
    }


    /**
     * Each missing key falls back to a default: id 0, an empty message, and false for both flags.
     */
    fun displayConfirmationDialog(b: Bundle) {
        val requestId = if (b.containsKey("request_id"))
            b.getInt("request_id")
        else
            0
        val requestTypeMessage = if (b.containsKey("request_type_message"))
            b.getString("request_type_message")
        else
            ""
        val isPrivate = if (b.containsKey("is_private"))
            b.getBoolean("is_private")
        else
            false
        val isForeignId = if (b.containsKey("is_foreign_id"))
            b.getBoolean("is_foreign_id")
        else
            false
        // Dropping the extra keeps checkCallingActivity from matching "requestconfirmation" again
        // on the same intent.
        activity.intent.removeExtra("callerActivity")
        Utils.displayConfirmationDialog(activity, requestId, requestTypeMessage, isPrivate, isForeignId)
    }

    fun showMoreAction() {
        val builder = AlertDialog.Builder(
            activity,
            R.style.AlertDialogTheme
        )
        val dialogContentArray = ArrayList<String>()
        // Rows are added only when their action applies. For example, the user's own request that
        // is not completed and is visible gives completeRequest at position 0 and markPrivate at
        // position 1.
        if (!requestView.isUserRequest && !requestView.isUserFlagged) {
            dialogContentArray.add(activity.getString(R.string.markInappropriate))
            menuDialogMap[dialogContentArray.size - 1] = MENU_INAPPROPRIATE
        }
        // Upper-casing makes the "COMPLETED" test independent of the case the server sends.
        if (requestView.requestStatus.uppercase() != "COMPLETED") {
            dialogContentArray.add(activity.getString(R.string.completeRequest))
            menuDialogMap[dialogContentArray.size - 1] = MENU_COMPLETED
        }
        if (requestView.isVisible) {
            dialogContentArray.add(activity.getString(R.string.markPrivate))
            menuDialogMap[dialogContentArray.size - 1] = MENU_PRIVATE
        }
        // The clicked position is looked up in menuDialogMap. A position with no matching key only
        // dismisses the dialog.
        builder.setAdapter(DialogItemAdapter(dialogContentArray)) { dialog, which ->
            val menuStr: String? = menuDialogMap[which]
            if (menuStr == MENU_INAPPROPRIATE) {
                markInappropriate()
            } else if (menuStr == MENU_COMPLETED) {
                completeRequest()
            } else if (menuStr == MENU_PRIVATE) {
                markAsPrivate()
            }
            dialog.dismiss()
        }.setNegativeButton(
            activity.getString(R.string.cancel)
        ) { dialog, which -> dialog.dismiss() }
        builder.show()
    }


    fun initElements(intent: Intent) {
        // check deeplink
        if (intent.data != null) {
            // The id is the text after the last "/", so "a/b/4521" yields 4521. A trailing slash
            // or a non-numeric tail throws, which shows an error message and closes the screen.
            try {
                requestView.requestId =
                    intent.data?.toString()!!.substring(intent.data?.toString()!!.lastIndexOf("/") + 1).toInt()
            } catch (e: Exception) {
                contract.showFlagLoadingDialog(activity.getString(R.string.an_error_occured))
                contract.quitActivity()
            }

        }
    }

    /**
     * For the user's own request, the menu shows when it can still be made private or completed,
     * matching the rows showMoreAction would add. For other requests, it shows only until the user
     * has flagged it.
     */
    fun constructMenu() {
        if (requestView.isUserRequest) {
            if (requestView.isVisible
                || requestView.requestStatus.uppercase() != "COMPLETED") {
                contract.shouldShowMenu(true)
            } else {
                contract.shouldShowMenu(false)
            }
        } else {
            if (requestView.isUserFlagged) {
                contract.shouldShowMenu(false)
            } else {
                contract.shouldShowMenu(true)
            }
        }
    }

    fun checkCallingActivity(intent: Intent) {
        // Acts only when the launcher tagged the intent with callerActivity "requestconfirmation".
        if (intent.extras != null && "requestconfirmation" == intent.getStringExtra("callerActivity")) {
            val extras = intent.extras
            // The foreign-id flag comes from the loaded RequestView and is written into the extras
            // bundle that is passed on.
            if (requestView.isDisplayForeignId) {
                extras!!.putBoolean("is_foreign_id", true)
            }
            extras?.let { displayConfirmationDialog(it) }
        }
    }

    fun shareRequest() {
        val builder = AlertDialog.Builder(
            activity,
            R.style.AlertDialogTheme
        )
        val dialogContentArray = arrayOf(
            activity.getString(R.string.socialFacebook),
            activity.getString(R.string.socialEmail)
        )

        // Position 0 shares to Facebook, 1 opens a system chooser for a plain-text send, and any
        // other position just dismisses.
        builder.setAdapter(DialogItemAdapter(listOf(*dialogContentArray))) { dialog, which ->
            when (which) {
                0 -> {
                    postToFacebook()
                    dialog.dismiss()
                }
                1 -> {
                    val share = Intent(Intent.ACTION_SEND)
                    share.type = "text/plain"
                    share.putExtra(Intent.EXTRA_SUBJECT, requestView.urlTitle)
                    share.putExtra(Intent.EXTRA_TEXT, requestView.requestUrl)
                    // With no app able to handle the send intent, the exception message is logged
                    // and the dialog still closes.
                    try {
                        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.shareRequest)))
                    } catch (activityNotFoundException: ActivityNotFoundException) {
                        // If there isn't a service installed that gets the intent, catch the error
                        val message = activityNotFoundException.message
                        if (message != null)
                            Log.e(TAG, message)
                    }

                    dialog.dismiss()
                }
                else -> dialog.dismiss()
            }
        }.setNegativeButton(
            activity.getString(R.string.cancel), DialogInterface.OnClickListener { dialog, id ->
                dialog.dismiss()
            })

        builder.show()

    }

    fun postToFacebook() {
        // The SDK is initialised before ShareDialog is created. When canShow reports that link
        // content is unsupported, nothing is shared and nothing is shown.
        FacebookSdk.sdkInitialize(activity.applicationContext)
        val shareDialog = ShareDialog(activity)
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {

            val url = "https://www.civicapp.example/request/" + requestView.requestId
            var title = app.cityAppName
            // The title is built as city name, optional request title, then id. For example, "Town
            // - Pothole - #42", or "Town - #42" when the title is empty.
            title += if (!TextUtils.isEmpty(requestView.title)) " - " + requestView.title else ""
            title += " - #" + requestView.requestId

            var description = ""
            if (!TextUtils.isEmpty(requestView.description)) {
                description = requestView.description
            }

            // This default image is used whenever the request has no thumbnail.
            var imageUrl = "http://www.civicapp.example/static/img/small_logo/ps_icon.png"
            if (!TextUtils.isEmpty(requestView.imageThumbnail)) {
                imageUrl = requestView.imageThumbnail
            }

            val content = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setContentTitle(title)
                .setContentDescription(description)
                .setImageUrl(Uri.parse(imageUrl))
                .build()

            shareDialog.show(content)
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps. The listener dismisses it first,
     * then runs the runnable only on confirm. A null runnable makes confirm merely close the
     * dialog.
     */
    fun createFlagDialog(message: String, runnable: Runnable?) {
        val yesWord = activity.getString(R.string.yes)
        val noWord = activity.getString(R.string.no)
        val flagDialog = CustomAlertDialog(activity, message, "", yesWord, noWord)
        flagDialog.setCancelable(false)
        flagDialog.setListener { v ->
            flagDialog.dismiss()
            when (v.id) {
                R.id.alertCancel -> flagDialog.cancel()
                R.id.alertConfirm -> if (runnable != null) {
                    runnable.run()
                }
            }
        }
        flagDialog.show()
    }

    fun markInappropriate() {
        var action: Runnable? = null
        // For an already flagged request the action stays null, so the confirmation dialog appears
        // but confirming sends nothing.
        if (!requestView.isUserFlagged) {
            action = Runnable {
                contract.showFlagLoadingDialog("")
                RequestService.flagInappropriate(app, requestView.requestId)
            }
        }
        val dialogMessage = activity.getString(R.string.sureFlagRequest)
        createFlagDialog(dialogMessage, action)
    }

    fun completeRequest() {
        val dialogMessage = activity.getString(R.string.sureMarkCompleted)
        createFlagDialog(dialogMessage, Runnable {
            // After the yes/no confirmation, a second dialog offers three closure reasons. The
            // chosen localized string is sent as the completion status, and the size check guards
            // the index.
            val acceptedStatusArray = mutableListOf(activity.getString(R.string.closeRequestResolved), activity.getString(R.string.closeRequestError), activity.getString(R.string.closeRequestApplicable))
            val builder = AlertDialog.Builder(
                activity,
                R.style.AlertDialogTheme
            )
            builder.setAdapter(DialogItemAdapter(acceptedStatusArray)) { dialog, which ->
                if (acceptedStatusArray.size > which) {
                    contract.showFlagLoadingDialog("")
                    RequestService.flagCompleted(app, requestView.requestId, acceptedStatusArray[which])
                }
            }
            builder.show()
        })
    }

    fun markAsPrivate() {
        val dialogMessage = activity.getString(R.string.sureMarkPrivate)
        createFlagDialog(dialogMessage, Runnable {
            contract.showFlagLoadingDialog("")
            RequestService.flagPrivate(app, requestView.requestId)
        })
    }

    /**
     * Goes through followRequest, so a user without an API key is sent to registration rather than
     * followed.
     */
    fun checkAutoFollow() {
        if (autoFollowRequest) {
            followRequest(requestView.isUserFollowing)
        }
    }

}
