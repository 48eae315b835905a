/*
 * Binds the put-app-to-sleep layout by plain view lookup. inflate builds the tree from the layout
 * and passes its root to bind, which finds the battery title text, the loading progress bar and
 * the battery-issue app list by ID and keeps them in final fields. The root must be a
 * LinearLayout, because bind casts it. The lookups run in a fixed order and stop at the first
 * absent view, which the thrown error names by its resource name.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.ui.CustomProgressBar;

/**
 * Generated class for {@link R.layout#fragment_put_app_to_sleep}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentPutAppToSleepBinding implements ViewBinding {
  // The root of the inflated layout. getRoot returns it so the caller can place the whole tree.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewBatteryTitle;

  @NonNull
  public final CustomProgressBar loadingProgressbar;

  @NonNull
  public final RecyclerView recyclerviewBatteryIssueApps;

  private FragmentPutAppToSleepBinding(@NonNull LinearLayout rootView, @NonNull TextView textviewBatteryTitle, @NonNull CustomProgressBar loadingProgressbar, @NonNull RecyclerView recyclerviewBatteryIssueApps) {
    this.rootView = rootView;
    this.textviewBatteryTitle = textviewBatteryTitle;
    this.loadingProgressbar = loadingProgressbar;
    this.recyclerviewBatteryIssueApps = recyclerviewBatteryIssueApps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPutAppToSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout parameters apply and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPutAppToSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attach set to false and added by hand below, so parent can still
    // supply layout parameters. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_put_app_to_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static FragmentPutAppToSleepBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID of the lookup that failed, so the message below names
    // that view.
    int id;
    // A failed lookup breaks out of this labelled block to the throw below. Only finding all three
    // views reaches the return.
    missingId: {
      id = R.id.textview_battery_title;
      TextView textviewBatteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewBatteryTitle == null) {
        break missingId;
      }

      id = R.id.loading_progressbar;
      CustomProgressBar loadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressbar == null) {
        break missingId;
      }

      id = R.id.recyclerview_battery_issue_apps;
      RecyclerView recyclerviewBatteryIssueApps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewBatteryIssueApps == null) {
        break missingId;
      }

      // All three views were found. The cast needs the inflated root to be a LinearLayout.
      return new FragmentPutAppToSleepBinding((LinearLayout) rootView, textviewBatteryTitle, loadingProgressbar, recyclerviewBatteryIssueApps);
    }
    // Turns the numeric ID into a name such as package:id/loading_progressbar, so the message
    // shows which view is missing rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
