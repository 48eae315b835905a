// Stand-in for the vendor platform's event delegation service (com.samsung.android.sepunion, not
// served by any registry), which sends a registered pending intent when a broadcast that the app
// can no longer receive in the manifest arrives. A plain platform has no such service:
// getSystemService("semeventdelegator") gives null there, so no instance is ever handed out. The
// registrations an instance is given are kept per filter until unregistered.
package com.samsung.android.sepunion;

import android.app.PendingIntent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

public final class SemEventDelegationManager {
    private final List<IntentFilter> filters = new ArrayList<>();
    private final List<PendingIntent> intents = new ArrayList<>();

    private SemEventDelegationManager() {
    }

    public synchronized void registerPendingIntent(IntentFilter filter, PendingIntent intent, int flags,
            List<String> packages) {
        filters.add(filter);
        intents.add(intent);
    }

    public synchronized void unregisterPendingIntent(IntentFilter filter, PendingIntent intent) {
        for (int i = intents.size() - 1; i >= 0; i--) {
            if (intents.get(i).equals(intent)) {
                intents.remove(i);
                filters.remove(i);
            }
        }
    }
}
