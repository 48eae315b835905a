/*
 * The generated component from Hilt_BixbyCapsuleDetailHintFragment is cast to this interface to
 * inject that fragment.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.view;

public interface BixbyCapsuleDetailHintFragment_GeneratedInjector {
  void injectBixbyCapsuleDetailHintFragment(BixbyCapsuleDetailHintFragment bixbyCapsuleDetailHintFragment);
}
