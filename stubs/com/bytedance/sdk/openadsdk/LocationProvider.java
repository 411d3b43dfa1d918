// Stand-in for the CSJ ad SDK's location type (com.bytedance.sdk.openadsdk.LocationProvider); the app only
// names the type.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
}
