/*
 * Binds the views of a double-line text row with a switch to typed fields. inflate puts the layout
 * straight into a parent the caller supplies and then binds against that parent, so the parent
 * itself becomes the root. bind can also be used on its own, on a view that already holds these
 * children. All six lookups are required, and the first one that fails ends in an exception naming
 * its resource.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SwSettingItemDoublelineTextSwitchBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final SwitchCompat switchBtn;

  @NonNull
  public final LinearLayout switchContainer;

  @NonNull
  public final TextView text;

  @NonNull
  public final View textSwitchDivider;

  @NonNull
  public final LinearLayout textlayoutContainer;

  private SwSettingItemDoublelineTextSwitchBinding(@NonNull View rootView,
      @NonNull TextView subtext, @NonNull SwitchCompat switchBtn,
      @NonNull LinearLayout switchContainer, @NonNull TextView text,
      @NonNull View textSwitchDivider, @NonNull LinearLayout textlayoutContainer) {
    this.rootView = rootView;
    this.subtext = subtext;
    this.switchBtn = switchBtn;
    this.switchContainer = switchContainer;
    this.text = text;
    this.textSwitchDivider = textSwitchDivider;
    this.textlayoutContainer = textlayoutContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwSettingItemDoublelineTextSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", because the children must go inside a
    // container that bind then searches.
    if (parent == null) { throw new NullPointerException("parent"); }
    // With a non-null parent, this two-argument inflate attaches the inflated children to it, so
    // its return value is not needed; bind works on parent directly.
    inflater.inflate(R.layout.sw_setting_item_doubleline_text_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static SwSettingItemDoublelineTextSwitchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a null result that breaks out leaves id naming
    // the view that was missing. For example, if no switch_btn child exists, the block stops at
    // the second step and the message reports that entry.
    missingId: {
      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      SwitchCompat switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.switch_container;
      LinearLayout switchContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchContainer == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_switch_divider;
      View textSwitchDivider = ViewBindings.findChildViewById(rootView, id);
      if (textSwitchDivider == null) {
        break missingId;
      }

      id = R.id.textlayout_container;
      LinearLayout textlayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (textlayoutContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new SwSettingItemDoublelineTextSwitchBinding(rootView, subtext, switchBtn,
          switchContainer, text, textSwitchDivider, textlayoutContainer);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
