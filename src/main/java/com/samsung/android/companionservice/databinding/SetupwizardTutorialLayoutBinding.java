/*
 * Binds the tutorial layout, whose root is a CardView holding next and previous button texts and a
 * ViewPager2. bind looks the three children up in that order and throws naming the first missing
 * id; both inflate overloads inflate without attaching, optionally add the view to parent, and
 * call bind.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.android.companionservice.R;

public final class SetupwizardTutorialLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tutorialNextButtonText;

  @NonNull
  public final TextView tutorialPreviousButtonText;

  @NonNull
  public final ViewPager2 tutorialVideoViewPager;

  private SetupwizardTutorialLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView tutorialNextButtonText, @NonNull TextView tutorialPreviousButtonText,
      @NonNull ViewPager2 tutorialVideoViewPager) {
    this.rootView = rootView;
    this.tutorialNextButtonText = tutorialNextButtonText;
    this.tutorialPreviousButtonText = tutorialPreviousButtonText;
    this.tutorialVideoViewPager = tutorialVideoViewPager;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // getRoot returns the CardView typed as such, so callers can use card methods without casting.
    return rootView;
  }

  @NonNull
  public static SetupwizardTutorialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupwizardTutorialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the CardView itself rather than parent; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.setupwizard_tutorial_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupwizardTutorialLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tutorial_next_button_text;
      // A layout missing both button texts reports tutorial_next_button_text, since it is checked
      // first.
      TextView tutorialNextButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialNextButtonText == null) {
        break missingId;
      }

      id = R.id.tutorial_previous_button_text;
      TextView tutorialPreviousButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPreviousButtonText == null) {
        break missingId;
      }

      id = R.id.tutorial_video_view_pager;
      ViewPager2 tutorialVideoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tutorialVideoViewPager == null) {
        break missingId;
      }

      // The root must be a CardView, or this unchecked cast throws ClassCastException.
      return new SetupwizardTutorialLayoutBinding((CardView) rootView, tutorialNextButtonText,
          tutorialPreviousButtonText, tutorialVideoViewPager);
    }
    // Only reached via break, with id still set to the failed lookup; getResourceName gives its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
