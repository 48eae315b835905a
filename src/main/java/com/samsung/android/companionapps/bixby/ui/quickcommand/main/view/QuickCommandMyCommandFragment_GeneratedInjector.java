/*
 * Injector contract that the fragment base casts generatedComponent() to when injecting members.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.view;

public interface QuickCommandMyCommandFragment_GeneratedInjector {
    void injectQuickCommandMyCommandFragment(QuickCommandMyCommandFragment quickCommandMyCommandFragment);
}
