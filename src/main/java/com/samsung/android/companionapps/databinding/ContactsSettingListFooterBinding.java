/*
 * Gives typed access to the views of the contacts_setting_list_footer layout. inflate creates the
 * layout and passes its root to bind. bind looks up the footer container, the add-account text and
 * the add-member icon by id, and reuses the root itself as the footer layout. If any of the three
 * lookups fails, bind throws before constructing anything, so a built binding holds only non-null
 * views.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class ContactsSettingListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountTextFooterContainer;

  @NonNull
  public final TextView addAccount;

  @NonNull
  public final ImageView addMemberIcon;

  @NonNull
  public final LinearLayout defaultStorageListFooter;

  private ContactsSettingListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountTextFooterContainer, @NonNull TextView addAccount,
      @NonNull ImageView addMemberIcon, @NonNull LinearLayout defaultStorageListFooter) {
    this.rootView = rootView;
    this.accountTextFooterContainer = accountTextFooterContainer;
    this.addAccount = addAccount;
    this.addMemberIcon = addMemberIcon;
    this.defaultStorageListFooter = defaultStorageListFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsSettingListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsSettingListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so root is always the footer layout
    // itself. A null parent combined with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.contacts_setting_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsSettingListFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The three lookups run in a fixed order, and the first one to fail decides which id the error
    // reports.
    missingId: {
      id = R.id.account_text_footer_container;
      LinearLayout accountTextFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountTextFooterContainer == null) {
        break missingId;
      }

      id = R.id.add_account;
      TextView addAccount = ViewBindings.findChildViewById(rootView, id);
      if (addAccount == null) {
        break missingId;
      }

      id = R.id.add_member_icon;
      ImageView addMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (addMemberIcon == null) {
        break missingId;
      }

      // No lookup is needed here: the footer layout is the root itself, so it cannot cause a
      // missing-view error. The rootView and defaultStorageListFooter fields refer to the same
      // object. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout defaultStorageListFooter = (LinearLayout) rootView;

      return new ContactsSettingListFooterBinding((LinearLayout) rootView,
          accountTextFooterContainer, addAccount, addMemberIcon, defaultStorageListFooter);
    }
    // id holds the id whose lookup failed, and getResourceName converts it to a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
