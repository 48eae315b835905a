/*
 * Gives typed access to the views of the contacts_setting_list_item layout, one row of a storage
 * list. inflate creates the row and passes its root to bind. bind reuses the root as the
 * container, then looks up the inner layout, the two labels and the radio button by id. If any
 * lookup fails, bind throws before an instance exists, so every field of a built binding is
 * non-null.
 */
package com.samsung.android.companionapps.databinding;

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

import com.samsung.android.companionapps.R;

public final class ContactsSettingListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout defaultStorageListContainer;

  @NonNull
  public final LinearLayout defaultStorageListLayout;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final RadioButton radioButton;

  private ContactsSettingListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout defaultStorageListContainer,
      @NonNull LinearLayout defaultStorageListLayout, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.defaultStorageListContainer = defaultStorageListContainer;
    this.defaultStorageListLayout = defaultStorageListLayout;
    this.label1 = label1;
    this.label2 = label2;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsSettingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the row is added afterwards, so the returned root is always the
    // row itself. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.contacts_setting_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsSettingListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The container is the root itself, taken before any id is assigned. Every break below
      // follows an assignment to id, so the error message never reads an unset id. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout defaultStorageListContainer = (LinearLayout) rootView;

      // The lookups run in this order, and the first missing view is the one the error names.
      id = R.id.default_storage_list_layout;
      LinearLayout defaultStorageListLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultStorageListLayout == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // defaultStorageListContainer and rootView are the same LinearLayout, stored under two
      // fields.
      return new ContactsSettingListItemBinding((LinearLayout) rootView,
          defaultStorageListContainer, defaultStorageListLayout, label1, label2, radioButton);
    }
    // getResourceName turns the failing numeric id into its resource name so the exception
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
