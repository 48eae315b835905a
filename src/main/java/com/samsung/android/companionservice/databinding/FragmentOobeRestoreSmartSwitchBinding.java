/*
 * Holds typed references to the views of the restore layout: its RelativeLayout root and a
 * RecyclerView for the restore items. The inflate overloads inflate
 * fragment_oobe_restore_smart_switch without attaching it. They add the root to the parent
 * themselves when asked, then hand it to bind, which looks up the list by id and builds the
 * instance. The root is stored twice, as the private rootView returned by getRoot and as the
 * public ssBnrRestoreRootView, and both fields hold the same object.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class FragmentOobeRestoreSmartSwitchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView oobeSsRestoreItemListView;

  @NonNull
  public final RelativeLayout ssBnrRestoreRootView;

  private FragmentOobeRestoreSmartSwitchBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView oobeSsRestoreItemListView,
      @NonNull RelativeLayout ssBnrRestoreRootView) {
    this.rootView = rootView;
    this.oobeSsRestoreItemListView = oobeSsRestoreItemListView;
    this.ssBnrRestoreRootView = ssBnrRestoreRootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOobeRestoreSmartSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOobeRestoreSmartSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout parameters, while bind always
    // receives the layout root rather than the parent; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_oobe_restore_smart_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOobeRestoreSmartSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.oobe_ss_restore_item_list_view;
      RecyclerView oobeSsRestoreItemListView = ViewBindings.findChildViewById(rootView, id);
      if (oobeSsRestoreItemListView == null) {
        break missingId;
      }

      // No lookup is done for this field; it is the same object as the root.
      RelativeLayout ssBnrRestoreRootView = (RelativeLayout) rootView;

      return new FragmentOobeRestoreSmartSwitchBinding((RelativeLayout) rootView,
          oobeSsRestoreItemListView, ssBnrRestoreRootView);
    }
    // getResourceName gives the failing id in package:type/name form, e.g. ending in
    // id/oobe_ss_restore_item_list_view, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
