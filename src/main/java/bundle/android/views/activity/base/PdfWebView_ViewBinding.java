/*
 * Binds PdfWebView's webView field to the WebView with id webview under the given root or the
 * activity's decor view. unbind clears it, and a second unbind throws because target is already
 * null.
 */
package bundle.android.views.activity.base;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public final class PdfWebView_ViewBinding implements Unbinder {
    private PdfWebView target;

    public PdfWebView_ViewBinding(PdfWebView target) {
        this(target, target.getWindow().getDecorView());
    }

    public PdfWebView_ViewBinding(PdfWebView target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        PdfWebView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
