/*
 * Logs the value returned by an evaluateJavascript call, the same way for every mode.
 */
package app.handler;

public final class JsResultLogger implements android.webkit.ValueCallback {
    public final int mode;
    public final Object target;

    public JsResultLogger(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    public final void logResult(String str) {
        switch (this.mode) {
            case 0:
                android.util.Log.d("JS Result", "Result from JS: " + str);
                return;
            default:
                android.util.Log.d("JS Result", "Result from JS: " + str);
                return;
        }
    }

    @Override
    public final void onReceiveValue(Object obj) {
        switch (this.mode) {
            case 0:
                // evaluateJavascript hands back the script's value serialised as JSON text, e.g.
                // "null" for a function that returns nothing.
                logResult((String) obj);
                return;
            default:
                logResult((String) obj);
                return;
        }
    }
}
