/*
 * Holds the root LinearLayout and the two child views of the select layout, found once by id. Both
 * inflate overloads inflate without attaching, add the root to the parent only when asked, and end
 * in bind. bind looks up each child in turn and stops at the first one missing, reporting its
 * resource name in a NullPointerException.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#fragment_select}. The chosen tags of the browse-by-tag screen and the clear-all link.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearAllText;

  @NonNull
  public final RecyclerView recyclerViewSelect;

  private FragmentSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView clearAllText, @NonNull RecyclerView recyclerViewSelect) {
    this.rootView = rootView;
    this.clearAllText = clearAllText;
    this.recyclerViewSelect = recyclerViewSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root instead of the parent, which
    // bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_select, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static FragmentSelectBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the code after the block can name the view that was missing.
    int id;
    // Leaving this labeled block by break means a lookup failed; the success path returns from
    // inside it.
    missingId: {
      id = R.id.clear_all_text;
      TextView clearAllText = ViewBindings.findChildViewById(rootView, id);
      if (clearAllText == null) {
        break missingId;
      }

      id = R.id.recyclerViewSelect;
      RecyclerView recyclerViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSelect == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSelectBinding((LinearLayout) rootView, clearAllText, recyclerViewSelect);
    }
    // getResourceName turns the id into a package:type/entry name, e.g.
    // package:id/recyclerViewSelect when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
