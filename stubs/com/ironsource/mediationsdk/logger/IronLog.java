// Stand-in for the mediation host's logger: each kind writes through android.util.Log.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    INTERNAL,
    ADAPTER_API,
    ADAPTER_CALLBACK;

    public void verbose(String message) {
        Log.v(name(), message);
    }

    public void error(String message) {
        Log.e(name(), message);
    }
}
