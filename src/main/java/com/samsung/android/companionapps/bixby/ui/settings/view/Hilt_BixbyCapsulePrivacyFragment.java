package com.samsung.android.companionapps.bixby.ui.settings.view;

/**
 * Hilt base for {@link BixbyCapsulePrivacyFragment}. The component context and manager come from
 * Hilt_BaseBixbySettingFragment; this class injects the fields of BixbyCapsulePrivacyFragment, at
 * most once per instance.
 */
public abstract class Hilt_BixbyCapsulePrivacyFragment extends BaseBixbySettingFragment {
    private boolean injected = false;

    @Override
    public void inject() {
        if (!this.injected) {
            // Set before injecting, so an injection that throws is not retried.
            this.injected = true;
            ((BixbyCapsulePrivacyFragment_GeneratedInjector) generatedComponent()).injectBixbyCapsulePrivacyFragment((BixbyCapsulePrivacyFragment) this);
        }
    }
}
