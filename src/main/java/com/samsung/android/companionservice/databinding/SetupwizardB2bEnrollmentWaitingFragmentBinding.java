/*
 * Gives typed access to eight views inside the setupwizard_b2b_enrollment_waiting_fragment
 * resource, with the top ConstraintLayout returned by getRoot. The eight include a Lottie
 * animation view and a nested ConstraintLayout. The inflate overloads inflate the layout and pass
 * its root to bind, which looks up each required view below it and throws naming the first one
 * absent. Only when all eight are found does bind call the private constructor, so a returned
 * binding never carries a null field.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.companionservice.R;

public final class SetupwizardB2bEnrollmentWaitingFragmentBinding implements ViewBinding {
  /**
   * The view passed to bind; waitingLayout below is a different ConstraintLayout found among its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final TextView descText;

  @NonNull
  public final Button okButton;

  @NonNull
  public final LottieAnimationView syncWaitingVideoView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Nested ConstraintLayout with id waiting_layout, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout waitingLayout;

  @NonNull
  public final FrameLayout waitingViLayout;

  /**
   * Argument order must match the call at the end of bind; the first and eighth parameters are
   * both ConstraintLayouts, so a swap would still compile.
   */
  private SetupwizardB2bEnrollmentWaitingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout buttonContainer, @NonNull TextView descText,
      @NonNull Button okButton, @NonNull LottieAnimationView syncWaitingVideoView,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleText,
      @NonNull ConstraintLayout waitingLayout, @NonNull FrameLayout waitingViLayout) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.descText = descText;
    this.okButton = okButton;
    this.syncWaitingVideoView = syncWaitingVideoView;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.waitingLayout = waitingLayout;
    this.waitingViLayout = waitingViLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetupwizardB2bEnrollmentWaitingFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the root gets no layout params generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupwizardB2bEnrollmentWaitingFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only to build layout params; attachToRoot stays false so
    // inflate returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.setupwizard_b2b_enrollment_waiting_fragment, parent, false);
    // attachToParent true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupwizardB2bEnrollmentWaitingFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    // Breaking out skips the return and reaches the throw. Lookups stop at the first miss, so if
    // desc_text and ok_button are both absent, only desc_text is reported.
    missingId: {
      id = R.id.button_container;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.sync_waiting_video_view;
      // The lookup is typed to LottieAnimationView, so a view of another type under this id would
      // fail with ClassCastException at this assignment.
      LottieAnimationView syncWaitingVideoView = ViewBindings.findChildViewById(rootView, id);
      if (syncWaitingVideoView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.waiting_layout;
      ConstraintLayout waitingLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitingLayout == null) {
        break missingId;
      }

      id = R.id.waiting_vi_layout;
      FrameLayout waitingViLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitingViLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new SetupwizardB2bEnrollmentWaitingFragmentBinding((ConstraintLayout) rootView,
          buttonContainer, descText, okButton, syncWaitingVideoView, titleLayout, titleText,
          waitingLayout, waitingViLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
