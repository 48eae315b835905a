/*
 * Wraps the phone-call settings screen layout, which is rooted in a CoordinatorLayout. It exposes
 * the app bar, the collapsing toolbar, the toolbar and a LinearLayout container for preferences.
 * inflate creates the layout detached, attaches it if asked, then calls bind. bind looks up the
 * four views by id and throws with the resource name of the first one that is absent.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.companionapps.R;

public final class PhoneCallSettingsActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout phoneCallSettingAppBar;

  @NonNull
  public final CollapsingToolbarLayout phoneCallSettingCollapsingToolbar;

  /**
   * Held as a LinearLayout. A view with this id of another type fails at its typed assignment in
   * bind.
   */
  @NonNull
  public final LinearLayout phoneCallSettingPrefsFragmentContainer;

  /**
   * The appcompat Toolbar type, so the layout must use that class or a subclass for this id.
   */
  @NonNull
  public final Toolbar phoneCallSettingToolbar;

  private PhoneCallSettingsActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout phoneCallSettingAppBar,
      @NonNull CollapsingToolbarLayout phoneCallSettingCollapsingToolbar,
      @NonNull LinearLayout phoneCallSettingPrefsFragmentContainer,
      @NonNull Toolbar phoneCallSettingToolbar) {
    this.rootView = rootView;
    this.phoneCallSettingAppBar = phoneCallSettingAppBar;
    this.phoneCallSettingCollapsingToolbar = phoneCallSettingCollapsingToolbar;
    this.phoneCallSettingPrefsFragmentContainer = phoneCallSettingPrefsFragmentContainer;
    this.phoneCallSettingToolbar = phoneCallSettingToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneCallSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneCallSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the CoordinatorLayout root itself. A parent, if
    // given, only shapes the layout params.
    View root = inflater.inflate(R.layout.phone_call_settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneCallSettingsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Checks run app bar, collapsing toolbar, preferences container, then toolbar. Lookups search
    // the whole subtree below the root, so the toolbar may sit inside the collapsing toolbar.
    missingId: {
      id = R.id.phone_call_setting_app_bar;
      AppBarLayout phoneCallSettingAppBar = ViewBindings.findChildViewById(rootView, id);
      if (phoneCallSettingAppBar == null) {
        break missingId;
      }

      id = R.id.phone_call_setting_collapsing_toolbar;
      CollapsingToolbarLayout phoneCallSettingCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (phoneCallSettingCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.phone_call_setting_prefs_fragment_container;
      LinearLayout phoneCallSettingPrefsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneCallSettingPrefsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.phone_call_setting_toolbar;
      Toolbar phoneCallSettingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (phoneCallSettingToolbar == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout or this cast throws a ClassCastException.
      return new PhoneCallSettingsActivityBinding((CoordinatorLayout) rootView,
          phoneCallSettingAppBar, phoneCallSettingCollapsingToolbar,
          phoneCallSettingPrefsFragmentContainer, phoneCallSettingToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
