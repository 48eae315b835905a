// Stand-in for the vendor platform's Knox persona manager (not served by any registry). This
// device has no Knox work profile, so the info bundle is empty and callers take their defaults,
// and no user id is a Knox container's.
package com.samsung.android.knox;

import android.content.Context;
import android.os.Bundle;

public class SemPersonaManager {
    public static Bundle getKnoxInfoForApp(Context context, String key) {
        return new Bundle();
    }

    public static boolean isKnoxId(int userId) {
        return false;
    }
}
