/*
 * Binds a two-line text item whose views are inflated straight into a caller-supplied parent, and
 * that parent then serves as the binding root. Only the parent-taking inflate and bind exist, so a
 * parent is always required.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SettingsItemsDoubleTextBinding implements ViewBinding {
  /**
   * Plain View rather than a concrete layout type, since the root is whatever parent the caller
   * supplied to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView text;

  private SettingsItemsDoubleTextBinding(@NonNull View rootView, @NonNull TextView subtext,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.subtext = subtext;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemsDoubleTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with an exception naming parent, before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root and no attach flag adds the inflated views to parent; the
    // returned view is not kept, and bind searches parent instead.
    inflater.inflate(R.layout.settings_items_double_text, parent);
    return bind(parent);
  }

  @NonNull
  public static SettingsItemsDoubleTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View whose descendants include both ids is
      // accepted.
      return new SettingsItemsDoubleTextBinding(rootView, subtext, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
