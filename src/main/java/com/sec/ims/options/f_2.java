package com.sec.ims.options;

/**
 * Minified helper: a is the first transaction code of the capability service's binder stub; a
 * request whose transact gives false was not handled by the service.
 */
public final class f_2 {
    public static final int a = 1;

    private f_2() {
    }
}
