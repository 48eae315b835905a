/*
 * Declares the injection entry point for BixbyFamilyOrganizerConfirmForSettingsActivity.
 * Hilt_BixbyFamilyOrganizerConfirmForSettingsActivity casts its component to this interface and
 * calls the method once.
 */
package com.samsung.android.companionapps.bixby.ui.minor.view;

/**
 * Injector for {@link com.samsung.android.companionapps.bixby.ui.minor.view.BixbyFamilyOrganizerConfirmForSettingsActivity}.
 */
public interface BixbyFamilyOrganizerConfirmForSettingsActivity_GeneratedInjector {
  void injectBixbyFamilyOrganizerConfirmForSettingsActivity(
      BixbyFamilyOrganizerConfirmForSettingsActivity bixbyFamilyOrganizerConfirmForSettingsActivity);
}
