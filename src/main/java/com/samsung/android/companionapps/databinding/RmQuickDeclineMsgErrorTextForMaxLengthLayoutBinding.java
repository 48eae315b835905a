/*
 * Wraps a layout whose root is a single TextView and exposes that view as its only child
 * reference, so callers can inflate the layout or wrap an existing instance without a lookup. Both
 * inflate overloads end in bind, which only checks the root for null and casts it.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.companionapps.R;

public final class RmQuickDeclineMsgErrorTextForMaxLengthLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView quickDeclineMsgErrorTextForMaxLength;

  @NonNull
  public static RmQuickDeclineMsgErrorTextForMaxLengthLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmQuickDeclineMsgErrorTextForMaxLengthLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent.
    // Attachment, when asked for, is done by addView below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rm_quick_decline_msg_error_text_for_max_length_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  private RmQuickDeclineMsgErrorTextForMaxLengthLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView quickDeclineMsgErrorTextForMaxLength) {
    this.rootView = rootView;
    this.quickDeclineMsgErrorTextForMaxLength = quickDeclineMsgErrorTextForMaxLength;
  }

  @NonNull
  public static RmQuickDeclineMsgErrorTextForMaxLengthLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view, so getRoot() and this field return the same object. A root
    // that is not a TextView fails this cast with ClassCastException.
    TextView quickDeclineMsgErrorTextForMaxLength = (TextView) rootView;

    return new RmQuickDeclineMsgErrorTextForMaxLengthLayoutBinding((TextView) rootView, quickDeclineMsgErrorTextForMaxLength
    );
  }
}
