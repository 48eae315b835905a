package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generated class for {@link R.layout#dialog_uninstall_item_clock_gridview}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class DialogUninstallItemClockGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout clockGridItemFrame;

  @NonNull
  public final FrameLayout clockImageArea;

  @NonNull
  public final ImageView clockGridItemImageviewBorder;

  @NonNull
  public final CircleImageView clockGridItemImageview;

  @NonNull
  public final ImageView clockGridItemImageviewOverlay;

  @NonNull
  public final View gridOverLay;

  @NonNull
  public final TextView clockGridItemTextview;

  private DialogUninstallItemClockGridviewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout clockGridItemFrame, @NonNull FrameLayout clockImageArea, @NonNull ImageView clockGridItemImageviewBorder, @NonNull CircleImageView clockGridItemImageview, @NonNull ImageView clockGridItemImageviewOverlay, @NonNull View gridOverLay, @NonNull TextView clockGridItemTextview) {
    this.rootView = rootView;
    this.clockGridItemFrame = clockGridItemFrame;
    this.clockImageArea = clockImageArea;
    this.clockGridItemImageviewBorder = clockGridItemImageviewBorder;
    this.clockGridItemImageview = clockGridItemImageview;
    this.clockGridItemImageviewOverlay = clockGridItemImageviewOverlay;
    this.gridOverLay = gridOverLay;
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
      id = R.id.clock_grid_item_frame;
      FrameLayout clockGridItemFrame = ViewBindings.findChildViewById(rootView, id);
      if (clockGridItemFrame == null) {
        break missingId;
      }

      id = R.id.clock_image_area;
      FrameLayout clockImageArea = ViewBindings.findChildViewById(rootView, id);
      if (clockImageArea == null) {
        break missingId;
      }

      id = R.id.clock_grid_item_imageview_border;
      ImageView clockGridItemImageviewBorder = ViewBindings.findChildViewById(rootView, id);
      if (clockGridItemImageviewBorder == null) {
        break missingId;
      }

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

      id = R.id.gridOverLay;
      View gridOverLay = ViewBindings.findChildViewById(rootView, id);
      if (gridOverLay == null) {
        break missingId;
      }

      id = R.id.clock_grid_item_textview;
      TextView clockGridItemTextview = ViewBindings.findChildViewById(rootView, id);
      if (clockGridItemTextview == null) {
        break missingId;
      }

      return new DialogUninstallItemClockGridviewBinding((LinearLayout) rootView, clockGridItemFrame, clockImageArea, clockGridItemImageviewBorder, clockGridItemImageview, clockGridItemImageviewOverlay, gridOverLay, clockGridItemTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
