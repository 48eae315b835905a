/*
 * Gives typed access to the views of the contacts_setting_actionbar layout. inflate creates the
 * layout and passes its root to bind. bind finds the up button, the arrow container, the title
 * text and the title container by id, then builds the instance. If any of the four is absent, bind
 * throws before an object exists, so every field of a built instance is non-null.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class ContactsSettingActionbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionUpButton;

  @NonNull
  public final LinearLayout actionbarArrow;

  @NonNull
  public final TextView actionbarTitle;

  @NonNull
  public final LinearLayout actionbarTitleLayout;

  private ContactsSettingActionbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton actionUpButton, @NonNull LinearLayout actionbarArrow,
      @NonNull TextView actionbarTitle, @NonNull LinearLayout actionbarTitleLayout) {
    this.rootView = rootView;
    this.actionUpButton = actionUpButton;
    this.actionbarArrow = actionbarArrow;
    this.actionbarTitle = actionbarTitle;
    this.actionbarTitleLayout = actionbarTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsSettingActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsSettingActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand, so root is the inflated layout
    // itself rather than the parent. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.contacts_setting_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsSettingActionbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in a fixed order. When several views are missing, the error names the first
    // absent one of action_up_button, actionbar_arrow, actionbar_title and actionbar_title_layout.
    missingId: {
      id = R.id.action_up_button;
      ImageButton actionUpButton = ViewBindings.findChildViewById(rootView, id);
      if (actionUpButton == null) {
        break missingId;
      }

      id = R.id.actionbar_arrow;
      LinearLayout actionbarArrow = ViewBindings.findChildViewById(rootView, id);
      if (actionbarArrow == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      TextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.actionbar_title_layout;
      LinearLayout actionbarTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitleLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ContactsSettingActionbarBinding((LinearLayout) rootView, actionUpButton,
          actionbarArrow, actionbarTitle, actionbarTitleLayout);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns that
    // number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
