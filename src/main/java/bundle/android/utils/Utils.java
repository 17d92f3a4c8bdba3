/*
 * Static helpers shared across screens: drawable tinting, cache-directory temp files, URI
 * permission grants, connectivity and Play services checks, CustomAlertDialog prompts, a restyled
 * Snackbar, EXIF-based bitmap orientation, request-id linking and small string and address
 * helpers. Each dialog helper builds a CustomAlertDialog, sets one click listener that switches on
 * the alertConfirm and alertCancel view ids, then shows it. Several helpers cast the context or
 * its application to PublicStuffApplication or Activity, so callers must pass contexts of those
 * kinds. The tinted status icon and the city background both read the city base color string from
 * PublicStuffApplication and parse it with Color.parseColor.
 */
package bundle.android.utils;

import static android.media.ExifInterface.ORIENTATION_FLIP_HORIZONTAL;
import static android.media.ExifInterface.ORIENTATION_FLIP_VERTICAL;
import static android.media.ExifInterface.ORIENTATION_NORMAL;
import static android.media.ExifInterface.ORIENTATION_ROTATE_180;
import static android.media.ExifInterface.ORIENTATION_ROTATE_270;
import static android.media.ExifInterface.ORIENTATION_ROTATE_90;
import static android.media.ExifInterface.ORIENTATION_TRANSPOSE;
import static android.media.ExifInterface.ORIENTATION_TRANSVERSE;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import bundle.android.PublicStuff;
import bundle.android.PublicStuffApplication;
import bundle.android.utils.object.ResultType;
import bundle.android.views.dialogs.CustomAlertDialog;
import bundle.android.views.elements.extendedviews.AccelaIcon;
import bundle.android.views.elements.extendedviews.AccelaTextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.snackbar.Snackbar;
import com.lornenex.psmobile.R;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Log tag used by getStatusUpdateIcon and rotateBitmap.
     */
    private static final String TAG = Utils.class.getSimpleName();
    /**
     * Request code handed to the Play services error dialog, so the activity can recognise the
     * resolution result in onActivityResult.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    public static boolean unAuthorized = false;


    /**
     * From API 23 the drawable is tinted through a DrawableCompat wrapper. Below that,
     * addColorFilterLegacy applies an SRC_IN color filter instead. When applyToAll is true, the
     * drawable is mutated first, so the change lands on this instance's own state rather than on
     * constant state it may share with other drawables loaded from the same resource.
     */
    public static void addColorFilter(Drawable dr, int color, boolean applyToAll) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Drawable wrappedDrawable;
            if (applyToAll) {
                wrappedDrawable = DrawableCompat.wrap(dr.mutate());
            } else {
                wrappedDrawable = DrawableCompat.wrap(dr);
            }
            DrawableCompat.setTint(wrappedDrawable, color);
        } else {
            addColorFilterLegacy(dr, color, applyToAll);
        }
    }

    /**
     * SRC_IN keeps the drawable's alpha shape and replaces every visible pixel with the given
     * color, which matches the effect of setTint.
     */
    @SuppressWarnings("deprecation")
    private static void addColorFilterLegacy(Drawable dr, int color, boolean applyToAll) {
        if (applyToAll) {
            dr.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            dr.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }


    /**
     * Only the HSV value channel is scaled; hue and saturation stay unchanged. For example, a
     * value of 0.5 with an amount of 0.8 becomes 0.4, a darker shade of the same hue. An amount
     * above 1 brightens.
     */
    public static int lightenOrDarkenColor(int color, float amount) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= amount;
        return Color.HSVToColor(hsv);
    }


    /**
     * base must be a string Color.parseColor accepts, such as "#RRGGBB", or it throws
     * IllegalArgumentException. The result is the same hue at 80% brightness.
     */
    public static int calculateCitySecondaryColor(String base) {
        return lightenOrDarkenColor(Color.parseColor(base), .80f);
    }


    /**
     * Creates the subdirectory under the app cache directory if it is missing, ignoring whether
     * mkdirs succeeds. Only a File handle is returned; the file itself is not created.
     */
    public static File getTempFile(Context context, String directory, String file) {
        File directoryTemp = new File(context.getCacheDir(), directory);

        if (!directoryTemp.exists()) {
            directoryTemp.mkdirs();
        }

        return new File(directoryTemp, file);
    }


    /**
     * Resolves the path through getTempFile, so the directory may be created as a side effect even
     * when nothing is deleted.
     */
    public static void deleteTempFile(Context context, String directory, String file) {
        File temp = getTempFile(context, directory, file);
        if (temp.exists()) {
            temp.delete();
        }
    }

    /**
     * Grants read and write access on uri to every package with an activity matching the intent
     * under MATCH_DEFAULT_ONLY. Call this before starting the intent, so the handling app can open
     * the uri; revokeUriPermission undoes it.
     */
    @SuppressLint("InlinedApi")
    public static void grantUriPermission(Context context, Intent intent, Uri uri) {
        List<ResolveInfo> resInfos = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfos) {
            context.grantUriPermission(resolveInfo.activityInfo.packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }


    /**
     * Removes both read and write grants on uri from all packages, pairing with
     * grantUriPermission.
     */
    @SuppressLint("InlinedApi")
    public static void revokeUriPermission(Context context, Uri uri) {
        context.revokeUriPermission(uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }


    /**
     * Returns false when there is no active network, or when the active network reports it is not
     * connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * A null context is ignored, so no dialog appears.
     */
    public static void responseFail(Context context) {

        if (context != null) {
            showInfoDialog(context, context.getString(R.string.errorSignUp),
                    context.getString(R.string.an_error_occured));
        }
    }

    /**
     * One-button dialog with a null negative-button label. Only a click on alertConfirm dismisses
     * it; any other id falls through the switch.
     */
    public static void showInfoDialog(final Context context, String title, String content) {
        if (context != null) {
            final CustomAlertDialog dialog = new CustomAlertDialog(context, title, content,
                    context.getString(R.string.OkButton), null);
            dialog.setListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.alertConfirm:
                            dialog.dismiss();
                            break;
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * The stock Snackbar text is hidden and replaced by an inflated snackbar_layout carrying the
     * message and an icon glyph from resultType. Duration and background color also come from
     * resultType.
     */
    public static void showSnackBar(Activity activity, View view, String aMessage, ResultType resultType) {
        Snackbar snackBar = Snackbar.make(view, aMessage, resultType.SnackbarLength());

        Snackbar.SnackbarLayout snackBarView = (Snackbar.SnackbarLayout) snackBar.getView();
        snackBarView.setBackgroundColor(ContextCompat.getColor(view.getContext(), resultType.Color()));

        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
        // INVISIBLE rather than GONE keeps the stock text view's measured space in the snackbar.
        textView.setVisibility(View.INVISIBLE);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View snackView = inflater.inflate(R.layout.snackbar_layout, null);
        ((AccelaTextView) snackView.findViewById(R.id.snackbar_message)).setText(aMessage);

        ((AccelaIcon) snackView.findViewById(R.id.snackbar_icon)).setText(resultType.AccelaIcon());

        // Index 0 places the custom view before the snackbar's own children.
        snackBarView.addView(snackView, 0);
        // The cast requires the snackbar view's layout params to be FrameLayout.LayoutParams, or
        // it throws ClassCastException. The gravity comes from PublicStuff.Delegate.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackBarView.getLayoutParams();
        params.gravity = PublicStuff.Delegate.SnackBarGravity();
        snackBarView.setLayoutParams(params);

        snackBar.show();
    }


    /**
     * date is in seconds since the epoch, scaled to milliseconds for Date. Everything from the
     * last comma onward is dropped, so "a, b, c" becomes "a, b", while a string with no comma is
     * kept whole.
     */
    public static String parseDateForTimeAgo(long date) {
        String dateForTimeAgo = new PrettyDate(new Date(date * 1000L)).toString();

        int lastIndexOfComma = dateForTimeAgo.lastIndexOf(",");
        if (lastIndexOfComma > -1)
            dateForTimeAgo = dateForTimeAgo.substring(0, lastIndexOfComma);
        return dateForTimeAgo;
    }


    /**
     * When connected, listener runs at once and must be non-null. Otherwise a dialog is shown;
     * Retry dismisses it and calls this method again, so connectivity is checked afresh and
     * listener only runs once the network is back. Cancel runs the optional cancelListener and, if
     * finishOnCancel is set, finishes the context, which must then be an Activity.
     */
    public static void noConnectionDialog(final Context context, final Runnable listener, final Runnable cancelListener, final boolean finishOnCancel) {
        if (!isNetworkAvailable(context)) {
            final CustomAlertDialog noConnectionDialog = new CustomAlertDialog(context,
                    context.getResources().getString(R.string.dialogNoConnection),
                    context.getResources().getString(R.string.dialogRetry),
                    context.getResources().getString(R.string.cancel));
            noConnectionDialog.setListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.alertConfirm:
                            noConnectionDialog.dismiss();
                            noConnectionDialog(context, listener, cancelListener, finishOnCancel);
                            break;
                        case R.id.alertCancel:
                            noConnectionDialog.dismiss();
                            if (cancelListener != null) {
                                cancelListener.run();
                            }
                            if(finishOnCancel){
                                ((Activity)context).finish();
                            }
                            break;
                    }
                }
            });
            // Back presses and outside taps cannot close the dialog, so the user has to pick Retry
            // or Cancel.
            noConnectionDialog.setCancelable(false);

            noConnectionDialog.show();
        } else {
            listener.run();
        }
    }

    /**
     * An empty or null title falls back to the errorSignUp string. The dialog is dismissed before
     * either callback runs; listener must be non-null for Retry, while cancelListener may be null.
     */
    public static void showRetryDialog(Context context, String title, Runnable listener, Runnable cancelListener) {
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.errorSignUp);
        }
        final CustomAlertDialog retryDialog = new CustomAlertDialog(context, title, "",
                context.getString(R.string.dialogRetry), context.getString(R.string.cancel));
        retryDialog.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryDialog.dismiss();

                switch (view.getId()) {
                    case R.id.alertConfirm:
                        listener.run();
                        break;
                    case R.id.alertCancel:
                        if (cancelListener != null) {
                            cancelListener.run();
                        }
                        break;
                }
            }
        });
        retryDialog.show();
    }


    /**
     * Rounds up, so 3 dp at a density of 1.5 gives 4.5 and returns 5 px. A positive dp at a
     * positive density yields at least 1 px.
     */
    public static int dpToPx(Context c, int dp) {

        float density = c.getResources().getDisplayMetrics().density;


        return (int) Math.ceil(dp * density);
    }


    /**
     * The view background must be a StateListDrawable whose current item is a LayerDrawable with a
     * GradientDrawable at layerBaseColor. The default-state layer is colored first, then the state
     * switches to pressed so that layer gets the city color too. The final state is set to
     * window_focused.
     */
    public static void setCityBackgroundView(PublicStuffApplication application, View view) {
        StateListDrawable drawable = (StateListDrawable) view.getBackground();
        ((GradientDrawable) ((LayerDrawable) drawable.getCurrent()).findDrawableByLayerId(R.id.layerBaseColor)).setColor(Color.parseColor(application.getCityBaseColor()));
        drawable.setState(new int[]{android.R.attr.state_pressed});
        ((GradientDrawable) ((LayerDrawable) drawable.getCurrent()).findDrawableByLayerId(R.id.layerBaseColor)).setColor(Color.parseColor(application.getCityBaseColor()));
        drawable.setState(new int[]{android.R.attr.state_window_focused});
    }


    /**
     * Returns true only for SUCCESS. Otherwise, a user-resolvable error with the Play Store
     * present shows Google's resolution dialog, and cancelling it finishes the activity. Any other
     * failure shows a toast and finishes at once. Callers should stop their setup on false.
     */
    public static boolean checkGooglePlayServicesAvailable(final Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        boolean servicesAreAvailable = (status == ConnectionResult.SUCCESS);
        if (!servicesAreAvailable) {

            if (googleApiAvailability.isUserResolvableError(status) && isPlayStoreInstalled(activity)) {
                googleApiAvailability.getErrorDialog(activity, status, PLAY_SERVICES_RESOLUTION_REQUEST,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                activity.finish();
                            }
                        }).show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.deviceNotSupported), Toast.LENGTH_LONG).show();
                activity.finish();
            }

        }
        return servicesAreAvailable;
    }

    /**
     * Reports whether the Play Store package can resolve a market link to the Play services
     * listing. The added flag differs by API level: NEW_DOCUMENT from Lollipop,
     * CLEAR_WHEN_TASK_RESET below.
     */
    private static boolean isPlayStoreInstalled(Context context) {
        final Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.google.android.gms"))
                .setPackage("com.android.vending");

        boolean safeIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            safeIntent = isIntentSafe(context, marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT));
        } else
            safeIntent = isIntentSafe(context, marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET));
        return safeIntent;
    }

    /**
     * The context must be an Activity whose application is PublicStuffApplication, and
     * getUserApiKey must not return null. The city name comes from getCityName in multi-client
     * apps, otherwise from getCityAppName, and falls back to getCityAppName when empty or the
     * literal "null". Out-of-area reports get the foreign message. Anonymous submissions with no
     * API key get the foreign message plus the anonymous note. All others get the numbered
     * message, where requestId 12345 is inserted as "#12345".
     */
    public static void displayConfirmationDialog(final Context context, int requestId, String extraMessage, boolean anonymousCheckbox, boolean outOfUserArea) {
        String successMessage;
        PublicStuffApplication application = (PublicStuffApplication) ((Activity) context).getApplication();
        String cityName;
        if (application.isMultiClientApp()) {
            cityName = application.getCityName();
        } else {
            cityName = application.getCityAppName();
        }

        if (TextUtils.isEmpty(cityName) || cityName.equalsIgnoreCase("null")) {
            cityName = application.getCityAppName();
        }

        if (outOfUserArea) {
            successMessage = context.getString(R.string.issueSuccessfullySubmittedForeign, cityName);
        } else if (application.getUserApiKey().isEmpty() && anonymousCheckbox) {
            successMessage = context.getString(R.string.issueSuccessfullySubmittedForeign, cityName) + " " +
                    context.getString(R.string.issueSuccessfullySubmittedAnonymous);
        } else {
            successMessage = context.getString(R.string.issueSuccessfullySubmittedNew, "#" + requestId);
        }

        // extraMessage is appended after a blank line unless it is empty or the literal "null".
        if (!TextUtils.isEmpty(extraMessage) && !extraMessage.equalsIgnoreCase("null")) {
            successMessage += "\n\n" + extraMessage;
        }

        // This constructor takes the message with no separate title, and passes null for the
        // cancel label.
        final CustomAlertDialog confirmationDialog = new CustomAlertDialog(context,
                successMessage, context.getString(R.string.OkButton), null);
        confirmationDialog.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.alertConfirm:
                        confirmationDialog.dismiss();
                        break;
                }
            }
        });
        confirmationDialog.show();
    }

    /**
     * Indicates whether the specified string is null or blank. A string is
     * blank if it's empty or contains whitespace only.
     *
     * @param value the string to check
     * @return <code>true</code> if the string is null or blank, else <code>false</code>
     */
    public static boolean isNullOrBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * One-button dialog combining the location error title with the blank-address message; only
     * alertConfirm dismisses it.
     */
    public static void showErrorLocationDialog(final Context context) {
        final CustomAlertDialog noLocationDialog = new CustomAlertDialog(context,
                context.getString(R.string.errorFindingLocation),
                context.getString(R.string.addressBlankError),
                context.getString(R.string.OkButton), null);
        noLocationDialog.setListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.alertConfirm:
                        noLocationDialog.dismiss();
                        break;
                }
            }
        });
        noLocationDialog.show();
    }

    /**
     * statusString is matched exactly and case-sensitively, and a null value throws
     * NullPointerException at the switch. Unknown statuses get the submitted overlay. The base
     * layer is left untinted. Only the overlay gets the city color, and it is mutated first, so
     * other uses of that resource keep their own color.
     */
    @SuppressLint("StringFormatInvalid")
    public static Drawable getStatusUpdateIcon(Context context, String statusString) {
        Log.d(TAG, "getStatusUpdateIcon() - status = " + statusString);

        //Return the appropriate status icon, as a layer drawable, tinted with the city's base color.
        Resources res = context.getResources();
        Drawable[] layers = new Drawable[2];
        layers[0] = res.getDrawable(R.drawable.wrench_filled);

        switch (statusString) {
            case "submitted":
                layers[1] = res.getDrawable(R.drawable.wrench_submitted);
                break;

            case "received":
                layers[1] = res.getDrawable(R.drawable.wrench_received);
                break;

            case "in progress":
                layers[1] = res.getDrawable(R.drawable.wrench_complete);
                break;

            case "completed":
                layers[1] = res.getDrawable(R.drawable.wrench_filled);
                break;

            default:
                layers[1] = res.getDrawable(R.drawable.wrench_submitted);
        }

        PublicStuffApplication application = (PublicStuffApplication) context.getApplicationContext();
        addColorFilter(layers[1], Color.parseColor(application.getCityBaseColor()), true);

        return new LayerDrawable(layers);
    }

    /**
     * Compares the drawables' constant states, so two instances from the same resource compare
     * equal. Both arguments and their constant states must be non-null.
     */
    public static boolean isEqualDrawable(Drawable d1, Drawable d2) {
        return d1.getConstantState().equals(d2.getConstantState());
    }

    /**
     * True when at least one installed activity resolves the intent. A null or empty result gives
     * false.
     */
    public static boolean isIntentSafe(Context context, Intent activityIntent) {
        // Check if there is an app installed to handle the Intent
        List<ResolveInfo> availableAppsList = context.getPackageManager().queryIntentActivities(activityIntent, 0);
        return !(availableAppsList == null || availableAppsList.size() <= 0);
    }

    public static void linkifyRequestIds(TextView textView) {
        // Remove default link handling
        textView.setAutoLinkMask(0);

        Linkify.MatchFilter matchFilter = new Linkify.MatchFilter() {
            // The match includes the '#', so length minus one is the digit count: "#12345" gives 5
            // and is linked, "#1234" gives 4 and "#12345678" gives 8, and both of those are left
            // as plain text.
            public final boolean acceptMatch(CharSequence s, int start, int end) {
                CharSequence possibleId = s.subSequence(start, end);
                int possibleIdLength = possibleId.length();
                // ID's should be five to seven characters long
                return possibleIdLength - 1 >= 5 && possibleIdLength - 1 <= 7;
            }
        };

        Linkify.TransformFilter transformFilter = new Linkify.TransformFilter() {
            public final String transformUrl(final Matcher match, String url) {
                // Keep only the digits after '#', which are appended to the deep link prefix
                return match.group(1);
            }
        };

        // Add links
        Linkify.addLinks(textView,
                Pattern.compile("#(\\d+)"),
                getAppDeepLinkingScheme(textView.getContext()) + "/requests/show/",
                matchFilter,
                transformFilter);
    }


    public static String getAppDeepLinkingScheme(Context context) {
        return context.getString(R.string.app_scheme) + "://" + context.getPackageName();
    }

    /**
     * Candidate start positions are checked from the last possible one down to 0. A
     * first-character test in both cases runs before the costlier regionMatches. An empty
     * searchStr returns true, and a str shorter than searchStr skips the loop and returns false.
     * For "Hello" and "LL", i=3 tests "lo" and fails, then i=2 tests "ll" and matches.
     */
    public static boolean containsIgnoreCase(String str, String searchStr)     {
        final int length = searchStr.length();
        if (length == 0)
            return true;

        final char firstLo = Character.toLowerCase(searchStr.charAt(0));
        final char firstUp = Character.toUpperCase(searchStr.charAt(0));

        for (int i = str.length() - length; i >= 0; i--) {
            // Quick check before calling the more expensive regionMatches() method:
            final char ch = str.charAt(i);
            if (ch != firstLo && ch != firstUp)
                continue;

            if (str.regionMatches(true, i, searchStr, 0, length))
                return true;
        }

        return false;
    }


    /**
     * Returns true only when the permission is currently granted to this app.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Get a drawable resource id based on a category name
     *
     * @param categoryString category name/id
     * @return the drawable resource id, or 0 if none is found
     */
    public static int getWidgetIconResId(Context context, String categoryString)     {
        // For example, "pot-hole " trims and converts to "drawable/widget_pot_hole", which is then
        // looked up in this package's drawables.
        String drawableString = "drawable/widget_";
        String iconName = categoryString.trim().replace("-", "_");
        drawableString = drawableString.concat(iconName);
        return context.getResources().getIdentifier(drawableString, "drawable", context.getPackageName());
    }

    /**
     * Does nothing if either argument is null. Otherwise the keyboard is hidden for the window the
     * view belongs to.
     */
    public static void hideKeyboard(Context context, View view) {
        if (context != null && view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * An empty or "null" address1 returns existingFormat unchanged. Otherwise city and state are
     * appended with ", ", skipping empty or "null" parts, so ("12 Main St", "Springfield", "null",
     * x) gives "12 Main St, Springfield".
     */
    public static String buildFormattedAddress(String address1, String city, String state, String existingFormat) {

        String newAddress;

        if (TextUtils.isEmpty(address1) || address1.equalsIgnoreCase("null")) {
            newAddress = existingFormat;
        } else {
            newAddress = address1;

            if (!TextUtils.isEmpty(city) && !city.equalsIgnoreCase("null")) {
                newAddress = newAddress + ", " + city;
            }
            if (!TextUtils.isEmpty(state) && !state.equalsIgnoreCase("null")) {
                newAddress = newAddress + ", " + state;
            }
        }

        return newAddress;
    }

    /**
     * Reads the EXIF orientation from the photo file and redraws the bitmap through a matching
     * matrix. Normal or unknown orientations, an IOException or an OutOfMemoryError return the
     * input bitmap as is. After a successful transform the input bitmap is recycled, so callers
     * must switch to the returned bitmap.
     */
    public static Bitmap rotateBitmap(File photo, Bitmap bitmap) {
        Bitmap rotatedBitmap = bitmap;

        try {
            ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ORIENTATION_NORMAL);

            if (orientation == ORIENTATION_NORMAL) {
                return rotatedBitmap;
            }

            Matrix matrix = new Matrix();

            switch (orientation) {
                case ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1, 1);
                    break;

                case ORIENTATION_ROTATE_180:
                    matrix.setRotate(180);
                    break;

                case ORIENTATION_FLIP_VERTICAL:
                    matrix.setRotate(180);
                    matrix.postScale(-1, 1);
                    break;

                // Transpose is built as a 90 degree rotation followed by a horizontal mirror;
                // transverse below uses -90 degrees followed by the same mirror.
                case ORIENTATION_TRANSPOSE:
                    matrix.setRotate(90);
                    matrix.postScale(-1, 1);
                    break;

                case ORIENTATION_ROTATE_90:
                    matrix.setRotate(90);
                    break;

                case ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90);
                    matrix.postScale(-1, 1);
                    break;

                case ORIENTATION_ROTATE_270:
                    matrix.setRotate(-90);
                    break;

                default:
                    return rotatedBitmap;
            }

            try {
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // Recycling only happens after the new bitmap exists, so a failed createBitmap
                // leaves the original usable.
                bitmap.recycle();
            } catch (OutOfMemoryError e) {
                if (!TextUtils.isEmpty(e.getMessage())) {
                    Log.e(TAG, e.getMessage());
                }
            }
        } catch (IOException e) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                Log.e(TAG, e.getMessage());
            }
        }

        return rotatedBitmap;
    }


    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means the manifest label is a literal string, which nonLocalizedLabel
        // holds; otherwise the label resource is resolved for the current locale.
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    /***** CHECK LOCATION PERMISSION AT RUNTIME ******/
    public static boolean checkLocationPermission(Context context) {
        // Only fine location is checked; coarse-only grants give false.
        String permission = Manifest.permission.ACCESS_FINE_LOCATION;
        int res = ContextCompat.checkSelfPermission(context, permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }
}
