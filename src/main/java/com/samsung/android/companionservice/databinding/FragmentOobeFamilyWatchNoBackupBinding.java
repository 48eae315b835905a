package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

/**
 * A view binding class for {@link R.layout#fragment_oobe_family_watch_no_backup}.
 * This class is an implementation of {@link ViewBinding} that holds references to the
 * {@link View}s of the layout.
 */
public final class FragmentOobeFamilyWatchNoBackupBinding implements ViewBinding {
    /**
     * Root of fragment_oobe_family_watch_no_backup. bind() casts it, so the layout root must be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView nextButtonText;

    /**
     * Inflates the FragmentOobeFamilyWatchNoBackupBinding from LayoutInflater(android.view.LayoutInflater).
     *
     * @param inflater LayoutInflater of the inflated parent view.
     * @return An initialized FragmentOobeFamilyWatchNoBackupBinding instance.
     */
    @NonNull
    public static FragmentOobeFamilyWatchNoBackupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the FragmentOobeFamilyWatchNoBackupBinding from LayoutInflater(android.view.LayoutInflater).
     *
     * <p>If attachToParent is true, inflated FragmentOobeFamilyWatchNoBackupBinding
     * is attached to the parent view.</p>
     *
     * @param inflater LayoutInflater of the inflated parent view.
     * @param parent Optional parent view.
     * @param attachToParent Whether the inflated hierarchy should be attached to parent.
     * @return An initialized FragmentOobeFamilyWatchNoBackupBinding instance.
     */
    @NonNull
    public static FragmentOobeFamilyWatchNoBackupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params, and false keeps the inflated root as the return value
        // instead of parent.
        View root = inflater.inflate(R.layout.fragment_oobe_family_watch_no_backup, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Gets the Root view.
     *
     * @return View rootView.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    private FragmentOobeFamilyWatchNoBackupBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView nextButtonText) {
        this.rootView = rootView;
        this.nextButtonText = nextButtonText;
    }

    /**
     * Binds the view.
     *
     * @param rootView Root view.
     * @return a FragmentOobeFamilyWatchNoBackupBinding instance.
     */
    @NonNull
    public static FragmentOobeFamilyWatchNoBackupBinding bind(@NonNull View rootView) {
        int id;
        // id is set before the lookup so that a break can report which view was absent.
        missingId: {
            id = R.id.next_button_text;
            // The text view must sit below the root; the root itself is not matched.
            TextView nextButtonText = ViewBindings.findChildViewById(rootView, id);
            if (nextButtonText == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root is a RelativeLayout.
            return new FragmentOobeFamilyWatchNoBackupBinding((RelativeLayout) rootView, nextButtonText);
        }
        // The missing ID is reported by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
