/*
 * Keeps typed references to the views of the watch app permission detail screen. Among them are a
 * back button, an action bar layout with its title, a loading progress bar, a scroll view,
 * separate headings and lists for required and optional permissions, and a bottom text. Both
 * inflate methods funnel into bind, which can also wrap a tree inflated elsewhere. bind checks the
 * twelve child views one by one in a fixed order and builds the object only when all are present;
 * at the first absent view it stops and throws. The constructor is private, so every instance
 * holds thirteen non-null views, counting the root.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class SetupwizardWatchAppPermissionDetailFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final RecyclerView optionalPermissionsRecyclerView;

    @NonNull
    public final TextView optionalPermissionsText;

    /**
     * A FrameLayout found by lookup like the other children. It is a separate object from
     * rootView, which is the ConstraintLayout at the top of the tree.
     */
    @NonNull
    public final FrameLayout parentLayout;

    @NonNull
    public final NestedScrollView permissionDetailScrollview;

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
    public final TextView watchAppPermissionDetailActionbarTitle;

    @NonNull
    public static SetupwizardWatchAppPermissionDetailFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the inflater has no container from which to build layout
        // parameters for the root, and the result stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetupwizardWatchAppPermissionDetailFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; attachment is left to the line below, so
        // parent serves only for layout parameters here. Passing attachToParent true with a null
        // parent makes addView fail with NullPointerException.
        View root = inflater.inflate(R.layout.setupwizard_watch_app_permission_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation and binding happen in one step, so a layout missing any required view throws
        // here instead of handing back a partial binding.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the top-level ConstraintLayout with that narrower type, so callers can use it
        // without a cast.
        return this.rootView;
    }

    /**
     * Private, so bind is the only caller. That is what guarantees every value passed here was
     * actually found.
     */
    private SetupwizardWatchAppPermissionDetailFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton, @NonNull ProgressBar loadingProgressBar,
            @NonNull RecyclerView optionalPermissionsRecyclerView,
            @NonNull TextView optionalPermissionsText, @NonNull FrameLayout parentLayout,
            @NonNull NestedScrollView permissionDetailScrollview,
            @NonNull TextView permissionsBottomContentText,
            @NonNull LinearLayout permissionsDetailActionbarLayout,
            @NonNull TextView permissionsDetailTitle,
            @NonNull RecyclerView requiredPermissionsRecyclerView,
            @NonNull TextView requiredPermissionsText,
            @NonNull TextView watchAppPermissionDetailActionbarTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.loadingProgressBar = loadingProgressBar;
        this.optionalPermissionsRecyclerView = optionalPermissionsRecyclerView;
        this.optionalPermissionsText = optionalPermissionsText;
        this.parentLayout = parentLayout;
        this.permissionDetailScrollview = permissionDetailScrollview;
        this.permissionsBottomContentText = permissionsBottomContentText;
        this.permissionsDetailActionbarLayout = permissionsDetailActionbarLayout;
        this.permissionsDetailTitle = permissionsDetailTitle;
        this.requiredPermissionsRecyclerView = requiredPermissionsRecyclerView;
        this.requiredPermissionsText = requiredPermissionsText;
        this.watchAppPermissionDetailActionbarTitle = watchAppPermissionDetailActionbarTitle;
    }

    @NonNull
    public static SetupwizardWatchAppPermissionDetailFragmentBinding bind(@NonNull View rootView) {
        // The lookups run in the order below, and id is overwritten just before each one, so it
        // always holds the view whose lookup ran most recently. When several views are absent,
        // only the first in this sequence is reported. With back_button and loadingProgressBar
        // both missing, the message names back_button and the later checks never run.
        int id = R.id.back_button;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
            id = R.id.loadingProgressBar;
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView,
                    id);
            if (loadingProgressBar != null) {
                id = R.id.optional_permissions_recycler_view;
                // Each cast assumes the view under that ID has the declared class. A view of
                // another class fails with ClassCastException rather than being reported as
                // missing.
                RecyclerView optionalPermissionsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(
                        rootView, id);
                if (optionalPermissionsRecyclerView != null) {
                    id = R.id.optional_permissions_text;
                    TextView optionalPermissionsText = (TextView) ViewBindings.findChildViewById(
                            rootView, id);
                    if (optionalPermissionsText != null) {
                        id = R.id.parent_layout;
                        FrameLayout parentLayout = (FrameLayout) ViewBindings.findChildViewById(
                                rootView, id);
                        if (parentLayout != null) {
                            id = R.id.permission_detail_scrollview;
                            NestedScrollView permissionDetailScrollview = (NestedScrollView) ViewBindings.findChildViewById(
                                    rootView, id);
                            if (permissionDetailScrollview != null) {
                                id = R.id.permissions_bottom_content_text;
                                TextView permissionsBottomContentText = (TextView) ViewBindings.findChildViewById(
                                        rootView, id);
                                if (permissionsBottomContentText != null) {
                                    id = R.id.permissions_detail_actionbar_layout;
                                    LinearLayout permissionsDetailActionbarLayout = (LinearLayout) ViewBindings.findChildViewById(
                                            rootView, id);
                                    if (permissionsDetailActionbarLayout != null) {
                                        id = R.id.permissions_detail_title;
                                        TextView permissionsDetailTitle = (TextView) ViewBindings.findChildViewById(
                                                rootView, id);
                                        if (permissionsDetailTitle != null) {
                                            id = R.id.required_permissions_recycler_view;
                                            RecyclerView requiredPermissionsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(
                                                    rootView, id);
                                            if (requiredPermissionsRecyclerView != null) {
                                                id = R.id.required_permissions_text;
                                                TextView requiredPermissionsText = (TextView) ViewBindings.findChildViewById(
                                                        rootView, id);
                                                if (requiredPermissionsText != null) {
                                                    id = R.id.watch_app_permission_detail_actionbar_title;
                                                    TextView watchAppPermissionDetailActionbarTitle = (TextView) ViewBindings.findChildViewById(
                                                            rootView, id);
                                                    // This is the twelfth and last child check; passing
                                                    // it means every lookup above returned a view.
                                                    if (watchAppPermissionDetailActionbarTitle
                                                            != null) {
                                                        // The root is cast to ConstraintLayout only now,
                                                        // after all children are found. A wrong root type
                                                        // therefore surfaces as ClassCastException, not as a
                                                        // missing view.
                                                        return new SetupwizardWatchAppPermissionDetailFragmentBinding(
                                                                (ConstraintLayout) rootView,
                                                                backButton, loadingProgressBar,
                                                                optionalPermissionsRecyclerView,
                                                                optionalPermissionsText,
                                                                parentLayout,
                                                                permissionDetailScrollview,
                                                                permissionsBottomContentText,
                                                                permissionsDetailActionbarLayout,
                                                                permissionsDetailTitle,
                                                                requiredPermissionsRecyclerView,
                                                                requiredPermissionsText,
                                                                watchAppPermissionDetailActionbarTitle
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever check failed first. getResourceName turns the numeric ID into its
        // package:id/name form, so the message shows a readable name rather than a number. For
        // example, it ends in id/permissions_detail_title when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
        ));
    }
}
