/*
 * Gives typed access to the two text views of the dialog_permission layout. inflate creates the
 * layout and passes its root to bind. bind finds the alert text and the storage text by id, then
 * builds the binding. If either is missing, bind throws before constructing anything, so a built
 * instance holds non-null views under a LinearLayout root.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView permissionAlertText;

  @NonNull
  public final TextView permissionStorage;

  private DialogPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView permissionAlertText, @NonNull TextView permissionStorage) {
    this.rootView = rootView;
    this.permissionAlertText = permissionAlertText;
    this.permissionStorage = permissionStorage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and takes no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added afterwards, so root is always the inflated
    // layout. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // permission_alert_text is checked first. If both views are missing, the error names that one.
    missingId: {
      id = R.id.permission_alert_text;
      TextView permissionAlertText = ViewBindings.findChildViewById(rootView, id);
      if (permissionAlertText == null) {
        break missingId;
      }

      id = R.id.permission_storage;
      TextView permissionStorage = ViewBindings.findChildViewById(rootView, id);
      if (permissionStorage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogPermissionBinding((LinearLayout) rootView, permissionAlertText,
          permissionStorage);
    }
    // id holds the failed lookup, and getResourceName converts it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
