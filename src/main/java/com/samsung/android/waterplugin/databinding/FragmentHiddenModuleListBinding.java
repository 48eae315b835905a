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
 * Generated class for {@link R.layout#fragment_hidden_module_list}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentHiddenModuleListBinding implements ViewBinding {
  // The layout root has to be a NestedScrollView, matching the cast in bind().
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnHiddenOobe;

  @NonNull
  public final Button btnTestAppsScreen;

  @NonNull
  public final Button btnTestQuickResponses;

  @NonNull
  public final Button buttonNotificationHiddenSettings;

  @NonNull
  public final Button buttonTestEsimFeature;

  @NonNull
  public final Button buttonWatchface;

  /**
   * Inflates {@link FragmentHiddenModuleListBinding} from the layout LayoutInflater, creating its root view.
   * @param inflater LayoutInflater used to inflate the root view.
   * @return The new binding.
   */
  @NonNull
  public static FragmentHiddenModuleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link FragmentHiddenModuleListBinding} from the layout LayoutInflater and given
   * {@link ViewGroup}, creating its root view.
   * @param inflater LayoutInflater used to inflate the root view.
   * @param parent Parent ViewGroup for the binding.
   * @param attachToParent Whether the binding is to be attached to parent or not.
   * @return The new binding.
   */
  @NonNull
  public static FragmentHiddenModuleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by inflate itself, so the returned view is the layout root and not
    // the parent. The parent, when given, still decides the root's layout params.
    View rootView = inflater.inflate(R.layout.fragment_hidden_module_list, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent is not allowed.
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * The root view of {@link FragmentHiddenModuleListBinding} in fragment_hidden_module_list.xml of res/layout.
   * @return Root view for the binding.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private FragmentHiddenModuleListBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnHiddenOobe, @NonNull Button btnTestAppsScreen,
      @NonNull Button btnTestQuickResponses,
      @NonNull Button buttonNotificationHiddenSettings,
      @NonNull Button buttonTestEsimFeature, @NonNull Button buttonWatchface) {
    this.rootView = rootView;
    this.btnHiddenOobe = btnHiddenOobe;
    this.btnTestAppsScreen = btnTestAppsScreen;
    this.btnTestQuickResponses = btnTestQuickResponses;
    this.buttonNotificationHiddenSettings = buttonNotificationHiddenSettings;
    this.buttonTestEsimFeature = buttonTestEsimFeature;
    this.buttonWatchface = buttonWatchface;
  }

  /**
   * Binds the given <code>View</code> to a new instance of {@link FragmentHiddenModuleListBinding}.
   * @param rootView Root view of the binding.
   * @return Binding instance.
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static FragmentHiddenModuleListBinding bind(@NonNull View rootView) {

    // Each step stores its id before the lookup. A break then leaves id pointing at the first of
    // the six buttons not found, in the order below.
    int id;
    missingId: {
      id = R.id.btn_hidden_oobe;
      Button btnHiddenOobe = ViewBindings.findChildViewById(rootView, id);
      if (btnHiddenOobe == null) {
        break missingId;
      }

      id = R.id.btn_test_apps_screen;
      Button btnTestAppsScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnTestAppsScreen == null) {
        break missingId;
      }

      id = R.id.btn_test_quick_responses;
      Button btnTestQuickResponses = ViewBindings.findChildViewById(rootView, id);
      if (btnTestQuickResponses == null) {
        break missingId;
      }

      id = R.id.button_notification_hidden_settings;
      Button buttonNotificationHiddenSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotificationHiddenSettings == null) {
        break missingId;
      }

      id = R.id.button_test_esim_feature;
      Button buttonTestEsimFeature = ViewBindings.findChildViewById(rootView, id);
      if (buttonTestEsimFeature == null) {
        break missingId;
      }

      id = R.id.button_watchface;
      Button buttonWatchface = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchface == null) {
        break missingId;
      }

      // Only reached once all six buttons are found; the root cast throws ClassCastException if
      // the layout's root type changes.
      return new FragmentHiddenModuleListBinding((NestedScrollView) rootView, btnHiddenOobe,
          btnTestAppsScreen, btnTestQuickResponses, buttonNotificationHiddenSettings,
          buttonTestEsimFeature, buttonWatchface);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name, not the numeric id, goes into the message. Any one missing button fails
    // the whole bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
