package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslSwitchBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

/**
 * A view binding class for {@link R.layout#fragment_oobe_setup_wizard_no_backup}.
 * This class is an implementation of {@link ViewBinding} that holds references to the
 * {@link View}s of the layout.
 */
public final class FragmentOobeSetupWizardNoBackupBinding implements ViewBinding {
    /**
     * Backs getRoot(). It is the same object as the public rootView field.
     */
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final RelativeLayout autoBackupLayout;

    @NonNull
    public final TextView noBackupDescription;

    @NonNull
    public final SeslSwitchBar oobeAutoBackupSwitchBar;

    /**
     * The layout root itself, not a child. bind() passes the same view for this field and for
     * rootView_.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Inflates the FragmentOobeSetupWizardNoBackupBinding from LayoutInflater(android.view.LayoutInflater).
     *
     * @param inflater LayoutInflater of the inflated parent view.
     * @return An initialized FragmentOobeSetupWizardNoBackupBinding instance.
     */
    @NonNull
    public static FragmentOobeSetupWizardNoBackupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the FragmentOobeSetupWizardNoBackupBinding from LayoutInflater(android.view.LayoutInflater).
     *
     * <p>If attachToParent is true, inflated FragmentOobeSetupWizardNoBackupBinding
     * is attached to the parent view.</p>
     *
     * @param inflater LayoutInflater of the inflated parent view.
     * @param parent Optional parent view.
     * @param attachToParent Whether the inflated hierarchy should be attached to parent.
     * @return An initialized FragmentOobeSetupWizardNoBackupBinding instance.
     */
    @NonNull
    public static FragmentOobeSetupWizardNoBackupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false gives correct layout params while returning the inflated root,
        // not parent.
        View root = inflater.inflate(R.layout.fragment_oobe_setup_wizard_no_backup, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Gets the Root view.
     *
     * @return View rootView_.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView_;
    }

    /**
     * The first and last parameters receive the same view from bind(). Changing one's type means
     * changing both.
     */
    private FragmentOobeSetupWizardNoBackupBinding(@NonNull RelativeLayout rootView_,
            @NonNull RelativeLayout autoBackupLayout, @NonNull TextView noBackupDescription,
            @NonNull SeslSwitchBar oobeAutoBackupSwitchBar, @NonNull RelativeLayout rootView) {
        this.rootView_ = rootView_;
        this.autoBackupLayout = autoBackupLayout;
        this.noBackupDescription = noBackupDescription;
        this.oobeAutoBackupSwitchBar = oobeAutoBackupSwitchBar;
        this.rootView = rootView;
    }

    /**
     * Binds the view.
     *
     * @param rootView Root view.
     * @return a FragmentOobeSetupWizardNoBackupBinding instance.
     */
    @NonNull
    public static FragmentOobeSetupWizardNoBackupBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order auto_backup_layout, noBackupDescription,
        // oobe_auto_backup_switch_bar. id is updated first, so a break reports the first view
        // absent.
        missingId: {
            id = R.id.auto_backup_layout;
            // Each view must be a descendant of rootView; the root is not matched.
            RelativeLayout autoBackupLayout = ViewBindings.findChildViewById(rootView, id);
            if (autoBackupLayout == null) {
                break missingId;
            }

            id = R.id.noBackupDescription;
            TextView noBackupDescription = ViewBindings.findChildViewById(rootView, id);
            if (noBackupDescription == null) {
                break missingId;
            }

            id = R.id.oobe_auto_backup_switch_bar;
            SeslSwitchBar oobeAutoBackupSwitchBar = ViewBindings.findChildViewById(rootView, id);
            if (oobeAutoBackupSwitchBar == null) {
                break missingId;
            }

            // The root is given its own name in the layout, so this is a second reference to
            // rootView, not a lookup. The cast throws ClassCastException unless it is a
            // RelativeLayout.
            RelativeLayout rootView_ = (RelativeLayout) rootView;

            // rootView goes into the private root field and rootView_ into the public rootView
            // field. Both hold the same object.
            return new FragmentOobeSetupWizardNoBackupBinding((RelativeLayout) rootView,
                    autoBackupLayout, noBackupDescription, oobeAutoBackupSwitchBar, rootView_);
        }
        // The message names the missing view by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
