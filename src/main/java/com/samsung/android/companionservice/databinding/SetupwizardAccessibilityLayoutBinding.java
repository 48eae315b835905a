/*
 * Gives typed access to fifteen views inside the setupwizard_accessibility_layout resource, plus
 * the top RelativeLayout through getRoot. Both inflate overloads inflate the layout and hand its
 * root to bind. bind finds each required view by id below that root, then either builds the
 * binding through the private constructor or throws naming the first view not found. Since the
 * constructor is private and only bind calls it, after all null checks pass, a returned binding
 * never has a null field.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SetupwizardAccessibilityLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns this, not the public rootView
   * field, which is a descendant looked up inside it.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final LinearLayout bodyMessageLayout;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final NestedScrollView contentScrollview;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView headerIc;

  @NonNull
  public final ImageView menuAccessibilitySettingsIcon;

  @NonNull
  public final TextView menuAccessibilitySettingsSettingsName;

  @NonNull
  public final LinearLayout nextButtonLayout;

  @NonNull
  public final Button nextButtonTv;

  @NonNull
  public final LinearLayout prevButtonLayout;

  @NonNull
  public final Button prevButtonTv;

  /**
   * Descendant carrying id root_view, found below the bound root; code that wants the top of the
   * tree must use getRoot instead.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView subMenuHeading;

  @NonNull
  public final TextView titleText;

  /**
   * Argument order must match the call at the end of bind: the first argument is the bound root
   * and the fourteenth is the root_view descendant, both RelativeLayouts, so swapping them would
   * still compile.
   */
  private SetupwizardAccessibilityLayoutBinding(@NonNull RelativeLayout rootView_,
      @NonNull LinearLayout bodyMessageLayout, @NonNull LinearLayout buttonContainer,
      @NonNull NestedScrollView contentScrollview, @NonNull TextView description,
      @NonNull TextView descriptionText, @NonNull ImageView headerIc,
      @NonNull ImageView menuAccessibilitySettingsIcon,
      @NonNull TextView menuAccessibilitySettingsSettingsName,
      @NonNull LinearLayout nextButtonLayout, @NonNull Button nextButtonTv,
      @NonNull LinearLayout prevButtonLayout, @NonNull Button prevButtonTv,
      @NonNull RelativeLayout rootView, @NonNull TextView subMenuHeading,
      @NonNull TextView titleText) {
    this.rootView_ = rootView_;
    this.bodyMessageLayout = bodyMessageLayout;
    this.buttonContainer = buttonContainer;
    this.contentScrollview = contentScrollview;
    this.description = description;
    this.descriptionText = descriptionText;
    this.headerIc = headerIc;
    this.menuAccessibilitySettingsIcon = menuAccessibilitySettingsIcon;
    this.menuAccessibilitySettingsSettingsName = menuAccessibilitySettingsSettingsName;
    this.nextButtonLayout = nextButtonLayout;
    this.nextButtonTv = nextButtonTv;
    this.prevButtonLayout = prevButtonLayout;
    this.prevButtonTv = prevButtonTv;
    this.rootView = rootView;
    this.subMenuHeading = subMenuHeading;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SetupwizardAccessibilityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout_
    // attributes on the layout's top element are not read here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupwizardAccessibilityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false because attaching inside inflate would make it return the parent, while bind
    // needs the inflated root.
    View root = inflater.inflate(R.layout.setupwizard_accessibility_layout, parent, false);
    // Setting attachToParent requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupwizardAccessibilityLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    // Any break skips the return and falls through to the throw after the block. Lookups run in a
    // fixed order and stop at the first miss: if body_message_layout is found but button_container
    // is not, the message names button_container and no later id is searched.
    missingId: {
      id = R.id.body_message_layout;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and gives null when nothing matches.
      LinearLayout bodyMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyMessageLayout == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.content_scrollview;
      NestedScrollView contentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollview == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.header_ic;
      ImageView headerIc = ViewBindings.findChildViewById(rootView, id);
      if (headerIc == null) {
        break missingId;
      }

      id = R.id.menu_accessibility_settings_icon;
      ImageView menuAccessibilitySettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuAccessibilitySettingsIcon == null) {
        break missingId;
      }

      id = R.id.menu_accessibility_settings_settings_name;
      TextView menuAccessibilitySettingsSettingsName = ViewBindings.findChildViewById(rootView, id);
      if (menuAccessibilitySettingsSettingsName == null) {
        break missingId;
      }

      id = R.id.next_button_layout;
      LinearLayout nextButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonLayout == null) {
        break missingId;
      }

      id = R.id.next_button_tv;
      Button nextButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonTv == null) {
        break missingId;
      }

      id = R.id.prev_button_layout;
      LinearLayout prevButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (prevButtonLayout == null) {
        break missingId;
      }

      id = R.id.prev_button_tv;
      Button prevButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (prevButtonTv == null) {
        break missingId;
      }

      id = R.id.root_view;
      // This local is the root_view descendant and goes to the constructor's rootView parameter,
      // not its rootView_ parameter.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.sub_menu_heading;
      TextView subMenuHeading = ViewBindings.findChildViewById(rootView, id);
      if (subMenuHeading == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the view
      // passed to bind is not a RelativeLayout.
      return new SetupwizardAccessibilityLayoutBinding((RelativeLayout) rootView, bodyMessageLayout,
          buttonContainer, contentScrollview, description, descriptionText, headerIc,
          menuAccessibilitySettingsIcon, menuAccessibilitySettingsSettingsName, nextButtonLayout,
          nextButtonTv, prevButtonLayout, prevButtonTv, rootView_, subMenuHeading, titleText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
