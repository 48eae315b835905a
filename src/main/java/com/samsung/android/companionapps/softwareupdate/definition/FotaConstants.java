/*
 * Shared constants: the byte count of one mebibyte (1024 × 1024 = 1048576) and two fixed strings,
 * a path and a capability name.
 */
package com.samsung.android.companionapps.softwareupdate.definition;

public interface FotaConstants {

    long MEGA_BYTE_SIZE = 1048576L;

    String FOTA_COMPANION_PATH = "/wfota";
    String FOTA_COMPANION_CAPABILITY = "wearable_fota_agent_capability";

}
