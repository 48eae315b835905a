/*
 * Binds the layout ice_help_text_view to its single iceHelpText TextView under a LinearLayout
 * root. Both inflate overloads lead to bind, which either returns the holder or throws when the
 * text view is absent.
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

public final class IceHelpTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iceHelpText;

  private IceHelpTextViewBinding(@NonNull LinearLayout rootView, @NonNull TextView iceHelpText) {
    this.rootView = rootView;
    this.iceHelpText = iceHelpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IceHelpTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IceHelpTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the parent only supplies layout params. The explicit addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ice_help_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IceHelpTextViewBinding bind(@NonNull View rootView) {
    // A missing child throws straight away, with the full resource name of ice_help_text in the
    // message.
    int id = R.id.ice_help_text;
    TextView iceHelpText = ViewBindings.findChildViewById(rootView, id);
    if (iceHelpText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new IceHelpTextViewBinding((LinearLayout) rootView, iceHelpText);
  }
}
