/*
 * Binds the views of the softwareupdate_top_content_minor layout, a LinearLayout root that holds a
 * body TextView and a title TextView. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up both text views by id and returns a binding whose final fields point into
 * that one tree; if a view is absent it throws a NullPointerException naming the first id it could
 * not find.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class SoftwareupdateTopContentMinorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root to LinearLayout and stores it here rather than
   * looking it up, so the layout's top-level view fills this role.
   */
  @NonNull
  public final LinearLayout layoutTopContentMinor;

  @NonNull
  public final TextView tvMainBody;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public static SoftwareupdateTopContentMinorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftwareupdateTopContentMinorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent only supplies layout
    // params and the inflater returns the layout's own root rather than the parent; attaching is
    // then done by hand. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.softwareupdate_top_content_minor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private SoftwareupdateTopContentMinorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTopContentMinor, @NonNull TextView tvMainBody,
      @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.layoutTopContentMinor = layoutTopContentMinor;
    this.tvMainBody = tvMainBody;
    this.tvMainTitle = tvMainTitle;
  }

  @NonNull
  public static SoftwareupdateTopContentMinorBinding bind(@NonNull View rootView) {
    LinearLayout layoutTopContentMinor = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_main_body;
      TextView tvMainBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMainBody == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      return new SoftwareupdateTopContentMinorBinding((LinearLayout) rootView,
          layoutTopContentMinor, tvMainBody, tvMainTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
