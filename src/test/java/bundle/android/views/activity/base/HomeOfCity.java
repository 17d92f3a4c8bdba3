/*
 * Helpers that drive the app's screens under Robolectric the way a user would. open launches the
 * app and picks a row of the city list, and pick clicks that row and follows the activity it
 * starts. tap, click and drawer act on visible views, and shown idles the main looper before
 * returning the fragment in the main content area. find walks the view tree depth first and skips
 * any view that isn't visible together with its subtree. click climbs from the matched text to the
 * nearest ancestor with a click listener, and assertShows and texts dump every text on failure.
 */
package bundle.android.views.activity.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import bundle.android.PublicStuffApplication;
import bundle.android.network.legacy.services.UserService;

import com.lornenex.psmobile.R;

import java.time.Duration;


import publicstuff.stub.StartApp;

/** Reaches home from the launcher through the city list, registers a user, taps what shows a text. */
public final class HomeOfCity {

    static BaseFragmentActivity open(int cityIndex) {
        // The cast holds only when the row picked leads to a BaseFragmentActivity; any other
        // activity throws ClassCastException here.
        return (BaseFragmentActivity) pick(StartApp.launch(), cityIndex);
    }

    public static Activity pick(Activity cityList, int index) {
        ListView cities = cityList.findViewById(R.id.cityListView);
        if (cities == null) throw new AssertionError("No city list: " + StartApp.describe(cityList));
        // No row view is passed, so a listener that reads its view argument gets null; the
        // position and the adapter's id for it are the same ones a real tap would report.
        cities.performItemClick(null, index, cities.getItemIdAtPosition(index));
        return StartApp.follow(cityList);
    }

    static void register(Activity activity, String name) {
        UserService.userRegister((PublicStuffApplication) activity.getApplication(), name, name + "@example.com", "secret1");
        StartApp.settle(activity);
    }

    /** Runs the app until quiet, then lets the screen draw. */
    static Fragment shown(BaseFragmentActivity home) {
        StartApp.settle(home);
        // Advances the main looper by 500 ms so that delayed work posted while settling runs
        // before the fragment lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return home.getSupportFragmentManager().findFragmentById(R.id.mainContentLayout);
    }

    /** Opens drawer item {@code item} (0 home … 4 profile) as a tap on its row does. */
    static Fragment drawer(BaseFragmentActivity home, int item) {
        ListView list = home.findViewById(R.id.drawerListView);
        // List positions are one past the item numbers, so drawer(home, 0) clicks position 1 and
        // drawer(home, 4) clicks position 5.
        list.performItemClick(null, item + 1, list.getItemIdAtPosition(item + 1));
        return shown(home);
    }

    /** Clicks the nearest clickable view holding a visible text; returns the activity that answers. */
    static Activity tap(Activity activity, String text) {
        click(activity, text);
        return StartApp.follow(activity);
    }

    static void click(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("No \"" + text + "\" in " + StartApp.describe(activity));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static void assertShows(View root, String text) {
        // The failure message lists every TextView text under root, one per line, so a missing
        // text can be compared with what is actually on screen.
        if (find(root, text) == null) throw new AssertionError("No \"" + text + "\" in" + texts(root, new StringBuilder()));
    }

    static StringBuilder texts(View view, StringBuilder out) {
        // Unlike find, hidden TextViews are still listed here, marked "(hidden)", so the dump
        // shows text that exists but can't match.
        if (view instanceof TextView) out.append("\n  ").append(((TextView) view).getText()).append(view.getVisibility() == View.VISIBLE ? "" : " (hidden)");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    private static View find(View view, String text) {
        // An invisible or gone view hides its whole subtree, so the walk stops and nothing beneath
        // it can match.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the String with the CharSequence by characters, so styled text
        // matches too; the whole text must be equal, and a substring is not enough.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
