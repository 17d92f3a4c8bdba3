/*
 * Hosts the main screen: a navigation drawer whose rows swap the one fragment shown in the main
 * content area. It also routes incoming intents, login results, widget loading and camera-dialog
 * choices. Widget data lives in the static Model.widgets. onCreate fills it from the store or
 * clears it on a city change, onResume requests it from the network while it is empty, and the
 * CityEvent handler rebuilds the drawer and opens any widget a notification asked for once the
 * data arrives. displayView is the single place fragments are replaced, and currentFragmentTag
 * remembers the last one installed.
 */
package bundle.android.views.activity.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import bundle.android.adapters.HomeFragmentListViewAdapterV3;
import bundle.android.adapters.NavDrawerListAdapter;
import bundle.android.model.drawer.NavDrawerItem;
import bundle.android.model.events.BackPressedLoginEvent;
import bundle.android.model.events.CityEvent;
import bundle.android.model.events.ErrorEvent;
import bundle.android.model.vo.Model;
import bundle.android.model.vo.WidgetVO;
import bundle.android.network.internalobserver.CameraDialogEvent;
import bundle.android.network.internalobserver.NotificationEvent;
import bundle.android.network.legacy.services.WidgetsListService;
import bundle.android.utils.Utils;
import bundle.android.utils.chromecustomtabs.ChromeCustomTabsUtils;
import bundle.android.utils.chromecustomtabs.ServiceConnection;
import bundle.android.utils.chromecustomtabs.ServiceConnectionCallback;
import bundle.android.views.activities.fragments.AbstractFragment;
import bundle.android.views.activities.fragments.FragmentAlerts;
import bundle.android.views.activities.fragments.FragmentCreateRequest;
import bundle.android.views.activities.fragments.FragmentHomeV3;
import bundle.android.views.activities.fragments.FragmentProfile;
import bundle.android.views.activities.fragments.FragmentRegistrationAndLogin;
import bundle.android.views.activities.fragments.NearbyRequestFragment;
import bundle.android.views.dialogs.CameraDialog;
import bundle.android.views.dialogs.CustomAlertDialog;
import bundle.android.views.dialogs.CustomProgressDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragmentActivity extends AbstractMainActivity implements ServiceConnectionCallback, CameraDialog.CameraDialogListener {

	/* Switch case selectors for navigation menu options */
	public static final int MENU_HOME = 0;
	/**
	 * Each constant doubles as a list index: it must equal the index at which createNavDrawerItems
	 * adds its row, because displayView marks the row whose index equals the chosen constant as
	 * selected.
	 */
	public static final int MENU_NEARBY_REQUEST = 1;
	public static final int MENU_CREATE_NEW = 2;
	public static final int MENU_NOTIFICATION = 3;
	public static final int MENU_PROFILE = 4;
	
	@BindView(R.id.drawerLayout)
	DrawerLayout mDrawerLayout;
	@BindView(R.id.drawerListView)
	ListView mDrawerListView;

	private List<NavDrawerItem> navDrawerItems;
	private NavDrawerListAdapter navDrawerAdapter;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Tag of the fragment displayView last installed. It starts empty, so the first
	 * findFragmentByTag lookup finds nothing and the first call always replaces the content.
	 */
	private String currentFragmentTag = "";

	/**
	 * A single instance reused for every camera-dialog event. sendCameraDialogEvent overwrites its
	 * type and data before each post, so subscribers get the same object each time.
	 */
	private CameraDialogEvent cameraDialogEvent;

	private CustomProgressDialog dialog;
	private FragmentHomeV3 fragmentHomeV3;

	private CustomTabsServiceConnection mCustomTabsServiceConnection;
	private CustomTabsSession mCustomTabsSession;
	private CustomTabsClient mCustomTabsClient;
	/**
	 * Widget id taken from a notification intent; zero means none is pending. It is consumed
	 * either in onResume or once the widget list arrives.
	 */
	private int preSelectedWidgetId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.v3simple_tabs);
		// Binding must follow setContentView so the drawer views exist, and must precede
		// initNavDrawer, which uses them.
		ButterKnife.bind(this);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		cameraDialogEvent = new CameraDialogEvent(CameraDialogEvent.TYPE.DIALOG_CANCEL_CLICKED, null);

		dialog = new CustomProgressDialog(this, getString(R.string.loadingDialog));

		/**
		 * Clear the cached model when the city changed, otherwise get
		 * external widgets from cache if the widget list is still empty.
		 */
		if (getIntent() != null && getIntent().getBooleanExtra("new_city_refresh", false)) {
			// A city change clears the cached requests, request types and widgets. onResume then
			// finds Model.widgets empty and fetches the new city's list.
			Model.requestsList.clear();
			Model.requestTypes.clear();
			Model.widgets.clear();
			app.deleteAllDrafts();
		} else {
			// This must run before initNavDrawer, because createNavDrawerItems enables rows
			// according to the widgets already present.
			loadCachedWidgets();
		}

		initNavDrawer();

		// On recreation the fragment manager restores the existing fragment, so home is installed
		// only on a fresh start.
		if (savedInstanceState == null) {
			showHome();
		}

		if (ChromeCustomTabsUtils.isChromeCustomTabsSupported(this)) {
			final String customTabsPackageName = "com.android.chrome";
			mCustomTabsServiceConnection = new ServiceConnection(this);
			// The connection reports back through onServiceConnected and onServiceDisconnected;
			// onDestroy unbinds it only when it was created here.
			CustomTabsClient.bindCustomTabsService(this, customTabsPackageName,
					mCustomTabsServiceConnection);
		}

		checkION();

		// Logs the signing key hash used by Facebook
		printHashKey(context);

	}

	/**
	 * Computes a Base64 SHA digest of each signing certificate of the app's package and writes it
	 * to the info log. Any failure is logged and never propagated to the caller.
	 */
	public static void printHashKey(Context pContext) {
		try {
			PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				String hashCode = new String(Base64.encode(md.digest(), Base64.DEFAULT));
				Log.i("FacebookKeyHashes", "printHashKey() Hash Key: " + hashCode);
			}
		} catch (NoSuchAlgorithmException e) {
			Log.e("FacebookKeyHashes", "printHashKey()", e);
		} catch (Exception e) {
			Log.e("FacebookKeyHashes", "printHashKey()", e);
		}
	}

	/**
	 * Replaces Model.widgets with the stored external widget list only when the model is null or
	 * empty and the store has a non-empty list. A widget list already in memory is never
	 * overwritten.
	 */
	private void loadCachedWidgets() {
		if (Model.widgets == null || Model.widgets.isEmpty()) {
			List<WidgetVO> widgetVOList = app.getStore().getExternalWidgetList();
			if (widgetVOList != null && !widgetVOList.isEmpty()) {
				Model.widgets = widgetVOList;
			}
		}
	}

	private void checkION() {
		if (app.isIONActive() && !app.isIONConfigured()) {
			showIONDialog();
		}
	}

	private void showIONDialog() {
		final CustomAlertDialog ionDialog = new CustomAlertDialog(this, getString(R.string.ionSetupTitle), getString(R.string.ionSetupMsg), getString(R.string.ionSetupBtn), getString(R.string.ionLaterBtn));
		ionDialog.setListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel opens the follow-up dialog and confirm opens the setup screen. The prompt
				// is dismissed in both cases, and for any other view id.
				switch (view.getId()) {
					case R.id.alertCancel:
						IONActivity.showCancelDialog(BaseFragmentActivity.this, null);
						break;
					case R.id.alertConfirm:
						startActivity(new Intent(BaseFragmentActivity.this, IONActivity.class));
						break;
				}
				ionDialog.dismiss();
			}
		});
		// Touching outside cannot dismiss the prompt; the user must choose one of its two buttons.
		ionDialog.setCanceledOnTouchOutside(false);
		ionDialog.show();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if (intent != null) {
			// Every new intent first resets the content to home. The redirection below then runs
			// on top of it: a confirmation dialog, a web page, or a pending widget.
			showHome();
			if ("requestconfirmation".equals(intent.getStringExtra("callerActivity"))) {
				/** Push notification redirection */
				displayConfirmationDialog(intent.getExtras());
			} else if (intent.getBooleanExtra("LAUNCH_WEB_VIEW_EXTRA", false)) {
				String url = intent.getStringExtra("WEB_VIEW_URL_EXTRA");
				String title = intent.getStringExtra("WEB_VIEW_TITLE_EXTRA");
				// The in-app web view screen is started only when the Custom Tabs launch reports
				// failure.
				if (!ChromeCustomTabsUtils.launchChromeCustomTabs(this, url)) {
					Intent launchWebViewIntent = new Intent(this, WebViewNavigationActivityV3.class);
					launchWebViewIntent.putExtra("url", url);
					launchWebViewIntent.putExtra("title", title);
					startActivity(launchWebViewIntent);
				}
			} else if (intent.hasExtra("WIDGET_ID_EXTRA")) {
				// The id is only stored here and opened later. onResume follows onNewIntent, and
				// the widget list may not be loaded yet.
				preSelectedWidgetId = intent.getIntExtra("WIDGET_ID_EXTRA", 0);
			}
		}
	}

	/**
	 * Opens the first non-null widget whose id matches. Nothing happens if the list is empty or
	 * holds no match.
	 */
	private void widgetClick(int widgetId) {
		if (Model.widgets == null || Model.widgets.isEmpty()) {
			return;
		}

		for (WidgetVO model : Model.widgets) {
			if (model != null && model.getId() == widgetId) {
				HomeFragmentListViewAdapterV3.widgetTypeRedirection(this, model);
				return;
			}
		}
	}

	@Override
	public void onServiceConnected(CustomTabsClient client) {
		mCustomTabsClient = client;
		// Warm-up and a session are requested as soon as the service binds. Only the client
		// reference is cleared on disconnect; the session field is kept.
		mCustomTabsClient.warmup(0L);
		mCustomTabsSession = mCustomTabsClient.newSession(new CustomTabsCallback());
	}

	@Override
	public void onServiceDisconnected() {
		mCustomTabsClient = null;
	}

	/**
	 * Initialize navigation drawer and the related drawer adapter
	 */
	private void initNavDrawer() {
		// Inflate content, create drawer items and set items to adapter
		LayoutInflater inflater = getLayoutInflater();
		// The header becomes list row 0, so ListView positions run one ahead of drawer item
		// indices.
		@SuppressLint("InflateParams") View listHeaderView = inflater.inflate(R.layout.drawer_list_header, null, false);
		mDrawerListView.addHeaderView(listHeaderView);

		navDrawerItems = createNavDrawerItems();
		navDrawerAdapter = new NavDrawerListAdapter(this, navDrawerItems);
		mDrawerListView.setAdapter(navDrawerAdapter);

		// The toggle links the action bar home button to the drawer. onPostCreate,
		// onConfigurationChanged and onOptionsItemSelected must all forward to it so the indicator
		// stays in step.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawerOpen, R.string.drawerClose);
		mDrawerToggle.setDrawerIndicatorEnabled(true);

		mDrawerLayout.addDrawerListener(mDrawerToggle);

		// Add listeners
		mDrawerListView.setOnItemClickListener(new SlideMenuClickListener());
	}

	/**
	 * Redraws the drawer rows so they reflect the notification state after an event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNotificationEvent(NotificationEvent event) {
		navDrawerAdapter.notifyDataSetChanged();
	}

	/**
	 * It creates the drawer navigation items and its initial configuration
	 *
	 * @return list of set items
	 */
	private List<NavDrawerItem> createNavDrawerItems() {

		// The order of additions fixes each row's index and must match the MENU_ constants. The
		// last constructor argument is true when a row's feature is unavailable: its widget type
		// is missing, or authentication is off.
		List<NavDrawerItem> listItems = new ArrayList<NavDrawerItem>();
		// Home
		listItems.add(new NavDrawerItem(R.string.accelicons_home_filled, R.string.accelicons_home_hollow, getString(R.string.navDrawerHome), false, false));

		// Nearby Requests (widget type 6)
		listItems.add(new NavDrawerItem(R.string.accelicons_nearby_filled, R.string.accelicons_nearby_hollow, getString(R.string.navDrawerNearbyRequests), false,
				!isWidgetAvailable(6)));

		// Submit Request (widget type 5)
		listItems.add(new NavDrawerItem(R.string.accelicons_request_filled, R.string.accelicons_request_hollow, getString(R.string.navDrawerSubmitRequest), false,
				!isWidgetAvailable(5)));

		// Notification
		listItems.add(new NavDrawerItem(R.string.accelicons_alerts_filled, R.string.accelicons_alerts_hollow, getString(R.string.navDrawerNotifications), false, !app.isAuthEnabled()));

		// Profile
		listItems.add(new NavDrawerItem(R.string.accelicons_profile_filled, R.string.accelicons_profile_hollow, getString(R.string.navDrawerProfile), false, !app.isAuthEnabled()));

		return listItems;
	}

	/**
	 * Linear scan of Model.widgets; it returns false for a null or empty list.
	 */
	private boolean isWidgetAvailable(int widgetTypeId) {
		if (Model.widgets != null && !Model.widgets.isEmpty()) {
			for (WidgetVO model : Model.widgets) {
				if (model.getWidgetTypeId() == widgetTypeId) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With widgets loaded, a pending notification widget opens now and is reset to 0 so it
		// opens only once. Otherwise a progress dialog is shown and a fetch starts; the CityEvent
		// handler dismisses the dialog and handles the pending widget.
		if (Model.widgets != null && !Model.widgets.isEmpty()) {
			// Process pre selected widgets from notification
			if (preSelectedWidgetId > 0) {
				widgetClick(preSelectedWidgetId);
				preSelectedWidgetId = 0;
			}
		} else {
			if (dialog != null && !dialog.isShowing()) {
				dialog.show();
			}
			WidgetsListService.getWidgetsList(app, app.getCityClientId());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mCustomTabsServiceConnection != null) {
			unbindService(mCustomTabsServiceConnection);
		}
	}

	/**
	 * Helper method which displays confirmation dialog
	 *
	 * @param bundle
	 *            values bundle
	 */
	private void displayConfirmationDialog(Bundle bundle) {
		// Each missing key falls back to 0, an empty message or false, so a partial notification
		// bundle still shows the dialog.
		int requestId = bundle.containsKey("request_id") ? bundle.getInt("request_id") : 0;
		String requestTypeMessage = bundle.containsKey("request_type_message") ? bundle.getString("request_type_message") : "";
		boolean isPrivate = bundle.containsKey("is_private") ? bundle.getBoolean("is_private") : false;

		Utils.displayConfirmationDialog(this, requestId, requestTypeMessage, isPrivate, false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The drawer toggle consumes the home button press first; other items go to the
		// superclass.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onDialogCameraClick(DialogFragment dialog) {
		sendCameraDialogEvent(CameraDialogEvent.TYPE.DIALOG_CAMERA_CLICKED, dialog);
	}

	@Override
	public void onDialogVideoClick(DialogFragment dialog) {
		sendCameraDialogEvent(CameraDialogEvent.TYPE.DIALOG_VIDEO_CLICKED, dialog);
	}

	@Override
	public void onDialogGalleryClick(DialogFragment dialog) {
		sendCameraDialogEvent(CameraDialogEvent.TYPE.DIALOG_CAMERA_GALLERY, dialog);

	}

	@Override
	public void onDialogFileClick(DialogFragment dialog) {
		sendCameraDialogEvent(CameraDialogEvent.TYPE.DIALOG_FILE_CLICKED, dialog);
	}

	@Override
	public void onDialogRemoveClick(DialogFragment dialog) {
		sendCameraDialogEvent(CameraDialogEvent.TYPE.DIALOG_REMOVE_CLICKED, dialog);
	}

	@Override
	public void onDialogCancelClick(DialogFragment dialog) {
		sendCameraDialogEvent(CameraDialogEvent.TYPE.DIALOG_CANCEL_CLICKED, dialog);
	}

	/**
	 * Mutates and reposts the shared cameraDialogEvent, so a subscriber that keeps the event sees
	 * its fields change on the next dialog click.
	 */
	private void sendCameraDialogEvent(CameraDialogEvent.TYPE eventType, DialogFragment dialog) {
		cameraDialogEvent.type = eventType;
		cameraDialogEvent.data = dialog;
		EventBus.getDefault().post(cameraDialogEvent);
	}

	/**
	 * Slide menu item click listener
	 */
	private class SlideMenuClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Passes the row id, not the position, because the position counts the header row. The
			// id comes from the drawer adapter, which the wrapped list asks with the header
			// excluded.
			displayView((int) id);
		}
	}

	/**
	 * It controls the navigation's item selection and content replacement<br />
	 * The position of the item in the navigation drawer list is the key to
	 * replace the content (See the listItems in createNavDrawerItems())
	 *
	 * @param position
	 *            position of the selected option
	 */
	public void displayView(int position) {
		// For example, choosing MENU_PROFILE with an empty user API key installs the login
		// fragment under its own tag. A later successful login then swaps in the profile fragment,
		// because the classes differ.
		String fragmentTag = "";
		AbstractFragment fragment = null;

		/* Default title for fragments */
		getSupportActionBar().setTitle(app.getCityAppName());

		switch (position) {
			case MENU_HOME:
				FragmentHomeV3 fragmentHome = new FragmentHomeV3();
				fragment = fragmentHome;
				fragmentHomeV3 = fragmentHome;
				fragmentTag = FragmentHomeV3.class.getSimpleName();
				break;
			case MENU_NEARBY_REQUEST:
				fragment = new NearbyRequestFragment();
				fragmentTag = NearbyRequestFragment.class.getSimpleName();
				break;
			case MENU_CREATE_NEW:
				fragment = new FragmentCreateRequest();
				fragmentTag = FragmentCreateRequest.class.getSimpleName();
				break;

			case MENU_NOTIFICATION:
				getSupportActionBar().setTitle(getResources().getString(R.string.navDrawerNotifications));

				if (!TextUtils.isEmpty(app.getUserApiKey())) {
					fragment = new FragmentAlerts();
					fragmentTag = FragmentAlerts.class.getSimpleName();
				} else {
					fragment = new FragmentRegistrationAndLogin();
					fragmentTag = FragmentRegistrationAndLogin.class.getSimpleName();
				}
				break;

			case MENU_PROFILE:
				if (!TextUtils.isEmpty(app.getUserApiKey())) {
					fragment = FragmentProfile.Companion.newInstance();
					fragmentTag = FragmentProfile.class.getSimpleName();
				} else {
					fragment = new FragmentRegistrationAndLogin();
					fragmentTag = FragmentRegistrationAndLogin.class.getSimpleName();
				}
				break;

			default:
				break;
		}

		if (fragment != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			Fragment currentFragment = fragmentManager.findFragmentByTag(currentFragmentTag);
			// The content is replaced only when no tracked fragment exists or its class differs.
			// Choosing the screen already shown leaves it in place but still updates the selection
			// and closes the drawer.
			if (currentFragment == null || (fragment.getClass() != currentFragment.getClass())) {
				currentFragmentTag = fragmentTag;
				// Clearing the whole back stack first makes every drawer choice a top-level
				// screen. onBackPressed relies on this to decide between returning home and
				// finishing.
				fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				// The commit allows state loss because displayView also runs from onNewIntent and
				// event callbacks, which can arrive after state has been saved.
				fragmentManager.beginTransaction()
						.replace(R.id.mainContentLayout, fragment, fragmentTag).commitAllowingStateLoss();
			}
				
				/* Update drawer adapter list items */
				for (int i = 0; i < navDrawerAdapter.getCount(); i++) {
					// Exactly the row whose index equals position is marked selected.
					// onLoginSuccess reads this mark back to know which screen to redisplay.
					NavDrawerItem row = (NavDrawerItem) navDrawerAdapter.getItem(i);
					row.setSelected((i == position));
				}
				navDrawerAdapter.notifyDataSetChanged();
		}

		/**
		 * The left drawer is closed after a short delay
		 */
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mDrawerLayout.closeDrawer(mDrawerListView);
			}
		}, 100);
	}

	/**
	 * Points to the home item and open the fragment by default
	 */
	private void showHome() {
		displayView(MENU_HOME);
	}

	/**
	 * Redisplays the currently selected drawer item after a successful login
	 */
	public void onLoginSuccess() {
		// Defaults to home (0) when no row is marked selected.
		int position = 0;
		for (int i = 0; i < navDrawerAdapter.getCount(); i++) {
			NavDrawerItem row = (NavDrawerItem) navDrawerAdapter.getItem(i);
			if (row.isSelected()) {
				position = i;
				break;
			}
		}
		displayView(position);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(CityEvent event) {
		// Only the widget-list result is handled here. Rows are rebuilt because the availability
		// of the nearby and submit rows depends on the newly loaded widget types.
		if (event.getType() == CityEvent.Type.WIDGETS_LIST) {
			if (navDrawerAdapter != null) {
				navDrawerItems = createNavDrawerItems();
				/**
				 * The default listView implementation adds a header, therefore
				 * clicked position in listView varies from the position of
				 * fragment displayed in main layout
				 */
				int position = mDrawerListView.getCheckedItemPosition() - 1;

				for (int i = 0; i < navDrawerItems.size(); i++) {
					navDrawerItems.get(i).setSelected((i == position));
				}
				// The adapter receives the rebuilt list, and the navDrawerItems field now refers
				// to it.
				navDrawerAdapter.updateAdapterList(navDrawerItems);
			}

			// The home fragment is refreshed only when it is currently visible; a hidden or
			// replaced instance is skipped.
			if (fragmentHomeV3 != null && fragmentHomeV3.isVisible()) {
				fragmentHomeV3.refreshWidgets();
			}

			// The progress dialog is not touched once the activity is finishing.
			if (!isFinishing() && dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

			// Process pre selected widgets from notification
			if (preSelectedWidgetId > 0) {
				// Resetting the id after opening prevents a second open from onResume or a later
				// widget event.
				widgetClick(preSelectedWidgetId);
				preSelectedWidgetId = 0;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ErrorEvent event) {
		// When authorization fails, the stored API key is blanked and the widget list is requested
		// again without a login.
		if (event.getType() == ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			/**
			 * Getting widget list ignoring login
			 */
			app.setUserApiKey("");
			WidgetsListService.getWidgetsList(app, app.getCityClientId());
		}
	}

	@Override
	public void onBackPressed() {
		FragmentManager fm = getSupportFragmentManager();
		Fragment frag = fm.findFragmentByTag(FragmentRegistrationAndLogin.class.getSimpleName());
		// If the login fragment reports itself swapped, it handles back through the posted event
		// instead of the activity navigating away.
		if (frag != null && ((FragmentRegistrationAndLogin) frag).isSwapped()) {
			EventBus.getDefault().post(new BackPressedLoginEvent());
		} else {
			// displayView empties the back stack on every switch, so entries exist only if
			// something else pushed them.
			if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
				super.onBackPressed();
			} else {
				// Back on home finishes the activity; back on any other top-level screen returns
				// to home first.
				if (currentFragmentTag.equals(FragmentHomeV3.class.getSimpleName())) {
					finish();
				} else {
					displayView(MENU_HOME);
				}
			}
		}
	}
}
