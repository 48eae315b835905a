package com.samsung.android.watch.watchface.data;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

class ModelHealth$RegisteredHealthTypeWrapper {
    final HealthProvider healthProvider;

    public ModelHealth$RegisteredHealthTypeWrapper(HealthProvider healthProvider2) {
        this.healthProvider = healthProvider2;
    }

    public final void updateRegistration(ModelHealth$HealthType healthType, boolean registered) {
        HealthProvider healthProvider2 = this.healthProvider;
        // Locks the provider itself, so any other code reading or changing supportedTypes must
        // synchronize on the same provider to see a consistent set.
        synchronized (healthProvider2) {
            AppLog.log("ModelHealth", "healthType:" + healthType + " registered:" + registered);
            if (registered) {
                healthProvider2.supportedTypes.add(healthType);
            } else {
                healthProvider2.supportedTypes.remove(healthType);
            }
        }
    }
}
