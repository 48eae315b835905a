/*
 * Declares the component method that injects the preferred capsule fragment's dependencies.
 */
package com.samsung.android.companionapps.bixby.ui.marketplace.view;

public interface BixbyPreferredCapsuleFragment_GeneratedInjector {
  void injectBixbyPreferredCapsuleFragment(
      BixbyPreferredCapsuleFragment bixbyPreferredCapsuleFragment);
}
