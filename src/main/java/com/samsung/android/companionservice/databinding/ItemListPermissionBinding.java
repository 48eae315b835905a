/*
 * Binds a permission popup layout: a linear layout root holding a message text, a list of
 * permissions and a button row with cancel and settings texts. Both inflate overloads pass the new
 * root to bind, which resolves the five children in a fixed order. On the first child it cannot
 * find, bind throws a NullPointerException naming that child's resource; otherwise it hands all
 * five to the private constructor. A returned binding therefore always has every field set.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class ItemListPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ListView permissionList;

  @NonNull
  public final LinearLayout popupButtonLayout;

  @NonNull
  public final TextView popupMessageTextview;

  @NonNull
  public final TextView settings;

  @NonNull
  public static ItemListPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so it returns the inflated root instead of the
    // parent. The parent still provides layout parameters, and addView attaches manually, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private so that instances come only from bind, which guarantees every argument was found and
   * is non-null.
   */
  private ItemListPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn,
      @NonNull ListView permissionList, @NonNull LinearLayout popupButtonLayout,
      @NonNull TextView popupMessageTextview, @NonNull TextView settings) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.permissionList = permissionList;
    this.popupButtonLayout = popupButtonLayout;
    this.popupMessageTextview = popupMessageTextview;
    this.settings = settings;
  }

  @NonNull
  public static ItemListPermissionBinding bind(@NonNull View rootView) {
    // Each check resolves the ID to a name only on failure, and the call stops at the first absent
    // view. So if cancel_btn and settings are both missing, only cancel_btn is reported.
    TextView cancelBtn = ViewBindings.findChildViewById(rootView, R.id.cancel_btn);
    if (cancelBtn == null) {
      int missingId = R.id.cancel_btn;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Only the ListView is located here; populating it with items is left to callers.
    ListView permissionList = ViewBindings.findChildViewById(rootView, R.id.permission_list);
    if (permissionList == null) {
      int missingId = R.id.permission_list;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    LinearLayout popupButtonLayout = ViewBindings.findChildViewById(rootView, R.id.popup_button_layout);
    if (popupButtonLayout == null) {
      int missingId = R.id.popup_button_layout;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    TextView popupMessageTextview = ViewBindings.findChildViewById(rootView, R.id.popup_message_textview);
    if (popupMessageTextview == null) {
      int missingId = R.id.popup_message_textview;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    TextView settings = ViewBindings.findChildViewById(rootView, R.id.settings);
    if (settings == null) {
      int missingId = R.id.settings;
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new ItemListPermissionBinding((LinearLayout) rootView, cancelBtn, permissionList,
        popupButtonLayout, popupMessageTextview, settings);
  }
}
