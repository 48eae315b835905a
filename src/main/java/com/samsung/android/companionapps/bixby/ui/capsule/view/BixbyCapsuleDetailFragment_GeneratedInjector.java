/*
 * The generated component from Hilt_BixbyCapsuleDetailFragment is cast to this interface to inject
 * that fragment.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.view;

public interface BixbyCapsuleDetailFragment_GeneratedInjector {
  void injectBixbyCapsuleDetailFragment(BixbyCapsuleDetailFragment bixbyCapsuleDetailFragment);
}
