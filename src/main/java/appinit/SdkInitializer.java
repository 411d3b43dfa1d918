package appinit;

import android.app.Application;

/** The app-wide start-up of the library modules, run from MyApplication.onCreate. */
public final class SdkInitializer {
    public static final SdkInitializer instance = new SdkInitializer();

    private SdkInitializer() {
    }

    public void init(Application application) {
        AppContextProvider.AdInitializer.init(application);
    }
}
