/*
 * Hilt injection for BixbyTermsActivity. The constructor registers a listener that runs inject
 * when the activity's context becomes available. inject passes this, cast to BixbyTermsActivity,
 * to the component's injector.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbyActivity;

public abstract class Hilt_BixbyTermsActivity extends BaseBixbyActivity {
    private boolean injected = false;

    public Hilt_BixbyTermsActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_BixbyTermsActivity.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // Injection happens at most once per instance, because the flag is set before the injector
        // is called.
        if (!this.injected) {
            this.injected = true;
            ((BixbyTermsActivity_GeneratedInjector) generatedComponent()).injectBixbyTermsActivity((BixbyTermsActivity) this);
        }
    }
}
