/*
 * Binds a screen rooted in a LinearLayout that holds two text inputs and four buttons, exposing
 * each as a typed field. inflate creates the hierarchy and passes its root to bind. bind alone
 * serves a hierarchy that already exists. bind resolves the six children in a fixed order and
 * stops at the first one absent, so the layout must contain all of them with the expected view
 * types.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

/**
 * A {@link ViewBinding} which holds a reference to a view hierarchy and provides
 * direct access to its subviews.
 */
public final class SamsungaccountMainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmPasswordButton;

  @NonNull
  public final Button loginRequestButton;

  @NonNull
  public final EditText mainActivityEditText;

  @NonNull
  public final EditText mainActivityEditText2;

  @NonNull
  public final Button sendDataButton;

  @NonNull
  public final Button sendMessageButton;

  private SamsungaccountMainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmPasswordButton, @NonNull Button loginRequestButton,
      @NonNull EditText mainActivityEditText, @NonNull EditText mainActivityEditText2,
      @NonNull Button sendDataButton, @NonNull Button sendMessageButton) {
    this.rootView = rootView;
    this.confirmPasswordButton = confirmPasswordButton;
    this.loginRequestButton = loginRequestButton;
    this.mainActivityEditText = mainActivityEditText;
    this.mainActivityEditText2 = mainActivityEditText2;
    this.sendDataButton = sendDataButton;
    this.sendMessageButton = sendMessageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SamsungaccountMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SamsungaccountMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than parent. When attachToParent is true,
    // addView below attaches it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.samsungaccount_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SamsungaccountMainActivityBinding bind(@NonNull View rootView) {
    // id is written before each lookup and read only after a failed one, so it always identifies
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.confirm_password_button;
      // findChildViewById searches below rootView for the ID. A view found with that ID but of
      // another class fails the cast to Button with ClassCastException instead of producing the
      // missing-ID error.
      Button confirmPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordButton == null) {
        break missingId;
      }

      id = R.id.login_request_button;
      Button loginRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (loginRequestButton == null) {
        break missingId;
      }

      id = R.id.main_activity_edit_text;
      EditText mainActivityEditText = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityEditText == null) {
        break missingId;
      }

      id = R.id.main_activity_edit_text2;
      EditText mainActivityEditText2 = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityEditText2 == null) {
        break missingId;
      }

      id = R.id.send_data_button;
      Button sendDataButton = ViewBindings.findChildViewById(rootView, id);
      if (sendDataButton == null) {
        break missingId;
      }

      id = R.id.send_message_button;
      Button sendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new SamsungaccountMainActivityBinding((LinearLayout) rootView, confirmPasswordButton,
          loginRequestButton, mainActivityEditText, mainActivityEditText2, sendDataButton,
          sendMessageButton);
    }
    // Example: if both buttons and both edit texts are found but send_data_button is not, id
    // equals R.id.send_data_button here. send_message_button is never looked up, and the message
    // names send_data_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
