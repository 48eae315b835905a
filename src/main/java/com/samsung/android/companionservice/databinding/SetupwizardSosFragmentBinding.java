/*
 * Binds the SOS setup screen layout, exposing its centre LinearLayout, a NestedScrollView, four
 * TextViews and a background ImageView. bind looks up each child by id in a fixed order and throws
 * naming the first id it cannot find, while oobeSosLayout is taken from the root itself rather
 * than looked up. The inflate overloads inflate the layout without attaching, optionally add it to
 * parent, and pass the layout's root to bind.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SetupwizardSosFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutCenter;

  /**
   * Same object as rootView, since bind passes the root view for both; it can therefore never be
   * reported missing.
   */
  @NonNull
  public final ConstraintLayout oobeSosLayout;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView sosDefaultNumber;

  @NonNull
  public final TextView sosSetupwizardDescText;

  @NonNull
  public final TextView sosSetupwizardPermissionText;

  @NonNull
  public final TextView tvCalling;

  @NonNull
  public final ImageView watchBackground;

  private SetupwizardSosFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutCenter, @NonNull ConstraintLayout oobeSosLayout,
      @NonNull NestedScrollView scrollview, @NonNull TextView sosDefaultNumber,
      @NonNull TextView sosSetupwizardDescText, @NonNull TextView sosSetupwizardPermissionText,
      @NonNull TextView tvCalling, @NonNull ImageView watchBackground) {
    this.rootView = rootView;
    this.layoutCenter = layoutCenter;
    this.oobeSosLayout = oobeSosLayout;
    this.scrollview = scrollview;
    this.sosDefaultNumber = sosDefaultNumber;
    this.sosSetupwizardDescText = sosSetupwizardDescText;
    this.sosSetupwizardPermissionText = sosSetupwizardPermissionText;
    this.tvCalling = tvCalling;
    this.watchBackground = watchBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupwizardSosFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupwizardSosFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout's own root; when attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.setupwizard_sos_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupwizardSosFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_center;
      LinearLayout layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      // The root itself serves as this view, so no lookup is made; because the cast runs after
      // layout_center is found but before the remaining lookups, a root of the wrong type throws
      // ClassCastException ahead of any later missing-id error.
      ConstraintLayout oobeSosLayout = (ConstraintLayout) rootView;

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.sos_default_number;
      TextView sosDefaultNumber = ViewBindings.findChildViewById(rootView, id);
      if (sosDefaultNumber == null) {
        break missingId;
      }

      id = R.id.sos_setupwizard_desc_text;
      TextView sosSetupwizardDescText = ViewBindings.findChildViewById(rootView, id);
      if (sosSetupwizardDescText == null) {
        break missingId;
      }

      id = R.id.sos_setupwizard_permission_text;
      TextView sosSetupwizardPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (sosSetupwizardPermissionText == null) {
        break missingId;
      }

      id = R.id.tv_calling;
      TextView tvCalling = ViewBindings.findChildViewById(rootView, id);
      if (tvCalling == null) {
        break missingId;
      }

      id = R.id.watch_background;
      ImageView watchBackground = ViewBindings.findChildViewById(rootView, id);
      if (watchBackground == null) {
        break missingId;
      }

      // The two ConstraintLayout arguments are the same root view, passed once cast directly and
      // once as oobeSosLayout.
      return new SetupwizardSosFragmentBinding((ConstraintLayout) rootView, layoutCenter,
          oobeSosLayout, scrollview, sosDefaultNumber, sosSetupwizardDescText,
          sosSetupwizardPermissionText, tvCalling, watchBackground);
    }
    // After a break, id names the first of layout_center, scrollview, sos_default_number,
    // sos_setupwizard_desc_text, sos_setupwizard_permission_text, tv_calling and watch_background
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
