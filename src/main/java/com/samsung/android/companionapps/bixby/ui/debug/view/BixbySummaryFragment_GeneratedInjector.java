/*
 * Declares the one method that injects a BixbySummaryFragment's fields.
 */
package com.samsung.android.companionapps.bixby.ui.debug.view;

public interface BixbySummaryFragment_GeneratedInjector {
    void injectBixbySummaryFragment(BixbySummaryFragment bixbySummaryFragment);
}
