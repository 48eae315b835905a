package com.hadoopz.MyDroidLib.orm.core;

/**
 * Short names for AppLog's levels, as the callers write them.
 */
public final class c {
    private c() {
    }

    public static void A(String tag, String msg) {
        AppLog.debug(tag, msg);
    }

    public static void v0(String tag, String msg) {
        AppLog.verbose(tag, msg);
    }

    public static void n0(String tag, String msg) {
        AppLog.warn(tag, msg);
    }

    public static void e1(String tag, String msg) {
        AppLog.error(tag, msg);
    }
}
