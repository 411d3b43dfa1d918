/*
 * Keeps the application context in the static mContext. onCreate, the static init and
 * initApplication each overwrite it, so whichever runs last wins. onCreate also initialises
 * AppContextProvider and DailyContentHelper with this instance, after mContext is set.
 */
package com.selberen.module_daily_test_content;

import android.app.Application;
import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import com.selberen.library_business.provider.IApplicationInitProvider;

import appinit.AppContextProvider;

import dtc.ApplicationCompanion;

import helper.DailyContentHelper;

@StabilityInferred(parameters = 1)
public final class ModuleDTCApplication extends Application implements IApplicationInitProvider {
    public static Context mContext;
    public static final int $stable = 0;
    public static final ApplicationCompanion Companion = new ApplicationCompanion();

    public static final void init(Application application) {
        ModuleDTCApplication.mContext = application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        AppContextProvider.Initializer.init(this);
        DailyContentHelper.init(this);
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void initApplication(Application application) {
        mContext = application;
    }
}
