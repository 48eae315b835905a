/*
 * Binds a dialog layout rooted in a LinearLayout, exposing its title and message text views, two
 * relative layouts and a bottom button area. The button area is wrapped in its own
 * DialogBottomButtonBinding rather than held as a plain view, so callers reach its contents
 * through that nested binding. inflate hands the new root to bind. bind resolves each required
 * view in turn and fails on the first one missing.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

/**
 * A {@link ViewBinding} which holds a reference to a view hierarchy and provides
 * direct access to its subviews.
 */
public final class SamsungAccountDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding that bind builds from the view with ID bottom_button_container, not the
   * container view itself.
   */
  @NonNull
  public final DialogBottomButtonBinding bottomButtonContainer;

  @NonNull
  public final RelativeLayout dialogRootView;

  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final TextView messageTextview;

  @NonNull
  public final TextView titleTextview;

  private SamsungAccountDialogBinding(@NonNull LinearLayout rootView,
      @NonNull DialogBottomButtonBinding bottomButtonContainer,
      @NonNull RelativeLayout dialogRootView, @NonNull RelativeLayout messageLayout,
      @NonNull TextView messageTextview, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.bottomButtonContainer = bottomButtonContainer;
    this.dialogRootView = dialogRootView;
    this.messageLayout = messageLayout;
    this.messageTextview = messageTextview;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SamsungAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SamsungAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout's own root is returned. If attachToParent is true,
    // addView below attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.samsung_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SamsungAccountDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_button_container;
      View bottomButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonContainer == null) {
        break missingId;
      }
      // The nested bind runs as soon as the container is found, before the remaining IDs are
      // checked. Any exception it throws therefore leaves this method before the later lookups can
      // report a missing ID.
      DialogBottomButtonBinding bindingBottomButtonContainer = DialogBottomButtonBinding.bind(bottomButtonContainer);

      id = R.id.dialog_root_view;
      RelativeLayout dialogRootView = ViewBindings.findChildViewById(rootView, id);
      if (dialogRootView == null) {
        break missingId;
      }

      id = R.id.message_layout;
      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.message_textview;
      TextView messageTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageTextview == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
        break missingId;
      }

      return new SamsungAccountDialogBinding((LinearLayout) rootView, bindingBottomButtonContainer,
          dialogRootView, messageLayout, messageTextview, titleTextview);
    }
    // id still holds the ID being looked up when the block broke off, so the message names that
    // view. For example, if the button container and dialog_root_view were found but
    // message_layout was not, the message names message_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
