// Stand-in for the Kuaishou ad SDK's splash options (com.kwad.sdk.api.model.SplashAdExtraData); the stand-in's
// splash does not react to shaking either way.
package com.kwad.sdk.api.model;

public class SplashAdExtraData {
    public void setDisableShakeStatus(boolean disable) {
    }
}
