/*
 * Shows a document from a URL passed in the intent by loading it inside a remote viewer page in a
 * WebView, with a progress dialog covering the load. It also offers a menu action that downloads
 * the same URL. onCreate stores the URL and MIME extras in fields, and onOptionsItemSelected later
 * reads those fields to start the download. The activity finishes when the URL extra is missing.
 */
package bundle.android.views.activity.base

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient

import bundle.android.utils.FilePickerUtils
import bundle.android.views.dialogs.CustomProgressDialog

import butterknife.BindView
import butterknife.ButterKnife

import com.lornenex.psmobile.R

class PdfWebView : AbstractMainActivity() {

    lateinit var loadingDialog: CustomProgressDialog

    @BindView(R.id.webview) lateinit var webView: WebView

    /**
     * Stays empty when the URL extra is absent, and the save action then does nothing.
     */
    private var itemUrl = ""
    /**
     * Passed to the download as the file's type, and left empty if the MIME extra is absent.
     */
    private var itemMime = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.pdfwebview)
        ButterKnife.bind(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        loadingDialog = CustomProgressDialog(this, getString(R.string.loadingDialog))

        if (intent.getStringExtra("IMG_URL_KEY") != null) {
            itemUrl = intent.getStringExtra("IMG_URL_KEY")!!

            loadingDialog.show()
            webView.settings.javaScriptEnabled = true
            webView.settings.allowFileAccess = false
            // The document URL is percent-encoded so that its own query characters stay inside the
            // viewer's url parameter and do not split it.
            webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(itemUrl))
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Closes the dialog that was shown before the load, once the viewer page has
                    // finished.
                    loadingDialog.dismiss()
                }
            }
        } else {
            finish()
        }

        if (intent.getStringExtra("IMG_MIME_KEY") != null) {
            itemMime = intent.getStringExtra("IMG_MIME_KEY")!!
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.savemenu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            R.id.action_save -> {

                if (!TextUtils.isEmpty(itemUrl)) {
                    FilePickerUtils.downloadFile(this, itemUrl, itemMime)
                }

                // Returns true even when there is no URL, so the save item counts as handled
                // either way.
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
