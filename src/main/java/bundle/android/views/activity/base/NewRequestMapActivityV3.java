/*
 * Lets the user choose where a service request is located, on a map or by typed search, and
 * returns the updated request draft to the caller as the activity result. The draft arrives in the
 * "requestDraft" extra; its request type picks the geocoder and autocomplete source and whether an
 * address is disabled, optional or required. Typed text and picked suggestions are
 * forward-geocoded, camera stops are reverse-geocoded, and each result arrives as an EventBus
 * event that sets selectedAddress and the search text. A geo fence loaded through GeoFenceService
 * is drawn on the map and later checked against the chosen point in commit before goToConfirmation
 * writes the location into the draft.
 */
package bundle.android.views.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import bundle.android.model.events.ErrorEvent;
import bundle.android.model.events.GeoFenceEvent;
import bundle.android.model.events.GeocodingEvent;
import bundle.android.model.events.ReverseGeocodingEvent;
import bundle.android.model.vo.GeocoderConfigVO;
import bundle.android.model.vo.GeocoderVO;
import bundle.android.model.vo.RequestDraftVO;
import bundle.android.network.legacy.models.GeoFence;
import bundle.android.network.legacy.models.request_type.RequestType;
import bundle.android.network.legacy.services.GeoFenceService;
import bundle.android.utils.Utils;
import bundle.android.utils.autocomplete.ArcGISAutoCompleteAdapter;
import bundle.android.utils.autocomplete.PlacesAutoCompleteAdapter;
import bundle.android.utils.autocomplete.PlacesItem;
import bundle.android.utils.geocoding.AndroidGeocoder;
import bundle.android.utils.geocoding.ArcGISGeocoder;
import bundle.android.utils.geocoding.GeocodingService;
import bundle.android.utils.maps.MapsUtils;
import bundle.android.views.dialogs.CustomAlertDialog;
import bundle.android.views.dialogs.CustomProgressDialog;
import bundle.android.views.elements.extendedcomponents.AccelaAutocompleteView;
import bundle.android.views.elements.extendedviews.AccelaIcon;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.cocoahero.android.geojson.GeoJSON;
import com.cocoahero.android.geojson.GeoJSONObject;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.lornenex.psmobile.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class NewRequestMapActivityV3 extends AbstractMainActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Offset subtracted from the map's maximum zoom, not a zoom level itself: if the maximum is
     * 21, the camera goes to zoom 15.
     */
    public static final int DEFAULT_ZOOM_LEVEL = 6;

    /**
     * Search radius used when the geocoder config gives none or gives zero or less.
     */
    private static final double DEFAULT_RADIUS = 20000D;
    private static final int PERMISSIONS_REQUEST_LOCATION = 1;

    private GoogleMap mMap;
    @BindView(R.id.map_centered_icon)
    AccelaIcon mapCenteredIcon;
    private GoogleApiClient mGoogleApiClient;
    private RequestDraftVO mRequestDraft;
    private CustomProgressDialog geoFenceProgress;

    @BindView(R.id.searchbar_checked_icon)
    TextView submitButton;

    @BindView(R.id.searchbar_search_input)
    AccelaAutocompleteView enterLocation;

    private GeocodingService geocodingService;
    /**
     * When true, an address that cannot be geocoded is cleared instead of kept as typed text at
     * the city coordinates.
     */
    private boolean strictAddressValidation = false;

    /**
     * Lowercased input containing either of these space-padded tokens counts as an intersection.
     */
    private String[] intersectionFlags = new String[]{" & ", " and "};
    /**
     * Text placed between the two street names of an intersection before geocoding; the geocoder
     * config can override it.
     */
    private String intersectionConnector = "&";

    /**
     * Filled by MapsUtils.drawCityBoundaries and read by MapsUtils.isInsideBoundaries in commit;
     * both stay null until a geo fence has been drawn.
     */
    private List<List<LatLng>> city_in;
    private List<List<LatLng>> city_out;

    /**
     * The location that goToConfirmation writes into the draft; null means no address.
     */
    private Address selectedAddress;
    private boolean isSkipEnabled = false;
    /**
     * Cleared after a forward geocode moves the camera so that the next camera idle does not
     * reverse-geocode over the address just found.
     */
    private boolean doReverseGeocodeAfterCameraMove = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newrequestmap);
        ButterKnife.bind(this);

        getSupportActionBar().setTitle(getResources().getString(R.string.issueLocation));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        enterLocation.setHint(getString(R.string.whereIssueLocated));

        mapCenteredIcon.setTextColor(Color.parseColor(app.getCityBaseColor()));

        // A missing draft, or a draft with no request type, ends the activity at once with an
        // error toast.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("requestDraft"))
                mRequestDraft = (RequestDraftVO) extras.getSerializable("requestDraft");
        }
        if (mRequestDraft == null || mRequestDraft.getRequestType() == null) {
            Toast.makeText(this, getString(R.string.an_error_occured), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Address-disabled types never show the map: with selectedAddress null, goToConfirmation
        // returns the draft with its location fields cleared.
        if (mRequestDraft.getRequestType().isAddressDisabled()) {
            selectedAddress = null;
            goToConfirmation();
            finish();
            return;
        }
        if (mRequestDraft.getRequestType().isAddressOptional())
            isSkipEnabled = true;
        initializeElements();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.v3signupmenu, menu);
        // The skip action is made visible only for request types whose address is optional.
        if (isSkipEnabled)
            menu.findItem(R.id.action_skip).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_skip:
                // Skipping clears both the text and selectedAddress, so the returned draft has
                // null address, zipcode and coordinates.
                updateLocationEditText("");
                selectedAddress = null;
                goToConfirmation();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.map_centered_icon)
    public void onMapCenterClicked() {
        // Needs a connected location client; if no last location is known the tap does nothing.
        if (mMap != null && mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            @SuppressWarnings("deprecation")
            Location org_loc = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (org_loc != null)
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(org_loc.getLatitude(),
                                org_loc.getLongitude()),
                        mMap.getMaxZoomLevel() - DEFAULT_ZOOM_LEVEL));

        }
    }

    /**
     * Uses the Esri geocoder and suggestion adapter only when the class name is "Esri" and the
     * matching endpoint is set; any other name, or none, uses AndroidGeocoder with
     * PlacesAutoCompleteAdapter.
     */
    private void initializeGeocoder(RequestType requestType) {

        GeocoderVO geocoder = requestType.getGeocoder();

        String geocoderClassName = null;
        String endpoint = null;
        String endpoint_intersection = null;
        String endpoint_suggest = null;
        double radius = DEFAULT_RADIUS;

        if (geocoder != null) {
            geocoderClassName = geocoder.className;

            GeocoderConfigVO config = geocoder.config;

            if (config != null) {

                // Empty endpoint strings become null so that the TextUtils.isEmpty checks below
                // treat them as absent.
                endpoint = !TextUtils.isEmpty(config.endpoint) ?
                        config.endpoint : null;
                endpoint_intersection = !TextUtils.isEmpty(config.endpoint_intersection) ? config.endpoint_intersection : null;
                if (!TextUtils.isEmpty(config.endpoint_intersection_connector))
                    intersectionConnector = config.endpoint_intersection_connector;
                endpoint_suggest = !TextUtils.isEmpty(config.endpoint_suggest) ? config.endpoint_suggest : null;
                if (config.strict != null)
                    strictAddressValidation = config.strict.booleanValue();

                // A null or non-positive radius falls back to DEFAULT_RADIUS, so -5 or 0 both
                // become 20000.
                radius = config.radius != null ? config.radius.doubleValue() : DEFAULT_RADIUS;
                if (radius <= 0)
                    radius = DEFAULT_RADIUS;

            }
        }

        if (!TextUtils.isEmpty(geocoderClassName) && geocoderClassName.equals("Esri")) {

            // Esri without a geocode endpoint still uses AndroidGeocoder, and without a suggest
            // endpoint no adapter is set on the search field at all.
            if (!TextUtils.isEmpty(endpoint))
                geocodingService = new ArcGISGeocoder(this, endpoint, endpoint_intersection, radius, null);
            else
                geocodingService = new AndroidGeocoder(this);
            if (!TextUtils.isEmpty(endpoint_suggest))
                enterLocation.setAdapter(new ArcGISAutoCompleteAdapter(this, endpoint_suggest, radius, null));

        } else {

            geocodingService = new AndroidGeocoder(this);
            // The radius is truncated to an int here, so 1500.7 becomes 1500.
            enterLocation.setAdapter(new PlacesAutoCompleteAdapter(this, (int) radius));

        }
    }

    private void initializeElements() {
        // The geocoder must exist before any listener below can call resolveAddress.
        initializeGeocoder(mRequestDraft.getRequestType());

        if (!TextUtils.isEmpty(mRequestDraft.getAddress()))
            updateLocationEditText(mRequestDraft.getAddress());

        enterLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The suggestion's magicKey is forwarded to the geocoder along with the chosen
                // description.
                PlacesItem placesItem = (PlacesItem) parent.getItemAtPosition(position);
                updateLocationEditText(placesItem.description);
                enterLocation.clearFocus();

                if (!TextUtils.isEmpty(enterLocation.getText()))
                    resolveAddress(enterLocation.getText().toString(), placesItem.magicKey);
            }
        });

        enterLocation.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    // Skipped while the suggestion popup is open, because a pick from it is
                    // resolved by the item click listener instead.
                    if (!enterLocation.isPopupShowing())
                        if (!TextUtils.isEmpty(enterLocation.getText()))
                            resolveAddress(enterLocation.getText().toString(), null);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });

        // Created here rather than in onCreate's early exits, so loadGeoJson and the event
        // handlers check it for null.
        geoFenceProgress = new CustomProgressDialog(this, getString(R.string.loadingDialog));
    }

    @OnClick(R.id.searchbar_checked_icon)
    public void onSearchCheckedClicked() {
        // All validation and the result are handled by commit.
        commit();
    }

    @OnTouch(R.id.searchbar_search_input)
    public boolean onSearchbarInputDrawableTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {

            // touch on the right compound drawable clears the input
            if (event.getRawX() >= (enterLocation.getRight() - enterLocation.getCompoundPaddingRight())) {
                updateLocationEditText("");
                selectedAddress = null;
                // Returning true consumes the touch so the field does not react to it; any other
                // touch returns false and is handled normally.
                return true;
            }
        }

        return false;
    }

    private void resolveAddress(String address, String magicKey) {

        // Null or blank input is ignored and keeps the current selectedAddress.
        if (Utils.isNullOrBlank(address))
            return;

        if (!Utils.isNetworkAvailable(this)) {

            // Offline with lenient validation, the typed text is kept at the city coordinates;
            // with strict validation the selection and text are cleared and a no-connection dialog
            // is shown.
            if (!strictAddressValidation) {
                setFallbackAddress(address);
            } else {
                selectedAddress = null;
                updateLocationEditText("");
                Utils.showInfoDialog(this, null, getString(R.string.dialogNoConnection));
            }
        } else {
            // The intersection test runs on the raw text, before the connector rewrite, and its
            // result is passed to the geocoder; the answer comes back as a GeocodingEvent.
            boolean isIntersection = isIntersection(address);
            if (isIntersection)
                address = replaceByIntersectionConnector(address);

            geocodingService.geocode(address, isIntersection, magicKey);
        }
    }

    /**
     * Example: "Main St and 5th Ave" contains " and " and returns true, while "Anderson Rd" has no
     * space-padded token and returns false.
     */
    private boolean isIntersection(String address) {
        if (!TextUtils.isEmpty(address)) {
            for (String intersectionFlag : intersectionFlags)
                if (address.toLowerCase().contains(intersectionFlag))
                    return true;
        }
        return false;
    }

    /**
     * Builds the case-insensitive pattern "(?i)( & | and )" from intersectionFlags; with the
     * default connector "Main St AND 5th Ave" becomes "Main St & 5th Ave".
     */
    private String replaceByIntersectionConnector(String address) {
        if (!TextUtils.isEmpty(address)) {

            String intersectionRegEx = "(?i)(";

            for (String intersectionFlag : intersectionFlags) {
                // Adds the alternation bar before every flag except the first, which directly
                // follows the opening parenthesis.
                if (!intersectionRegEx.endsWith("("))
                    intersectionRegEx += "|";
                intersectionRegEx += intersectionFlag;
            }

            intersectionRegEx += ")";

            address = address.replaceAll(intersectionRegEx, " " + intersectionConnector + " ");
        }
        return address;
    }

    private void setFallbackAddress(String address) {

        selectedAddress = new Address(getResources().getConfiguration().locale);
        selectedAddress.setAddressLine(0, address);
        selectedAddress.setLatitude(app.getCityLat());
        selectedAddress.setLongitude(app.getCityLon());
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map can become ready after onCreate has already finished the activity, and then
        // nothing is set up.
        if (isFinishing())
            return;
        mMap = googleMap;

        Utils.isPermissionGranted(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);

        mMap.setMyLocationEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        // The 48 dp top padding moves the camera's center point down into the area below that
        // strip.
        mMap.setPadding(0, Utils.dpToPx(context, 48), 0, 0);
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // Reverse geocoding runs only after a camera stop the user caused while the search
                // field is unfocused and the network is up; the result arrives as a
                // ReverseGeocodingEvent.
                if (doReverseGeocodeAfterCameraMove && !enterLocation.hasFocus()
                        && Utils.isNetworkAvailable(NewRequestMapActivityV3.this)) {

                    // Submit stays disabled until the ReverseGeocodingEvent handler sets it
                    // clickable again, so commit cannot use an outdated selectedAddress.
                    submitButton.setClickable(false);

                    CameraPosition position = mMap.getCameraPosition();

                    if (position != null && position.target != null)
                        geocodingService.reverseGeocode(position.target.latitude, position.target.longitude);
                }
                // Reset on every idle, so a cleared flag suppresses only the single idle that
                // follows the geocoder's camera move.
                doReverseGeocodeAfterCameraMove = true;
            }
        });
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // Tapping the map drops focus, and the focus listener then resolves whatever text
                // was typed.
                enterLocation.clearFocus();
            }
        });

        // Without permission, the location client is built only after onRequestPermissionsResult
        // reports a grant.
        if (!Utils.isPermissionGranted(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                    PERMISSIONS_REQUEST_LOCATION);
        } else
            buildGoogleApiClient();


        // The geo fence is requested whether or not location permission is granted.
        loadGeoJson();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    buildGoogleApiClient();
                    if (mMap != null)
                        mapCenteredIcon.setVisibility(View.VISIBLE);
                } else if (mMap != null) {
                    mapCenteredIcon.setVisibility(View.GONE);
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(app.getCityLat(), app.getCityLon()),
                            mMap.getMaxZoomLevel() - DEFAULT_ZOOM_LEVEL));
                }
                break;
            }
        }
    }

    /**
     * Reuses an existing client, so calls from onMapReady and from the permission result share a
     * single client; connect is requested on every call.
     */
    private synchronized void buildGoogleApiClient() {

        if (mGoogleApiClient == null)
            mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
        mGoogleApiClient.connect();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onConnected(Bundle connectionHint) {
        // If the map is not ready yet when the client connects, the camera is left where it is.
        if (mGoogleApiClient != null && mMap != null) {
            Location org_loc = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            /*
             * If Latitude/Longitude was previously set they will appear
             * as given. Otherwise the last known location is used, or the
             * City Center if that is unavailable.
             */
            LatLng loc;
            if (mRequestDraft.getLatitude() != null
                    && mRequestDraft.getLongitude() != null)
                loc = new LatLng(mRequestDraft.getLatitude(),
                        mRequestDraft.getLongitude());
            else
                loc = org_loc != null ? new LatLng(org_loc.getLatitude(),
                        org_loc.getLongitude()) : new LatLng(
                        app.getCityLat(), app.getCityLon());
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, mMap.getMaxZoomLevel() - DEFAULT_ZOOM_LEVEL));
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects the same client after a suspension.
        if (mGoogleApiClient != null)
            mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(app.getCityLat(), app.getCityLon()),
                mMap.getMaxZoomLevel() - DEFAULT_ZOOM_LEVEL));
    }

    /**
     * Pans over 500 ms to the city coordinates, keeping the current zoom; the callbacks do
     * nothing.
     */
    private void resetCamera() {

        if (mMap != null)
            mMap.animateCamera(CameraUpdateFactory.newLatLng(
                            new LatLng(app.getCityLat(), app.getCityLon())),
                    500, new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume requests the map asynchronously and onMapReady loads the geo fence;
        // later resumes reload it only if no boundary was drawn.
        if (mMap == null) {
            ((SupportMapFragment) getSupportFragmentManager().
                    findFragmentById(R.id.map)).getMapAsync(this);
        } else if (city_in == null || city_in.isEmpty()) {
            loadGeoJson();
        }
    }

    @Override
    public void onStop() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    private void loadGeoJson() {
        // The request type's own geo fence id is preferred over the app-wide one, and an id is
        // used only when it is above zero; the response arrives as a GeoFenceEvent.
        if (mRequestDraft != null && mRequestDraft.getRequestType() != null
                && mRequestDraft.getRequestType().getGeoFenceId() > 0) {
            if (geoFenceProgress != null && !geoFenceProgress.isShowing())
                geoFenceProgress.show();
            GeoFenceService.getGeoFenceView(app, mRequestDraft.getRequestType().getGeoFenceId());
        } else if (app.getGeoFenceId() > 0) {
            if (geoFenceProgress != null && !geoFenceProgress.isShowing())
                geoFenceProgress.show();
            GeoFenceService.getGeoFenceView(app, app.getGeoFenceId());
        } else {
            Log.e(TAG, "no geo_fence_id found");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GeoFenceEvent event) {
        // The progress dialog is dismissed on success and failure alike, and not while the
        // activity is finishing.
        if (!isFinishing() && geoFenceProgress != null && geoFenceProgress.isShowing())
            geoFenceProgress.dismiss();

        if (event.getType() == GeoFenceEvent.Type.SUCCESS) {

            GeoFence geoFence = event.getGeoFence();

            if (geoFence == null)
                Log.e(TAG, "couldn't load geo fence");
            else
                try {
                    List<GeoJSONObject> geoJSONs = new ArrayList<>();
                    // The fence's GeoJSON is parsed into a single-element list; malformed JSON is
                    // logged and nothing is drawn.
                    geoJSONs.add(GeoJSON.parse(geoFence.getGeojson()));
                    drawGeoFence(geoJSONs);
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                    Log.e(TAG, "couldn't load geo fence");
                }
        } else {
            Log.e(TAG, "couldn't load geo fence");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorEvent event) {
        if (!isFinishing() && geoFenceProgress != null && geoFenceProgress.isShowing())
            geoFenceProgress.dismiss();

        // Unregisters from EventBus before launching registration, so no further events reach this
        // activity.
        if (event.getType() == ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED) {
            EventBus.getDefault().unregister(this);
            startActivity(new Intent(context, RegistrationLauncherV3.class));
        }
    }

    private void drawGeoFence(List<GeoJSONObject> geoFence) {

        // Fresh lists each time, so a reload replaces the earlier boundaries rather than adding to
        // them.
        city_in = new ArrayList<>();
        city_out = new ArrayList<>();

        MapsUtils.drawCityBoundaries(this, geoFence, mMap, city_in, city_out);
    }

    private void commit() {
        // While the field has focus, the first tap only clears focus, which resolves the typed
        // text; a second tap is needed to submit.
        if (enterLocation.hasFocus()) {
            enterLocation.clearFocus();
        } else if (mRequestDraft.getRequestType().isAddressRequired() && selectedAddress == null) {
            Utils.showErrorLocationDialog(this);
        } else if (selectedAddress != null && !MapsUtils.isInsideBoundaries(new LatLng(selectedAddress.getLatitude(), selectedAddress.getLongitude()), city_in, city_out)) {
            showOutsideBoundariesDialog();
        } else
            goToConfirmation();
    }

    private void showOutsideBoundariesDialog() {
        // The message is formatted with app.getCityAppName(), and the re-enter button dismisses it
        // and pans back to the city coordinates.
        final CustomAlertDialog dialog = new CustomAlertDialog(this,
                String.format(getString(R.string.dialogNotWithinBoundary), app.getCityAppName()),
                null, getString(R.string.dialogReEnter), null);
        dialog.setListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                resetCamera();
            }
        });
        dialog.show();
    }

    private void goToConfirmation() {
        // Clears every location field first, so a null selectedAddress returns a draft without the
        // address it arrived with.
        mRequestDraft.setAddress(null);
        mRequestDraft.setZipcode(null);
        mRequestDraft.setLatitude(null);
        mRequestDraft.setLongitude(null);

        if (selectedAddress != null) {
            String complete_address = MapsUtils.getCompleteAddress(selectedAddress);
            mRequestDraft.setAddress(complete_address);
            mRequestDraft.setZipcode(selectedAddress.getPostalCode());
            mRequestDraft.setLatitude(selectedAddress.getLatitude());
            mRequestDraft.setLongitude(selectedAddress.getLongitude());
        }

        Intent dataIntent = new Intent();
        // The caller receives the updated draft in the same "requestDraft" extra that it was sent
        // with, and the activity closes.
        dataIntent.putExtra("requestDraft", mRequestDraft);
        setResult(RESULT_OK, dataIntent);

        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GeocodingEvent event) {
        if (event.getType() == GeocodingEvent.Type.SUCCESS) {
            selectedAddress = event.getAddress();
            updateLocationEditText(MapsUtils.getCompleteAddress(selectedAddress));
            // Stops the camera move below from reverse-geocoding over the address just found.
            doReverseGeocodeAfterCameraMove = false;
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(selectedAddress.getLatitude(),
                    selectedAddress.getLongitude()), mMap.getMaxZoomLevel() - DEFAULT_ZOOM_LEVEL));
        } else {
            // On failure with lenient validation and original text present, that text is kept at
            // the city coordinates; otherwise the selection is cleared and a valid-address dialog
            // is shown.
            if (!strictAddressValidation && !TextUtils.isEmpty(event.getOrigAddress())) {
                setFallbackAddress(event.getOrigAddress());
            } else {
                selectedAddress = null;

                updateLocationEditText("");

                Utils.showInfoDialog(this, null, getString(R.string.enterValidAddress));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReverseGeocodingEvent event) {
        // A failed reverse geocode clears both selectedAddress and the search text, so a required
        // address must be entered again.
        if (event.getType() == ReverseGeocodingEvent.Type.SUCCESS) {
            selectedAddress = event.getAddress();
            updateLocationEditText(MapsUtils.getCompleteAddress(selectedAddress));
        } else {
            selectedAddress = null;

            updateLocationEditText("");
        }

        submitButton.setClickable(true);
    }

    private void updateLocationEditText(String address) {
        // On API 17 and later the two-argument setText changes the text without filtering, so no
        // suggestion list opens for text set by code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            enterLocation.setText(address, false);
        } else {
            enterLocation.setText(address);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
