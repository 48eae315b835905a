/*
 * Base activity for QuickCommandRecipeListActivity that wires in Hilt injection. The constructor
 * adds a context-available listener, and that listener runs inject(). inject() looks up the
 * injector through generatedComponent(), then injects this activity through it.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.samsung.android.companionapps.bixby.ui.common.view.BaseBixbyActivity;

public abstract class Hilt_QuickCommandRecipeListActivity extends BaseBixbyActivity {
    private boolean injected;

    public Hilt_QuickCommandRecipeListActivity() {
        injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_QuickCommandRecipeListActivity.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        // The flag is set before the injector is fetched, so a repeated or re-entrant call does
        // nothing, even if the injection that follows throws.
        if (!this.injected) {
            this.injected = true;
            QuickCommandRecipeListActivity_GeneratedInjector quickCommandRecipeListActivity_GeneratedInjector = (QuickCommandRecipeListActivity_GeneratedInjector) generatedComponent();
            // Throws ClassCastException if this instance is not a QuickCommandRecipeListActivity.
            QuickCommandRecipeListActivity quickCommandRecipeListActivity = (QuickCommandRecipeListActivity) this;
            quickCommandRecipeListActivity_GeneratedInjector.injectQuickCommandRecipeListActivity(quickCommandRecipeListActivity);
        }
    }
}
