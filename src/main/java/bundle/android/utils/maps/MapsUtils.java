/*
 * Map helpers for a city's geofence and for addresses. drawCityBoundaries converts GeoJSON
 * multipolygons into LatLng rings, appends outer and inner rings to caller-owned lists, then
 * shades everything outside the city on the map. The same lists can later be passed to
 * isInsideBoundaries to test whether a point lies in the city. getCompleteAddress is independent
 * and flattens an Address into one line.
 */
package bundle.android.utils.maps;

import android.content.Context;
import android.location.Address;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.cocoahero.android.geojson.GeoJSONObject;
import com.cocoahero.android.geojson.MultiPolygon;
import com.cocoahero.android.geojson.Polygon;
import com.cocoahero.android.geojson.Position;
import com.cocoahero.android.geojson.Ring;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.PolyUtil;
import com.lornenex.psmobile.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapsUtils {
    private final static String TAG = MapsUtils.class.getSimpleName();

    /**
     * boundaries and holes are output parameters: rings are appended and never cleared, so calling
     * twice with the same lists duplicates them.
     */
    public static void drawCityBoundaries(Context ctx, List<GeoJSONObject> geoJson, GoogleMap map, List<List<LatLng>> boundaries, List<List<LatLng>> holes) {
        for (GeoJSONObject geometry : geoJson) {
            // Only MultiPolygon geometries contribute; nulls and other geometry types are skipped.
            if (geometry != null && geometry instanceof MultiPolygon) {
                MultiPolygon multiPolygon = (MultiPolygon) geometry;
                List<Polygon> polygonList = multiPolygon.getPolygons();

                for (Polygon polygon : polygonList) {
                    List<Ring> rings = polygon.getRings();
                    for (int i = 0; i < rings.size(); i++) {
                        List<LatLng> latLngList = new ArrayList<>();
                        Ring ring = rings.get(i);
                        List<Position> positions = ring.getPositions();
                        for (Position position : positions) {
                            latLngList.add(new LatLng(position.getLatitude(), position.getLongitude()));
                        }
                        // the first ring is the outer boundary, the others are holes
                        if (i == 0) {
                            boundaries.add(latLngList);
                        } else {
                            holes.add(latLngList);
                        }
                    }
                }
            }
        }

        // If no outer ring was collected, nothing is drawn and an error is logged.
        if (boundaries != null && !boundaries.isEmpty() && holes != null) {
            drawGrayOutMap(ctx, map, boundaries, holes);
        } else {
            Log.e(TAG, "couldn't draw geo fence");
        }
    }

    /**
     * A world-sized polygon is drawn with each city boundary as a hole, then each inner ring is
     * drawn as its own shaded polygon, since inner rings lie inside those holes and would
     * otherwise stay unshaded.
     */
    private static void drawGrayOutMap(Context ctx, GoogleMap map, List<List<LatLng>> boundaries, List<List<LatLng>> holes) {
        int fillColor = ContextCompat.getColor(ctx, R.color.ps_black_25);
        int strokeColor = ContextCompat.getColor(ctx, R.color.ps_true_blue);
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(getWorldCoords());
        polygonOptions.fillColor(fillColor);
        polygonOptions.strokeColor(strokeColor);
        polygonOptions.strokeWidth(5);
        map.addPolygon(polygonOptions).setHoles(boundaries);

        for (List<LatLng> hole : holes) {
            // Null or empty rings are skipped rather than added as empty polygons.
            if (hole != null && !hole.isEmpty()) {
                PolygonOptions holePolygonOptions = new PolygonOptions();
                holePolygonOptions.addAll(hole);
                holePolygonOptions.fillColor(fillColor);
                holePolygonOptions.strokeColor(strokeColor);
                holePolygonOptions.strokeWidth(5);
                map.addPolygon(holePolygonOptions);
            }
        }
    }

    /**
     * Nine vertices trace the globe just inside the poles and the antimeridian (±89.9, ±179.9).
     * The extra vertices at longitude 0 and latitude 0 split the long edges so that no edge spans
     * 180 degrees or more of longitude, e.g. -179.9 to 0 covers 179.9 degrees.
     */
    private static List<LatLng> getWorldCoords() {
        double lat1 = 90f;
        double lat2 = 89.9f;
        double lat3 = 0f;
        double lat4 = -89.9f;

        double lng1 = -180f;
        double lng2 = -179.9f;
        double lng3 = 0f;
        double lng4 = 179.9f;

        return Arrays.asList(
                // northwest
                new LatLng(lat1, lng1),
                // southwest
                new LatLng(lat4, lng2),
                new LatLng(lat4, lng3),
                // southeast
                new LatLng(lat4, lng4),

                // east
                new LatLng(lat3, lng4),
                // northeast
                new LatLng(lat2, lng4),
                new LatLng(lat2, lng3),
                // northwest
                new LatLng(lat2, lng2),

                new LatLng(lat3, lng2));
    }

    /**
     * True only when the point lies in at least one boundary and in no hole. Holes are checked
     * regardless of the first loop, so a point in a hole returns false even inside a boundary.
     * Null or empty boundaries always give false. Passing false treats edges as rhumb lines rather
     * than geodesics.
     */
    public static boolean isInsideBoundaries(LatLng latLng, List<List<LatLng>> boundaries, List<List<LatLng>> holes) {
        boolean isInside = false;
        if (boundaries != null && !boundaries.isEmpty()) {
            for (List<LatLng> boundary : boundaries) {
                if (PolyUtil.containsLocation(latLng, boundary, false)) {
                    isInside = true;
                    break;
                }
            }
        }

        if (holes != null && !holes.isEmpty()) {
            for (List<LatLng> hole : holes) {
                if (PolyUtil.containsLocation(latLng, hole, false)) {
                    return false;
                }
            }
        }
        return isInside;
    }

    public static String getCompleteAddress(Address address) {
        StringBuilder sb = new StringBuilder();
        // getMaxAddressLineIndex is -1 when the address has no lines, which gives an empty string;
        // e.g. lines "1 Main St" and "Springfield" become "1 Main St, Springfield".
        if (address != null && address.getMaxAddressLineIndex() > -1) {
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(address.getAddressLine(i));
            }
        }
        return sb.toString();
    }
}
