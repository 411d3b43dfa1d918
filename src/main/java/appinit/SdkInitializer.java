/*
 * A single instance, since the constructor is private, that stores the application context and
 * starts ARouter, which must be initialized before any route is opened.
 */
package appinit;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/** The app-wide start-up of the library modules, run from MyApplication.onCreate. */
public final class SdkInitializer {
    public static final SdkInitializer instance = new SdkInitializer();

    private SdkInitializer() {
    }

    public void init(Application application) {
        AppContextProvider.Initializer.init(application);
        // the module pages are opened through ARouter
        ARouter.init(application);
    }
}
