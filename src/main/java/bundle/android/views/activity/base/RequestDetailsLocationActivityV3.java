/*
 * Shows a map with one marker at the latitude and longitude passed in the intent, under an
 * up-enabled action bar titled issueLocation; the marker and the camera at zoom 16 are set in the
 * getMapAsync callback, once the map fragment hands over its map.
 */
package bundle.android.views.activity.base;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lornenex.psmobile.R;

/**
 * A request's location (extras "latitude", "longitude") on a map.
 */
public class RequestDetailsLocationActivityV3 extends AbstractMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3requestdetailslocation);
        getSupportActionBar().setTitle(R.string.issueLocation);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing extra reads as 0, so an intent without coordinates puts the marker at 0,0.
        final LatLng location = new LatLng(getIntent().getDoubleExtra("latitude", 0), getIntent().getDoubleExtra("longitude", 0));
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(map -> {
            map.addMarker(new MarkerOptions().position(location));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16f));
        });
    }
}
