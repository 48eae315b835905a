/*
 * Declares the single injection method for BixbyMinorAuthorizationActivity.
 * Hilt_BixbyMinorAuthorizationActivity casts its component to this type and calls it.
 */
package com.samsung.android.companionapps.bixby.ui.minor.view;

/**
 * Injector for {@link com.samsung.android.companionapps.bixby.ui.minor.view.BixbyMinorAuthorizationActivity}.
 */
public interface BixbyMinorAuthorizationActivity_GeneratedInjector {
  void injectBixbyMinorAuthorizationActivity(
      BixbyMinorAuthorizationActivity bixbyMinorAuthorizationActivity);
}
