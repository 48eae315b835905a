/*
 * Holds typed references to four required children under a ScrollView root: a LinearLayout, a
 * CheckBox and two TextViews. inflate creates the tree and passes it to bind. bind checks each
 * child in turn and builds the binding only when all four exist. Callers read the public fields
 * directly and use getRoot to place the ScrollView.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class BnrMobileNetworkBodyBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type narrows ViewBinding's View to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout checkboxTextviewLayout;

  @NonNull
  public final CheckBox doNotShowAgainCheckbox;

  @NonNull
  public final TextView doNotShowAgainTextview;

  @NonNull
  public final TextView popupMessageTextview;

  private BnrMobileNetworkBodyBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout checkboxTextviewLayout, @NonNull CheckBox doNotShowAgainCheckbox,
      @NonNull TextView doNotShowAgainTextview, @NonNull TextView popupMessageTextview) {
    this.rootView = rootView;
    this.checkboxTextviewLayout = checkboxTextviewLayout;
    this.doNotShowAgainCheckbox = doNotShowAgainCheckbox;
    this.doNotShowAgainTextview = doNotShowAgainTextview;
    this.popupMessageTextview = popupMessageTextview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BnrMobileNetworkBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BnrMobileNetworkBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bnr_mobile_network_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BnrMobileNetworkBodyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: layout, checkbox, checkbox text, then message. They stop at the
    // first miss, so only one missing id is reported even when several views are absent.
    missingId: {
      id = R.id.checkbox_textview_layout;
      // findChildViewById searches inside the root's children, not the root itself, so none of
      // these ids can match rootView.
      LinearLayout checkboxTextviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTextviewLayout == null) {
        break missingId;
      }

      id = R.id.do_not_show_again_checkbox;
      CheckBox doNotShowAgainCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowAgainCheckbox == null) {
        break missingId;
      }

      id = R.id.do_not_show_again_textview;
      TextView doNotShowAgainTextview = ViewBindings.findChildViewById(rootView, id);
      if (doNotShowAgainTextview == null) {
        break missingId;
      }

      id = R.id.popup_message_textview;
      TextView popupMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (popupMessageTextview == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires the inflated root to be a
      // ScrollView.
      return new BnrMobileNetworkBodyBinding((ScrollView) rootView, checkboxTextviewLayout,
          doNotShowAgainCheckbox, doNotShowAgainTextview, popupMessageTextview);
    }
    // id still holds the value set just before the lookup that failed, which gives the message the
    // missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
