// Stand-in for AgentWeb's download handler: a link the page offers as a download is handed to the
// system (a browser or download app) instead of AgentWeb's own downloader. AgentWeb is not served
// here; see README.md.
package webagent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebView;

public final class WebDownloadListener implements DownloadListener {
    public final Activity activity;
    public final WebView webView;

    public WebDownloadListener(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
