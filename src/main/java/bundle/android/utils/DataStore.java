package bundle.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import bundle.android.model.vo.WidgetVO;
import bundle.android.network.legacy.models.GeoFence;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Cache of server data that outlives the app process: geo fences by id and the city's widget list.
 */
public class DataStore {

    /** Category preselected by a "submit request" widget, read once by the request types screen. */
    public static int CATEGORY_ID = 0;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public DataStore(Context context) {
        prefs = context.getSharedPreferences("publicstuff_store", Context.MODE_PRIVATE);
    }

    public GeoFence getExternalGeoFence(int geoFenceId) {
        return gson.fromJson(prefs.getString("geo_fence_" + geoFenceId, null), GeoFence.class);
    }

    public void saveExternalGeoFence(GeoFence geoFence, int id) {
        prefs.edit().putString("geo_fence_" + id, gson.toJson(geoFence)).apply();
    }

    public List<WidgetVO> getExternalWidgetList() {
        return gson.fromJson(prefs.getString("widgets", null), new TypeToken<List<WidgetVO>>() {}.getType());
    }

    public void saveExternalWidgetList(List<WidgetVO> widgets) {
        prefs.edit().putString("widgets", gson.toJson(widgets)).apply();
    }
}
