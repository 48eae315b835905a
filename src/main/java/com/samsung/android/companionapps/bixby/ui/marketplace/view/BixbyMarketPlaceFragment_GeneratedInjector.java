/*
 * Declares the component method that injects the marketplace fragment's dependencies.
 */
package com.samsung.android.companionapps.bixby.ui.marketplace.view;

public interface BixbyMarketPlaceFragment_GeneratedInjector {
  void injectBixbyMarketPlaceFragment(
      BixbyMarketPlaceFragment bixbyMarketPlaceFragment);
}
