/*
 * Declares the single entry point that fills BixbyDiscoveryFragment's injected members from a
 * Dagger component.
 */
package com.samsung.android.companionapps.bixby.ui.discovery.view;

public interface BixbyDiscoveryFragment_GeneratedInjector {
  void injectBixbyDiscoveryFragment(BixbyDiscoveryFragment bixbyDiscoveryFragment);
}
