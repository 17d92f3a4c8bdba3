/*
 * Checks that the timezone adapter's filter keeps only the zone IDs containing the typed text,
 * ignoring case and treating spaces as underscores, and that empty text brings back all three. The
 * helper starts a filter, then alternately sleeps and drains the Robolectric main looper until the
 * listener has run, because the adapter's count only changes once results are published there.
 */
package bundle.android.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Filter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TimezoneListViewAdapterTest {
    private final TimezoneListViewAdapter adapter = new TimezoneListViewAdapter(RuntimeEnvironment.getApplication(),
            new ArrayList<>(Arrays.asList("America/New_York", "Europe/Paris", "America/Los_Angeles")), null);

    /** Filters on the filter's own thread and waits for the result published on the main thread. */
    private void filter(String text) throws InterruptedException {
        // A one-element array lets the anonymous listener set a flag that the enclosing method can
        // read.
        final boolean[] published = {false};
        adapter.getFilter().filter(text, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                published[0] = true;
            }
        });
        // Gives up after 500 rounds of 10 ms, about five seconds; the assertions then see whatever
        // count the adapter holds at that point.
        for (int i = 0; i < 500 && !published[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void keepsTheZonesContainingTheSearchIgnoringCaseAndUnderscores() throws InterruptedException {
        filter("new york");
        assertEquals(1, adapter.getCount());
        assertEquals("America/New_York", adapter.getItem(0));

        // Two of the three zones contain "America" once case is ignored.
        filter("AMERICA");
        assertEquals(2, adapter.getCount());

        filter("");
        assertEquals(3, adapter.getCount());
    }
}
