package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#fragment_hidden_google}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentHiddenGoogleBinding implements ViewBinding {
  // Typed as NestedScrollView because bind() casts the root to it.
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonRunGoogleWatchBugReport;

  @NonNull
  public final Button buttonRunWatchScreenshot;

  /**
   * Inflates {@link FragmentHiddenGoogleBinding} from the layout LayoutInflater, creating its root view.
   * @param inflater LayoutInflater used to inflate the root view.
   * @return The new binding.
   */
  @NonNull
  public static FragmentHiddenGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent given, so the inflated root stays detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link FragmentHiddenGoogleBinding} from the layout LayoutInflater and given
   * {@link ViewGroup}, creating its root view.
   * @param inflater LayoutInflater used to inflate the root view.
   * @param parent Parent ViewGroup for the binding.
   * @param attachToParent Whether the binding is to be attached to parent or not.
   * @return The new binding.
   */
  @NonNull
  public static FragmentHiddenGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflate, so bind() sees the layout root instead of the parent; the
    // parent only shapes the layout params.
    View rootView = inflater.inflate(R.layout.fragment_hidden_google, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * The root view of {@link FragmentHiddenGoogleBinding} in fragment_hidden_google.xml of res/layout.
   * @return Root view for the binding.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private FragmentHiddenGoogleBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonRunGoogleWatchBugReport, @NonNull Button buttonRunWatchScreenshot) {
    this.rootView = rootView;
    this.buttonRunGoogleWatchBugReport = buttonRunGoogleWatchBugReport;
    this.buttonRunWatchScreenshot = buttonRunWatchScreenshot;
  }

  /**
   * Binds the given <code>View</code> to a new instance of {@link FragmentHiddenGoogleBinding}.
   * @param rootView Root view of the binding.
   * @return Binding instance.
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static FragmentHiddenGoogleBinding bind(@NonNull View rootView) {

    // id keeps the most recent lookup, so the exception names whichever button was missing first.
    int id;
    missingId: {
      id = R.id.button_run_google_watch_bug_report;
      Button buttonRunGoogleWatchBugReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonRunGoogleWatchBugReport == null) {
        break missingId;
      }

      id = R.id.button_run_watch_screenshot;
      Button buttonRunWatchScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (buttonRunWatchScreenshot == null) {
        break missingId;
      }

      return new FragmentHiddenGoogleBinding((NestedScrollView) rootView,
          buttonRunGoogleWatchBugReport, buttonRunWatchScreenshot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Both buttons are required; a layout lacking either cannot be bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
