package com.sec.ims.options;

import android.os.IBinder;

/**
 * Minified helper: the bound capability service of the legacy vendor IMS library; a is its
 * binder, to which the capability manager writes its requests.
 */
public final class e_2 {
    public final IBinder a;

    public e_2(IBinder binder) {
        this.a = binder;
    }
}
