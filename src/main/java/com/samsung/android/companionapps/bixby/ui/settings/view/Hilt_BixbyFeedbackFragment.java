package com.samsung.android.companionapps.bixby.ui.settings.view;

/**
 * Hilt base for {@link BixbyFeedbackFragment}. The component context and manager come from
 * Hilt_BaseBixbySettingFragment; this class injects the fields of BixbyFeedbackFragment, at most once per
 * instance.
 */
public abstract class Hilt_BixbyFeedbackFragment extends BaseBixbySettingFragment {
    private boolean injected = false;

    @Override
    public void inject() {
        if (!this.injected) {
            // Set before injecting, so an injection that throws is not retried.
            this.injected = true;
            ((BixbyFeedbackFragment_GeneratedInjector) generatedComponent()).injectBixbyFeedbackFragment((BixbyFeedbackFragment) this);
        }
    }
}
