/*
 * Binds a spinner dropdown entry whose layout is a single dropdown text view with no children.
 * bind therefore does no id lookup: it checks the root for null, casts it, and uses the same
 * object both as the root and as text1. The inflate overloads only create the view and pass it to
 * bind.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslDropDownItemTextView;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.companionapps.R;

public final class MusicTransferSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final SeslDropDownItemTextView rootView;

  @NonNull
  public final SeslDropDownItemTextView text1;

  private MusicTransferSpinnerDropdownItemBinding(@NonNull SeslDropDownItemTextView rootView,
      @NonNull SeslDropDownItemTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public SeslDropDownItemTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTransferSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTransferSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Any attaching is done by the addView call below, so
    // bind always receives the text view itself.
    View root = inflater.inflate(R.layout.music_transfer_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTransferSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // There are no child ids to check, so the only early failure is a null root, and the message
    // names the parameter instead of a resource.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and the root are one object. A root of any other type fails this cast with a
    // ClassCastException.
    SeslDropDownItemTextView text1 = (SeslDropDownItemTextView) rootView;

    return new MusicTransferSpinnerDropdownItemBinding((SeslDropDownItemTextView) rootView, text1);
  }
}
