/*
 * Component contract that inject() casts to, filling a ProvisionActivity's fields.
 */
package com.samsung.android.companionapps.bixby.ui.provision.view;

public interface ProvisionActivity_GeneratedInjector {
    void injectProvisionActivity(ProvisionActivity provisionActivity);
}
