/*
 * Hilt_BixbyCapsulePreferenceListFragment casts its generated component to this interface to
 * inject itself.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.view;

public interface BixbyCapsulePreferenceListFragment_GeneratedInjector {
  void injectBixbyCapsulePreferenceListFragment(
      BixbyCapsulePreferenceListFragment bixbyCapsulePreferenceListFragment);
}
