/*
 * Plain view binding for dialog_rename_popup_about_watch, with no data binding runtime involved.
 * inflate builds the view tree and then calls bind, which looks up the six children by id in a
 * fixed order and builds an immutable holder whose final fields are the views. A missing child
 * stops the lookup at once and raises an exception that names the id.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#dialog_rename_popup_about_watch}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class DialogRenamePopupAboutWatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewPopuptitle;

  @NonNull
  public final EditText editTextDevicename;

  @NonNull
  public final View editTextBottomLine;

  @NonNull
  public final TextView textviewErrorMsg;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button okBtn;

  // Only bind calls this, after every view has been found non-null.
  private DialogRenamePopupAboutWatchBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewPopuptitle, @NonNull EditText editTextDevicename, @NonNull View editTextBottomLine, @NonNull TextView textviewErrorMsg, @NonNull Button cancelBtn, @NonNull Button okBtn) {
    this.rootView = rootView;
    this.textViewPopuptitle = textViewPopuptitle;
    this.editTextDevicename = editTextDevicename;
    this.editTextBottomLine = editTextBottomLine;
    this.textviewErrorMsg = textviewErrorMsg;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenamePopupAboutWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenamePopupAboutWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false, so layout params come from parent while the
    // view itself is added below only on request. A true attachToParent with a null parent fails
    // at parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_rename_popup_about_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static DialogRenamePopupAboutWatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the first id not
      // found. If both edit_text_devicename and ok_btn are absent, for example, the error names
      // edit_text_devicename.
      id = R.id.text_view_popuptitle;
      // findChildViewById searches the children of rootView; if rootView is not a ViewGroup it
      // finds nothing and the first check breaks out.
      TextView textViewPopuptitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPopuptitle == null) {
        break missingId;
      }

      id = R.id.edit_text_devicename;
      EditText editTextDevicename = ViewBindings.findChildViewById(rootView, id);
      if (editTextDevicename == null) {
        break missingId;
      }

      id = R.id.edit_text_bottom_line;
      View editTextBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (editTextBottomLine == null) {
        break missingId;
      }

      id = R.id.textview_error_msg;
      TextView textviewErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (textviewErrorMsg == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogRenamePopupAboutWatchBinding((LinearLayout) rootView, textViewPopuptitle, editTextDevicename, editTextBottomLine, textviewErrorMsg, cancelBtn, okBtn);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
