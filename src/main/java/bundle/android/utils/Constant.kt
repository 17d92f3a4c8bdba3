/*
 * Logs the current user out by ending the Facebook login session, clearing the stored API key and
 * drafts, and resetting the cached request lists and user settings held in Model. The device is
 * then registered again, and this happens only after userApiKey has been emptied.
 */
package bundle.android.utils

import android.content.Context

import bundle.android.PublicStuffApplication
import bundle.android.model.vo.Model
import bundle.android.model.vo.UserNotificationsVO
import bundle.android.model.vo.UserVO
import bundle.android.network.legacy.services.RegisterDeviceService

import com.facebook.FacebookSdk
import com.facebook.login.LoginManager

class Constant {
    companion object {
        @JvmStatic
        fun logout(app: PublicStuffApplication, context: Context) {
            // The SDK is initialised before LoginManager is touched, since logout may run before
            // any other Facebook call in the process.
            FacebookSdk.sdkInitialize(app.applicationContext)
            if (LoginManager.getInstance() != null) {
                LoginManager.getInstance().logOut()
            }

            app.userApiKey = ""
            app.deleteAllDrafts()
            Model.userRequestsList.clear()
            Model.commentedRequestsList.clear()
            Model.followedRequestsList.clear()
            Model.gotProfile = false
            // New empty value objects replace the previous user's info and notification settings,
            // so none of that data carries over to the next login.
            Model.userInfo = UserVO()
            Model.userPushSettings = UserNotificationsVO()
            Model.userEmailSettings = UserNotificationsVO()
            println("Test3210 Constant register Device    " + app.userGCM + "   " + app.userApiKey)
            // Runs last, after the key and cached data are cleared; userGCM is passed as both
            // arguments.
            RegisterDeviceService.registerDevice(app, app.userGCM, app.userGCM)
        }
    }
}
