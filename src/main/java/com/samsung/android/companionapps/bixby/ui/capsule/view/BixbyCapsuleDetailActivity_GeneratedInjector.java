/*
 * The generated component from Hilt_BixbyCapsuleDetailActivity is cast to this interface to inject
 * that activity.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.view;

public interface BixbyCapsuleDetailActivity_GeneratedInjector {
  void injectBixbyCapsuleDetailActivity(BixbyCapsuleDetailActivity bixbyCapsuleDetailActivity);
}
