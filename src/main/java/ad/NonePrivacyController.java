/*
 * Answers every device-data query from the ad SDK with a refusal. alist and each isCanUse check
 * return false, and each getter for the Android ID, IMEI, OAID, MAC address and location returns
 * null. Through this controller the SDK is therefore given no identifiers or location.
 */
package ad;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;

public final class NonePrivacyController extends TTCustomController {
    @Override
    public final boolean alist() {
        return false;
    }

    @Override
    public final String getAndroidId() {
        return null;
    }

    @Override
    public final String getDevImei() {
        return null;
    }

    @Override
    public final String getDevOaid() {
        return null;
    }

    @Override
    public final String getMacAddress() {
        return null;
    }

    @Override
    public final LocationProvider getTTLocation() {
        return null;
    }

    @Override
    public final boolean isCanUseAndroidId() {
        return false;
    }

    @Override
    public final boolean isCanUseLocation() {
        return false;
    }

    @Override
    public final boolean isCanUsePermissionRecordAudio() {
        return false;
    }

    @Override
    public final boolean isCanUsePhoneState() {
        return false;
    }

    @Override
    public final boolean isCanUseWifiState() {
        return false;
    }

    @Override
    public final boolean isCanUseWriteExternal() {
        return false;
    }
}
