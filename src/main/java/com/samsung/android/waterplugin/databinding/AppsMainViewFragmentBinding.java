/*
 * Gives typed access to the apps main fragment layout, whose root holds one required custom
 * InlineCueView. inflate builds the tree and passes it to bind. bind finds the cue view by id and
 * either returns the binding or throws a NullPointerException naming the missing id.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.setting.items.InlineCueView;

/**
 * Generated class for {@link R.layout#apps_main_view_fragment}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class AppsMainViewFragmentBinding implements ViewBinding {
  // Root must be a LinearLayout, because bind casts the given view to that type.
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InlineCueView inlineCueCardView;

  private AppsMainViewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull InlineCueView inlineCueCardView) {
    this.rootView = rootView;
    this.inlineCueCardView = inlineCueCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppsMainViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsMainViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not the parent, is returned. It is added to parent next
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.apps_main_view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static AppsMainViewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips the return and reaches the throw with id still set to the
    // view that was not found.
    missingId: {
      id = R.id.inlineCueCardView;
      InlineCueView inlineCueCardView = ViewBindings.findChildViewById(rootView, id);
      if (inlineCueCardView == null) {
        break missingId;
      }

      return new AppsMainViewFragmentBinding((LinearLayout) rootView, inlineCueCardView);
    }
    // If the cue view is missing, id is R.id.inlineCueCardView and the message ends with its
    // resource name, of the form package:id/inlineCueCardView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
