/*
 * Forwards every ad event unchanged to a wrapped AdEventCallback and adds only null checks on the
 * two strings of an error. Each method switches on the mode given at construction, yet every
 * branch makes the same call, so any int mode gives the same result. Unlike AdEventActionDelegate,
 * errors here reach the wrapped callback instead of starting a separate action.
 */
package ad;

import kotlin.jvm.internal.Intrinsics;

public final class AdEventDelegate implements AdEventCallback {
    /**
     * Only picks a switch branch; 0, 1 and any other value all forward the same way.
     */
    public final int mode;

    public final AdEventCallback delegate;

    public AdEventDelegate(AdEventCallback adEventCallback, int i) {
        this.mode = i;
        this.delegate = adEventCallback;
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
        // codeId and msg must be non-null: a null in either throws from checkNotNullParameter
        // before the delegate sees the error, while the two ints pass through unchecked.
        AdEventCallback adEventCallback = this.delegate;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "codeId");
                Intrinsics.checkNotNullParameter(str2, "msg");
                adEventCallback.onAdError(i, i2, str, str2);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(str, "codeId");
                Intrinsics.checkNotNullParameter(str2, "msg");
                adEventCallback.onAdError(i, i2, str, str2);
                return;
            default:
                Intrinsics.checkNotNullParameter(str, "codeId");
                Intrinsics.checkNotNullParameter(str2, "msg");
                adEventCallback.onAdError(i, i2, str, str2);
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
        // The view gets no null check, so a null view reaches the delegate as it is.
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
