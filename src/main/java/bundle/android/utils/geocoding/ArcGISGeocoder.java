/*
 * Geocodes text and reverse-geocodes coordinates through an ArcGIS geocoding service built from
 * configured URLs, turning the first usable result into an android.location.Address and posting a
 * GeocodingEvent or ReverseGeocodingEvent on the default EventBus. Each call builds a new
 * ArcGISGeocodingService and subscribes to an RxJava stream whose work and callbacks both run on
 * the io scheduler, so events are posted from a background thread and several requests may be in
 * flight together. Missing fields, empty results and stream errors each end in a FAILED event,
 * while onComplete posts nothing.
 */
package bundle.android.utils.geocoding;

import android.content.Context;
import android.location.Address;
import android.text.TextUtils;
import android.util.Log;

import bundle.android.PublicStuffApplication;
import bundle.android.model.events.GeocodingEvent;
import bundle.android.model.events.ReverseGeocodingEvent;
import bundle.android.network.arcgis.models.ArcGISCandidate;
import bundle.android.network.arcgis.models.ArcGISGeocodeResponse;
import bundle.android.network.arcgis.models.ArcGISLocation;
import bundle.android.network.arcgis.models.ArcGISReverseGeocodeResponse;
import bundle.android.network.arcgis.services.ArcGISGeocodingService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArcGISGeocoder implements GeocodingService {
    private static final String TAG = ArcGISGeocoder.class.getSimpleName();
    /**
     * EPSG code of WGS84 latitude/longitude, sent as the spatial reference in both forward and
     * reverse requests.
     */
    public static final int SR_WGS84 = 4326;
    private final String baseUrl;
    /**
     * Optional second endpoint; when null or empty, intersection searches fall back to baseUrl.
     */
    private final String baseUrlIntersection;
    private final double radius;
    /**
     * Nullable; joined into a comma-separated filter for forward searches only.
     */
    private final List<String> categories;
    private final Context context;
    private final PublicStuffApplication app;

    public ArcGISGeocoder(Context context, String baseUrl, String baseUrlIntersection, double radius, List<String> categories) {
        this.context = context;
        // The cast requires the application object to be a PublicStuffApplication, otherwise a
        // ClassCastException is thrown here.
        this.app = (PublicStuffApplication) context.getApplicationContext();
        this.baseUrl = baseUrl;
        this.baseUrlIntersection = baseUrlIntersection;
        this.radius = radius;
        this.categories = categories;
    }

    @Override
    public void geocode(String location, boolean intersection, String magicKey) {

        String url;
        // Both conditions are needed: intersection=true with no intersection URL still uses
        // baseUrl, and a configured intersection URL is ignored for ordinary searches.
        if (!TextUtils.isEmpty(baseUrlIntersection) && intersection) {
            url = baseUrlIntersection;
        } else {
            url = baseUrl;
        }

        ArcGISGeocodingService geocodingService = new ArcGISGeocodingService(url);

        String categoryString = null;
        // For example ["Address", "POI"] becomes "Address,POI"; a null or empty list sends null
        // rather than an empty string.
        if (categories != null && !categories.isEmpty()) {
            categoryString = TextUtils.join(",", categories);
        }

        // The query text fills two arguments and at most one candidate is requested; magicKey is
        // passed through unchanged.
        geocodingService.getApi().geocode(location, location, categoryString, 1, SR_WGS84, magicKey)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ArcGISGeocodeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArcGISGeocodeResponse arcGISGeocodeResponse) {
                        if (arcGISGeocodeResponse != null && arcGISGeocodeResponse.candidates != null && !arcGISGeocodeResponse.candidates.isEmpty()) {
                            ArcGISCandidate candidate = arcGISGeocodeResponse.candidates.get(0);
                            // A candidate counts only with both coordinates; x is taken as
                            // longitude and y as latitude, as the setters below show.
                            if (candidate != null && candidate.location != null && candidate.location.x != null && candidate.location.y != null) {
                                Address address = new Address(context.getResources().getConfiguration().locale);
                                // Prefers the service's formatted address and falls back to the
                                // raw query, so a successful result has a first address line
                                // either way.
                                if (!TextUtils.isEmpty(candidate.address)) {
                                    address.setAddressLine(0, candidate.address);
                                } else {
                                    address.setAddressLine(0, location);
                                }
                                address.setLatitude(candidate.location.y);
                                address.setLongitude(candidate.location.x);
                                EventBus.getDefault().post(new GeocodingEvent(GeocodingEvent.Type.SUCCESS, address, location));
                            } else {
                                EventBus.getDefault().post(new GeocodingEvent(GeocodingEvent.Type.FAILED, null, location));
                            }
                        } else {
                            EventBus.getDefault().post(new GeocodingEvent(GeocodingEvent.Type.FAILED, null, location));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is logged only when present; either way listeners get a
                        // FAILED event tagged with the query.
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            Log.e(TAG, e.getMessage());
                        }
                        EventBus.getDefault().post(new GeocodingEvent(GeocodingEvent.Type.FAILED, null, location));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reverseGeocode(Double lat, Double lon) {
        // Reverse lookups always go to baseUrl, never the intersection endpoint.
        new ArcGISGeocodingService(baseUrl).getApi().
                reverseGeocode(ArcGISLocation.getLocation(lat, lon, SR_WGS84), SR_WGS84)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ArcGISReverseGeocodeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArcGISReverseGeocodeResponse reverseGeocodeResponse) {
                        if (reverseGeocodeResponse != null && reverseGeocodeResponse.address != null) {
                            Address address = new Address(context.getResources().getConfiguration().locale);
                            String adr;
                            // Address text comes from match_addr, else street; if both are empty
                            // the lookup counts as failed even though a response arrived.
                            if (!TextUtils.isEmpty(reverseGeocodeResponse.address.match_addr)) {
                                adr = reverseGeocodeResponse.address.match_addr;
                            } else if (!TextUtils.isEmpty(reverseGeocodeResponse.address.street)) {
                                adr = reverseGeocodeResponse.address.street;
                            } else {
                                adr = null;
                            }

                            if (!TextUtils.isEmpty(adr)) {
                                address.setAddressLine(0, adr);
                                // Postal code is optional and set only when non-empty.
                                if (!TextUtils.isEmpty(reverseGeocodeResponse.address.postal)) {
                                    address.setPostalCode(reverseGeocodeResponse.address.postal);
                                }
                                // Coordinates come from the request rather than the response, e.g.
                                // reverse geocoding 51.5, -0.12 yields an Address at exactly 51.5,
                                // -0.12.
                                address.setLatitude(lat);
                                address.setLongitude(lon);
                                EventBus.getDefault().post(new ReverseGeocodingEvent(ReverseGeocodingEvent.Type.SUCCESS, address));

                            } else {
                                EventBus.getDefault().post(new ReverseGeocodingEvent(ReverseGeocodingEvent.Type.FAILED, null));
                            }
                        } else {
                            EventBus.getDefault().post(new ReverseGeocodingEvent(ReverseGeocodingEvent.Type.FAILED, null));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            Log.e(TAG, e.getMessage());
                        }
                        EventBus.getDefault().post(new ReverseGeocodingEvent(ReverseGeocodingEvent.Type.FAILED, null));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
