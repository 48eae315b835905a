/*
 * Declares the one method that injects a BixbyDebugSettingsActivity's fields.
 */
package com.samsung.android.companionapps.bixby.ui.debug.view;

public interface BixbyDebugSettingsActivity_GeneratedInjector {
    void injectBixbyDebugSettingsActivity(BixbyDebugSettingsActivity bixbyDebugSettingsActivity);
}
