/*
 * Gives typed access to the views of an inflated loading layout whose root is a constraint layout
 * holding a progress bar and a result text. Both inflate overloads funnel into bind, which finds
 * each required child and throws if one is absent. The private constructor runs only after every
 * lookup succeeds, so a returned binding never holds a null view.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class FragmentSetupwizardPhoneSwitchingLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeslProgressBar progressLoading;

  @NonNull
  public final TextView textIntentResult;

  @NonNull
  public static FragmentSetupwizardPhoneSwitchingLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupwizardPhoneSwitchingLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so it returns the new root rather than the
    // parent. The parent still supplies layout parameters, and the explicit addView below does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setupwizard_phone_switching_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentSetupwizardPhoneSwitchingLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeslProgressBar progressLoading, @NonNull TextView textIntentResult) {
    this.rootView = rootView;
    this.progressLoading = progressLoading;
    this.textIntentResult = textIntentResult;
  }

  @NonNull
  public static FragmentSetupwizardPhoneSwitchingLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block reports the
    // last ID tried. For example, if the progress bar is found but the text view is not, id holds
    // R.id.text_intent_result and the message names that entry.
    missingId: {
      id = R.id.progress_loading;
      SeslProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.text_intent_result;
      TextView textIntentResult = ViewBindings.findChildViewById(rootView, id);
      if (textIntentResult == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new FragmentSetupwizardPhoneSwitchingLoadingBinding((ConstraintLayout) rootView,
          progressLoading, textIntentResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
