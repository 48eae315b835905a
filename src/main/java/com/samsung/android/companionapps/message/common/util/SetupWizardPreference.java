/*
 * Reports whether setup finished for a Bluetooth address. It reads a setup-wizard preference file
 * under a fixed key prefix plus the address, and defaults to false when the key is absent.
 */
package com.samsung.android.companionapps.message.common.util;

import android.content.Context;

import androidx.annotation.NonNull;

public class SetupWizardPreference {
    private static final String SETUP_WIZARD_PREF_NAME = "setupwizard_pref_name";
    private static final String PREF_KEY_SETUP_WIZARD_COMPLETE = "setupwizard_complete_";

    private static PreferenceProxy getPref(Context context) {
        return new PreferenceProxy(context, SETUP_WIZARD_PREF_NAME);
    }

    public static boolean isCompleted(Context context, @NonNull final String btAddress) {
        return getPref(context).getBoolean(PREF_KEY_SETUP_WIZARD_COMPLETE + btAddress, false);
    }
}
