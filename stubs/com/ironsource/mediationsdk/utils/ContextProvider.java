// Stand-in for the mediation host's holder of the current activity, which the host hands it.
package com.ironsource.mediationsdk.utils;

import android.app.Activity;
import android.content.Context;

public class ContextProvider {
    private static final ContextProvider sInstance = new ContextProvider();
    private Activity mActivity;

    public static ContextProvider getInstance() {
        return sInstance;
    }

    public void updateActivity(Activity activity) {
        mActivity = activity;
    }

    public Activity getCurrentActiveActivity() {
        return mActivity;
    }

    public Context getApplicationContext() {
        return mActivity == null ? null : mActivity.getApplicationContext();
    }
}
