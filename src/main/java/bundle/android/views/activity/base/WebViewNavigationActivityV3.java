/*
 * Shows a URL passed in the launching intent inside a WebView, optionally under a bar of back,
 * forward, refresh/stop and share buttons, and sends phone, mail, YouTube and PDF links elsewhere.
 * onCreate reads the extras and colours the bar, then initElements configures the WebView and
 * makes the first load. customLoadUrl routes that first URL and every link the page follows. The
 * WebViewClient callbacks keep WEBVIEW_IS_LOADING, the refresh icon and the enabled state of the
 * arrows in step with the page. File-chooser callbacks from the page are held in fields until
 * onActivityResult answers them.
 */
package bundle.android.views.activity.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import bundle.android.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

/**
 * Class to simplify opening web context in either a WebView with or without
 * a navigation (with back and forward and reload buttons) or open the default
 * system browser or start an activity dial a phone for example.
 */
public class WebViewNavigationActivityV3 extends AbstractMainActivity {

    /**
     * Boolean extra; when true the navigation bar is shown, otherwise it keeps its layout
     * visibility.
     */
    public static final String NAVIGATION_KEY = "NAVIGATION_KEY";

    /**
     * URL taken from the "url" extra and handed to customLoadUrl on start.
     */
    private String url;
    /**
     * Set true in onPageStarted and false in onPageFinished, so the refresh button can tell reload
     * from stop.
     */
    private boolean WEBVIEW_IS_LOADING;

    // upload files
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending page callback for the single-Uri file chooser path, filled by openFileChooser and
     * cleared after onActivityResult answers it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending page callback for onShowFileChooser, answered with a Uri array and then cleared.
     */
    private ValueCallback<Uri[]> mUploadMessageLollipop;

    private ViewHolder vh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3webnavlayout);

        vh = new ViewHolder(getWindow().getDecorView());

        final Bundle b = getIntent().getExtras();
        // Without a "url" extra, initElements never runs and the activity stays open on an empty
        // WebView.
        if (b != null && b.containsKey("url")) {
            url = b.getString("url");

            if (b.containsKey("title")) {
                getSupportActionBar().setTitle(b.getString("title"));
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            Log.d("Nav123", "  3  " + !b.getBoolean(NAVIGATION_KEY));

            if (b.containsKey(NAVIGATION_KEY) && b.getBoolean(NAVIGATION_KEY)) {
                vh.mNavigation.setVisibility(View.VISIBLE);
                // Color.parseColor throws IllegalArgumentException if the app's base colour string
                // cannot be parsed, so that string must be a valid colour such as "#RRGGBB".
                vh.mBackButton.setColorFilter(Color.parseColor(app.getCityBaseColor()));
                // Both arrows start dimmed to 0.2 because there is no history yet; onPageFinished
                // updates them later.
                setAlphaForImageButton(vh.mBackButton, 0.2f);
                vh.mForwardButton.setColorFilter(Color.parseColor(app.getCityBaseColor()));
                setAlphaForImageButton(vh.mForwardButton, 0.2f);
                vh.mRefreshButton.setColorFilter(Color.parseColor(app.getCityBaseColor()));
                vh.mShareButton.setColorFilter(Color.parseColor(app.getCityBaseColor()));
            }

            initElements();
        }
    }

    private void initElements() {

        final WebSettings ws = vh.mWeb.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setBuiltInZoomControls(true);
        ws.setSaveFormData(true);

        vh.mWeb.setWebViewClient(new WebViewClient() {
            public void onPageStarted(final WebView view, final String url,
                                      final Bitmap favicon) {

                // The refresh button becomes a cancel icon while loading, matching onClick, which
                // calls stopLoading while the flag is set.
                WEBVIEW_IS_LOADING = true;
                vh.mProgressBar.setVisibility(View.VISIBLE);
                vh.mRefreshButton.setImageResource(R.drawable.ic_action_cancel);
            }

            public void onPageFinished(final WebView view, final String url) {
                WEBVIEW_IS_LOADING = false;
                vh.mProgressBar.setVisibility(View.GONE);
                vh.mRefreshButton.setImageResource(R.drawable.ic_action_refresh);
                // History changes only after a page load, so the arrows are refreshed here rather
                // than on click.
                toggleBackNavButton(vh.mBackButton);
                toggleForwardNavButton(vh.mForwardButton);
            }

            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

                // Returning true stops the WebView from loading the link because another app or a
                // viewer took it. Returning false lets the WebView load it normally.
                return customLoadUrl(url);
            }
        });
        vh.mWeb.setWebChromeClient(createWebChromeClient(vh.mProgressBar));

        vh.mWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent,
                                        final String contentDisposition, final String mimetype, final long contentLength) {
                // Every download is handed to another app through ACTION_VIEW instead of being
                // saved by the WebView.
                launchActionView(url);
            }
        });

        // A URL handled by another app, such as "tel:123", would leave the WebView with no page.
        // The activity then closes instead of showing an empty screen.
        if (!customLoadUrl(url)) {
            vh.mWeb.loadUrl(url);
        } else {
            if (TextUtils.isEmpty(vh.mWeb.getUrl())) {
                finish();
            }
        }
    }

    private WebChromeClient createWebChromeClient(final ProgressBar progressBar) {
        return new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                final DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        // The last argument, false, stops the answer from being kept, so the same
                        // origin is asked again next time. The dialog cannot be cancelled, so the
                        // callback is always answered through one of the two buttons.
                        callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
                    }
                };
                new AlertDialog.Builder(WebViewNavigationActivityV3.this).setMessage(origin + " wants to use your location")
                        .setPositiveButton(R.string.yes, answer).setNegativeButton(R.string.no, answer).setCancelable(false).show();
            }

            public void onProgressChanged(final WebView view, final int newProgress) {
                progressBar.setProgress(newProgress);
            }

            // Single-Uri chooser entry point. It stores the callback and always asks for an image
            // through ACTION_GET_CONTENT; the answer arrives in onActivityResult.
            public void openFileChooser(final ValueCallback<Uri> uploadMsg) {

                mUploadMessage = uploadMsg;
                final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE);
            }

            // acceptType is ignored and the request still asks only for images.
            public void openFileChooser(final ValueCallback<Uri> uploadMsg, final String acceptType) {
                openFileChooser(uploadMsg);
            }

            // acceptType and capture are ignored just as in the two-argument form.
            public void openFileChooser(final ValueCallback<Uri> uploadMsg, final String acceptType, final String capture) {
                openFileChooser(uploadMsg);
            }

            public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, final WebChromeClient.FileChooserParams fileChooserParams) {

                // Double check that we don't have any existing callbacks
                if (mUploadMessageLollipop != null) {
                    // An earlier pending callback is answered with null before being replaced, so
                    // that earlier request gets an answer too.
                    mUploadMessageLollipop.onReceiveValue(null);
                }
                mUploadMessageLollipop = filePathCallback;

                final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");

                final Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);

                chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

                startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);

                // Returning true tells the WebView that filePathCallback will be answered later,
                // here from onActivityResult.
                return true;
            }
        };
    }

    private boolean customLoadUrl(final String url) {

        // check if tel number or mail address
        if (url.startsWith("tel:")) {
            return launchDial(url);
        }
        else if (url.startsWith("mailto:")) {
            return launchMail(MailTo.parse(url).getTo());
        }
        // youtube, pdf's
        else if (url.startsWith("http:") || url.startsWith("https:")) {
            if (!Utils.isNetworkAvailable(this)) {
                // When offline, the dialog's Runnable repeats the same routing for the URL. This
                // branch then falls through to return false.
                Utils.noConnectionDialog(this, new Runnable() {
                    public void run() {
                        if (!customLoadUrl(url)) {
                            vh.mWeb.loadUrl(url);
                        }
                    }
                }, null, false);
            } else {
                // check if url is youtube video
                if (url.contains("youtube.com")) {
                    // Any http(s) URL containing youtube.com is opened in an external app; if no
                    // app starts, false lets the WebView load it.
                    return launchActionView(url);
                    // check if url is pdf
                } else if (url.endsWith(".pdf")) {
                    return launchPdf(url);
                }
            }
        }
        return false;
    }

    /**
     * Launches the default phone app.
     *
     * @param phoneNumber the "tel:" URL to dial
     * @return true
     */
    private boolean launchDial(final String phoneNumber) {
        // Always returns true, so the WebView never tries to load a "tel:" URL itself, even when
        // no dialer exists and only the toast is shown.
        final Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumber));
        if (Utils.isIntentSafe(this, i)) {
            startActivity(i);
        } else {
            Toast.makeText(this, getString(R.string.no_call), Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    /**
     * Launches the default mail app.
     *
     * @param email the recipient address
     */
    private boolean launchMail(final String email) {
        try {
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{email});
            // body text
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "- via " + app.getCityAppName());
            // Used to set the MIME.
            emailIntent.setType("message/rfc822");
            this.startActivity(emailIntent);
            // If starting the mail app throws, false is returned and the WebView tries the
            // original mailto URL itself.
            return true;
        } catch (final Exception ex) {
            Log.w(TAG, ex.getMessage());
        }
        return false;
    }

    /**
     * Launches the WebView and loads the PDF file from the given URL via
     * Google Docs.
     *
     * @param url the PDF URL
     * @return true
     */
    private boolean launchPdf(final String url) {
        String viewerUrl = url;
        if (!viewerUrl.contains("docs.google.com/viewer")) {
            viewerUrl = "https://docs.google.com/viewer?url=" + Uri.encode(url);
        }
        vh.mWeb.loadUrl(viewerUrl);
        return true;
    }

    /**
     * Launches a new default package activity with the given URL.
     *
     * @param url the URL to view
     * @return true if the activity was started
     */
    private boolean launchActionView(final String url) {
        try {
            // Throws, and so returns false, when no installed app handles ACTION_VIEW for the URI.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (final Exception ex) {
            Log.w(TAG, ex.getMessage());
        }
        return false;
    }

    /**
     * Enabled arrows are fully opaque and disabled ones are dimmed to 0.2, which is the only
     * visual cue of their state.
     */
    private void toggleBackNavButton(final ImageButton b) {
        if (vh.mWeb.canGoBack()) {
            b.setEnabled(true);
            setAlphaForImageButton(b, 1f);
        } else {
            b.setEnabled(false);
            setAlphaForImageButton(b, 0.2f);
        }
    }

    private void toggleForwardNavButton(final ImageButton f) {
        if (vh.mWeb.canGoForward()) {
            f.setEnabled(true);
            setAlphaForImageButton(f, 1f);
        } else {
            f.setEnabled(false);
            setAlphaForImageButton(f, 0.2f);
        }
    }

    private void setAlphaForImageButton(final ImageButton imageButton, final float alpha) {
        // View.setAlpha exists only from Honeycomb on, so older versions hold the alpha with a
        // zero-length AlphaAnimation kept by setFillAfter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            final AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            imageButton.startAnimation(alphaAnimation);
        } else {
            imageButton.setAlpha(alpha);
        }
    }

    @Override
    public void onBackPressed() {
        backLogic();
    }

    /**
     * Helper method for action bar and hardware back button.
     */
    private void backLogic() {
        // Hardware back first walks back through the WebView history and leaves the activity only
        // when there is none.
        if (vh.mWeb.canGoBack()) {
            vh.mWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // action bar back button
            case android.R.id.home:
                // The action bar home button closes the activity at once and skips the WebView
                // history, unlike hardware back.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(final View v) {
        // The base class handles its own clicks first; the ids below are only the bar buttons
        // bound in ViewHolder.
        super.onClick(v);

        switch (v.getId()) {
            // navigate back
            case R.id.backButton:
                if (vh.mWeb.canGoBack()) {
                    vh.mWeb.goBack();
                }
                break;
            // navigate forward
            case R.id.forwardButton:
                if (vh.mWeb.canGoForward()) {
                    vh.mWeb.goForward();
                }
                break;
            // reload or stop loading
            case R.id.refreshButton:
                if (!WEBVIEW_IS_LOADING) {
                    vh.mWeb.reload();
                } else {
                    vh.mWeb.stopLoading();
                }
                break;
            // share current url
            case R.id.shareButton:
                // Shares the page currently shown, which may differ from the starting url after
                // navigation.
                shareUrl(vh.mWeb.getUrl());
                break;
        }
    }

    /**
     * Opens share dialog with the given URL.
     *
     * @param url the URL to share
     */
    private void shareUrl(final String url) {
        try {
            final Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, url);
            i.setType("text/plain");
            startActivity(Intent.createChooser(i, getResources().getText(R.string.shareURL)));
        } catch (final Exception ex) {
            Log.w(TAG, ex.getMessage());
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {

        // Cancelled results for other requests stop here, but a cancelled file chooser goes on so
        // the pending callback still receives null.
        if (resultCode == RESULT_CANCELED && requestCode != FILECHOOSER_RESULTCODE) {
            return;
        }
        // From Lollipop on, the page's request came through onShowFileChooser and expects a Uri
        // array; older versions used openFileChooser with a single Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessageLollipop != null) {

                Uri[] results = null;

                // Check that the response is a good one
                if (resultCode == RESULT_OK && intent != null) {
                    final String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }

                // Null is passed on a cancel or missing data, which answers the page's request
                // with no file; the field is then cleared for the next request.
                mUploadMessageLollipop.onReceiveValue(results);
                mUploadMessageLollipop = null;
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        } else {
            if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {
                Uri result = null;
                if (intent != null && resultCode == RESULT_OK) {
                    result = intent.getData();
                }
                // Same answering rule as the Lollipop branch, but with the single Uri from
                // getData.
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    /**
     * ButterKnife fills these fields from the decor view, so each id must exist in the
     * v3webnavlayout layout.
     */
    static class ViewHolder {
        @BindView(R.id.progressBar)    ProgressBar mProgressBar;
        @BindView(R.id.web)            WebView mWeb;
        @BindView(R.id.navigation)     LinearLayout mNavigation;
        @BindView(R.id.backButton)     ImageButton mBackButton;
        @BindView(R.id.forwardButton)  ImageButton mForwardButton;
        @BindView(R.id.refreshButton)  ImageButton mRefreshButton;
        @BindView(R.id.shareButton)    ImageButton mShareButton;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
