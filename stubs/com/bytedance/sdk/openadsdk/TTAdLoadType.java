// Stand-in for the CSJ ad SDK's load type (com.bytedance.sdk.openadsdk.TTAdLoadType).
package com.bytedance.sdk.openadsdk;

/**
 * Only PRELOAD; the real enum has more values.
 */
public enum TTAdLoadType {
    PRELOAD
}
