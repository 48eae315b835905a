/*
 * Injector contract that QuickCommandRecipeListActivity's base fetches from generatedComponent()
 * to inject the activity.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.view;

public interface QuickCommandRecipeListActivity_GeneratedInjector {
    void injectQuickCommandRecipeListActivity(QuickCommandRecipeListActivity quickCommandRecipeListActivity);
}
