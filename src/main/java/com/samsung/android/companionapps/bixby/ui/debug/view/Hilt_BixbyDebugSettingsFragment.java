package com.samsung.android.companionapps.bixby.ui.debug.view;

import com.samsung.android.companionapps.bixby.ui.settings.view.BaseBixbySettingFragment;

/**
 * Hilt base for {@link BixbyDebugSettingsFragment}. The component context and manager come from
 * Hilt_BaseBixbySettingFragment; this class injects the fields of BixbyDebugSettingsFragment, at
 * most once per instance.
 */
public abstract class Hilt_BixbyDebugSettingsFragment extends BaseBixbySettingFragment {
    private boolean injected = false;

    @Override
    public void inject() {
        if (!this.injected) {
            // Set before injecting, so an injection that throws is not retried.
            this.injected = true;
            ((BixbyDebugSettingsFragment_GeneratedInjector) generatedComponent()).injectBixbyDebugSettingsFragment((BixbyDebugSettingsFragment) this);
        }
    }
}
