/*
 * Keeps the city and user settings in one private SharedPreferences file, each behind a getter and
 * setter pair with a fixed key and default. It also holds two lazily built objects: the cache
 * store and the in-memory draft list. The draft list is read from that file as JSON on first use,
 * and is written back whole after every change. Drafts are matched by RequestDraftVO.equals, which
 * compares the draft id, so saving a draft again replaces its earlier copy.
 */
package bundle.android;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import bundle.android.model.vo.RequestDraftVO;
import bundle.android.utils.DataStore;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornenex.psmobile.R;

import java.util.List;
import java.util.Locale;

/**
 * The application: city and user settings (kept in SharedPreferences), the user's drafts and the cache store.
 */
public class PublicStuffApplication extends Application {

    private static final String TAG = PublicStuffApplication.class.getSimpleName();
    private static final String PREFS_NAME = "publicstuff";
    private static final String DEFAULT_BASE_COLOR = "#FF1B75BB";
    private static final int DEFAULT_SECONDARY_COLOR = 0xFF165E96;

    private DataStore store;
    private List<RequestDraftVO> userDrafts;

    /**
     * Every accessor reopens the same named file, so all of them read and write one shared key
     * space. Each setter uses apply(), which updates memory at once and writes to disk in the
     * background.
     */
    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    }

    /* User */

    public String getUserApiKey() {
        return prefs().getString("user_api_key", "");
    }

    public void setUserApiKey(String apiKey) {
        prefs().edit().putString("user_api_key", apiKey).apply();
    }

    public String getUserEmail() {
        return prefs().getString("user_email", "");
    }

    public void setUserEmail(String email) {
        prefs().edit().putString("user_email", email).apply();
    }

    public String getUserGCM() {
        return prefs().getString("user_gcm", "");
    }

    public void setUserGCM(String token) {
        prefs().edit().putString("user_gcm", token).apply();
    }

    public boolean getIsNotificationRead() {
        return prefs().getBoolean("notification_read", true);
    }

    public void setIsNotificationRead(boolean read) {
        prefs().edit().putBoolean("notification_read", read).apply();
    }

    public boolean isIONConfigured() {
        return prefs().getBoolean("ion_configured", false);
    }

    public void setIONConfigured(boolean configured) {
        prefs().edit().putBoolean("ion_configured", configured).apply();
    }

    /**
     * Comes from the device's default locale, not from the preferences file; for example, "en" for
     * an English locale.
     */
    public String getLocale() {
        return Locale.getDefault().getLanguage();
    }

    /* City */

    public boolean isMultiClientApp() {
        return prefs().getBoolean("multi_client_app", true);
    }

    public void setMultiClientApp(boolean multiClient) {
        prefs().edit().putBoolean("multi_client_app", multiClient).apply();
    }

    public int getCityClientId() {
        return prefs().getInt("city_client_id", 0);
    }

    public void setCityClientId(int clientId) {
        prefs().edit().putInt("city_client_id", clientId).apply();
    }

    public String getCityName() {
        // Unlike the other string settings, this one defaults to null, so callers can tell that no
        // city has been chosen yet.
        return prefs().getString("city_name", null);
    }

    public void setCityName(String name) {
        prefs().edit().putString("city_name", name).apply();
    }

    public String getCityAppName() {
        // Until a city app name has been saved, this falls back to the app_name string resource.
        return prefs().getString("city_app_name", getString(R.string.app_name));
    }

    public void setCityAppName(String appName) {
        prefs().edit().putString("city_app_name", appName).apply();
    }

    public void setState(String state) {
        prefs().edit().putString("city_state", state).apply();
    }

    public String getCityBaseColor() {
        return prefs().getString("city_base_color", DEFAULT_BASE_COLOR);
    }

    public void setCityBaseColor(String color) {
        prefs().edit().putString("city_base_color", color).apply();
    }

    public int getCitySecondaryColor() {
        return prefs().getInt("city_secondary_color", DEFAULT_SECONDARY_COLOR);
    }

    public void setCitySecondaryColor(int color) {
        prefs().edit().putInt("city_secondary_color", color).apply();
    }

    public double getCityLat() {
        // SharedPreferences cannot hold a double, so the value is stored as its raw long bits and
        // converted back here. The default long 0 becomes 0.0.
        return Double.longBitsToDouble(prefs().getLong("city_lat", 0));
    }

    public void setCityLat(Double lat) {
        // A null latitude writes nothing, so the last saved value is kept.
        if (lat != null) prefs().edit().putLong("city_lat", Double.doubleToRawLongBits(lat)).apply();
    }

    public double getCityLon() {
        return Double.longBitsToDouble(prefs().getLong("city_lon", 0));
    }

    public void setCityLon(Double lon) {
        // Same storage as the latitude: a null value writes nothing, and the value is stored as
        // raw bits.
        if (lon != null) prefs().edit().putLong("city_lon", Double.doubleToRawLongBits(lon)).apply();
    }

    public int getGeoFenceId() {
        return prefs().getInt("geo_fence_id", 0);
    }

    public void setGeoFenceId(int geoFenceId) {
        prefs().edit().putInt("geo_fence_id", geoFenceId).apply();
    }

    public void setAllowAnonymous(boolean allowAnonymous) {
        prefs().edit().putBoolean("allow_anonymous", allowAnonymous).apply();
    }

    public void setCityAbout(String about) {
        prefs().edit().putString("city_about", about).apply();
    }

    public void setCityUrl(String url) {
        prefs().edit().putString("city_url", url).apply();
    }

    public boolean isIONActive() {
        return prefs().getBoolean("ion_active", false);
    }

    public void setIONActive(boolean active) {
        prefs().edit().putBoolean("ion_active", active).apply();
    }

    public boolean isAuthEnabled() {
        return prefs().getBoolean("auth_enabled", true);
    }

    public void setAuthEnabled(boolean enabled) {
        prefs().edit().putBoolean("auth_enabled", enabled).apply();
    }

    /**
     * Synchronized so that concurrent first calls build only one DataStore.
     */
    public synchronized DataStore getStore() {
        if (store == null) store = new DataStore(this);
        return store;
    }

    /* Drafts */

    public synchronized List<RequestDraftVO> getUserDrafts() {
        // Parsed once from the "user_drafts" JSON. A missing key parses "[]" to an empty list, and
        // later calls return this same list object.
        if (userDrafts == null) {
            userDrafts = new Gson().fromJson(prefs().getString("user_drafts", "[]"),
                    new TypeToken<List<RequestDraftVO>>() {}.getType());
        }
        return userDrafts;
    }

    public synchronized void saveAsDraft(RequestDraftVO draft) {
        // Loads the list first, because the add and set calls below use the userDrafts field
        // directly. indexOf matches on draft id, so an edited draft overwrites its slot and keeps
        // its position in the list.
        int index = getUserDrafts().indexOf(draft);
        if (index < 0) {
            userDrafts.add(draft);
        } else {
            userDrafts.set(index, draft);
        }
        saveDrafts();
    }

    public synchronized void deleteDraft(RequestDraftVO draft) {
        // If the draft is not in the list, nothing is removed, but the list is still saved.
        getUserDrafts().remove(draft);
        saveDrafts();
    }

    public synchronized void deleteAllDrafts() {
        getUserDrafts().clear();
        saveDrafts();
    }

    /**
     * Serializes the whole list each time. It reads the field directly, so it relies on every
     * caller having loaded the list first; all callers are synchronized.
     */
    private void saveDrafts() {
        prefs().edit().putString("user_drafts", new Gson().toJson(userDrafts)).apply();
    }

    public void sendAnalyticsEvent(String category, String action, String label) {
        // Only writes a debug log line in the form "category / action / label"; nothing is sent
        // anywhere.
        Log.d(TAG, "analytics: " + category + " / " + action + " / " + label);
    }
}
