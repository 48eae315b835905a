/*
 * Adds one-time field injection to QuickCommandEditActivity. The constructor registers a context
 * listener that calls inject(), which hands the activity to the component returned by the
 * inherited generatedComponent().
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.edit.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbyActivity;

public abstract class Hilt_QuickCommandEditActivity extends BaseBixbyActivity {
    private boolean injected = false;

    public Hilt_QuickCommandEditActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_QuickCommandEditActivity.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // The flag makes later calls no-ops. The cast of this fails unless the instance is a
        // QuickCommandEditActivity.
        if (!this.injected) {
            this.injected = true;
            ((QuickCommandEditActivity_GeneratedInjector) generatedComponent()).injectQuickCommandEditActivity((QuickCommandEditActivity) this);
        }
    }
}
