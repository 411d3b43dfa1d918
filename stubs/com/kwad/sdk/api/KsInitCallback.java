// Stand-in for the Kuaishou ad SDK's init callback (com.kwad.sdk.api.KsInitCallback).
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
