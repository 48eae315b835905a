/*
 * The constructor registers a listener that calls inject() as soon as a context is available. The
 * injected flag turns every later inject() call into a no-op, so members are filled at most once
 * per instance.
 */
package com.samsung.android.companionapps.bixby.ui.search.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbyActivity;

public abstract class Hilt_BixbySearchActivity extends BaseBixbyActivity {
    private boolean injected = false;

    public Hilt_BixbySearchActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_BixbySearchActivity.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so a re-entrant call returns early; the cast requires
        // this instance to be a BixbySearchActivity.
        this.injected = true;
        ((BixbySearchActivity_GeneratedInjector) generatedComponent())
                .injectBixbySearchActivity((BixbySearchActivity) this);
    }
}
