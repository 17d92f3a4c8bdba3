// Stands in for Crashlytics (com.crashlytics.sdk.android:crashlytics), which no registry serves:
// an exception handed to it is written to the Android log instead of being reported.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final Crashlytics INSTANCE = new Crashlytics();

    public final Core core = new Core();

    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    public static class Core {
        public void logException(Throwable throwable) {
            Log.e("Crashlytics", "logException", throwable);
        }
    }
}
