/*
 * Declares the one method through which a BixbyFamilyOrganizerConfirmActivity gets its
 * dependencies. Its Hilt base class casts the activity component to this type and calls it once.
 */
package com.samsung.android.companionapps.bixby.ui.minor.view;

/**
 * Injector for {@link com.samsung.android.companionapps.bixby.ui.minor.view.BixbyFamilyOrganizerConfirmActivity}.
 */
public interface BixbyFamilyOrganizerConfirmActivity_GeneratedInjector {
  void injectBixbyFamilyOrganizerConfirmActivity(
      BixbyFamilyOrganizerConfirmActivity bixbyFamilyOrganizerConfirmActivity);
}
