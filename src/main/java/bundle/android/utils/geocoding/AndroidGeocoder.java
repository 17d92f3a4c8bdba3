/*
 * Resolves place names and coordinates to addresses with the platform Geocoder. Each lookup runs
 * in an AsyncTask, and onPostExecute posts a GeocodingEvent or ReverseGeocodingEvent to the
 * default EventBus. Forward and reverse lookups keep separate task fields, so one of each can run
 * at once, but a request of the same kind made while one is running is dropped with no event. Only
 * the first match is used, and the intersection flag and magicKey are not read here.
 */
package bundle.android.utils.geocoding;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;

import bundle.android.model.events.GeocodingEvent;
import bundle.android.model.events.ReverseGeocodingEvent;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AndroidGeocoder implements GeocodingService {
    private static final String TAG = AndroidGeocoder.class.getSimpleName();
    /**
     * Created once per instance from the given Context and shared by both task kinds.
     */
    private Geocoder geocoder;
    private AsyncTask<LatLng, Void, List<Address>> geocodeLatLng;
    private AsyncTask<String, Void, List<Address>> geocodeAddress;

    public AndroidGeocoder(Context context) {
        geocoder = new Geocoder(context);
    }

    @Override
    public void geocode(String location, boolean intersection, String magicKey) {
        // Execute only if AsyncTask is not running
        if (geocodeAddress == null || geocodeAddress.getStatus() != AsyncTask.Status.RUNNING) {
            // An AsyncTask can be executed only once, so each accepted request needs a fresh
            // instance.
            geocodeAddress = new GeocodeAddress();
            geocodeAddress.execute(location);
        }
    }

    @Override
    public void reverseGeocode(Double latitude, Double longitude) {
        // Execute only if AsyncTask is not running
        if (geocodeLatLng == null || geocodeLatLng.getStatus() != AsyncTask.Status.RUNNING) {
            geocodeLatLng = new GeocodeLatLng();
            geocodeLatLng.execute(new LatLng(latitude, longitude));
        }
    }

    private class GeocodeLatLng extends AsyncTask<LatLng, Void, List<Address>> {
        /**
         * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background work completes, so the event carries the requested point.
         */
        private double longitude;
        private double latitude;

        @Override
        protected List<Address> doInBackground(LatLng... params) {
            LatLng latLng = params[0];
            latitude = latLng.latitude;
            longitude = latLng.longitude;
            List<Address> addressList = null;
            try {
                // Asks for at most one result; an IOException leaves the list null, which
                // onPostExecute reports as FAILED.
                addressList = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                Log.w(TAG, e.getMessage());
            }
            return addressList;
        }

        @Override
        protected void onPostExecute(List<Address> addresses) {
            if (addresses != null && !addresses.isEmpty() && addresses.get(0) != null) {
                Address address = addresses.get(0);
                // The matched address's own coordinates are replaced by the requested point, e.g.
                // a request for 40.7128, -74.0060 comes back with exactly those values.
                address.setLatitude(latitude);
                address.setLongitude(longitude);
                EventBus.getDefault().post(new ReverseGeocodingEvent(ReverseGeocodingEvent.Type.SUCCESS, address));
            } else {
                EventBus.getDefault().post(new ReverseGeocodingEvent(ReverseGeocodingEvent.Type.FAILED, null));
            }
        }
    }

    private class GeocodeAddress extends AsyncTask<String, Void, List<Address>> {
        private String addressToResolve;

        @Override
        protected List<Address> doInBackground(String... params) {
            // Kept in a field so both SUCCESS and FAILED events can say which query they answer.
            addressToResolve = params[0];
            List<Address> addressList = null;
            try {
                addressList = geocoder.getFromLocationName(addressToResolve, 1);
            } catch (IOException e) {
                Log.w(TAG, e.getMessage());
            }
            return addressList;
        }

        @Override
        protected void onPostExecute(List<Address> addresses) {
            if (addresses != null && !addresses.isEmpty() && addresses.get(0) != null) {
                EventBus.getDefault().post(new GeocodingEvent(GeocodingEvent.Type.SUCCESS, addresses.get(0), addressToResolve));
            } else {
                EventBus.getDefault().post(new GeocodingEvent(GeocodingEvent.Type.FAILED, null, addressToResolve));
            }
        }
    }
}
