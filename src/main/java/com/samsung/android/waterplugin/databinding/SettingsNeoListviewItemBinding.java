/*
 * Gives typed access to the views of a list item. It has a leading radio button, a one-line text
 * group, a two-line text group with a title and a description, and a divider. inflate inflates the
 * layout detached, attaches it to the parent on request and passes it to bind. bind looks up eight
 * children by id in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. Otherwise it casts the root to LinearLayout and builds the
 * binding.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#settings_neo_listview_item}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class SettingsNeoListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutHeadRadio;

  @NonNull
  public final RadioButton radioHead;

  // Both the one-line and the two-line text groups are bound every time; the binding itself does
  // not pick which one is shown.
  @NonNull
  public final LinearLayout layoutTextFor1Line;

  @NonNull
  public final TextView textTitleFor1Line;

  @NonNull
  public final LinearLayout layoutTextFor2Line;

  @NonNull
  public final TextView textTitleFor2Line;

  @NonNull
  public final TextView textDescriptionFor2Line;

  // Any view class with the divider id passes, since the field is a plain View.
  @NonNull
  public final View divider;

  private SettingsNeoListviewItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutHeadRadio, @NonNull RadioButton radioHead, @NonNull LinearLayout layoutTextFor1Line, @NonNull TextView textTitleFor1Line, @NonNull LinearLayout layoutTextFor2Line, @NonNull TextView textTitleFor2Line, @NonNull TextView textDescriptionFor2Line, @NonNull View divider) {
    this.rootView = rootView;
    this.layoutHeadRadio = layoutHeadRadio;
    this.radioHead = radioHead;
    this.layoutTextFor1Line = layoutTextFor1Line;
    this.textTitleFor1Line = textTitleFor1Line;
    this.layoutTextFor2Line = layoutTextFor2Line;
    this.textTitleFor2Line = textTitleFor2Line;
    this.textDescriptionFor2Line = textDescriptionFor2Line;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsNeoListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsNeoListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.settings_neo_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static SettingsNeoListviewItemBinding bind(@NonNull View rootView) {
    // Outlives the labelled block so the throw below can name the lookup that returned null.
    int id;
    missingId: {
      id = R.id.layout_head_radio;
      LinearLayout layoutHeadRadio = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadRadio == null) {
        break missingId;
      }

      id = R.id.radio_head;
      RadioButton radioHead = ViewBindings.findChildViewById(rootView, id);
      if (radioHead == null) {
        break missingId;
      }

      // The order decides the error message: with both text groups missing, the exception names
      // layout_text_for_1_line, which is checked first.
      id = R.id.layout_text_for_1_line;
      LinearLayout layoutTextFor1Line = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextFor1Line == null) {
        break missingId;
      }

      id = R.id.text_title_for_1_line;
      TextView textTitleFor1Line = ViewBindings.findChildViewById(rootView, id);
      if (textTitleFor1Line == null) {
        break missingId;
      }

      id = R.id.layout_text_for_2_line;
      LinearLayout layoutTextFor2Line = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextFor2Line == null) {
        break missingId;
      }

      id = R.id.text_title_for_2_line;
      TextView textTitleFor2Line = ViewBindings.findChildViewById(rootView, id);
      if (textTitleFor2Line == null) {
        break missingId;
      }

      id = R.id.text_description_for_2_line;
      TextView textDescriptionFor2Line = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionFor2Line == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // All eight lookups found their views; a root other than a LinearLayout throws
      // ClassCastException here.
      return new SettingsNeoListviewItemBinding((LinearLayout) rootView, layoutHeadRadio, radioHead, layoutTextFor1Line, textTitleFor1Line, layoutTextFor2Line, textTitleFor2Line, textDescriptionFor2Line, divider);
    }
    // The resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
