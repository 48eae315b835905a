/*
 * Binds the basic setup wizard page layout, whose root is a ConstraintLayout. The inflate
 * overloads inflate the layout without attaching it, add it to parent on request, and call bind.
 * bind looks up eleven required children in a fixed order and casts each to its declared type. It
 * reassigns a single id variable before each lookup, so the throw names the first one missing. The
 * root is stored twice, as the private rootView and as basicRootLayout.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.oobe.ui.ParagraphTransitionTextView;
import com.samsung.android.companionservice.oobe.ui.loading.LoadingAnimationView;

public final class FragmentSetupwizardBasicBinding implements ViewBinding {
    @NonNull
    public final FrameLayout appBar;
    /**
     * The same object as the private root, since bind passes its cast ConstraintLayout for both.
     */
    @NonNull
    public final ConstraintLayout basicRootLayout;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final FrameLayout footer;
    /**
     * Kept as a plain View because bind does no cast for this ID, so any view class declared there
     * is accepted.
     */
    @NonNull
    public final View frameLoadingAnimationView;
    @NonNull
    public final FrameLayout frameScrollview;
    /**
     * Cast in bind to the app's ParagraphTransitionTextView, so the layout must declare that exact
     * class or binding fails on the cast.
     */
    @NonNull
    public final ParagraphTransitionTextView headline;
    @NonNull
    public final LoadingAnimationView loadingAnimationView;
    @NonNull
    public final ImageView pageIcon;
    /**
     * A separate ConstraintLayout found by ID below the root. Because the lookup searches only the
     * root's descendants, it is never the same object as basicRootLayout.
     */
    @NonNull
    public final ConstraintLayout parentLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView shortDescription;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Called only from bind once all eleven lookups are non-null; it performs no checks of its
     * own.
     */
    private FragmentSetupwizardBasicBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout appBar, @NonNull ConstraintLayout basicRootLayout, @NonNull FrameLayout content, @NonNull FrameLayout footer, @NonNull View frameLoadingAnimationView, @NonNull FrameLayout frameScrollview, @NonNull ParagraphTransitionTextView headline, @NonNull LoadingAnimationView loadingAnimationView, @NonNull ImageView pageIcon, @NonNull ConstraintLayout parentLayout, @NonNull NestedScrollView scrollView, @NonNull TextView shortDescription) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.basicRootLayout = basicRootLayout;
        this.content = content;
        this.footer = footer;
        this.frameLoadingAnimationView = frameLoadingAnimationView;
        this.frameScrollview = frameScrollview;
        this.headline = headline;
        this.loadingAnimationView = loadingAnimationView;
        this.pageIcon = pageIcon;
        this.parentLayout = parentLayout;
        this.scrollView = scrollView;
        this.shortDescription = shortDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSetupwizardBasicBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root is detached and has no
        // container-generated LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSetupwizardBasicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root. The parent is added to
        // manually below, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_setupwizard_basic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSetupwizardBasicBinding bind(@NonNull View rootView) {
        // The first ID is preset so a missing app bar is reported without any further assignment.
        int id = R.id.app_bar;
        FrameLayout appBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            // The cast happens after the app bar is found; a root of another class fails here with
            // ClassCastException rather than the missing-view exception.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = R.id.content;
            FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                id = R.id.footer;
                FrameLayout footer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (footer != null) {
                    id = R.id.frame_loading_animation_view;
                    // No cast on this lookup, matching the plain View field.
                    View frameLoadingAnimationView = ViewBindings.findChildViewById(rootView, id);
                    if (frameLoadingAnimationView != null) {
                        id = R.id.frame_scrollview;
                        FrameLayout frameScrollview = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (frameScrollview != null) {
                            id = R.id.headline;
                            ParagraphTransitionTextView headline = (ParagraphTransitionTextView) ViewBindings.findChildViewById(rootView, id);
                            if (headline != null) {
                                id = R.id.loading_animation_view;
                                // A cast to the app's LoadingAnimationView; any other class
                                // declared under this ID fails here.
                                LoadingAnimationView loadingAnimationView = (LoadingAnimationView) ViewBindings.findChildViewById(rootView, id);
                                if (loadingAnimationView != null) {
                                    id = R.id.page_icon;
                                    ImageView pageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (pageIcon != null) {
                                        id = R.id.parent_layout;
                                        ConstraintLayout parentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (parentLayout != null) {
                                            id = R.id.scroll_view;
                                            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                                            if (scrollView != null) {
                                                id = R.id.short_description;
                                                TextView shortDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (shortDescription != null) {
                                                    // The cast root fills both rootView and
                                                    // basicRootLayout; the remaining arguments are the
                                                    // lookup results in constructor order.
                                                    FragmentSetupwizardBasicBinding fragmentSetupwizardBasicBinding = new FragmentSetupwizardBasicBinding(constraintLayout, appBar, constraintLayout, content, footer, frameLoadingAnimationView, frameScrollview, headline, loadingAnimationView, pageIcon, parentLayout, scrollView, shortDescription);
                                                    return fragmentSetupwizardBasicBinding;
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
        // Reached only when a lookup returned null. id holds the last ID tried, which is the
        // missing one, and getResourceName expands it to its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
