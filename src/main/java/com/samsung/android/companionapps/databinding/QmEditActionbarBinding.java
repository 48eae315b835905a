/*
 * Wraps a small action-bar layout, rooted in a RelativeLayout, with a single required image for
 * the edit icon. inflate builds the layout and attaches it if asked, then bind finds the icon by
 * id. If the icon is absent, bind throws a NullPointerException naming its id.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class QmEditActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child this binding checks. Any other views in the layout have no field here.
   */
  @NonNull
  public final ImageView qmEditIcon;

  private QmEditActionbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView qmEditIcon) {
    this.rootView = rootView;
    this.qmEditIcon = qmEditIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QmEditActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QmEditActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the RelativeLayout root. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.qm_edit_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QmEditActionbarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // With only one lookup, a break here can only mean qm_edit_icon was not found below the root.
    missingId: {
      id = R.id.qm_edit_icon;
      ImageView qmEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (qmEditIcon == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, or the cast throws a ClassCastException.
      return new QmEditActionbarBinding((RelativeLayout) rootView, qmEditIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
