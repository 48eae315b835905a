/*
 * Binds the hint view layout and exposes its title text view. It also exposes the root layout
 * itself under the name hintTextTitle. inflate builds the tree and passes its root to bind. bind
 * first takes the root as hintTextTitle, then finds title by id and throws a NullPointerException
 * naming it if it is absent.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.musictransfer.basics.widget.OneUiConstraintLayout;

public final class MusicTransferHintViewBinding implements ViewBinding {
  @NonNull
  private final OneUiConstraintLayout rootView;

  @NonNull
  public final OneUiConstraintLayout hintTextTitle;

  @NonNull
  public final TextView title;

  private MusicTransferHintViewBinding(@NonNull OneUiConstraintLayout rootView,
      @NonNull OneUiConstraintLayout hintTextTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.hintTextTitle = hintTextTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public OneUiConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTransferHintViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicTransferHintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_transfer_hint_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTransferHintViewBinding bind(@NonNull View rootView) {
    // The cast runs before the title lookup, so a root of the wrong type fails with
    // ClassCastException even when title exists.
    OneUiConstraintLayout hintTextTitle = (OneUiConstraintLayout) rootView;

    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      // getResourceName gives the qualified package:id/entry form, so the message ends with
      // id/title.
      String missingId = rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and hintTextTitle are the same object, so getRoot and the hintTextTitle field
    // return the same view.
    return new MusicTransferHintViewBinding((OneUiConstraintLayout) rootView, hintTextTitle, title);
  }
}
