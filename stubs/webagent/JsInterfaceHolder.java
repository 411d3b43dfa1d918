// Stand-in for AgentWeb's JsInterfaceHolderImpl: registers the page's JS objects on the real WebView.
// AgentWeb is not served here; see README.md.
package webagent;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import androidx.collection.SimpleArrayMap;

/**
 * securityType is never read here; AgentWeb's holder checks it before registering objects.
 */
public final class JsInterfaceHolder {
    public SecurityType securityType;
    public WebCreator webCreator;
    public WebView webView;

    @SuppressLint("JavascriptInterface")
    public void addJavaObjects(SimpleArrayMap<String, Object> objects) {
        for (int i = 0; i < objects.size(); i++) {
            webView.addJavascriptInterface(objects.valueAt(i), objects.keyAt(i));
        }
    }
}
