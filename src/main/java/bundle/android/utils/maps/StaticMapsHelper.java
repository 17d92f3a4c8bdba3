/*
 * Builds Google Static Maps image URLs centered on a request and marked with a custom pin image
 * chosen by status, and parses the marker latitude and longitude back out of such a URL. getMapUrl
 * picks the pin and delegates to buildStaticMapsUrl. The two parsers depend on the exact parameter
 * order that builder produces.
 */
package bundle.android.utils.maps;

import android.util.Log;

public class StaticMapsHelper {
    private final static String TAG = StaticMapsHelper.class.getSimpleName();

    public static final String STATIC_MAPS_URL = "https://maps.googleapis.com/maps/api/staticmap?";
    private static final String STATIC_MAPS_PARAM_ZOOM = "&zoom=18";
    private static final String STATIC_MAPS_PARAM_SCALE = "&scale=1";
    private static final String STATIC_MAPS_PARAM_SIZE = "&size=%sx%s";
    private static final String STATIC_MAPS_PARAM_MAP_TYPE = "&maptype=roadmap";
    private static final String STATIC_MAPS_PARAM_MARKERS_LAT_LONG = "&markers=icon:%s|%s,%s";
    private static final String STATIC_MAPS_PARAM_SENSOR = "&sensor=false";
    private static final String STATIC_MAPS_PARAM_KEY = "&key=%s";

    private static final String PIPE_ENCODED = "%7C";
    private static final String PIN_URL = "http://pins.example/uploads/mobile/";

    public static final String RECEIVED_PIN_URL = PIN_URL + "YellowMapPinNoOutline.png";
    public static final String SUBMITTED_PIN_URL = PIN_URL + "RedMapPinNoOutline.png";
    public static final String COMPLETED_PIN_URL = PIN_URL + "GreenMapPinNoOutline.png";
    public static final String IN_PROGRESS_PIN_URL = PIN_URL + "BlueMapPinNoOutline.png";
    public static final String OTHER_PIN_URL = PIN_URL + "GreyMapPinNoOutline.png";

    /**
     * For (400, 300, pin, 40.5, -73.2, key) the result is STATIC_MAPS_URL followed by
     * "&zoom=18&scale=1&maptype=roadmap&sensor=false&size=400x300&markers=icon:<pin>%7C40.5,-73.2&key=<key>".
     * The markers parameter must stay ahead of the key, because getLongitudeFromUrl stops at the
     * next ampersand.
     */
    public static String buildStaticMapsUrl(int width, int height, String pinUrl, double lat, double lon, String key) {
        StringBuilder sb = new StringBuilder(STATIC_MAPS_URL);
        sb.append(STATIC_MAPS_PARAM_ZOOM);
        sb.append(STATIC_MAPS_PARAM_SCALE);
        sb.append(STATIC_MAPS_PARAM_MAP_TYPE);
        sb.append(STATIC_MAPS_PARAM_SENSOR);
        sb.append(String.format(STATIC_MAPS_PARAM_SIZE, String.valueOf(width), String.valueOf(height)));
        String tempString = String.format(STATIC_MAPS_PARAM_MARKERS_LAT_LONG, pinUrl, String.valueOf(lat), String.valueOf(lon));
        // replace pipe symbol with URI encoded string
        tempString = tempString.replaceAll("[|]", PIPE_ENCODED);
        sb.append(tempString);
        String keyParam = String.format(STATIC_MAPS_PARAM_KEY, key);
        sb.append(keyParam);

        String result = sb.toString();
        // the API key is left out of the log
        Log.d(TAG + " - buildStaticMapsUrl()", "result = " + result.replace(keyParam, ""));

        return result;
    }

    public static double getLatitudeFromUrl(String urlString) {
        // Adding 3 skips the length of "%7C", so the latitude runs from there to the first comma;
        // a URL with no following comma makes substring throw StringIndexOutOfBoundsException.
        int beginIndex = urlString.indexOf(PIPE_ENCODED) + 3;
        int endIndex = urlString.indexOf(",", beginIndex);
        String result = urlString.substring(beginIndex, endIndex);

        Log.d(TAG + " - getLatitudeFromUrl()", "result = " + result);

        if (result == null || result.isEmpty()) {
            return 0;
        }
        return Double.parseDouble(result);
    }

    public static double getLongitudeFromUrl(String urlString) {
        int beginIndex = urlString.indexOf(PIPE_ENCODED) + 3;
        beginIndex = urlString.indexOf(",", beginIndex);
        // Searching from the comma finds that same comma, so the +1 lands just past it; the
        // longitude then runs to the next ampersand, e.g. "-73.2" before "&key=".
        beginIndex = urlString.indexOf(",", beginIndex) + 1;
        int endIndex = urlString.indexOf("&", beginIndex);
        String result = urlString.substring(beginIndex, endIndex);

        Log.d(TAG + " - getLongitudeFromUrl()", "result = " + result);

        if (result == null || result.isEmpty()) {
            return 0;
        }
        return Double.parseDouble(result);
    }

    public static String getMapUrl(int width, int height, double lat, double lng, String status, String key) {
        // Null, empty or unrecognized statuses keep the grey pin. Matching is exact and
        // case-sensitive, with the same four statuses MapMarkerFactory recognizes.
        String pinUrl = StaticMapsHelper.OTHER_PIN_URL;
        if (status != null && !status.isEmpty()) {
            switch (status) {
                case "received":
                    pinUrl = StaticMapsHelper.RECEIVED_PIN_URL;
                    break;
                case "submitted":
                    pinUrl = StaticMapsHelper.SUBMITTED_PIN_URL;
                    break;
                case "completed":
                    pinUrl = StaticMapsHelper.COMPLETED_PIN_URL;
                    break;
                case "in progress":
                    pinUrl = StaticMapsHelper.IN_PROGRESS_PIN_URL;
                    break;
                default:
                    break;
            }
        }
        return StaticMapsHelper.buildStaticMapsUrl(width, height, pinUrl, lat, lng, key);
    }
}
