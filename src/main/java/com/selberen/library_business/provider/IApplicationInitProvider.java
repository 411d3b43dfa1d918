/*
 * init takes any Context, while initApplication needs the Application itself. The contract sets no
 * order between the two calls.
 */
package com.selberen.library_business.provider;

import android.app.Application;
import android.content.Context;

/**
 * A library module's start-up, for an app that hosts the module.
 */
public interface IApplicationInitProvider {
    void init(Context context);

    void initApplication(Application application);
}
