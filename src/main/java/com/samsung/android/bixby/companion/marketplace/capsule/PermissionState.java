/*
 * Classifies how many of a capsule's permissions are granted.
 */
package com.samsung.android.bixby.companion.marketplace.capsule;

public enum PermissionState {
    NOT_SUPPORTED,
    NONE,
    SOME,
    ALL;

    /**
     * Zero of zero gives NOT_SUPPORTED, 3 of 3 gives ALL, 0 of 3 gives NONE and 1 of 3 gives SOME.
     */
    public static PermissionState get(int count, int grantedCount) {
        if (count == 0 && grantedCount == 0) {
            return NOT_SUPPORTED;
        } else if (count == grantedCount) {
            return ALL;
        } else if (grantedCount == 0) {
            return NONE;
        } else {
            return SOME;
        }
    }
}
