package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#app_dialog_uninstall_layout}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class AppDialogUninstallLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogIdleClockImageView;

  private AppDialogUninstallLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogIdleClockImageView) {
    this.rootView = rootView;
    this.dialogIdleClockImageView = dialogIdleClockImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDialogUninstallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDialogUninstallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_dialog_uninstall_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static AppDialogUninstallLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_idle_clock_image_view;
      ImageView dialogIdleClockImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogIdleClockImageView == null) {
        break missingId;
      }

      return new AppDialogUninstallLayoutBinding((LinearLayout) rootView, dialogIdleClockImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
