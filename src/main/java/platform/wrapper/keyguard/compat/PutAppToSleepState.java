package platform.wrapper.keyguard.compat;

import android.app.KeyguardManager;
import android.util.Log;

/**
 * The keyguard dismissal that a screen asks for before it shows on the phone: the vendor
 * platform's semDismissKeyguard, reached by name since the platform adds it to KeyguardManager.
 * Where the platform lacks it, the keyguard stays until the user unlocks.
 */
public final class PutAppToSleepState {
    private static final String TAG = "PutAppToSleepState";
    private static final PutAppToSleepState INSTANCE = new PutAppToSleepState();

    private PutAppToSleepState() {
    }

    public static PutAppToSleepState getInstance() {
        return INSTANCE;
    }

    public void dismissKeyguard(KeyguardManager keyguardManager) {
        if (keyguardManager == null) {
            return;
        }
        try {
            keyguardManager.getClass().getMethod("semDismissKeyguard").invoke(keyguardManager);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "dismissKeyguard: not available on this platform: " + e);
        }
    }
}
