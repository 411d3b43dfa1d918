/*
 * Shows the fragment's back button in mode 0 and hides it in any other mode. JsBridge posts it
 * with runOnUiThread because view visibility must change on the UI thread.
 */
package app.handler;

import android.view.View;

public final class HeaderBackIconTask implements Runnable {
    public final int mode;
    public final JsBridge bridge;

    public HeaderBackIconTask(JsBridge androidJsBridge, int i) {
        this.mode = i;
        this.bridge = androidJsBridge;
    }

    @Override
    public final void run() {
        JsBridge androidJsBridge = this.bridge;
        switch (this.mode) {
            case 0:
                androidJsBridge.fragment.backButton.setVisibility(View.VISIBLE);
                return;
            default:
                androidJsBridge.fragment.backButton.setVisibility(View.GONE);
                return;
        }
    }
}
