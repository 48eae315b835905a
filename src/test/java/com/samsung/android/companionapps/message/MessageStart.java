package com.samsung.android.companionapps.message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import com.samsung.android.companionapps.message.receiver.SimStateChangeReceiver;
import host.AppStart;
import java.lang.reflect.Field;

/**
 * The message companion's start for the test's app. The companion starts once per process (a
 * static guard), while the tests of one run share the process but each has a new app, whose
 * receivers are registered afresh: a test that needs what the start registers gets the start run
 * for its own app, as a new process would.
 */
public final class MessageStart {
    private MessageStart() {
    }

    public static void await(Application app) {
        AppStart.awaitCompanions();
        boolean registered = shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(w -> w.getBroadcastReceiver() instanceof SimStateChangeReceiver);
        if (!registered) {
            try {
                Field started = MessageCompanion.class.getDeclaredField("sIsCompanionInitialized");
                started.setAccessible(true);
                started.setBoolean(null, false);
                // the FileProvider's roots are kept per authority for the process, from its first app
                Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
                roots.setAccessible(true);
                ((java.util.Map<?, ?>) roots.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            MessageCompanion.init(app);
        }
    }
}
