/*
 * Binds a pop-up card layout with two row containers, exposing them as fields so callers can reach
 * them without searching by ID. The inflate overloads build the layout and hand its root to bind.
 * bind finds both rows and casts the root to the project's card frame layout.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.oobe.sos.common.SWCardFrameLayout;

/**
 * A view binding representing an XML layout file. Provides direct reference to all
 * of the views that have an ID in the corresponding layout file, to facilitate
 * programmatic interaction when inflating that layout.
 */
public final class SwSosAddContactPopUpBinding implements ViewBinding {
  @NonNull
  private final SWCardFrameLayout rootView;

  @NonNull
  public final LinearLayout tvCreateContact;

  @NonNull
  public final LinearLayout tvSelectFromContacts;

  private SwSosAddContactPopUpBinding(@NonNull SWCardFrameLayout rootView,
      @NonNull LinearLayout tvCreateContact, @NonNull LinearLayout tvSelectFromContacts) {
    this.rootView = rootView;
    this.tvCreateContact = tvCreateContact;
    this.tvSelectFromContacts = tvSelectFromContacts;
  }

  @Override
  @NonNull
  public SWCardFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is returned
   * detached.
   */
  @NonNull
  public static SwSosAddContactPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwSosAddContactPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.sw_sos_add_contact_pop_up, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwSosAddContactPopUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_create_contact;
      LinearLayout tvCreateContact = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateContact == null) {
        break missingId;
      }

      id = R.id.tv_select_from_contacts;
      LinearLayout tvSelectFromContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFromContacts == null) {
        break missingId;
      }

      // The cast expects the layout root to be an SWCardFrameLayout. A root of another type given
      // to bind throws ClassCastException here, after both children were already found.
      return new SwSosAddContactPopUpBinding((SWCardFrameLayout) rootView, tvCreateContact,
          tvSelectFromContacts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
