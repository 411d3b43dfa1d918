/*
 * Wraps another AdEventCallback so that click, show and view events pass straight through to it,
 * while an error event is turned into a call of a no-argument function and does not reach the
 * wrapped callback. The mode chosen at construction picks a switch branch in each method, but
 * every branch of every method does the same thing, so the class behaves the same for any mode.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class AdEventActionDelegate implements AdEventCallback {
    /**
     * Only picks a switch branch; 0, 1 and any other int, which falls to the default branch, give
     * the same behaviour.
     */
    public final int mode;

    public final Function0 action;

    public final AdEventCallback delegate;

    public AdEventActionDelegate(AdEventCallback adEventCallback, Function0 actionCallback, int i) {
        this.mode = i;
        this.delegate = adEventCallback;
        this.action = actionCallback;
    }

    @Override
    public final void onAdClick(int i) {
        AdEventCallback adEventCallback = this.delegate;
        switch (this.mode) {
            case 0:
                adEventCallback.onAdClick(i);
                return;
            case 1:
                adEventCallback.onAdClick(i);
                return;
            default:
                adEventCallback.onAdClick(i);
                return;
        }
    }

    @Override
    public final void onAdError(int i, int i2, String str, String str2) {
        // The delegate's onAdError is never called here. codeId and msg are checked first, and a
        // null in either throws before the action runs. The action is then invoked and both ints
        // are dropped.
        Function0 actionCallback = this.action;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "codeId");
                Intrinsics.checkNotNullParameter(str2, "msg");
                actionCallback.invoke();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(str, "codeId");
                Intrinsics.checkNotNullParameter(str2, "msg");
                actionCallback.invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(str, "codeId");
                Intrinsics.checkNotNullParameter(str2, "msg");
                actionCallback.invoke();
                return;
        }
    }

    @Override
    public final void onAdShow(int i) {
        AdEventCallback adEventCallback = this.delegate;
        switch (this.mode) {
            case 0:
                adEventCallback.onAdShow(i);
                return;
            case 1:
                adEventCallback.onAdShow(i);
                return;
            default:
                adEventCallback.onAdShow(i);
                return;
        }
    }

    @Override
    public final void onAdView(int i, int i2, android.view.View view) {
        AdEventCallback adEventCallback = this.delegate;
        switch (this.mode) {
            case 0:
                adEventCallback.onAdView(i, i2, view);
                return;
            case 1:
                adEventCallback.onAdView(i, i2, view);
                return;
            default:
                adEventCallback.onAdView(i, i2, view);
                return;
        }
    }
}
