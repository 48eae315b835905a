/*
 * Wraps a header row of two text views, a container and a custom switch view under a LinearLayout
 * root. bind resolves the four children by id in a fixed order and builds the object only when all
 * are found, so every field is non-null. The inflate overloads just create the view tree and
 * delegate to bind. The switch is assigned as its own type, so a different class under that id
 * fails with a ClassCastException rather than at the null check.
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
import com.samsung.android.waterplugin.notifications.common.view.AllowAllSwitchView;

/**
 * Generated class for {@link R.layout#notification_app_item_header_watch7}. The header of the watch or phone section: title, description and the allow-all switch.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public final class NotificationAppItemHeaderWatch7Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView sectionDescription;

  @NonNull
  public final LinearLayout allowAllSwitchContainer;

  @NonNull
  public final AllowAllSwitchView allowAllSwitch;

  private NotificationAppItemHeaderWatch7Binding(@NonNull LinearLayout rootView, @NonNull TextView sectionTitle, @NonNull TextView sectionDescription, @NonNull LinearLayout allowAllSwitchContainer, @NonNull AllowAllSwitchView allowAllSwitch) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
    this.sectionDescription = sectionDescription;
    this.allowAllSwitchContainer = allowAllSwitchContainer;
    this.allowAllSwitch = allowAllSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationAppItemHeaderWatch7Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationAppItemHeaderWatch7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.notification_app_item_header_watch7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * @throws NullPointerException if a required child view is missing.
   */
  @NonNull
  public static NotificationAppItemHeaderWatch7Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order title, description, container, switch. The first miss leaves id on
    // that view and skips the rest; for example, a missing description means the container and
    // switch are never searched.
    missingId: {
      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.section_description;
      TextView sectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (sectionDescription == null) {
        break missingId;
      }

      id = R.id.allow_all_switch_container;
      LinearLayout allowAllSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (allowAllSwitchContainer == null) {
        break missingId;
      }

      id = R.id.allow_all_switch;
      AllowAllSwitchView allowAllSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowAllSwitch == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root itself must be a LinearLayout.
      return new NotificationAppItemHeaderWatch7Binding((LinearLayout) rootView, sectionTitle, sectionDescription, allowAllSwitchContainer, allowAllSwitch);
    }
    // Reports the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
