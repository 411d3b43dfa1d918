/*
 * Relays an ad SDK's initialisation result to the ActionTask, used as InitListener, and drops the
 * failure code and message.
 */
package ad;

import com.kwad.sdk.api.KsInitCallback;

import task.ActionTask;

public final class KsInitListener implements KsInitCallback {
    public final InitListener listener;

    public KsInitListener(ActionTask actionTask) {
        this.listener = actionTask;
    }

    @Override
    public final void onFail(int i, String str) {
        this.listener.onFail();
    }

    @Override
    public final void onSuccess() {
        this.listener.onSuccess();
    }
}
