package bundle.android.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.lornenex.psmobile.R;

/**
 * Helpers for attachments: their kind, their placeholder and their download.
 */
public class FilePickerUtils {

    public static boolean isImage(String mime) {
        return mime != null && mime.startsWith("image/");
    }

    /** Drawable shown instead of an attachment that is not an image (small: list and map cells). */
    public static int getPlaceholderFromMime(String mime, boolean small) {
        return R.drawable.list_place_holder;
    }

    public static void downloadFile(Activity activity, String url, String mime) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setMimeType(mime)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
