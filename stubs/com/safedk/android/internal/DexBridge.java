// Stand-in for SafeDK's bridge, which can switch an SDK off in an app: nothing here switches one
// off, so every SDK is enabled.
package com.safedk.android.internal;

public class DexBridge {
    public static boolean isSDKEnabled(String sdkPackage) {
        return true;
    }

    /** Reached only for a disabled SDK, which this stand-in never has. */
    public static Object generateEmptyObject(String typeDescriptor) {
        return null;
    }
}
