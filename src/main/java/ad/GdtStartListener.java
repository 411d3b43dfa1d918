/*
 * Relays an ad SDK's start result to an InitListener; the ActionTask passed to the constructor
 * serves as that listener.
 */
package ad;

import com.qq.e.comm.managers.GDTAdSdk;

import kotlin.jvm.internal.Intrinsics;

import task.ActionTask;

public final class GdtStartListener implements GDTAdSdk.OnStartListener {
    public final InitListener listener;

    public GdtStartListener(ActionTask actionTask) {
        this.listener = actionTask;
    }

    @Override
    public final void onStartFailed(Exception exc) {
        // A null exception throws here, before onFail is called.
        Intrinsics.checkNotNullParameter(exc, "e");
        String message = exc.getMessage();
        this.listener.onFail();
    }

    @Override
    public final void onStartSuccess() {
        this.listener.onSuccess();
    }
}
