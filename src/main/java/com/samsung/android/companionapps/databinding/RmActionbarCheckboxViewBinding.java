/*
 * Wraps an action-bar layout whose LinearLayout root holds a select-all checkbox, two text views
 * and a wrapper layout. bind looks up those four children by id in order and throws on the first
 * one that is absent. The root is exposed twice, through getRoot and through customLayout, because
 * customLayout is filled from the root itself rather than by an id lookup.
 */
package com.samsung.android.companionapps.databinding;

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

import com.samsung.android.companionapps.R;

public final class RmActionbarCheckboxViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so changes through either reference affect the same view.
   */
  @NonNull
  public final LinearLayout customLayout;

  @NonNull
  public final CheckBox selectAllCheckbox;

  /**
   * selectAllCheckboxTextview and selectAllTextview are separate ids, each looked up and checked
   * on its own.
   */
  @NonNull
  public final TextView selectAllCheckboxTextview;

  @NonNull
  public final TextView selectAllTextview;

  /**
   * Found by its own id, so it is a different view from customLayout.
   */
  @NonNull
  public final LinearLayout selectAllWrapper;

  private RmActionbarCheckboxViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customLayout, @NonNull CheckBox selectAllCheckbox,
      @NonNull TextView selectAllCheckboxTextview, @NonNull TextView selectAllTextview,
      @NonNull LinearLayout selectAllWrapper) {
    this.rootView = rootView;
    this.customLayout = customLayout;
    this.selectAllCheckbox = selectAllCheckbox;
    this.selectAllCheckboxTextview = selectAllCheckboxTextview;
    this.selectAllTextview = selectAllTextview;
    this.selectAllWrapper = selectAllWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmActionbarCheckboxViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmActionbarCheckboxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by hand. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.rm_actionbar_checkbox_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmActionbarCheckboxViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws a ClassCastException
      // ahead of any missing-view error.
      LinearLayout customLayout = (LinearLayout) rootView;

      id = R.id.select_all_checkbox;
      CheckBox selectAllCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckbox == null) {
        break missingId;
      }

      id = R.id.select_all_checkbox_textview;
      TextView selectAllCheckboxTextview = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckboxTextview == null) {
        break missingId;
      }

      id = R.id.select_all_textview;
      TextView selectAllTextview = ViewBindings.findChildViewById(rootView, id);
      if (selectAllTextview == null) {
        break missingId;
      }

      id = R.id.select_all_wrapper;
      // Last check. If all four views are found, the same root object fills both the rootView and
      // customLayout arguments below.
      LinearLayout selectAllWrapper = ViewBindings.findChildViewById(rootView, id);
      if (selectAllWrapper == null) {
        break missingId;
      }

      return new RmActionbarCheckboxViewBinding((LinearLayout) rootView, customLayout,
          selectAllCheckbox, selectAllCheckboxTextview, selectAllTextview, selectAllWrapper);
    }
    // Example: a layout lacking select_all_textview passes the first two checks and breaks with id
    // set to R.id.select_all_textview. The message then ends in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
