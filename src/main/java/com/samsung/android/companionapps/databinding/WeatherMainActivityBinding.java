/*
 * Binds the activity layout R.layout.weather_main_activity, whose ConstraintLayout root holds a
 * FragmentContainerView. The inflate overloads inflate the layout and pass its root to bind, which
 * checks the one required child and either returns an instance or throws an error naming the
 * missing id.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class WeatherMainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is not looked up: bind assigns the root itself, so this field and getRoot() return
   * the same view.
   */
  @NonNull
  public final ConstraintLayout mainContainerLayout;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private WeatherMainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainContainerLayout,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.mainContainerLayout = mainContainerLayout;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.weather_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherMainActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      ConstraintLayout mainContainerLayout = (ConstraintLayout) rootView;

      // nav_host_fragment is the only child checked, so it is the only id the error below can
      // report.
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // Both casts of the root yield one object, used for the root and for mainContainerLayout.
      return new WeatherMainActivityBinding((ConstraintLayout) rootView, mainContainerLayout,
          navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
