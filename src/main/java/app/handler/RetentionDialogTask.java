/*
 * Runs one of two UI actions on a WebViewFragment2. Mode 0 shows the back button, and any other
 * mode asks the page to open its retention dialog through showTestRetentionDialog.
 */
package app.handler;

import android.view.View;

import com.nordevex.xlylyytest.ui.fragment.WebViewFragment2;

public final class RetentionDialogTask implements Runnable {
    public final int mode;
    public final WebViewFragment2 fragment;

    public RetentionDialogTask(WebViewFragment2 webViewFragment2, int i) {
        this.mode = i;
        this.fragment = webViewFragment2;
    }

    @Override
    public final void run() {
        WebViewFragment2 webViewFragment2 = this.fragment;
        switch (this.mode) {
            case 0:
                webViewFragment2.backButton.setVisibility(View.VISIBLE);
                return;
            default:
                android.webkit.WebView webView = webViewFragment2.webView;
                // With no WebView the request is dropped; the script's return value is only
                // logged.
                if (webView != null) {
                    webView.evaluateJavascript("javascript:showTestRetentionDialog();", new JsResultLogger(null, 3));
                }
                return;
        }
    }
}
