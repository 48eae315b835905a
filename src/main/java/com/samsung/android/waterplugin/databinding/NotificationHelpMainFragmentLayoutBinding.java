/*
 * Gives typed access to three children under a LinearLayout root: an image and two
 * NotificationSettingsLayout entries. bind finds them by id in order and returns an object only
 * when all three exist; otherwise it throws naming the first missing id. The inflate overloads
 * only create the tree and pass it to bind.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.notifications.common.view.NotificationSettingsLayout;

/**
 * Generated class for {@link R.layout#notification_help_main_fragment_layout}. The help main page: its picture and the two help menus.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class NotificationHelpMainFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mainImage;

  @NonNull
  public final NotificationSettingsLayout notGettingNotiOnWatch;

  @NonNull
  public final NotificationSettingsLayout notiMutedOnPhone;

  private NotificationHelpMainFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView mainImage, @NonNull NotificationSettingsLayout notGettingNotiOnWatch, @NonNull NotificationSettingsLayout notiMutedOnPhone) {
    this.rootView = rootView;
    this.mainImage = mainImage;
    this.notGettingNotiOnWatch = notGettingNotiOnWatch;
    this.notiMutedOnPhone = notiMutedOnPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationHelpMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationHelpMainFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. A true attachToParent adds the root to the parent
    // afterwards, which needs the parent to be non-null.
    View root = inflater.inflate(R.layout.notification_help_main_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static NotificationHelpMainFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, watch entry, phone entry. If the watch entry is missing, the
    // phone entry is not searched and the message names not_getting_noti_on_watch.
    missingId: {
      id = R.id.main_image;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.not_getting_noti_on_watch;
      // Both entries are assigned as NotificationSettingsLayout, so a view of another class under
      // either id throws ClassCastException here rather than reaching the null check.
      NotificationSettingsLayout notGettingNotiOnWatch = ViewBindings.findChildViewById(rootView, id);
      if (notGettingNotiOnWatch == null) {
        break missingId;
      }

      id = R.id.noti_muted_on_phone;
      NotificationSettingsLayout notiMutedOnPhone = ViewBindings.findChildViewById(rootView, id);
      if (notiMutedOnPhone == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root cast expects a LinearLayout.
      return new NotificationHelpMainFragmentLayoutBinding((LinearLayout) rootView, mainImage, notGettingNotiOnWatch, notiMutedOnPhone);
    }
    // Resource name of the failing id, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
