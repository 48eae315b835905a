/*
 * Declares the single call that fills a BixbySearchActivity's injected members.
 */
package com.samsung.android.companionapps.bixby.ui.search.view;

public interface BixbySearchActivity_GeneratedInjector {
    void injectBixbySearchActivity(BixbySearchActivity bixbySearchActivity);
}
