/*
 * Stands where a caller must pass a ResponseListener but wants no result; kind 1 drops failures as
 * well as successes.
 */
package app.util;

import android.util.Log;

import app.network.ResponseListener;

/** A response listener that only logs failures (kind 0) or ignores the response (kind 1). */
public final class ZeroCallback implements ResponseListener {
    public final int kind;

    public ZeroCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception exception) {
        if (kind == 0) {
            Log.d("HttpRequest", "attempt failed: " + exception.getMessage());
        }
    }

    @Override
    public void onSuccess(String str) {
    }
}
