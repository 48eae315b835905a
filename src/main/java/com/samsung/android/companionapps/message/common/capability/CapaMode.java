/*
 * Declares four mode constants, from NONE to OWN_REMOTE_RCS, with no fields or behavior of their
 * own.
 */
package com.samsung.android.companionapps.message.common.capability;

public enum CapaMode {
    NONE,
    OWN_RCS,
    REMOTE_RCS,
    OWN_REMOTE_RCS,
}
