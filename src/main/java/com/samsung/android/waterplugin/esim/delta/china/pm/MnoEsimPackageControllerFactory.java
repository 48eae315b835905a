/*
 * Supplies an IInstaller backed by MnoEsimPackageInstaller on the application context.
 * getInstaller caches one shared instance in a static field, while getStorageErrorCode builds a
 * fresh installer on each call.
 */
package com.samsung.android.waterplugin.esim.delta.china.pm;

import android.content.Context;
import android.util.Log;

public class MnoEsimPackageControllerFactory {
    private static IInstaller instance;

    private static IInstaller makeInstance(Context context) throws SecurityException, NoSuchMethodException {
        return new MnoEsimPackageInstaller(context.getApplicationContext());
    }

    public static IInstaller getInstaller(Context context) throws SecurityException, NoSuchMethodException {
        if (instance == null) {
            // Only the first caller's context is used; contexts passed on later calls are ignored.
            instance = makeInstance(context);
        }
        return instance;
    }

    public static int getStorageErrorCode(Context context) {
        try {
            return makeInstance(context).getStorageErrorCode();
        } catch (NoSuchMethodException ex) {
            Log.e("MnoEsimPackageControllerFactory", ex.getMessage());
            // Returns 0 when NoSuchMethodException occurs; a SecurityException is not caught and
            // reaches the caller.
            return 0;
        }
    }
}
