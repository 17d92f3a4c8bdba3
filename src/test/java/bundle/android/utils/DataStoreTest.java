/*
 * Checks that a geofence and a widget list saved through one DataStore can be read by a second
 * instance built on the same application context, which stands for an app restart here. It also
 * checks that an id never saved reads back as null, before and after the save.
 */
package bundle.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import bundle.android.model.vo.WidgetVO;
import bundle.android.network.legacy.models.GeoFence;

import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {

    @Test
    public void theGeoFenceAndWidgetCachesSurviveARestart() {
        DataStore store = new DataStore(RuntimeEnvironment.getApplication());
        assertNull(store.getExternalGeoFence(3));
        // The geofence is saved under key 3, matching its id, so key 4 stays empty.
        store.saveExternalGeoFence(new Gson().fromJson("{\"id\":3,\"geojson\":\"{}\"}", GeoFence.class), 3);
        store.saveExternalWidgetList(List.of(new WidgetVO(1, "City News", 4)));

        DataStore restarted = new DataStore(RuntimeEnvironment.getApplication());

        assertEquals("{}", restarted.getExternalGeoFence(3).getGeojson());
        assertNull(restarted.getExternalGeoFence(4));
        assertEquals("City News", restarted.getExternalWidgetList().get(0).getTitle());
    }
}
