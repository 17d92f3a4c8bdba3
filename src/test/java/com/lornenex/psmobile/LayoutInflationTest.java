/*
 * Collects the names of the generated view-binding classes by listing their compiled package
 * directory on the test classpath. It then calls each class's static inflate method in a fresh
 * activity. Inflation errors are gathered so that one run reports every broken layout. The number
 * of binding classes is pinned as well, so losing classes also fails the test.
 */
package com.lornenex.psmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Inflates every layout through its generated view-binding class: a missing or mistyped view fails. */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {
    private static final String PACKAGE = "com.lornenex.psmobile.databinding";

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        List<String> failures = new ArrayList<>();
        // A TreeSet keeps the names in alphabetical order, so the failure report lists layouts in
        // the same order on every run.
        TreeSet<String> names = bindingClassNames();
        for (String name : names) {
            // a fresh activity each time: layouts with <fragment> tags add them to its FragmentManager
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            LayoutInflater inflater = activity.getLayoutInflater();
            // The parent lets inflation build layout params for the root, while attachToParent
            // false keeps the root detached.
            ViewGroup parent = new FrameLayout(activity);
            Class<?> binding = Class.forName(PACKAGE + "." + name);
            try {
                Object result;
                try {
                    result = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException merge) {
                    result = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                }
                assertNotNull(((ViewBinding) result).getRoot());
            } catch (InvocationTargetException e) {
                // Follows the cause chain down to the innermost error, and stops if a throwable
                // names itself as its cause.
                Throwable cause = e.getCause();
                while (cause.getCause() != null && cause.getCause() != cause) cause = cause.getCause();
                failures.add(name + ": " + cause);
            } finally {
                // Finishing in finally closes the activity even when inflation failed.
                activity.finish();
            }
        }
        assertTrue(failures.size() + " of " + names.size() + " layouts failed:\n" + String.join("\n", failures),
                failures.isEmpty());
        // This is checked after the failures, so an empty or shrunken class list still fails here,
        // even though the loop above would pass vacuously.
        assertEquals("binding classes", 90, names.size());
    }

    private static TreeSet<String> bindingClassNames() throws Exception {
        TreeSet<String> names = new TreeSet<>();
        // getResource gives null if the package is not on the classpath. new File(URI) also
        // accepts only a file: URL, so the bindings must be unpacked classes on disk rather than
        // inside a jar.
        URL dir = LayoutInflationTest.class.getClassLoader().getResource(PACKAGE.replace('.', '/'));
        for (String file : new File(dir.toURI()).list()) {
            // Nested classes, which have a $ in their names, are skipped, and the 6 characters of
            // ".class" are cut off: "MainBinding.class" becomes "MainBinding".
            if (file.endsWith("Binding.class") && !file.contains("$")) names.add(file.substring(0, file.length() - 6));
        }
        return names;
    }
}
