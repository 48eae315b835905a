package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#dialog_uninstall_item_clock_gridview}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class DialogUninstallItemClockGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView clockGridItemImageview;

  @NonNull
  public final ImageView clockGridItemImageviewOverlay;

  @NonNull
  public final TextView clockGridItemTextview;

  private DialogUninstallItemClockGridviewBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView clockGridItemImageview, @NonNull ImageView clockGridItemImageviewOverlay, @NonNull TextView clockGridItemTextview) {
    this.rootView = rootView;
    this.clockGridItemImageview = clockGridItemImageview;
    this.clockGridItemImageviewOverlay = clockGridItemImageviewOverlay;
    this.clockGridItemTextview = clockGridItemTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUninstallItemClockGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUninstallItemClockGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_uninstall_item_clock_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static DialogUninstallItemClockGridviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clock_grid_item_imageview;
      CircleImageView clockGridItemImageview = ViewBindings.findChildViewById(rootView, id);
      if (clockGridItemImageview == null) {
        break missingId;
      }

      id = R.id.clock_grid_item_imageview_overlay;
      ImageView clockGridItemImageviewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clockGridItemImageviewOverlay == null) {
        break missingId;
      }

      id = R.id.clock_grid_item_textview;
      TextView clockGridItemTextview = ViewBindings.findChildViewById(rootView, id);
      if (clockGridItemTextview == null) {
        break missingId;
      }

      return new DialogUninstallItemClockGridviewBinding((LinearLayout) rootView, clockGridItemImageview, clockGridItemImageviewOverlay, clockGridItemTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
