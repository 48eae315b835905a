package com.sec.ims.extensions;

import android.os.Process;
import android.os.UserHandle;

/**
 * Minified helper: a is the user the IMS capability service is bound as (this process's user).
 */
public final class b {
    public static final UserHandle a = Process.myUserHandle();

    private b() {
    }
}
