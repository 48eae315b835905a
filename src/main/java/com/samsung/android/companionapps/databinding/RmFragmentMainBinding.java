/*
 * Wraps the rm_fragment_main layout, whose root is a ConstraintLayout, in a binding that holds
 * seven typed child views, including a Toolbar, a NestedScrollView and a RecyclerView. Callers
 * either use inflate, which inflates the layout and forwards the root to bind, or call bind on a
 * tree that is already inflated. bind resolves every child by id and returns a complete binding or
 * throws, naming the first absent view. Unlike the edit and item bindings in this package, no
 * field here points at the root itself.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionapps.R;

public final class RmFragmentMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView appsAppsettingsCardviewListForAppinfo;

    @NonNull
    public final ConstraintLayout contentHolderLayout;

    @NonNull
    public final TextView editText;

    @NonNull
    public final TextView noOfQuickResponseTextView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView templatesTx;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only reachable from bind once all seven lookups have returned views, so no field can be
     * null.
     */
    private RmFragmentMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView appsAppsettingsCardviewListForAppinfo,
            @NonNull ConstraintLayout contentHolderLayout, @NonNull TextView editText,
            @NonNull TextView noOfQuickResponseTextView, @NonNull NestedScrollView scrollView,
            @NonNull RecyclerView templatesTx, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appsAppsettingsCardviewListForAppinfo = appsAppsettingsCardviewListForAppinfo;
        this.contentHolderLayout = contentHolderLayout;
        this.editText = editText;
        this.noOfQuickResponseTextView = noOfQuickResponseTextView;
        this.scrollView = scrollView;
        this.templatesTx = templatesTx;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RmFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RmFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned root as the ConstraintLayout of
        // this layout. An explicit addView follows only when asked, and it requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.rm_fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RmFragmentMainBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which names it in the exception.
        int id;
        // Checks run from the card view down to the toolbar. If only the toolbar is absent, the
        // six earlier lookups succeed and the exception names id/toolbar.
        missingId: {
            id = R.id.apps_appsettings_cardview_list_for_appinfo;
            CardView appsAppsettingsCardviewListForAppinfo = ViewBindings.findChildViewById(rootView, id);
            if (appsAppsettingsCardviewListForAppinfo == null) {
                break missingId;
            }

            id = R.id.content_holder_layout;
            ConstraintLayout contentHolderLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentHolderLayout == null) {
                break missingId;
            }

            id = R.id.edit_text;
            TextView editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.noOfQuickResponseTextView;
            TextView noOfQuickResponseTextView = ViewBindings.findChildViewById(rootView, id);
            if (noOfQuickResponseTextView == null) {
                break missingId;
            }

            // This NestedScrollView is a descendant found by id, not the root, so scroll_view must
            // exist inside the layout.
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.templates_tx;
            RecyclerView templatesTx = ViewBindings.findChildViewById(rootView, id);
            if (templatesTx == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only after every lookup has passed. A root of
            // another type therefore fails with ClassCastException rather than the missing-view
            // error.
            return new RmFragmentMainBinding((ConstraintLayout) rootView,
                    appsAppsettingsCardviewListForAppinfo, contentHolderLayout, editText,
                    noOfQuickResponseTextView, scrollView, templatesTx, toolbar);
        }
        // id still holds the constant of the lookup that failed, which getResourceName expands
        // into a readable package:id/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
