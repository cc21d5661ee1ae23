// Stand-in for SafeDK's timing of calls into an SDK: the time measured per signature.
package com.safedk.android.analytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StartTimeStats {
    private static final StartTimeStats sInstance = new StartTimeStats();
    private final Map<String, Long> mStarts = new ConcurrentHashMap<>();
    private final Map<String, Long> mNanos = new ConcurrentHashMap<>();

    public static StartTimeStats getInstance() {
        return sInstance;
    }

    public void startMeasure(String sdkPackage, String signature) {
        mStarts.put(signature, System.nanoTime());
    }

    public void stopMeasure(String signature) {
        Long start = mStarts.remove(signature);
        if (start != null) {
            mNanos.merge(signature, System.nanoTime() - start, Long::sum);
        }
    }
}
