/*
 * The generated component from Hilt_BixbyCapsulePreferenceFragment is cast to this interface to
 * inject that fragment.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.view;

public interface BixbyCapsulePreferenceFragment_GeneratedInjector {
  void injectBixbyCapsulePreferenceFragment(BixbyCapsulePreferenceFragment bixbyCapsulePreferenceFragment);
}
