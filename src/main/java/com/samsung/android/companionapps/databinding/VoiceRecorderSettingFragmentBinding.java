/*
 * Wraps the voice_recorder_setting_fragment layout, a LinearLayout root holding a state TextView,
 * a copy-now row with its text, and two nested LinearLayout containers. The static inflate pair
 * creates the tree and delegates to bind, which must find all five ids below the root before the
 * constructor runs. The private constructor is reached only through bind, so every instance has
 * all its fields set.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class VoiceRecorderSettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autoTransferState;

  @NonNull
  public final LinearLayout copyNowLayout;

  @NonNull
  public final TextView copyNowText;

  @NonNull
  public final LinearLayout voiceRecorderSettingScreen;

  @NonNull
  public final LinearLayout voiceRecorderTransferLayout;

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static VoiceRecorderSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRecorderSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_recorder_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private VoiceRecorderSettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView autoTransferState, @NonNull LinearLayout copyNowLayout,
      @NonNull TextView copyNowText, @NonNull LinearLayout voiceRecorderSettingScreen,
      @NonNull LinearLayout voiceRecorderTransferLayout) {
    this.rootView = rootView;
    this.autoTransferState = autoTransferState;
    this.copyNowLayout = copyNowLayout;
    this.copyNowText = copyNowText;
    this.voiceRecorderSettingScreen = voiceRecorderSettingScreen;
    this.voiceRecorderTransferLayout = voiceRecorderTransferLayout;
  }

  @NonNull
  public static VoiceRecorderSettingFragmentBinding bind(@NonNull View rootView) {
    // The five lookups run in declaration order and share this one id slot. On failure the slot
    // names the first view that was absent, not any later one that might also be absent.
    int id;
    missingId: {
      id = R.id.auto_transfer_state;
      TextView autoTransferState = ViewBindings.findChildViewById(rootView, id);
      if (autoTransferState == null) {
        break missingId;
      }

      id = R.id.copy_now_layout;
      LinearLayout copyNowLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyNowLayout == null) {
        break missingId;
      }

      id = R.id.copy_now_text;
      TextView copyNowText = ViewBindings.findChildViewById(rootView, id);
      if (copyNowText == null) {
        break missingId;
      }

      // voice_recorder_setting_screen is looked up among the views under the root, so it is a
      // different view from the root passed in; the root itself is reached only through getRoot.
      id = R.id.voice_recorder_setting_screen;
      LinearLayout voiceRecorderSettingScreen = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecorderSettingScreen == null) {
        break missingId;
      }

      id = R.id.voice_recorder_transfer_layout;
      LinearLayout voiceRecorderTransferLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecorderTransferLayout == null) {
        break missingId;
      }

      return new VoiceRecorderSettingFragmentBinding((LinearLayout) rootView, autoTransferState,
          copyNowLayout, copyNowText, voiceRecorderSettingScreen, voiceRecorderTransferLayout);
    }
    // Reached only by a break. An absent view becomes a NullPointerException, so a layout variant
    // lacking any of these ids fails here at bind time rather than later when a field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
