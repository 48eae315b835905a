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
 * Generated class for {@link R.layout#fragment_hidden_etc}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentHiddenEtcBinding implements ViewBinding {
  // The layout root must be a NestedScrollView, since bind() casts it.
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonIssueTrackerInstall;

  @NonNull
  public final Button buttonSaTokenTest;

  @NonNull
  public final Button smp;

  @NonNull
  public final Button tipsCloudDownloadToggle;

  @NonNull
  public final Button tipsCreateNotification;

  /**
   * Inflates {@link FragmentHiddenEtcBinding} from the layout LayoutInflater, creating its root view.
   * @param inflater LayoutInflater used to inflate the root view.
   * @return The new binding.
   */
  @NonNull
  public static FragmentHiddenEtcBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link FragmentHiddenEtcBinding} from the layout LayoutInflater and given
   * {@link ViewGroup}, creating its root view.
   * @param inflater LayoutInflater used to inflate the root view.
   * @param parent Parent ViewGroup for the binding.
   * @param attachToParent Whether the binding is to be attached to parent or not.
   * @return The new binding.
   */
  @NonNull
  public static FragmentHiddenEtcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root, not the parent; passing
    // the parent still lets it build matching layout params.
    View rootView = inflater.inflate(R.layout.fragment_hidden_etc, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * The root view of {@link FragmentHiddenEtcBinding} in fragment_hidden_etc.xml of res/layout.
   * @return Root view for the binding.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private FragmentHiddenEtcBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonIssueTrackerInstall, @NonNull Button buttonSaTokenTest,
      @NonNull Button smp, @NonNull Button tipsCloudDownloadToggle,
      @NonNull Button tipsCreateNotification) {
    this.rootView = rootView;
    this.buttonIssueTrackerInstall = buttonIssueTrackerInstall;
    this.buttonSaTokenTest = buttonSaTokenTest;
    this.smp = smp;
    this.tipsCloudDownloadToggle = tipsCloudDownloadToggle;
    this.tipsCreateNotification = tipsCreateNotification;
  }

  /**
   * Binds the given <code>View</code> to a new instance of {@link FragmentHiddenEtcBinding}.
   * @param rootView Root view of the binding.
   * @return Binding instance.
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static FragmentHiddenEtcBinding bind(@NonNull View rootView) {

    // After a break, id is the first of the five ids below whose view was not found, and that name
    // goes into the exception message.
    int id;
    missingId: {
      id = R.id.button_issue_tracker_install;
      Button buttonIssueTrackerInstall = ViewBindings.findChildViewById(rootView, id);
      if (buttonIssueTrackerInstall == null) {
        break missingId;
      }

      id = R.id.button_sa_token_test;
      Button buttonSaTokenTest = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaTokenTest == null) {
        break missingId;
      }

      id = R.id.smp;
      Button smp = ViewBindings.findChildViewById(rootView, id);
      if (smp == null) {
        break missingId;
      }

      id = R.id.tips_cloud_download_toggle;
      Button tipsCloudDownloadToggle = ViewBindings.findChildViewById(rootView, id);
      if (tipsCloudDownloadToggle == null) {
        break missingId;
      }

      id = R.id.tips_create_notification;
      Button tipsCreateNotification = ViewBindings.findChildViewById(rootView, id);
      if (tipsCreateNotification == null) {
        break missingId;
      }

      // Reached only when all five buttons exist; the cast throws ClassCastException if the root
      // is not a NestedScrollView.
      return new FragmentHiddenEtcBinding((NestedScrollView) rootView, buttonIssueTrackerInstall,
          buttonSaTokenTest, smp, tipsCloudDownloadToggle, tipsCreateNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding is returned with a partly null set of buttons.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
