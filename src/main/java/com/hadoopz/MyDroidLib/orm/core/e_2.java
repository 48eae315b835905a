package com.hadoopz.MyDroidLib.orm.core;

import android.content.Context;

/**
 * Short name for the application context, as the callers write it.
 */
public final class e_2 {
    private e_2() {
    }

    public static Context s() {
        return AppResourcesHolder.getAppContext();
    }
}
