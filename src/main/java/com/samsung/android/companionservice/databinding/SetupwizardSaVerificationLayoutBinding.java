/*
 * Holds direct references to the views of the verification layout, a ConstraintLayout root with
 * one required TextView child. Both inflate overloads end in bind, which looks the child up by id,
 * casts the root, and throws naming the resource if the child is absent; getRoot then returns that
 * root.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SetupwizardSaVerificationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView introduceKidWatchDesc1;

  /**
   * Holds the same ConstraintLayout as rootView_, because bind passes the one root view for both
   * constructor arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private SetupwizardSaVerificationLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView introduceKidWatchDesc1, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.introduceKidWatchDesc1 = introduceKidWatchDesc1;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SetupwizardSaVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupwizardSaVerificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout parameters, and keeps the
    // returned view the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.setupwizard_sa_verification_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupwizardSaVerificationLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.introduce_kid_watch_desc1;
      TextView introduceKidWatchDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (introduceKidWatchDesc1 == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException, not with the missing-view
      // exception.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new SetupwizardSaVerificationLayoutBinding((ConstraintLayout) rootView,
          introduceKidWatchDesc1, rootView_);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
