/*
 * Declares the one injection method that fills a BaseBixbyActivity's fields.
 */
package com.samsung.android.companionapps.bixby.ui.common.view;

public interface BaseBixbyActivity_GeneratedInjector {
    void injectBaseBixbyActivity(BaseBixbyActivity baseBixbyActivity);
}
