// Stand-in for the account app's service stub (com.msc.sa.aidl, not served): wraps the bound
// service's binder in the request proxy d.
package com.msc.sa.aidl;

import android.os.IBinder;

public final class e_2 {
    private e_2() {
    }

    public static f_2 s0(IBinder binder) {
        if (binder == null) {
            return null;
        }
        d proxy = new d();
        proxy.binder = binder;
        return proxy;
    }
}
