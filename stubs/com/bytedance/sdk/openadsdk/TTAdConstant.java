// Stand-in for the CSJ ad SDK's constants (com.bytedance.sdk.openadsdk.TTAdConstant): the show scene.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    private TTAdConstant() {
    }

    /**
     * Only one scene, while the real enum lists many.
     */
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
