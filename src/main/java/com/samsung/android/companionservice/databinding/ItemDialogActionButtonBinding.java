/*
 * Binds a dialog action button row: a linear layout root holding a check image, an icon image and
 * a title text. Either inflate overload builds the view tree and passes its root to bind. Bind
 * checks the three children in the order check, icon, title, and constructs the binding only when
 * all three exist. If any is missing, bind throws a NullPointerException carrying that view's
 * resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class ItemDialogActionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public static ItemDialogActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent. The parent
    // is used only for layout parameters, and the explicit addView attaches it, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dialog_action_button, parent, false);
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

  private ItemDialogActionButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageCheck, @NonNull ImageView imageIcon, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageCheck = imageCheck;
    this.imageIcon = imageIcon;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ItemDialogActionButtonBinding bind(@NonNull View rootView) {
    // The search covers the root's descendants, not the root itself. The result is cast to the
    // declared type, so a view of another class under this ID fails with ClassCastException here.
    ImageView imageCheck = ViewBindings.findChildViewById(rootView, R.id.image_check);
    if (imageCheck == null) {
      int missingId = R.id.image_check;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    ImageView imageIcon = ViewBindings.findChildViewById(rootView, R.id.image_icon);
    if (imageIcon == null) {
      int missingId = R.id.image_icon;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Reached only when both images were found. Because the first missing view ends the call, at
    // most one ID appears in the error.
    TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
    if (textTitle == null) {
      int missingId = R.id.text_title;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new ItemDialogActionButtonBinding((LinearLayout) rootView, imageCheck, imageIcon,
        textTitle);
  }
}
