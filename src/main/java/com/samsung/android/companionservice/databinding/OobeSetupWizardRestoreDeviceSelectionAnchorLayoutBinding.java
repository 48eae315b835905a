/*
 * Binds the anchor layout of a restore device selection screen: a RelativeLayout root holding a
 * spinner icon, a selected-device container, the selected device's name and last backup date, and
 * a watch icon. The inflate methods produce the root and pass it to bind, which resolves five
 * required children in a fixed order. Unlike the two row bindings, bind casts the root before any
 * lookup. The root is stored both as the private root and as the public oobeDeviceSelectionAnchor
 * field.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

public final class OobeSetupWizardRestoreDeviceSelectionAnchorLayoutBinding implements ViewBinding {
    @NonNull
    public static OobeSetupWizardRestoreDeviceSelectionAnchorLayoutBinding inflate(@NonNull LayoutInflater from) {
        // No parent means no parent layout parameters; the caller must attach getRoot() itself.
        return inflate(from, null, false);
    }

    @NonNull
    public static OobeSetupWizardRestoreDeviceSelectionAnchorLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                                   @Nullable ViewGroup parent,
                                                                                   boolean attachToParent) {
        // The inflater is told not to attach, so the returned view is this layout's root rather
        // than the parent.
        View root = inflater.inflate(R.layout.oobe_setup_wizard_restore_device_selection_anchor_layout, parent, false);
        if (attachToParent) {
            // A true flag with a null parent fails here, so callers pair true with a real parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OobeSetupWizardRestoreDeviceSelectionAnchorLayoutBinding bind(@NonNull View rootView) {
        // Cast first: a root of another class fails with ClassCastException before any child is
        // looked up, even when every child exists.
        RelativeLayout oobeDeviceSelectionAnchor = (RelativeLayout) rootView;
        // id tracks the current lookup so the error path can report exactly which child was
        // absent.
        int id = R.id.oobeRestoreSpinnerIcon;
        ImageView oobeRestoreSpinnerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (oobeRestoreSpinnerIcon != null) {
            id = R.id.oobeSelectedDeviceLayout;
            LinearLayout oobeSelectedDeviceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (oobeSelectedDeviceLayout != null) {
                id = R.id.selectedDeviceLastBackupDate;
                TextView selectedDeviceLastBackupDate = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (selectedDeviceLastBackupDate != null) {
                    id = R.id.selectedDeviceName;
                    TextView selectedDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (selectedDeviceName != null) {
                        id = R.id.watch_icon;
                        ImageView watchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (watchIcon != null) {
                            // The root is passed in both the root and the anchor positions, so
                            // getRoot() and oobeDeviceSelectionAnchor are one object.
                            return new OobeSetupWizardRestoreDeviceSelectionAnchorLayoutBinding(oobeDeviceSelectionAnchor, oobeDeviceSelectionAnchor, oobeRestoreSpinnerIcon, oobeSelectedDeviceLayout, selectedDeviceLastBackupDate, selectedDeviceName, watchIcon);
                        }
                    }
                }
            }
        }
        // Example: if selectedDeviceName is absent, the first three lookups succeed, id becomes
        // R.id.selectedDeviceName, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same instance as the value getRoot returns.
     */
    @NonNull
    public final RelativeLayout oobeDeviceSelectionAnchor;

    @NonNull
    public final ImageView oobeRestoreSpinnerIcon;

    @NonNull
    public final LinearLayout oobeSelectedDeviceLayout;

    @NonNull
    public final TextView selectedDeviceLastBackupDate;

    @NonNull
    public final TextView selectedDeviceName;

    @NonNull
    public final ImageView watchIcon;

    private OobeSetupWizardRestoreDeviceSelectionAnchorLayoutBinding(@NonNull RelativeLayout rootView,
                                                                     @NonNull RelativeLayout oobeDeviceSelectionAnchor,
                                                                     @NonNull ImageView oobeRestoreSpinnerIcon,
                                                                     @NonNull LinearLayout oobeSelectedDeviceLayout,
                                                                     @NonNull TextView selectedDeviceLastBackupDate,
                                                                     @NonNull TextView selectedDeviceName,
                                                                     @NonNull ImageView watchIcon) {
        this.rootView = rootView;
        this.oobeDeviceSelectionAnchor = oobeDeviceSelectionAnchor;
        this.oobeRestoreSpinnerIcon = oobeRestoreSpinnerIcon;
        this.oobeSelectedDeviceLayout = oobeSelectedDeviceLayout;
        this.selectedDeviceLastBackupDate = selectedDeviceLastBackupDate;
        this.selectedDeviceName = selectedDeviceName;
        this.watchIcon = watchIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
