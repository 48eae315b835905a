/*
 * Wraps the bixby_summary_comment view tree, a LinearLayout holding one EditText with id
 * summary_slack_comment, and exposes that field as a typed reference. inflate builds the tree and
 * passes it to bind, which finds the field or fails.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class BixbySummaryCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText summarySlackComment;

  private BixbySummaryCommentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText summarySlackComment) {
    this.rootView = rootView;
    this.summarySlackComment = summarySlackComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BixbySummaryCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BixbySummaryCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so passing attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bixby_summary_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BixbySummaryCommentBinding bind(@NonNull View rootView) {
    int id = R.id.summary_slack_comment;
    EditText summarySlackComment = ViewBindings.findChildViewById(rootView, id);
    // A missing field is reported by its resource name in a NullPointerException instead of
    // producing a holder with a null field.
    if (summarySlackComment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BixbySummaryCommentBinding((LinearLayout) rootView, summarySlackComment);
  }
}
