// Stand-in for AgentWeb's DefaultChromeClient, the last client of the chain: it moves the progress
// indicator. AgentWeb is not served here; see README.md.
package webagent;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import task.ActionTask;

public final class DefaultChromeClient extends ChromeClientChain {
    public WeakReference<Activity> activityRef;
    public View customView;
    public CustomViewCallback customViewCallback;
    public WeakReference<WebController> controllerRef;
    public Object permissionTask;
    public ActionTask indicatorController;
    public boolean showingFileChooser;
    public UiController uiController;
    public WebView webView;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (indicatorController != null && indicatorController.indicator instanceof ProgressIndicator) {
            ((ProgressIndicator) indicatorController.indicator).setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
