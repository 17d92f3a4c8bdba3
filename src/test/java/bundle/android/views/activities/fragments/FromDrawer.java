/*
 * Shared UI helpers for the fragment tests: reaching a drawer item from a fresh launch, tapping
 * views with the system clock moved forward, collecting the latest dialog's text, and finding the
 * fragment being shown. Tests usually call open first, then tap and shown, and use dialogText to
 * read messages.
 */
package bundle.android.views.activities.fragments;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import androidx.fragment.app.Fragment;

import bundle.android.views.activity.base.BaseFragmentActivity;
import bundle.android.views.activity.base.HomeOfCity;

import com.lornenex.psmobile.R;

import publicstuff.stub.StartApp;

/** Launcher → first city → home → the drawer's item {@code menu}; returns home showing that item. */
class FromDrawer {

    static BaseFragmentActivity open(int menu) {
        // Launches the app, picks the city at index 0 and treats the resulting activity as the
        // home screen before clicking the item.
        return click((BaseFragmentActivity) HomeOfCity.pick(StartApp.launch(), 0), menu);
    }

    static BaseFragmentActivity click(BaseFragmentActivity home, int menu) {
        ListView drawer = home.findViewById(R.id.drawerListView);
        // Header views take the first list positions, so the position is shifted by their count
        // while the id stays the menu value; for example, menu 2 with one header clicks position 3
        // with id 2.
        drawer.performItemClick(null, menu + drawer.getHeaderViewsCount(), menu);
        StartApp.settle(home);
        return home;
    }

    /** A tap a user makes seconds after the last (the forms ignore taps within a second of the clock's start). */
    static Activity tap(View view) {
        // Moving two seconds always clears the one-second window, and the advances add up across
        // taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        // Returns the activity that StartApp.follow reports, starting from the activity that owns
        // the view.
        return StartApp.follow((Activity) view.getContext());
    }

    static String dialogText() {
        StringBuilder out = new StringBuilder();
        // Only the most recent dialog is read.
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Walks the view tree depth-first and appends each TextView's text plus a newline, so labels
     * and buttons (which extend TextView) all appear.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        // Searches top-level fragments and one level of their children, returning the first match
        // in list order; deeper nesting or no match gives null.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment child : f.getChildFragmentManager().getFragments())
                if (type.isInstance(child)) return type.cast(child);
        }
        return null;
    }
}
