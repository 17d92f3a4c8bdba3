/*
 * Shows nearby service requests as clustered markers on a Google map and lets the user open a
 * request or browse a tapped cluster in an overlay. onCreateView attaches the empty view and asks
 * for the map asynchronously; once onMapReady runs, it builds the location client, the cluster
 * manager and the listeners, then fills the map from the shared Model.requestsList.
 * populateMapView runs again on each nearby-requests profile event. The location client moves the
 * camera to the user's last known position, or back to the city centre if the connection fails.
 * The map fragment and the overlay fragment are looked up in the hosting activity's fragment
 * manager, not in this fragment's children.
 */
package bundle.android.views.activities.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import bundle.android.PublicStuffApplication;
import bundle.android.model.events.UserProfileEvent;
import bundle.android.model.vo.Model;
import bundle.android.network.legacy.models.RequestsListItem;
import bundle.android.utils.FilePickerUtils;
import bundle.android.utils.Utils;
import bundle.android.utils.maps.CustomClusterItem;
import bundle.android.utils.maps.CustomClusterRenderer;
import bundle.android.viewmodel.FragmentNearbyRequestImpl;
import bundle.android.views.activity.base.RequestDetailsActivityV4;
import bundle.android.views.elements.extendedviews.AccelaIcon;
import bundle.android.views.elements.extendedviews.ProfileEmptyView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.lornenex.psmobile.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentNearbyRequestsMap extends AbstractFragment implements
        GoogleMap.OnInfoWindowClickListener, OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ClusterManager.OnClusterClickListener<CustomClusterItem> {
    /**
     * Subtracted from the map's maximum zoom to zoom in on a single location; with a maximum of 21
     * the camera goes to zoom 15.
     */
    private static final int DEFAULT_ZOOM_LEVEL = 6;
    private static final int PERMISSIONS_REQUEST_LOCATION = 50101;
    /**
     * Static, so one inflated layout outlives each fragment instance; it is cleared only when the
     * activity finishes.
     */
    private static View view;
    @BindView(R.id.mainLayout)
    public RelativeLayout mMainLayout;
    @BindView(R.id.map_centered_icon)
    AccelaIcon mapCenteredIcon;
    /**
     * Must be set through setContract before onCreateView, because setUpEmptyView reads it there
     * to get the empty view.
     */
    private FragmentNearbyRequestImpl contract;
    /**
     * Supplied by the contract and added to mMainLayout; populateMapView switches it with the map
     * fragment's visibility.
     */
    private ProfileEmptyView emptyView;
    private GoogleMap mMap;
    @Nullable
    private SupportMapFragment mapFragment;
    private PublicStuffApplication app;
    private GoogleApiClient mGoogleApiClient;
    private ClusterManager<CustomClusterItem> mClusterManager;
    private CustomClusterRenderer mCustomClusterRenderer;
    @Nullable
    private FragmentNearbyRequestsMapOverlay fragmentNearbyRequestsMapOverlay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static view may still be attached to the container of an earlier instance; it is
        // detached before the layout is inflated again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // If inflation throws, the exception is swallowed and the previous static view, if any,
        // stays in use.
        try {
            view = View.inflate(container.getContext(), R.layout.v3requestdetailsmap, null);
        } catch (InflateException e) {

        }
        unbinder = ButterKnife.bind(this, view);

        // Runs after binding, since it needs mMainLayout to be bound.
        setUpEmptyView(mMainLayout);

        app = ((PublicStuffApplication) getActivity().getApplication());

        mapCenteredIcon.setTextColor(Color.parseColor(app.getCityBaseColor()));

        // Asks for both fine and coarse location; the result handler enables the location layer
        // only if the map is already ready.
        if (!Utils.checkLocationPermission(getContext())) {
            requestPermissions(new String[]{android.Manifest.permission
                    .ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION},
                    PERMISSIONS_REQUEST_LOCATION);
        }

        mapFragment = ((SupportMapFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.map));
        // onMapReady is called later, on the main thread, so mMap and the cluster manager stay
        // null until then.
        mapFragment.getMapAsync(this);

        fragmentNearbyRequestsMapOverlay = (FragmentNearbyRequestsMapOverlay) getActivity().getSupportFragmentManager().findFragmentById(R.id.fragmentNearbyRequestsMapOverlay);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the screen with the cluster overlay hidden; hideOverlay does nothing unless the
        // overlay is added and visible.
        hideOverlay();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        // Only the first result is read, and that entry is the fine-location permission, given the
        // order used in onCreateView.
        if (requestCode == PERMISSIONS_REQUEST_LOCATION) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // If the map is not ready yet, updateMapUI turns the location layer on later, once
                // its own permission check passes.
                if (mMap != null) {
                    mMap.setMyLocationEnabled(true);
                }
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map callback can arrive after the activity has started finishing; setup is skipped
        // then, and mMap stays null.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        mMap = googleMap;
        // The order matters: setupMapClickListener and populateMapView both use mClusterManager,
        // which setUpClusterer creates.
        buildGoogleApiClient();
        updateMapUI(googleMap);
        setUpClusterer();
        setupMapClickListener();
        // The city centre is a first view only; onConnected moves the camera again if a last known
        // location is available.
        moveCameraMap(app.getCityLat(), app.getCityLon());
        populateMapView();
    }

    private void updateMapUI(GoogleMap map) {
        if (Utils.checkLocationPermission(getContext())) {
            map.setMyLocationEnabled(true);
        }

        // The built-in location button is turned off; map_centered_icon drives recentring through
        // onMapCenterClicked.
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
    }

    private void setupMapClickListener() {
        // Tapping empty map closes the cluster overlay.
        mMap.setOnMapClickListener(
                new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        hideOverlay();
                    }
                }
        );

        // Info window clicks arrive through the cluster manager's marker collection, because that
        // collection owns the item markers.
        mClusterManager.getMarkerCollection().setOnInfoWindowClickListener(this);
    }

    /**
     * Creates the client only once but calls connect on every call; connecting an already
     * connected client is left to the library.
     */
    private synchronized void buildGoogleApiClient() {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        mGoogleApiClient.connect();
    }

    public void setContract(FragmentNearbyRequestImpl contract) {
        this.contract = contract;
    }

    private void moveCameraMap(double lat, double lon) {
        LatLng center = new LatLng(lat, lon);
        // Zooms out farther than DEFAULT_ZOOM_LEVEL: with a maximum zoom of 21 this gives zoom 12
        // around the city centre.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, mMap.getMaxZoomLevel() - 9f));
    }

    private void populateMapView() {
        // Clears old items first, so each call rebuilds the markers from the current list instead
        // of adding duplicates.
        mClusterManager.clearItems();
        if (Model.requestsList == null || Model.requestsList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            // With no requests, the empty view is shown and the map fragment is hidden;
            // commitAllowingStateLoss avoids an exception if state is already saved.
            getActivity().getSupportFragmentManager().beginTransaction().hide(mapFragment).commitAllowingStateLoss();
        } else {
            CustomClusterItem customClusterItem;
            // Iterates over a copy, so other code replacing entries in the shared list does not
            // disturb the loop.
            ArrayList<RequestsListItem> requestsListItems = new ArrayList<>(Model.requestsList);
            for (RequestsListItem requestsListItem : requestsListItems) {
                // Null entries are skipped, so an item always wraps a request.
                if (requestsListItem != null) {
                    customClusterItem = new CustomClusterItem(requestsListItem);
                    mClusterManager.addItem(customClusterItem);
                }
            }
            // The map fragment is shown again only after an empty state; otherwise it is already
            // visible.
            if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
                getActivity().getSupportFragmentManager().beginTransaction().show(mapFragment).commitAllowingStateLoss();
            }
        }
        hideOverlay();
        // Without cluster() the added or cleared items would not be redrawn until the next camera
        // idle.
        mClusterManager.cluster();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Maps the tapped window's marker back to its cluster item through the renderer; markers
        // with no item or no request open nothing.
        if (mCustomClusterRenderer != null) {
            CustomClusterItem customClusterItem = mCustomClusterRenderer.getClusterItem(marker);
            if (customClusterItem != null && customClusterItem.getRequestsListItem() != null) {
                Bundle bundle = new Bundle();
                // The details screen reads the request id from the "request_id" extra.
                bundle.putInt("request_id", customClusterItem.getRequestsListItem().getId());
                Intent intent = new Intent(getActivity(), RequestDetailsActivityV4.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    private void setUpClusterer() {
        mClusterManager = new ClusterManager<>(getActivity(), mMap);
        mCustomClusterRenderer = new CustomClusterRenderer(getActivity(), mMap, mClusterManager);
        mClusterManager.setRenderer(mCustomClusterRenderer);

        // As camera idle listener, the cluster manager re-clusters after each pan or zoom.
        mMap.setOnCameraIdleListener(mClusterManager);
        mMap.setOnMarkerClickListener(mClusterManager);

        // The map's adapter is the marker manager, which sends each marker to its collection's
        // adapter, so item markers get CustomInfoWindowAdapter.
        mMap.setInfoWindowAdapter(mClusterManager.getMarkerManager());
        mClusterManager.getMarkerCollection().setInfoWindowAdapter(new CustomInfoWindowAdapter());
        mClusterManager.setOnClusterClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserProfileEvent event) {
        // Other profile event types are ignored; a finishing activity skips the rebuild.
        if (event.getType() == UserProfileEvent.Type.USER_NEARBY_REQUESTS) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            populateMapView();
        }
    }

    private void setUpEmptyView(ViewGroup parentView) {
        // With no contract yet, nothing is added and emptyView stays null.
        if (contract != null) {
            emptyView = contract.getProfileEmptyView();
            emptyView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parentView.addView(emptyView, layoutParams);
        }
    }

    @OnClick(R.id.map_centered_icon)
    public void onMapCenterClicked() {
        // Acts only once the map is ready and the client connected; a null last location leaves
        // the camera where it is.
        if (mMap != null && mGoogleApiClient.isConnected()) {
            Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (mLastLocation != null) {
                LatLng center = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                // Animates, unlike onConnected, because the user asked for it; with a maximum of
                // 21 the zoom is 15.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(center, mMap.getMaxZoomLevel() - DEFAULT_ZOOM_LEVEL));
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Both are needed: the client can connect before onMapReady has set mMap, and the camera
        // is then left alone.
        if (mGoogleApiClient != null && mMap != null) {
            Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (mLastLocation != null) {
                LatLng center = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, mMap.getMaxZoomLevel() - DEFAULT_ZOOM_LEVEL));
            }
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        if (mGoogleApiClient != null) {
            // Reconnects on any suspension cause, using the same callbacks.
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Falls back to the city centre, but at the closer DEFAULT_ZOOM_LEVEL zoom, not the max-9
        // zoom of moveCameraMap.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(app.getCityLat(), app.getCityLon()),
                mMap.getMaxZoomLevel() - DEFAULT_ZOOM_LEVEL));
    }

    @Override
    public void onDestroyView() {
        // Drops the cluster manager and map so a recreated view starts from onMapReady again.
        if (mClusterManager != null) {
            mClusterManager.clearItems();
            mClusterManager = null;
        }
        if (mMap != null) {
            mMap.clear();
            mMap = null;
        }
        // The client is disconnected but kept; buildGoogleApiClient reconnects the same instance
        // on the next onMapReady.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        // The static view is released only when the activity is finishing; otherwise the next
        // onCreateView reuses it.
        if (getActivity() != null && getActivity().isFinishing()) {
            view = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean onClusterClick(Cluster<CustomClusterItem> cluster) {
        // Copies each request of the tapped cluster into the overlay's list, then slides the
        // overlay in.
        if (fragmentNearbyRequestsMapOverlay != null && fragmentNearbyRequestsMapOverlay.isAdded()) {
            List<RequestsListItem> requestsListItems = new ArrayList<>();
            for (CustomClusterItem item : cluster.getItems
                    ()) {
                requestsListItems.add(item.getRequestsListItem());
            }

            fragmentNearbyRequestsMapOverlay.updateMapOverlayList(requestsListItems);
            showOverlay();
        }
        // Returning false leaves the click unconsumed, so the map's default marker-click handling
        // still runs.
        return false;
    }

    private void showOverlay() {
        // Shows the overlay only when it is added and hidden, so repeated cluster taps don't stack
        // transactions.
        if (fragmentNearbyRequestsMapOverlay != null && fragmentNearbyRequestsMapOverlay
                .isAdded() && fragmentNearbyRequestsMapOverlay.isHidden()) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out)
                    .show(fragmentNearbyRequestsMapOverlay)
                    .commitAllowingStateLoss();
        }
    }

    private void hideOverlay() {
        // Hides only a visible overlay, which makes calling this freely from many places harmless.
        if (fragmentNearbyRequestsMapOverlay != null && fragmentNearbyRequestsMapOverlay
                .isAdded() && fragmentNearbyRequestsMapOverlay.isVisible()) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_slide_out_bottom)
                    .hide(fragmentNearbyRequestsMapOverlay)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Builds one shared info window view for every item marker, filling it from the marker's
     * request each time it is shown.
     */
    public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        /**
         * Inflated once in the constructor and returned on every call, so each field must be set
         * or reset per marker.
         */
        private View view;
        private DisplayMetrics displayMetrics;
        /** The marker whose window was shown again once its image loaded (showing it again loads the image again). */
        private Marker refreshed;
        @BindView(R.id.requestImage)
        ImageView mRequestImage;
        @BindView(R.id.textTitle)
        TextView mTextTitle;
        @BindView(R.id.textAddress)
        TextView mTextAddress;
        @BindView(R.id.textStatus)
        TextView mTextStatus;
        @BindView(R.id.textNumThumbs)
        TextView mTextNumThumbs;
        @BindView(R.id.textNumComments)
        TextView mTextNumComments;
        @BindView(R.id.request_caseview_layout)
        RelativeLayout mRequestCaseViewLayout;

        public CustomInfoWindowAdapter() {
            view = getActivity().getLayoutInflater().inflate(R.layout.request_caseview_map, null);
            ButterKnife.bind(this, view);
            displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRequestCaseViewLayout
                    .getLayoutParams();
            // Each side margin is 15% of the screen width: on a 1080 px wide screen that is 162 px
            // per side, leaving 756 px.
            layoutParams.leftMargin = (int) (displayMetrics.widthPixels * 0.15);
            layoutParams.rightMargin = layoutParams.leftMargin;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // Opening an info window closes the cluster overlay, so the two are not shown
            // together.
            hideOverlay();
            if (marker == null) {
                return view;
            }
            if (mCustomClusterRenderer == null) {
                return view;
            }
            RequestsListItem requestsListItem = null;
            CustomClusterItem customClusterItem = mCustomClusterRenderer.getClusterItem(marker);
            if (customClusterItem != null) {
                requestsListItem = customClusterItem.getRequestsListItem();
            }

            if (requestsListItem != null) {
                // Empty strings are set for missing values, so text from the previously shown
                // marker does not stay in the shared view.
                if (requestsListItem.getTitle() != null && !requestsListItem.getTitle().isEmpty())
                    mTextTitle.setText(requestsListItem.getTitle());
                else
                    mTextTitle.setText("");

                if (!TextUtils.isEmpty(requestsListItem.getFormattedAddress())) {
                    mTextAddress.setText(requestsListItem.getFormattedAddress());
                } else {
                    mTextAddress.setText("");
                }

                // The counts use the link colour when the user follows or commented on the
                // request, and the plain text colour otherwise.
                if (requestsListItem.getUserFollows()) {
                    mTextNumThumbs.setTextColor(ContextCompat.getColor(getContext(), R.color.ps_link));
                } else {
                    mTextNumThumbs.setTextColor(getActivity().getResources().getColor(R.color.ps_text));
                }
                mTextNumThumbs.setText(String.valueOf(requestsListItem.getCountFollowers()));

                if (requestsListItem.getUserComments()) {
                    mTextNumComments.setTextColor(ContextCompat.getColor(getContext(), R.color.ps_link));
                } else {
                    mTextNumComments.setTextColor(getActivity().getResources().getColor(R.color.ps_text));
                }
                mTextNumComments.setText(String.valueOf(requestsListItem.getCountComments()));

                if (requestsListItem.getStatus() != null && !requestsListItem.getStatus().isEmpty()) {
                    // Matches the exact lowercase status; any other non-empty value, such as
                    // "closed", shows statusOther in the text colour.
                    switch (requestsListItem.getStatus()) {
                        case "submitted":
                            mTextStatus.setText(getActivity().getResources().getString(R.string.statusSubmitted));
                            mTextStatus.setTextColor(getActivity().getResources().getColor(R.color.ps_orange));
                            break;
                        case "received":
                            mTextStatus.setText(getActivity().getResources().getString(R.string.statusReceived));
                            mTextStatus.setTextColor(getActivity().getResources().getColor(R.color.ps_yellow));
                            break;
                        case "in progress":
                            mTextStatus.setText(getActivity().getResources().getString(R.string.statusInProgress));
                            mTextStatus.setTextColor(getActivity().getResources().getColor(R.color.ps_blue));
                            break;
                        case "completed":
                            mTextStatus.setText(getActivity().getResources().getString(R.string.statusCompleted));
                            mTextStatus.setTextColor(getActivity().getResources().getColor(R.color.ps_green));
                            break;
                        default:
                            mTextStatus.setText(getActivity().getResources().getString(R.string.statusOther));
                            mTextStatus.setTextColor(getActivity().getResources().getColor(R.color.ps_text));
                            break;
                    }
                } else {
                    mTextStatus.setText("");
                }

                // Image choice: the thumbnail first, then the primary attachment if it is an image
                // with a small URL, else a MIME placeholder, else the default placeholder.
                if (!TextUtils.isEmpty(requestsListItem.getImageThumbnail())) {
                    Glide.with(FragmentNearbyRequestsMap.this)
                            .load(requestsListItem.getImageThumbnail())
                            .placeholder(R.drawable.list_place_holder)
                            .error(R.drawable.list_place_holder)
                            .fallback(R.drawable.list_place_holder)
                            .into(new GlideDrawableImageViewTarget(mRequestImage) {
                                @Override
                                public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                                    super.onResourceReady(drawable, anim);
                                    // The map draws an info window as a static snapshot, so a late
                                    // image appears only after the window is shown again; the
                                    // refreshed check stops that second showing from refreshing
                                    // once more.
                                    if (!marker.equals(refreshed)) {
                                        refreshed = marker;
                                        getInfoContents(marker);
                                    }
                                }
                            });
                } else if (requestsListItem.getPrimaryAttachment() != null) { // Use the primary
                    // attachment if no image
                    // thumbnail exists
                    String mimeType = requestsListItem.getPrimaryAttachment().getContentType();
                    String imageUrl = requestsListItem.getPrimaryAttachment().getUrlSmall();

                    // The attachment is loaded only when its MIME type is an image and it has a
                    // small URL.
                    if (!TextUtils.isEmpty(mimeType) && FilePickerUtils.isImage(mimeType) && !TextUtils
                            .isEmpty(imageUrl)) {
                        Glide.with(FragmentNearbyRequestsMap.this)
                                .load(imageUrl)
                                .placeholder(R.drawable.list_place_holder)
                                .error(R.drawable.list_place_holder)
                                .fallback(R.drawable.list_place_holder)
                                .into(new GlideDrawableImageViewTarget(mRequestImage) {
                                    @Override
                                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                                        super.onResourceReady(drawable, anim);
                                        if (!marker.equals(refreshed)) {
                                            refreshed = marker;
                                            getInfoContents(marker);
                                        }
                                    }
                                });
                    } else {
                        // Non-image attachments get a placeholder picked from their MIME type.
                        mRequestImage.setImageResource(FilePickerUtils.getPlaceholderFromMime(mimeType, true));
                    }
                } else {
                    mRequestImage.setImageResource(R.drawable.list_place_holder);
                }
            }

            // Always returns the view, even with no marker or request, so the map never falls back
            // to getInfoContents.
            return view;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // Used here only to redraw: hiding and re-showing an open window makes the map call
            // getInfoWindow again with the loaded image.
            if (marker != null && marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
                marker.showInfoWindow();
            }
            // Never reached by the map for content, since getInfoWindow never returns null.
            return null;
        }
    }
}
