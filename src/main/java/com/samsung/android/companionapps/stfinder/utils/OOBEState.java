/*
 * Integer codes for setup-flow progress: 0 not called, 1 called, 2 response received, 3 completed.
 */
package com.samsung.android.companionapps.stfinder.utils;

public interface OOBEState {
    public static final int OOBE_CALLED = 1;
    public static final int OOBE_COMPLETED = 3;
    public static final int OOBE_NOT_CALLED = 0;
    public static final int OOBE_RSP_CAME = 2;
}
