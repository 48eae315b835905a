/*
 * Binds the custom action bar shown while deleting contacts: a select-all checkbox with its label
 * and wrapper, plus a selection text. inflate builds the layout detached, optionally adds it to a
 * parent, and passes the root to bind. bind looks up four children and reuses the root itself for
 * the fifth field. Any child that is not found ends in an exception naming its ID.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

/**
 * A view binding representing an XML layout file. Provides direct reference to all
 * of the views that have an ID in the corresponding layout file, to facilitate
 * programmatic interaction when inflating that layout.
 */
public final class SwSosDeleteContactActionbarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectAllCheckboxTextview;

  @NonNull
  public final LinearLayout selectAllWrapper;

  /**
   * Same object as rootView; it is filled by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout sosDeleteContactCustomActionbar;

  @NonNull
  public final CheckBox sosDeleteContactSelectAllCheckBox;

  @NonNull
  public final TextView sosDeleteContactSelectContactText;

  private SwSosDeleteContactActionbarViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectAllCheckboxTextview, @NonNull LinearLayout selectAllWrapper,
      @NonNull LinearLayout sosDeleteContactCustomActionbar,
      @NonNull CheckBox sosDeleteContactSelectAllCheckBox,
      @NonNull TextView sosDeleteContactSelectContactText) {
    this.rootView = rootView;
    this.selectAllCheckboxTextview = selectAllCheckboxTextview;
    this.selectAllWrapper = selectAllWrapper;
    this.sosDeleteContactCustomActionbar = sosDeleteContactCustomActionbar;
    this.sosDeleteContactSelectAllCheckBox = sosDeleteContactSelectAllCheckBox;
    this.sosDeleteContactSelectContactText = sosDeleteContactSelectContactText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwSosDeleteContactActionbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwSosDeleteContactActionbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params.
    View root = inflater.inflate(R.layout.sw_sos_delete_contact_actionbar_view, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwSosDeleteContactActionbarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_all_checkbox_textview;
      TextView selectAllCheckboxTextview = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckboxTextview == null) {
        break missingId;
      }

      id = R.id.select_all_wrapper;
      LinearLayout selectAllWrapper = ViewBindings.findChildViewById(rootView, id);
      if (selectAllWrapper == null) {
        break missingId;
      }

      // This field is the root itself, taken by a cast instead of a child lookup, so it cannot be
      // missing and id is left unchanged. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout sosDeleteContactCustomActionbar = (LinearLayout) rootView;

      // id is reset just above, so if this lookup fails the message names the checkbox, not the
      // wrapper.
      id = R.id.sos_delete_contact_select_all_check_box;
      CheckBox sosDeleteContactSelectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sosDeleteContactSelectAllCheckBox == null) {
        break missingId;
      }

      id = R.id.sos_delete_contact_select_contact_text;
      TextView sosDeleteContactSelectContactText = ViewBindings.findChildViewById(rootView, id);
      if (sosDeleteContactSelectContactText == null) {
        break missingId;
      }

      return new SwSosDeleteContactActionbarViewBinding((LinearLayout) rootView,
          selectAllCheckboxTextview, selectAllWrapper, sosDeleteContactCustomActionbar,
          sosDeleteContactSelectAllCheckBox, sosDeleteContactSelectContactText);
    }
    // Turns the numeric ID of the failed lookup into its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
