/*
 * Binds the views of the layout_setupwizard_introduce_kid_watch layout so callers can use them
 * without repeated id lookups. Either inflate method builds the view tree and passes its root to
 * bind. bind looks up four TextViews by id and stops at the first one it cannot find. If all four
 * are found, the returned object holds those views and the root ConstraintLayout in final fields.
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

public final class LayoutSetupwizardIntroduceKidWatchBinding implements ViewBinding {
    /**
     * getRoot returns this field. bind passes the same ConstraintLayout to both root parameters,
     * so this field and the public rootView field always refer to one object.
     */
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public final TextView introduceKidWatchDesc1;

    @NonNull
    public final TextView introduceKidWatchDesc2;

    @NonNull
    public final TextView introduceKidWatchDesc3;

    @NonNull
    public final TextView introduceKidWatchDesc4;

    @NonNull
    public final ConstraintLayout rootView;

    private LayoutSetupwizardIntroduceKidWatchBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView introduceKidWatchDesc1, @NonNull TextView introduceKidWatchDesc2,
            @NonNull TextView introduceKidWatchDesc3, @NonNull TextView introduceKidWatchDesc4,
            @NonNull ConstraintLayout rootView2) {
        this.rootView_ = rootView;
        this.introduceKidWatchDesc1 = introduceKidWatchDesc1;
        this.introduceKidWatchDesc2 = introduceKidWatchDesc2;
        this.introduceKidWatchDesc3 = introduceKidWatchDesc3;
        this.introduceKidWatchDesc4 = introduceKidWatchDesc4;
        this.rootView = rootView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static LayoutSetupwizardIntroduceKidWatchBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching. With no parent to build layout params
        // from, the result is a detached view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSetupwizardIntroduceKidWatchBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params for the root;
        // attaching is done by hand below. If attachToParent is true and parent is null, addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_setupwizard_introduce_kid_watch, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSetupwizardIntroduceKidWatchBinding bind(@NonNull View rootView) {
        int id = R.id.introduce_kid_watch_desc1;
        // Each lookup first stores its id in id, so breaking out of this block leaves id naming
        // the first view that was not found. For example, if desc1 and desc2 are present but desc3
        // is not, the exception names introduce_kid_watch_desc3.
        missingId: {
            TextView introduceKidWatchDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (introduceKidWatchDesc1 == null) {
                break missingId;
            }
            id = R.id.introduce_kid_watch_desc2;
            TextView introduceKidWatchDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (introduceKidWatchDesc2 == null) {
                break missingId;
            }
            id = R.id.introduce_kid_watch_desc3;
            TextView introduceKidWatchDesc3 = ViewBindings.findChildViewById(rootView, id);
            if (introduceKidWatchDesc3 == null) {
                break missingId;
            }
            id = R.id.introduce_kid_watch_desc4;
            TextView introduceKidWatchDesc4 = ViewBindings.findChildViewById(rootView, id);
            if (introduceKidWatchDesc4 == null) {
                break missingId;
            }
            // The root is cast only after all four children are found. A root that is not a
            // ConstraintLayout then throws a ClassCastException, not the missing-view error.
            return new LayoutSetupwizardIntroduceKidWatchBinding((ConstraintLayout) rootView,
                    introduceKidWatchDesc1, introduceKidWatchDesc2, introduceKidWatchDesc3,
                    introduceKidWatchDesc4, (ConstraintLayout) rootView);
        }
        // Reached only through break. getResourceName turns the numeric id into its full resource
        // name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
