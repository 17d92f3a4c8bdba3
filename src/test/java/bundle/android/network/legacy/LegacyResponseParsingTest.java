package bundle.android.network.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bundle.android.network.legacy.models.CityView;
import bundle.android.network.legacy.services.utils.ItemTypeAdapterFactory;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegacyResponseParsingTest {

    /** The Gson that the legacy RestClient builds for every legacy call. */
    private final Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapterFactory(new ItemTypeAdapterFactory()).create();

    @Test
    public void unwrapsTheResponseEnvelopeWithItsStatus() {
        CityView city = gson.fromJson("{\"response\":{\"status\":{\"type\":\"success\",\"code\":200},"
                + "\"client_id\":7,\"name\":\"Bradenton\",\"is_ion_active\":true,\"latitude\":27.49}}", CityView.class);

        assertEquals(7, city.client_id);
        assertEquals("Bradenton", city.name);
        assertTrue(city.is_ion_active);
        assertEquals(27.49, city.latitude, 0);
        assertTrue(city.status.isSuccessful());
        assertFalse(city.status.isFailure());
    }

    @Test
    public void anErrorIsAFailureUnlessItsCodeIs401() {
        CityView expired = gson.fromJson("{\"response\":{\"status\":{\"type\":\"error\",\"code\":403}}}", CityView.class);
        CityView refused = gson.fromJson("{\"response\":{\"status\":{\"type\":\"error\",\"code\":401}}}", CityView.class);

        assertTrue(expired.status.isFailure());
        assertFalse(refused.status.isFailure());
        assertFalse(refused.status.isSuccessful());
    }
}
