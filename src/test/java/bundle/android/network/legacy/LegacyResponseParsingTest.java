/*
 * Parses JSON fixtures through a Gson set up like the legacy client's, with
 * lower-case-with-underscores naming and ItemTypeAdapterFactory, and checks the models it
 * produces. The tests cover an outer "response" object whose data fields and status both end up on
 * the top-level model, which error codes count as failure, Parcel round trips that keep nested
 * data, and sorting that puts custom fields and categories without an order first. Each test
 * builds its own input, so the Gson is the only thing they share.
 */
package bundle.android.network.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import bundle.android.model.ion.IONCategoryVM;
import bundle.android.model.vo.ActivityFeedComment;
import bundle.android.model.vo.ActivityFeedStatusUpdate;
import bundle.android.network.legacy.models.CityView;
import bundle.android.network.legacy.models.request_view.RequestViewCustomField;
import bundle.android.network.legacy.services.utils.ItemTypeAdapterFactory;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
        // The status and the data fields sit side by side inside "response", and the assertions
        // below expect both on the CityView itself.
        CityView city = gson.fromJson("{\"response\":{\"status\":{\"type\":\"success\",\"code\":200},"
                + "\"client_id\":7,\"name\":\"Bradenton\",\"is_ion_active\":true,\"latitude\":27.49}}", CityView.class);

        assertEquals(7, city.client_id);
        assertEquals("Bradenton", city.name);
        assertTrue(city.is_ion_active);
        // A delta of 0 requires exactly the double parsed from 27.49.
        assertEquals(27.49, city.latitude, 0);
        assertTrue(city.status.isSuccessful());
        assertFalse(city.status.isFailure());
    }

    @Test
    public void anErrorIsAFailureUnlessItsCodeIs401() {
        // A reply of type error with code 403 is expected to count as failure.
        CityView expired = gson.fromJson("{\"response\":{\"status\":{\"type\":\"error\",\"code\":403}}}", CityView.class);
        // A 401 error is expected to be neither success nor failure.
        CityView refused = gson.fromJson("{\"response\":{\"status\":{\"type\":\"error\",\"code\":401}}}", CityView.class);

        assertTrue(expired.status.isFailure());
        assertFalse(refused.status.isFailure());
        assertFalse(refused.status.isSuccessful());
    }

    @Test
    public void aFeedCommentKeepsItsAttachmentsAndAStatusUpdateItsUserThroughAParcel() {
        // Each attachment entry wraps its data under an "attachment" key, and after the round trip
        // the check reads the id through that public field.
        ActivityFeedComment comment = gson.fromJson("{\"comment_text\":\"Look\",\"attachments\":[{\"attachment\":{\"id\":5}}]}", ActivityFeedComment.class);
        ActivityFeedStatusUpdate update = gson.fromJson("{\"status_to\":\"received\",\"username\":\"annie\"}", ActivityFeedStatusUpdate.class);

        assertEquals(5, parcelled(comment, ActivityFeedComment.CREATOR).getAttachments().get(0).attachment.getId());
        assertEquals("annie", parcelled(update, ActivityFeedStatusUpdate.CREATOR).getUsername());
    }

    /**
     * Writes the item into a fresh Parcel and reads it back with the type's CREATOR, so any field
     * that writeToParcel and the creator disagree on shows up as a lost value.
     */
    private static <T extends Parcelable> T parcelled(T item, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Rewinds to the start; without this the creator would begin reading past the written
        // data.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void fieldsAndCategoriesWithoutAnOrderSortFirst() {
        // Copied into an ArrayList because List.of is immutable and Collections.sort reorders in
        // place.
        List<RequestViewCustomField> fields = new ArrayList<>(List.of(gson.fromJson("{\"name\":\"Size\",\"order\":1}",
                RequestViewCustomField.class), gson.fromJson("{\"name\":\"Lane\"}", RequestViewCustomField.class)));
        IONCategoryVM parks = new IONCategoryVM(1, "Parks", null), roads = new IONCategoryVM(2, "Roads", null);
        // Gives roads an index of -1, and the expected order puts it ahead of parks.
        roads.setIndex(-1);
        List<IONCategoryVM> categories = new ArrayList<>(List.of(parks, roads));

        Collections.sort(fields);
        Collections.sort(categories);

        // Lane has no order in its JSON, so it is expected ahead of Size, which has order 1.
        assertEquals("Lane", fields.get(0).getName());
        assertSame(roads, categories.get(0));
    }

    @Test
    public void aMobileStatusWithoutATypeIsNoFailure() {
        // This is the mobile API's Status, a separate class with the same simple name; with a code
        // but no type it must not report failure.
        assertFalse(gson.fromJson("{\"code\":500}", bundle.android.network.mobileapi.models.Status.class).isFailure());
    }
}
