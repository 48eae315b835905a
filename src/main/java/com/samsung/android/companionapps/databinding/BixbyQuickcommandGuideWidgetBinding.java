/*
 * Wraps a layout whose root is a LinearLayout and exposes only that root. Both inflate overloads
 * inflate detached, attach afterwards on request, and end in bind, which rejects null and casts
 * the root.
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

public final class BixbyQuickcommandGuideWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BixbyQuickcommandGuideWidgetBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BixbyQuickcommandGuideWidgetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BixbyQuickcommandGuideWidgetBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Because addView is called directly,
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bixby_quickcommand_guide_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BixbyQuickcommandGuideWidgetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout.
    return new BixbyQuickcommandGuideWidgetBinding((LinearLayout) rootView);
  }
}
