/*
 * Wraps the views of the layout_setupwizard_wallet_on_watch layout in typed final fields: a frame
 * container, a description text and an image. inflate always routes through bind, which looks up
 * each required child in a fixed order and fails on the first one that is missing. The root
 * ConstraintLayout is held privately for getRoot and publicly as rootView.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class LayoutSetupwizardWalletOnWatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView walletDesc;

  @NonNull
  public final ImageView walletImageView;

  private LayoutSetupwizardWalletOnWatchBinding(@NonNull ConstraintLayout rootView_,
      @NonNull FrameLayout imageContainer, @NonNull ConstraintLayout rootView,
      @NonNull TextView walletDesc, @NonNull ImageView walletImageView) {
    this.rootView_ = rootView_;
    this.imageContainer = imageContainer;
    this.rootView = rootView;
    this.walletDesc = walletDesc;
    this.walletImageView = walletImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as rootView, because bind passes one cast root into both slots.
    return rootView_;
  }

  @NonNull
  public static LayoutSetupwizardWalletOnWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetupwizardWalletOnWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind gets the inflated layout root rather than the
    // parent. Passing the parent still gives the root its layout params.
    View root = inflater.inflate(R.layout.layout_setupwizard_wallet_on_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetupwizardWalletOnWatchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image_container, wallet_desc, then wallet_ImageView. If the first two exist and
    // wallet_ImageView does not, id still holds R.id.wallet_ImageView at the break, and the
    // message ends with its full resource name.
    missingId: {
      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.wallet_desc;
      TextView walletDesc = ViewBindings.findChildViewById(rootView, id);
      if (walletDesc == null) {
        break missingId;
      }

      id = R.id.wallet_ImageView;
      ImageView walletImageView = ViewBindings.findChildViewById(rootView, id);
      if (walletImageView == null) {
        break missingId;
      }

      return new LayoutSetupwizardWalletOnWatchBinding((ConstraintLayout) rootView,
          imageContainer, rootView_, walletDesc, walletImageView);
    }
    // Reached only through a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
