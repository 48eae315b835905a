/*
 * Declares the one method that injects a BixbyEndPointFragment's fields.
 */
package com.samsung.android.companionapps.bixby.ui.debug.view;

public interface BixbyEndPointFragment_GeneratedInjector {
    void injectBixbyEndPointFragment(BixbyEndPointFragment bixbyEndPointFragment);
}
