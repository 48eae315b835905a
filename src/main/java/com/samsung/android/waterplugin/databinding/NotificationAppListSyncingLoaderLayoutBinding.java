/*
 * Exposes the single text view of a loader row under a LinearLayout root. bind finds it by id and
 * builds the object, or throws naming the id when it is absent, and both inflate overloads end
 * there.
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
 * Generated class for {@link R.layout#notification_app_list_syncing_loader_layout}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class NotificationAppListSyncingLoaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView progressBarText;

  private NotificationAppListSyncingLoaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView progressBarText) {
    this.rootView = rootView;
    this.progressBarText = progressBarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationAppListSyncingLoaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationAppListSyncingLoaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the view is added to the parent
    // below, so a parent must then be given.
    View root = inflater.inflate(R.layout.notification_app_list_syncing_loader_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static NotificationAppListSyncingLoaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the labelled block has a single exit: a null result breaks out, and
    // the throw below names progress_bar_text.
    missingId: {
      id = R.id.progress_bar_text;
      TextView progressBarText = ViewBindings.findChildViewById(rootView, id);
      if (progressBarText == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout, or the cast throws.
      return new NotificationAppListSyncingLoaderLayoutBinding((LinearLayout) rootView, progressBarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
