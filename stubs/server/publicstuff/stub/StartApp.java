// The start command's host: stands in for a phone. Starts the replacement server, points the app's base-URL
// settings at it, launches the manifest's LAUNCHER activity under Robolectric, follows the activities the app
// starts until it waits for the user, then prints the visible screen and writes target/screen.png.
// Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package publicstuff.stub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The phone's back stack, top last; and the caller of each screen started for result. */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static final Map<Activity, Activity> results = new HashMap<>();
    /** The activities asked for and not yet started, oldest first; the request code of each started for result. */
    private static final Deque<Intent> started = new ArrayDeque<>();
    private static final Map<Intent, Integer> requestCodes = new IdentityHashMap<>();

    @Test
    public void start() throws Exception {
        PublicStuffServer server = PublicStuffServer.start().pointApp();
        Activity screen = launch();
        System.out.println(describe(screen));
        screenshot(screen, "target/screen.png");
        server.stop();
    }

    /**
     * Launches the LAUNCHER activity, as in a new process, and follows what it starts; returns the screen that
     * waits for the user. (Robolectric keeps one class loader across tests: the event bus of an earlier run
     * would post to that run's main looper, and ButterKnife's click guard waits for a message that run's end dropped,
     * and FileProvider keeps that run's data folder.)
     */
    public static Activity launch() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        stack.clear();
        results.clear();
        started.clear();
        requestCodes.clear();
        Context context = RuntimeEnvironment.getApplication();
        return follow(start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())));
    }

    /**
     * Lets the app run (its network calls and main-thread work) until it is quiet, starting each activity it asks for;
     * returns the screen on top.
     */
    public static Activity follow(Activity activity) {
        for (Intent next; (next = settle(activity)) != null; )
            if (ours(next)) start(next); // else a system screen (e.g. the permission prompt) or another app's, not on this phone
        return stack.isEmpty() ? activity : top().get();
    }

    /** True when the intent names, or its link resolves to, an activity of the app. */
    private static boolean ours(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        ResolveInfo screen = app.getPackageManager().resolveActivity(intent, 0);
        return screen != null && screen.activityInfo.packageName.equals(app.getPackageName());
    }

    /** What the user does on Facebook's sign-in page that the app opened: signs in as the person, or (null) cancels. */
    public static Activity signInToFacebook(org.json.JSONObject person) {
        FacebookStandIn.signIn(person);
        return follow(top().get());
    }

    /** A tap on a notification: its intents started as the phone starts them, then followed. */
    public static Activity tap(PendingIntent intent) throws PendingIntent.CanceledException {
        intent.send();
        return follow(top().get());
    }

    /**
     * Starts an activity as the phone does: a new task clears the stack, FLAG_ACTIVITY_CLEAR_TOP finishes what stands
     * above an instance of it, singleTop hands the intent to the one on top; else the new screen covers the one on top,
     * which is paused and stopped. One started for result learns its caller.
     */
    public static Activity start(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        if (intent.getComponent() == null) intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name); // a link
        int requestCode = requestCodes.getOrDefault(intent, -1);
        Activity caller = stack.isEmpty() ? null : top().get();
        String name = intent.getComponent().getClassName();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) while (!stack.isEmpty()) close(stack.size() - 1);
        for (int i = stack.size() - 1; (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && i >= 0; i--)
            if (stack.get(i).get().getClass().getName().equals(name)) while (stack.size() > i + 1) close(stack.size() - 1);
        if (!stack.isEmpty() && top().get().getClass().getName().equals(name) && singleTop(intent))
            return top().pause().newIntent(intent).resume().get(); // paused around onNewIntent, as on the phone
        if (!stack.isEmpty()) top().pause();
        ActivityController<? extends Activity> next = Robolectric.buildActivity(type(intent, Activity.class), intent);
        if (requestCode >= 0) shadowOf(next.get()).setCallingActivity(caller.getComponentName());
        next.setup();
        if (!stack.isEmpty()) top().stop();
        stack.add(next);
        if (requestCode >= 0) results.put(next.get(), caller);
        return next.get();
    }

    private static ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private static boolean singleTop(Intent intent) {
        try {
            return (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Destroys the finished screens, as the phone does: the one on top hands its result to its caller, which is
     * started and resumed again.
     */
    private static void reap() {
        for (int i = stack.size() - 1; i >= 0; i--)
            if (stack.get(i).get().isFinishing()) {
                if (i < stack.size() - 1) {
                    close(i);
                    continue;
                }
                ActivityController<? extends Activity> done = stack.remove(i).pause();
                Activity caller = results.remove(done.get());
                if (!stack.isEmpty()) top().restart();
                if (caller != null && !caller.isFinishing())
                    shadowOf(caller).receiveResult(done.get().getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                if (!stack.isEmpty()) top().resume();
                done.stop().destroy();
            }
    }

    /** Finishes and destroys the screen at i. */
    private static void close(int i) {
        ActivityController<? extends Activity> screen = stack.remove(i);
        results.remove(screen.get());
        if (i == stack.size()) screen.pause();
        screen.get().finish();
        screen.stop().destroy();
    }

    /** Runs a started service's onStartCommand, as the phone would. */
    public static void runService(Intent intent) {
        Robolectric.buildService(type(intent, Service.class), intent).create().startCommand(0, 1);
    }

    private static <T> Class<? extends T> type(Intent intent, Class<T> kind) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(kind);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper and the services the app starts until 1.5 s pass with nothing to do and no worker busy; returns the next
     * activity started, if any.
     */
    public static Intent settle(Activity activity) {
        long quietSince = System.currentTimeMillis(), deadline = quietSince + 20_000;
        while (System.currentTimeMillis() < deadline) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            Intent service = shadowOf(activity.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                runService(service);
                quietSince = System.currentTimeMillis();
            }
            if (working()) quietSince = System.currentTimeMillis();
            reap();
            Deque<Intent> fresh = new ArrayDeque<>();
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) fresh.addFirst(next); // newest comes first
            started.addAll(fresh);
            for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; )
                requestCodes.put(next.intent, next.requestCode);
            if (!started.isEmpty()) return started.removeFirst();
            if (System.currentTimeMillis() - quietSince > 1500) break;
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
        }
        return null;
    }

    /** True while one of the app's worker threads (a network call, an Rx or AsyncTask job) runs: a slow machine's call is not quiet. */
    private static boolean working() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String name = t.getName();
            if (t.getState() == Thread.State.RUNNABLE && (name.startsWith("OkHttp ") && !name.equals("OkHttp ConnectionPool")
                    || name.startsWith("Rx") || name.startsWith("AsyncTask"))) return true;
        }
        return false;
    }

    /**
     * Stands in for the phone's camera app: taps the app's camera button and "take photo" in its dialog, writes a
     * small JPEG where the app's intent asks (file_paths.xml: "temp" is the cache dir) and hands back RESULT_OK.
     */
    public static void takePhoto(Activity activity, View cameraButton) throws IOException {
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        cameraButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(activity.getCacheDir(), photo.getPath().substring("/temp".length())))) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getName() + "\nTitle: " + activity.getTitle() + "\nTexts:");
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append("\n  ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    public static void screenshot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screenshot: " + file);
    }
}
