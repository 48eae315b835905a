// Stand-in for the vendor platform's Knox enterprise device manager (not served by any registry).
// This device is not managed by an enterprise, so no app carries restrictions: the restrictions
// bundle of every package is empty.
package com.samsung.android.knox;

import android.content.Context;
import android.os.Bundle;

public class SemEnterpriseDeviceManager {
    private static SemEnterpriseDeviceManager instance;

    private SemEnterpriseDeviceManager() {
    }

    public static synchronized SemEnterpriseDeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new SemEnterpriseDeviceManager();
        }
        return instance;
    }

    public Bundle getApplicationRestrictions(String packageName) {
        return new Bundle();
    }
}
