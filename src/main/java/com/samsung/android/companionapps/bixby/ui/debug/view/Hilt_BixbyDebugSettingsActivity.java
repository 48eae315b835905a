/*
 * Adds a second context-available listener on top of the one in BaseBixbyActivity. Its inject()
 * override fills the BixbyDebugSettingsActivity fields through that activity's own injector
 * interface.
 */
package com.samsung.android.companionapps.bixby.ui.debug.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbyActivity;

public abstract class Hilt_BixbyDebugSettingsActivity extends BaseBixbyActivity {
    public Hilt_BixbyDebugSettingsActivity() {
        _initHiltInternal();
    }


    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Both the parent's listener and this class's listener call this override, so this class's
     * private flag keeps injection to a single pass. The parent's inject body is never reached
     * through them.
     */
    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((BixbyDebugSettingsActivity_GeneratedInjector) generatedComponent()).injectBixbyDebugSettingsActivity(((BixbyDebugSettingsActivity) this));
        }
    }

    private boolean injected = false;
}
