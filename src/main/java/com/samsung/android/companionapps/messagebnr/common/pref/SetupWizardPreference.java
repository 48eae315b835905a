/*
 * Reads a per-watch setup-completion flag from a dedicated preference file, using a key built from
 * a fixed prefix, "_" and the Bluetooth address, e.g. address "dev1" gives
 * "setupwizard_complete_dev1".
 */
package com.samsung.android.companionapps.messagebnr.common.pref;

import android.content.Context;

import androidx.annotation.NonNull;

public class SetupWizardPreference {
    private static final String DELIMETER = "_";
    private static final String SETUP_WIZARD_PREF_NAME = "setupwizard_pref_name";
    private static final String PREF_KEY_SETUP_WIZARD_COMPLETE = "setupwizard_complete";
    /**
     * Builds a fresh proxy on every call; nothing is cached.
     */
    private static PreferenceProxy getPref(Context context) {
        return new PreferenceProxy(context, SETUP_WIZARD_PREF_NAME);
    }

    public static boolean isCompleted(Context context, @NonNull final String btAddress) {
        // Returns false when no flag has been stored for this address.
        boolean boolValue = getPref(context).getBoolean(PREF_KEY_SETUP_WIZARD_COMPLETE + DELIMETER + btAddress, false);
        return boolValue;
    }
}
