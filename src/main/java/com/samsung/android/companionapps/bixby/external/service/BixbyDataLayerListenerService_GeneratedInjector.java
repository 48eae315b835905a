/*
 * Declares the one method that the service's Hilt component implements to fill
 * BixbyDataLayerListenerService's injected fields.
 */
package com.samsung.android.companionapps.bixby.external.service;

/** Hilt-generated injector for {@link BixbyDataLayerListenerService}. */
public interface BixbyDataLayerListenerService_GeneratedInjector {
    void injectBixbyDataLayerListenerService(BixbyDataLayerListenerService injectedService);
}
