/*
 * Holds the application context in a lateinit field set by Initializer.init; both getters return
 * it, and reading it before init throws UninitializedPropertyAccessException.
 */
package appinit

import android.app.Application
import android.content.Context

/** Keeps the Application context for the app and its library modules. */
class AppContextProvider {

    /** Called once from the Application's onCreate. */
    object Initializer {
        @JvmStatic
        fun init(application: Application) {
            appContext = application.applicationContext
        }
    }

    companion object {
        private lateinit var appContext: Context

        @JvmStatic
        fun getAppContext(): Context = appContext

        @JvmStatic
        fun getContext(): Context = appContext
    }
}
