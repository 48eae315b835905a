/*
 * Gives typed access to the views of a general settings item: a radio button group, an icon, a
 * title, a description, a divider and an end icon group. inflate inflates the layout detached,
 * adds it to the parent on request and hands it to bind, which looks up nine children by id in a
 * fixed order. Any missing child stops the lookups and raises NullPointerException naming that id.
 * Otherwise the root, cast to LinearLayout, and the nine views form the binding.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#settings_layout_general_item}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class SettingsLayoutGeneralItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRadioButton;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textDescription;

  // Typed as a plain View, so any view class carrying the divider id satisfies the lookup.
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutEndDividerAndEndIcon;

  @NonNull
  public final LinearLayout layoutEndIcon;

  @NonNull
  public final ImageView imageEndIcon;

  private SettingsLayoutGeneralItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRadioButton, @NonNull RadioButton radioButton, @NonNull ImageView imageIcon, @NonNull TextView textTitle, @NonNull TextView textDescription, @NonNull View divider, @NonNull LinearLayout layoutEndDividerAndEndIcon, @NonNull LinearLayout layoutEndIcon, @NonNull ImageView imageEndIcon) {
    this.rootView = rootView;
    this.layoutRadioButton = layoutRadioButton;
    this.radioButton = radioButton;
    this.imageIcon = imageIcon;
    this.textTitle = textTitle;
    this.textDescription = textDescription;
    this.divider = divider;
    this.layoutEndDividerAndEndIcon = layoutEndDividerAndEndIcon;
    this.layoutEndIcon = layoutEndIcon;
    this.imageEndIcon = imageEndIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLayoutGeneralItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLayoutGeneralItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters; attaching is left to addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_layout_general_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static SettingsLayoutGeneralItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the code after the block can report which one failed.
    int id;
    missingId: {
      // Lookups run in this order and the first failure wins: a root lacking both radio_button and
      // divider reports radio_button.
      id = R.id.layout_radio_button;
      LinearLayout layoutRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadioButton == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_end_divider_and_end_icon;
      LinearLayout layoutEndDividerAndEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndDividerAndEndIcon == null) {
        break missingId;
      }

      id = R.id.layout_end_icon;
      LinearLayout layoutEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndIcon == null) {
        break missingId;
      }

      id = R.id.image_end_icon;
      ImageView imageEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageEndIcon == null) {
        break missingId;
      }

      // All nine lookups succeeded; a root that is not a LinearLayout throws ClassCastException
      // here instead.
      return new SettingsLayoutGeneralItemBinding((LinearLayout) rootView, layoutRadioButton, radioButton, imageIcon, textTitle, textDescription, divider, layoutEndDividerAndEndIcon, layoutEndIcon, imageEndIcon);
    }
    // Reached only through a break, with id set to the missing view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
