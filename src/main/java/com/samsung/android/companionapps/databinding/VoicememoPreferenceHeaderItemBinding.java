/*
 * Wraps the voicememo_preference_header_item layout, which exposes no child views by id, so the
 * binding holds only its LinearLayout root. inflate creates the view and bind wraps it without any
 * lookup.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.companionapps.R;

public final class VoicememoPreferenceHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public static VoicememoPreferenceHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicememoPreferenceHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voicememo_preference_header_item, parent, false);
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

  private VoicememoPreferenceHeaderItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static VoicememoPreferenceHeaderItemBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only guard. It turns a null
    // argument into a NullPointerException with the message rootView instead of wrapping null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VoicememoPreferenceHeaderItemBinding((LinearLayout) rootView);
  }
}
