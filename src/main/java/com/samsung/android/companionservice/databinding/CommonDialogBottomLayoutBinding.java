/*
 * Binds the common_dialog_bottom_layout layout: three LargeSizeTextView buttons, three plain Views
 * and a LinearLayout, all required, under a LinearLayout root. inflate builds the tree detached,
 * attaches it only when asked, and then calls bind. bind looks up all seven children by id and
 * stops at the first one missing. The private constructor receives views that bind has already
 * checked. Callers use the public fields to reach the buttons and the dividers.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.LargeSizeTextView;

public final class CommonDialogBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class under this id. The same holds for the two
   * divider fields.
   */
  @NonNull
  public final View bottomMarginForButtonLayout;

  @NonNull
  public final LargeSizeTextView cancelBtn;

  @NonNull
  public final View cancelButtonDivider;

  @NonNull
  public final LargeSizeTextView midBtn;

  @NonNull
  public final View midBtnDivider;

  @NonNull
  public final LargeSizeTextView okBtn;

  @NonNull
  public final LinearLayout popupButtonLayout;

  private CommonDialogBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomMarginForButtonLayout, @NonNull LargeSizeTextView cancelBtn,
      @NonNull View cancelButtonDivider, @NonNull LargeSizeTextView midBtn,
      @NonNull View midBtnDivider, @NonNull LargeSizeTextView okBtn,
      @NonNull LinearLayout popupButtonLayout) {
    this.rootView = rootView;
    this.bottomMarginForButtonLayout = bottomMarginForButtonLayout;
    this.cancelBtn = cancelBtn;
    this.cancelButtonDivider = cancelButtonDivider;
    this.midBtn = midBtn;
    this.midBtnDivider = midBtnDivider;
    this.okBtn = okBtn;
    this.popupButtonLayout = popupButtonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attachToParent true, the parent must be
    // non-null for addView to succeed.
    View root = inflater.inflate(R.layout.common_dialog_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order: margin view, cancel, its divider, mid, its divider,
    // ok, then the button layout. If ok_btn and popup_button_layout were both absent, the
    // exception would name ok_btn, because it is checked first.
    missingId: {
      id = R.id.bottom_margin_for_button_layout;
      View bottomMarginForButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomMarginForButtonLayout == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      // The found view is assigned as a LargeSizeTextView, so the layout must declare cancel_btn
      // with that class. The same applies to mid_btn and ok_btn.
      LargeSizeTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancel_button_divider;
      View cancelButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonDivider == null) {
        break missingId;
      }

      id = R.id.mid_btn;
      LargeSizeTextView midBtn = ViewBindings.findChildViewById(rootView, id);
      if (midBtn == null) {
        break missingId;
      }

      id = R.id.mid_btn_divider;
      View midBtnDivider = ViewBindings.findChildViewById(rootView, id);
      if (midBtnDivider == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      LargeSizeTextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.popup_button_layout;
      LinearLayout popupButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupButtonLayout == null) {
        break missingId;
      }

      // Reached only when every one of the seven lookups returned a view. The cast requires the
      // root to be a LinearLayout.
      return new CommonDialogBottomLayoutBinding((LinearLayout) rootView,
          bottomMarginForButtonLayout, cancelBtn, cancelButtonDivider, midBtn, midBtnDivider, okBtn,
          popupButtonLayout);
    }
    // id still holds the value set before the lookup that failed, and getResourceName turns that
    // number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
