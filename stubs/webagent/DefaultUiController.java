// Stand-in for AgentWeb's DefaultUIController: the state it keeps for the page's dialogs.
// AgentWeb is not served here; see README.md.
package webagent;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.JsResult;
import android.webkit.WebView;

import java.util.Set;

public final class DefaultUiController implements UiController {
    public Set<String> pendingRequests;
    public Dialog dialog;
    public JsResult callback;
    public Activity activity;
    public WebView webView;
}
