/*
 * Holds app-wide defaults shared by the screens: fresh Error and Success result objects, and the
 * snack bar's gravity.
 */
package bundle.android;

import android.view.Gravity;

import bundle.android.utils.object.ResultType;
import bundle.android.utils.object.result.Error;
import bundle.android.utils.object.result.Success;

/**
 * App-wide choices shared by the screens.
 */
public class PublicStuff {

    public static class Delegate {

        public static ResultType Error() {
            return new Error();
        }

        public static ResultType Success() {
            return new Success();
        }

        /**
         * Snack bars are anchored at the top of the screen; change this value to move them for
         * every caller.
         */
        public static int SnackBarGravity() {
            return Gravity.TOP;
        }
    }
}
