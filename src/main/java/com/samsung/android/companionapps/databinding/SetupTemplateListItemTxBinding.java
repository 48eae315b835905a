/*
 * Binds a list-item layout rooted in a ConstraintLayout that holds a text view, a divider and a
 * plus-sign image, so code showing an item can set its text and image without lookups. Each call
 * to inflate builds a new item hierarchy and returns a fresh binding for it through bind. bind can
 * also wrap an item view that already exists, for example one being reused.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

/**
 * A {@link ViewBinding} which holds a reference to a view hierarchy and provides
 * direct access to its subviews.
 */
public final class SetupTemplateListItemTxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ListItemTx;

  /**
   * Typed only as View, so the divider may be any view class in the layout.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView plusSign;

  private SetupTemplateListItemTxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ListItemTx, @NonNull View divider, @NonNull ImageView plusSign) {
    this.rootView = rootView;
    this.ListItemTx = ListItemTx;
    this.divider = divider;
    this.plusSign = plusSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupTemplateListItemTxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupTemplateListItemTxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item's own root because attachment is left to addView below.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.setup_template_list_item_tx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupTemplateListItemTxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run text view, divider, then image. The first one missing stops the rest, and its
      // ID is reported after the block.
      id = R.id.List_Item_tx;
      TextView ListItemTx = ViewBindings.findChildViewById(rootView, id);
      if (ListItemTx == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.plus_sign;
      ImageView plusSign = ViewBindings.findChildViewById(rootView, id);
      if (plusSign == null) {
        break missingId;
      }

      // The cast requires the item's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown here.
      return new SetupTemplateListItemTxBinding((ConstraintLayout) rootView, ListItemTx, divider,
          plusSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
