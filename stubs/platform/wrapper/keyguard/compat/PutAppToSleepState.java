package platform.wrapper.keyguard.compat;

import android.app.KeyguardManager;
import android.util.Log;

/**
 * Stand-in for the vendor platform's keyguard wrapper (a minified name): its dismiss call is a
 * hidden platform API that the public SDK doesn't have, so here the keyguard stays until the
 * user unlocks the phone; the request is only logged.
 */
public final class PutAppToSleepState {
    private static final PutAppToSleepState INSTANCE = new PutAppToSleepState();

    private PutAppToSleepState() {
    }

    public static PutAppToSleepState getInstance() {
        return INSTANCE;
    }

    public void dismissKeyguard(KeyguardManager keyguardManager) {
        Log.i("PutAppToSleepState", "dismissKeyguard: locked=" + keyguardManager.isKeyguardLocked());
    }
}
