/*
 * Injection entry point that the Hilt component implements. The capsule fragment's inject method
 * casts the component to it and calls it.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.view;

public interface QuickCommandSelectCapsuleFragment_GeneratedInjector {
    void injectQuickCommandSelectCapsuleFragment(QuickCommandSelectCapsuleFragment quickCommandSelectCapsuleFragment);
}
