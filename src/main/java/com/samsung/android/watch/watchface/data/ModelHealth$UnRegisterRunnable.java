package com.samsung.android.watch.watchface.data;

import android.content.Context;
import com.hadoopz.MyDroidLib.orm.core.AppLog;

/**
 * Unregisters one health type from the provider, then records it as no longer registered.
 */
class ModelHealth$UnRegisterRunnable implements Runnable {
    private final Context context;
    private final ModelHealth$HealthType type;
    private final ModelHealth$RegisteredHealthTypeWrapper registeredHealthTypeWrapper;

    public ModelHealth$UnRegisterRunnable(Context context, ModelHealth$HealthType type, ModelHealth$RegisteredHealthTypeWrapper registeredHealthTypeWrapper) {
        this.context = context;
        this.type = type;
        this.registeredHealthTypeWrapper = registeredHealthTypeWrapper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HealthProvider owner = this.registeredHealthTypeWrapper.this$0;
        boolean contains;
        // supportedTypes is read under the owner's monitor; the provider call below runs outside
        // that lock.
        synchronized (owner) {
            contains = owner.supportedTypes.contains(this.type);
        }
        // A type not in supportedTypes is skipped entirely and its registration is left unchanged.
        if (contains) {
            AppLog.debug("ModelHealth", "run::unregisterHealthData = " + this.type);
            try {
                this.context.getContentResolver().call(HealthProvider.getCallUri(), this.type.getTypeString(), "unregister", null);
            } catch (IllegalArgumentException | NullPointerException e) {
                AppLog.warn("ModelHealth", "health content provider is not ready " + e.getLocalizedMessage());
            }
            // Runs even when the provider call threw, so the type is marked unregistered whatever
            // the provider did.
            this.registeredHealthTypeWrapper.updateRegistration(this.type, false);
        }
    }
}
