/*
 * Wraps fragment_link_description so callers get its LinearLayout root and the one TextView inside
 * it without doing their own lookups. Both inflate overloads end in bind, which finds the text
 * view by id. When the text view is absent, bind throws a NullPointerException that names the
 * resource of that id.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;

/**
 * Generated class for {@link R.layout#fragment_link_description}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentLinkDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewLinkDescription;

  private FragmentLinkDescriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView textviewLinkDescription) {
    this.rootView = rootView;
    this.textviewLinkDescription = textviewLinkDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The root is added to it afterwards when
    // attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_link_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static FragmentLinkDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textview_link_description;
      TextView textviewLinkDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewLinkDescription == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout; otherwise a
      // ClassCastException is thrown instead of the NullPointerException below.
      return new FragmentLinkDescriptionBinding((LinearLayout) rootView, textviewLinkDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
