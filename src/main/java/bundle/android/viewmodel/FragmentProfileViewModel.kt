/*
 * Drives the profile screen. ButterKnife binds the views in init. initViews and setUpSwitches then
 * fill the views from a UserVO and from the notification settings held in Model. After that, any
 * edit of a text field or switch asks the contract to show the save menu. The initializing flag
 * keeps that request quiet while these two methods write into the views themselves. save copies
 * the fields into Model.userInfo and sends them, with both settings objects as JSON, through
 * UserService. Clicks on the city, timezone, password and interest rows open screens through the
 * contract, and logout runs through Constant before the contract.
 */
package bundle.android.viewmodel

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import bundle.android.PublicStuffApplication
import bundle.android.model.vo.Model
import bundle.android.model.vo.UserNotificationsVO
import bundle.android.model.vo.UserVO
import bundle.android.network.legacy.services.UserService
import bundle.android.utils.ColorUtil
import bundle.android.utils.Constant
import bundle.android.views.activity.base.IONActivity
import bundle.android.views.activity.base.PasswordActivity
import bundle.android.views.activity.base.StartupActivity
import bundle.android.views.activity.base.TimezoneActivity
import bundle.android.views.elements.extendedcomponents.AccelaInputView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged

import com.lornenex.psmobile.R

import org.json.JSONObject

class FragmentProfileViewModel(val activity: FragmentActivity, view: View, val contract: FragmentProfileImpl) {

    /**
     * processActivityResult treats a result as a timezone edit only when it carries this code
     * together with RESULT_OK.
     */
    val TIMEZONE_REQUEST_CODE = 14100
    /**
     * The Kotlin cast throws ClassCastException if the activity's application is not a
     * PublicStuffApplication.
     */
    val app = activity.application as PublicStuffApplication
    /**
     * True only while initViews or setUpSwitches writes into the views; changed reads it to tell
     * those writes from user edits.
     */
    private var initializing = false

    @BindView(R.id.profile_display_name) lateinit var tvDisplayName: TextView
    @BindView(R.id.profile_municipal_label) lateinit var tvMunicipality: TextView
    @BindView(R.id.profile_logout) lateinit var profileLogout: TextView
    @BindView(R.id.profile_et_username) lateinit var etUserName: AccelaInputView
    @BindView(R.id.profile_et_firstname) lateinit var etFirstName: AccelaInputView
    @BindView(R.id.profile_et_lastname) lateinit var etLastName: AccelaInputView
    @BindView(R.id.profile_et_email) lateinit var etEmail: AccelaInputView
    @BindView(R.id.profile_et_phone) lateinit var etPhone: AccelaInputView
    @BindView(R.id.profile_mobile_status_changes_switch) lateinit var switchMobileStatus: SwitchCompat
    @BindView(R.id.profile_mobile_closure_changes_switch) lateinit var switchMobileClosure: SwitchCompat
    @BindView(R.id.profile_mobile_new_comment_switch) lateinit var switchMobileComment: SwitchCompat
    @BindView(R.id.profile_email_status_changes_switch) lateinit var switchEmailStatus: SwitchCompat
    @BindView(R.id.profile_email_closure_changes_switch) lateinit var switchEmailClosure: SwitchCompat
    @BindView(R.id.profile_email_new_comment_switch) lateinit var switchEmailComment: SwitchCompat
    @BindView(R.id.profile_municipal_layout) lateinit var municipalLayout: ConstraintLayout
    @BindView(R.id.profile_logout_button_layout) lateinit var profileLogoutButtonLayout: LinearLayout
    @BindView(R.id.profile_interest_section_linearlayout) lateinit var interestLayout: LinearLayout

    init {
        // Fills the @BindView fields and wires the @OnTextChanged and @OnClick handlers to view;
        // the lateinit fields stay unset until this runs.
        ButterKnife.bind(this, view)
    }

    fun getUserView() = UserService.getUserView(app)

    fun setupComponentsColorTheme() {
        // parseColor throws IllegalArgumentException if cityBaseColor is not a colour string it
        // understands.
        for (switch in listOf(switchMobileStatus, switchMobileClosure, switchMobileComment, switchEmailStatus, switchEmailClosure, switchEmailComment)) {
            ColorUtil.setSwitchesColor(app, switch)
        }
        profileLogout.setTextColor(Color.parseColor(app.cityBaseColor))
        // The city row appears only in multi-client apps, and the interests section only while
        // isIONActive is true.
        municipalLayout.visibility = if (app.isMultiClientApp) View.VISIBLE else View.GONE
        interestLayout.visibility = if (app.isIONActive) View.VISIBLE else View.GONE
    }

    fun initViews(user: UserVO) {
        // The setText calls below can reach the @OnTextChanged handlers; with initializing set,
        // changed ignores them, so loading the user does not show the save menu.
        initializing = true
        tvDisplayName.text = user.userName
        tvMunicipality.text = app.cityName
        etUserName.setText(user.userName)
        etFirstName.setText(user.firstName)
        etLastName.setText(user.lastName)
        etEmail.setText(user.email)
        etPhone.setText(user.phone)
        initializing = false
    }

    fun setUpSwitches() {
        // bindSwitch sets isChecked while a listener from an earlier call may still be attached;
        // that listener then writes the same value back to Model and calls changed, which
        // initializing keeps quiet.
        initializing = true
        bindSwitch(switchMobileStatus, Model.userPushSettings.requestsAllChanges) { Model.userPushSettings.requestsAllChanges = it }
        bindSwitch(switchMobileClosure, Model.userPushSettings.requestsOnlyCompleted) { Model.userPushSettings.requestsOnlyCompleted = it }
        bindSwitch(switchMobileComment, Model.userPushSettings.requestsComments) { Model.userPushSettings.requestsComments = it }
        bindSwitch(switchEmailStatus, Model.userEmailSettings.requestsAllChanges) { Model.userEmailSettings.requestsAllChanges = it }
        bindSwitch(switchEmailClosure, Model.userEmailSettings.requestsOnlyCompleted) { Model.userEmailSettings.requestsOnlyCompleted = it }
        bindSwitch(switchEmailComment, Model.userEmailSettings.requestsComments) { Model.userEmailSettings.requestsComments = it }
        initializing = false
    }

    /**
     * The switch is set before the new listener is attached, so its starting state is not
     * reported; later toggles go to Model through update and then to changed.
     */
    private fun bindSwitch(switch: SwitchCompat, checked: Boolean, update: (Boolean) -> Unit) {
        switch.isChecked = checked
        switch.setOnCheckedChangeListener { _, isChecked ->
            update(isChecked)
            changed()
        }
    }

    private fun changed() {
        // Outside initialization, every edit shows the save menu, including one that restores the
        // original value.
        if (!initializing) contract.showSaveMenu()
    }

    fun save() {
        // The edits go into the shared Model.userInfo before the request is sent, and no step here
        // undoes them.
        val user = Model.userInfo
        user.userName = etUserName.text.toString()
        user.firstName = etFirstName.text.toString()
        user.lastName = etLastName.text.toString()
        user.email = etEmail.text.toString()
        user.phone = etPhone.text.toString()
        contract.showProgressDialog(activity.getString(R.string.savingSettings))
        val settings = JSONObject().put("emailSettings", settingsJson(Model.userEmailSettings)).put("pushSettings", settingsJson(Model.userPushSettings))
        // timezone is sent from the user record as it stands; this class never writes it.
        UserService.userUpdate(app, user.userName, user.firstName, user.lastName, user.email, user.phone, user.timezone, settings.toString())
    }

    private fun settingsJson(settings: UserNotificationsVO) = JSONObject()
            .put("requests_all_changes", settings.requestsAllChanges)
            .put("requests_only_completed", settings.requestsOnlyCompleted)
            .put("requests_comments", settings.requestsComments)

    fun processActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled timezone pick or any other request code is ignored; data is not read here,
        // only the edit is flagged.
        if (requestCode == TIMEZONE_REQUEST_CODE && resultCode == Activity.RESULT_OK) contract.showSaveMenu()
    }

    /**
     * Each of the five field handlers runs after the text has changed and only forwards to
     * changed.
     */
    @OnTextChanged(value = [R.id.profile_et_username], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    internal fun onUsernameChanged(editable: Editable) = changed()

    @OnTextChanged(value = [R.id.profile_et_firstname], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    internal fun onFirstnameChanged(editable: Editable) = changed()

    @OnTextChanged(value = [R.id.profile_et_lastname], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    internal fun onLastnameChanged(editable: Editable) = changed()

    @OnTextChanged(value = [R.id.profile_et_email], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    internal fun onEmailChanged(editable: Editable) = changed()

    @OnTextChanged(value = [R.id.profile_et_phone], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    internal fun onPhoneChanged(editable: Editable) = changed()

    /**
     * CHANGE_CITY is passed both as the launch key and as a true flag in the extras.
     */
    @OnClick(R.id.profile_municipal_layout)
    internal fun onMunicipalLayoutClicked() = contract.launchActivity(StartupActivity.CHANGE_CITY,
            Bundle().apply { putBoolean(StartupActivity.CHANGE_CITY, true) }, StartupActivity::class.java)

    @OnClick(R.id.profile_logout_button_layout)
    internal fun onLogoutClicked() {
        // The app-level logout runs before the contract's own logout.
        Constant.logout(app, activity)
        contract.logout()
    }

    @OnClick(R.id.profile_timezone_layout)
    internal fun onTimezoneClicked() = contract.launchActivityForResult(TIMEZONE_REQUEST_CODE, "timezone", Bundle(), TimezoneActivity::class.java)

    @OnClick(R.id.profile_password_layout)
    internal fun onPasswordLayoutClicked() = contract.launchActivity("password", Bundle(), PasswordActivity::class.java)

    @OnClick(R.id.profile_interest_layout)
    internal fun onInterestLayoutClicked() = contract.launchActivity("interest", Bundle(), IONActivity::class.java)
}
