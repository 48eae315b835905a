/*
 * Binds the hint text layout: a constraint layout root that holds one hint text view. bind checks
 * for that text view and throws a NullPointerException naming its id if it is missing. With a
 * single lookup, it needs no id variable or labeled block. The itemView field is the root itself,
 * so itemView and getRoot return the same object.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiTextView;

public final class MusicTransferHintTextViewBinding implements ViewBinding {
  @NonNull
  private final OneUiConstraintLayout rootView;

  @NonNull
  public final OneUiTextView hintText;

  @NonNull
  public final OneUiConstraintLayout itemView;

  private MusicTransferHintTextViewBinding(@NonNull OneUiConstraintLayout rootView,
      @NonNull OneUiTextView hintText, @NonNull OneUiConstraintLayout itemView) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public OneUiConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTransferHintTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTransferHintTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.music_transfer_hint_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTransferHintTextViewBinding bind(@NonNull View rootView) {
    // A null result means no view with hint_text exists under the root, and the exception below
    // names that id.
    OneUiTextView hintText = ViewBindings.findChildViewById(rootView, R.id.hint_text);
    if (hintText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.hint_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No lookup here: itemView is the root, so this cast throws ClassCastException if the root has
    // another type, and the constructor's own cast below can then never fail.
    OneUiConstraintLayout itemView = (OneUiConstraintLayout) rootView;

    return new MusicTransferHintTextViewBinding((OneUiConstraintLayout) rootView, hintText, itemView);
  }
}
