/*
 * Declares the one method that injects a BixbyDebugSettingsFragment's fields.
 */
package com.samsung.android.companionapps.bixby.ui.debug.view;

public interface BixbyDebugSettingsFragment_GeneratedInjector {
    void injectBixbyDebugSettingsFragment(BixbyDebugSettingsFragment bixbyDebugSettingsFragment);
}
