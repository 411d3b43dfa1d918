/*
 * Tells the Kuaishou ad SDK that it may not use the OAID, location, phone state, MAC address,
 * network state or installed package list; each method returns false.
 */
package ad;

import com.kwad.sdk.api.KsCustomController;

public final class KsCustomControllerImpl extends KsCustomController {

    @Override
    public boolean canUseOaid() {
        return false;
    }

    @Override
    public boolean canReadLocation() {
        return false;
    }

    @Override
    public boolean canUsePhoneState() {
        return false;
    }

    @Override
    public boolean canUseMacAddress() {
        return false;
    }

    @Override
    public boolean canUseNetworkState() {
        return false;
    }

    @Override
    public boolean canReadInstalledPackages() {
        return false;
    }
}
