/*
 * Binds the permissions detail screen's layout to typed fields, one per required view, so callers
 * can reach those views without their own lookups. Both inflate overloads inflate the layout and
 * pass the new root to bind. bind looks up each required view by id under that root. It builds the
 * binding only when every lookup succeeds and the root is a ConstraintLayout. Otherwise it throws
 * and names the first id it could not find. An instance holds only final references, so the set of
 * views it exposes is fixed once it is built.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class PermissionsDetailFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed out by getRoot; bind casts the passed view to
   * ConstraintLayout, so any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView optionalPermissionsRecyclerView;

  @NonNull
  public final TextView optionalPermissionsText;

  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final TextView permissionDetailActionbarTitle;

  @NonNull
  public final ImageView permissionDetailIcon;

  @NonNull
  public final TextView permissionsBottomContentText;

  @NonNull
  public final LinearLayout permissionsDetailActionbarLayout;

  @NonNull
  public final TextView permissionsDetailTitle;

  @NonNull
  public final RecyclerView requiredPermissionsRecyclerView;

  @NonNull
  public final TextView requiredPermissionsText;

  @NonNull
  public final NestedScrollView tncScrollview;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view;
   * that is what keeps the NonNull promises on the public fields true.
   */
  private PermissionsDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull RecyclerView optionalPermissionsRecyclerView,
      @NonNull TextView optionalPermissionsText, @NonNull FrameLayout parentLayout,
      @NonNull TextView permissionDetailActionbarTitle, @NonNull ImageView permissionDetailIcon,
      @NonNull TextView permissionsBottomContentText,
      @NonNull LinearLayout permissionsDetailActionbarLayout,
      @NonNull TextView permissionsDetailTitle,
      @NonNull RecyclerView requiredPermissionsRecyclerView,
      @NonNull TextView requiredPermissionsText, @NonNull NestedScrollView tncScrollview) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.optionalPermissionsRecyclerView = optionalPermissionsRecyclerView;
    this.optionalPermissionsText = optionalPermissionsText;
    this.parentLayout = parentLayout;
    this.permissionDetailActionbarTitle = permissionDetailActionbarTitle;
    this.permissionDetailIcon = permissionDetailIcon;
    this.permissionsBottomContentText = permissionsBottomContentText;
    this.permissionsDetailActionbarLayout = permissionsDetailActionbarLayout;
    this.permissionsDetailTitle = permissionsDetailTitle;
    this.requiredPermissionsRecyclerView = requiredPermissionsRecyclerView;
    this.requiredPermissionsText = requiredPermissionsText;
    this.tncScrollview = tncScrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static PermissionsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the attach step stays under this method's control; the
    // parent is still passed so the root's XML layout params are applied against it.
    View root = inflater.inflate(R.layout.permissions_detail_fragment, parent, false);
    if (attachToParent) {
      // Precondition: a true attachToParent with a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView in a fixed order and stops at the first one that is
   * absent; rootView must already hold the permissions detail layout.
   */
  @NonNull
  public static PermissionsDetailFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labeled block skips the return and falls through to the exception code
    // below, with id still holding the id that failed.
    missingId: {
      // id is set before each lookup so it names the view whose lookup fails;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.optional_permissions_recycler_view;
      RecyclerView optionalPermissionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optionalPermissionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.optional_permissions_text;
      TextView optionalPermissionsText = ViewBindings.findChildViewById(rootView, id);
      if (optionalPermissionsText == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      FrameLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.permission_detail_actionbar_title;
      TextView permissionDetailActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionDetailActionbarTitle == null) {
        break missingId;
      }

      id = R.id.permission_detail_icon;
      ImageView permissionDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionDetailIcon == null) {
        break missingId;
      }

      id = R.id.permissions_bottom_content_text;
      TextView permissionsBottomContentText = ViewBindings.findChildViewById(rootView, id);
      if (permissionsBottomContentText == null) {
        break missingId;
      }

      id = R.id.permissions_detail_actionbar_layout;
      LinearLayout permissionsDetailActionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionsDetailActionbarLayout == null) {
        break missingId;
      }

      id = R.id.permissions_detail_title;
      TextView permissionsDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionsDetailTitle == null) {
        break missingId;
      }

      id = R.id.required_permissions_recycler_view;
      RecyclerView requiredPermissionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (requiredPermissionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.required_permissions_text;
      TextView requiredPermissionsText = ViewBindings.findChildViewById(rootView, id);
      if (requiredPermissionsText == null) {
        break missingId;
      }

      id = R.id.tnc_scrollview;
      NestedScrollView tncScrollview = ViewBindings.findChildViewById(rootView, id);
      if (tncScrollview == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast happens last, so a missing
      // child is reported before a wrong root type is.
      return new PermissionsDetailFragmentBinding((ConstraintLayout) rootView, backButton,
          optionalPermissionsRecyclerView, optionalPermissionsText, parentLayout,
          permissionDetailActionbarTitle, permissionDetailIcon, permissionsBottomContentText,
          permissionsDetailActionbarLayout, permissionsDetailTitle, requiredPermissionsRecyclerView,
          requiredPermissionsText, tncScrollview);
    }
    // For example, if back_button is found but optional_permissions_recycler_view is not, id still
    // holds R.id.optional_permissions_recycler_view, and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
