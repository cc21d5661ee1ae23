// Stand-in for the mediation host's public entry point: only the consent call, which the host hands
// to every adapter that has been started.
package com.ironsource.mediationsdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IronSource {
    private static final List<AbstractAdapter> sAdapters = new CopyOnWriteArrayList<>();

    static void addAdapter(AbstractAdapter adapter) {
        sAdapters.add(adapter);
    }

    public static void setConsent(boolean consent) {
        for (AbstractAdapter adapter : sAdapters) {
            adapter.setConsent(consent);
        }
    }
}
