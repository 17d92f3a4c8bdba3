// Stand-in for Google Maps, a renderer that can't run here (no Play services): a Robolectric shadow of
// SupportMapFragment (named in src/test/resources/robolectric.properties) answers getMapAsync with a GoogleMap whose
// delegate keeps what the app sets (markers, polygons, camera, listeners) and draws nothing. tap and tapInfoWindow do what a
// user's touch on a marker or on its info window makes the map call.
package publicstuff.stub;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.internal.maps.zzw;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.zzab;
import com.google.android.gms.maps.internal.zzar;
import com.google.android.gms.maps.internal.zzc;
import com.google.android.gms.maps.internal.zzn;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(SupportMapFragment.class)
public class GoogleMapStandIn {

    private final MapState state = new MapState();
    private GoogleMap map;

    @Implementation
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, a) -> ObjectWrapper.wrap(update(m.getName(), a))));
            BitmapDescriptorFactory.zza(proxy(zze.class, (p, m, a) -> ObjectWrapper.wrap(m.getName())));
            map = new GoogleMap(proxy(IGoogleMapDelegate.class, state));
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** What a camera update does to the camera (the factory's calls the app makes; others leave it). */
    private static UnaryOperator<CameraPosition> update(String call, Object[] a) {
        switch (call) {
            case "newLatLngZoom": return c -> new CameraPosition((LatLng) a[0], (Float) a[1], c.tilt, c.bearing);
            case "newLatLng": return c -> new CameraPosition((LatLng) a[0], c.zoom, c.tilt, c.bearing);
            // Only newLatLngZoom and newLatLng change the camera here; every other factory update,
            // such as a bounds or zoom-by update, leaves it as it was, while the real factory
            // moves the camera for each.
            default: return c -> c;
        }
    }

    /** The markers on the map of the activity's map fragment, as a user sees them. */
    public static List<Marker> markers(Activity activity) {
        List<Marker> shown = new ArrayList<>();
        for (ShapeState m : of(activity).state.markers) if (Boolean.TRUE.equals(m.values.get("Visible"))) shown.add(new Marker((zzt) m.proxy));
        return shown;
    }

    /** The polygons on the map of the activity's map fragment. */
    public static List<Polygon> polygons(Activity activity) {
        List<Polygon> drawn = new ArrayList<>();
        for (ShapeState p : of(activity).state.polygons) drawn.add(new Polygon((zzw) p.proxy));
        return drawn;
    }

    /** A touch on the marker: the map's marker click listener, or else its info window shown. */
    public static void tap(Activity activity, Marker marker) throws Exception {
        zzar listener = (zzar) of(activity).state.listeners.get("setOnMarkerClickListener");
        if (listener == null || !listener.zza(delegate(marker))) marker.showInfoWindow();
    }

    /** A touch on the marker's info window. */
    public static void tapInfoWindow(Activity activity, Marker marker) throws Exception {
        zzab listener = (zzab) of(activity).state.listeners.get("setOnInfoWindowClickListener");
        if (listener != null) listener.zze(delegate(marker));
    }

    private static zzt delegate(Marker marker) throws ReflectiveOperationException {
        for (java.lang.reflect.Field f : Marker.class.getDeclaredFields())
            if (f.getType() == zzt.class) {
                f.setAccessible(true);
                return (zzt) f.get(marker);
            }
        throw new NoSuchFieldException("Marker's delegate");
    }

    private static GoogleMapStandIn of(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (f instanceof SupportMapFragment) return Shadow.extract(f);
        throw new AssertionError("No map on " + activity);
    }

    /** The map's delegate: the camera, the markers, polygons and listeners the app sets; posts onCameraIdle after each move. */
    private static final class MapState implements InvocationHandler {
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
        final Map<String, Object> listeners = new HashMap<>();
        final List<ShapeState> markers = new ArrayList<>(), polygons = new ArrayList<>();

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
            switch (m.getName()) {
                case "getCameraPosition": return camera;
                // Zoom limits are fixed at 21 and 2, while the real map's limits vary with map
                // type and place.
                case "getMaxZoomLevel": return 21f;
                case "getMinZoomLevel": return 2f;
                // Moves and animations apply at once and any finish callback runs before
                // returning, where the real map animates over time; the idle listener then runs
                // from a later main-looper message.
                case "moveCamera": case "animateCamera": case "animateCameraWithCallback": case "animateCameraWithDurationAndCallback":
                    camera = ((UnaryOperator<CameraPosition>) ObjectWrapper.unwrap((IObjectWrapper) a[0])).apply(camera);
                    if (a[a.length - 1] instanceof zzc) ((zzc) a[a.length - 1]).onFinish();
                    new Handler(Looper.getMainLooper()).post(() -> {
                        try {
                            if (listeners.get("setOnCameraIdleListener") != null) ((zzn) listeners.get("setOnCameraIdleListener")).onCameraIdle();
                        } catch (android.os.RemoteException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                    return null;
                case "addMarker": {
                    MarkerOptions o = (MarkerOptions) a[0];
                    return new ShapeState(markers, zzt.class, "Position", o.getPosition(), "Title", o.getTitle(), "Snippet", o.getSnippet(),
                            "Visible", o.isVisible(), "Alpha", o.getAlpha()).proxy;
                }
                case "addPolygon": {
                    PolygonOptions o = (PolygonOptions) a[0];
                    return new ShapeState(polygons, zzw.class, "Points", o.getPoints(), "Holes", o.getHoles(), "FillColor", o.getFillColor(),
                            "StrokeColor", o.getStrokeColor(), "StrokeWidth", o.getStrokeWidth(), "Visible", o.isVisible()).proxy;
                }
                case "clear": markers.clear(); polygons.clear(); return null;
                case "getProjection": return proxy(IProjectionDelegate.class, (p, pm, pa) -> pm.getName().equals("getVisibleRegion") ? region() : null);
                // UI settings calls do nothing here and their getters give false, 0 or null.
                case "getUiSettings": return proxy(m.getReturnType(), (p, um, ua) -> none(um.getReturnType()));
            }
            if (m.getName().startsWith("set") && a != null && a.length == 1 && a[0] instanceof android.os.IInterface) listeners.put(m.getName(), a[0]);
            // Any other map call also does nothing and gives false, 0 or null; a setter whose
            // argument is not a listener, such as a map type, is not kept.
            return none(m.getReturnType());
        }

        /** What a phone's screen shows around the camera: the span halves at each zoom level. */
        private VisibleRegion region() {
            // The visible region is a square of 360 / 2^zoom degrees around the target whatever
            // the view size, unlike the real projection: at zoom 2 it spans 90 degrees, 45 each
            // way.
            double span = 360 / Math.pow(2, camera.zoom);
            LatLng sw = new LatLng(camera.target.latitude - span / 2, camera.target.longitude - span / 2);
            LatLng ne = new LatLng(camera.target.latitude + span / 2, camera.target.longitude + span / 2);
            return new VisibleRegion(sw, new LatLng(sw.latitude, ne.longitude), new LatLng(ne.latitude, sw.longitude), ne, new LatLngBounds(sw, ne));
        }
    }

    /** A marker's or polygon's delegate: keeps its options (position or points, texts, colours, visibility), tag and info window. */
    private static final class ShapeState implements InvocationHandler {
        final Map<String, Object> values = new HashMap<>();
        final List<ShapeState> on;
        final Object proxy;

        ShapeState(List<ShapeState> on, Class<?> type, Object... keysAndValues) {
            for (int i = 0; i < keysAndValues.length; i += 2) values.put((String) keysAndValues[i], keysAndValues[i + 1]);
            this.on = on;
            proxy = proxy(type, this);
            on.add(this);
        }

        @Override
        public Object invoke(Object p, Method m, Object[] a) {
            String name = m.getName();
            switch (name) {
                case "remove": on.remove(this); return null;
                case "getId": return "m" + System.identityHashCode(this);
                case "zzj": return a == null ? System.identityHashCode(this) : (Object) (a[0] == proxy); // hashCode, equals
                case "zzb": return a[0] == proxy; // a polygon's equals
                case "zze": values.put("Tag", a[0]); return null;
                case "zzk": return values.get("Tag");
                case "showInfoWindow": values.put("InfoWindowShown", true); return null;
                case "hideInfoWindow": values.put("InfoWindowShown", false); return null;
            }
            String key = name.replaceFirst("^(set|get|is)", "");
            if (name.startsWith("set") && a != null && a.length == 1) values.put(key, a[0]);
            Object value = values.get(key);
            return value != null && !name.startsWith("set") ? value : none(m.getReturnType());
        }
    }

    private static Object none(Class<?> type) {
        return type == boolean.class ? (Object) false : type == float.class ? (Object) 0f : type == int.class ? (Object) 0 : null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> m.getDeclaringClass() != Object.class
                ? handler.invoke(p, m, a) : m.getName().equals("equals") ? (Object) (p == a[0]) : m.getName().equals("hashCode") ? System.identityHashCode(p) : type.getName());
    }
}
