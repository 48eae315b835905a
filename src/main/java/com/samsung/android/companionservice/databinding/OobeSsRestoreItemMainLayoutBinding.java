/*
 * Holds typed references to the views of one restore list row built from the
 * oobe_ss_restore_item_main_layout layout, whose root is a LinearLayout. Both inflate methods
 * create the layout and hand it to bind, and bind can also be called on a row that is already
 * inflated. bind looks up thirteen child views by resource id in a fixed order and builds the
 * holder only when every lookup succeeds. The first lookup that returns null ends the chain, and
 * the exception it throws names that id. The holder adds no behavior of its own, so callers work
 * with the row only through its public fields and getRoot.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

/**
 * Immutable once built: every field is final and is set from a view that bind has already checked
 * for null.
 */
public final class OobeSsRestoreItemMainLayoutBinding implements ViewBinding {
    /**
     * Root of the row; getRoot returns it, and it is the same object that
     * oobeSsRestoreItemMainLayout holds.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView oobeModelName;

    @NonNull
    public final View oobeSsCheckIconSeparator;

    @NonNull
    public final ImageView oobeSsCloudBackupIcon;

    @NonNull
    public final TextView oobeSsDeviceBackupSize;

    @NonNull
    public final TextView oobeSsDeviceName;

    @NonNull
    public final CheckBox oobeSsItemCheckbox;

    @NonNull
    public final RelativeLayout oobeSsItemTopDivider;

    @NonNull
    public final TextView oobeSsLastBackupTime;

    @NonNull
    public final RelativeLayout oobeSsRestoreItemLayout;

    /**
     * Not found by an id lookup: bind stores the root view itself here, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout oobeSsRestoreItemMainLayout;

    @NonNull
    public final View oobeSsWatchfaceImageBorder;

    @NonNull
    public final RelativeLayout oobeSsWatchfaceImageLayout;

    @NonNull
    public final SeslProgressBar oobeSsWatchfaceImageLoadingView;

    @NonNull
    public final ImageView oobeSsWatchfaceImageView;

    /**
     * Private, so instances come only from bind, which has already proven that every argument is
     * non-null.
     */
    private OobeSsRestoreItemMainLayoutBinding(@NonNull LinearLayout rootView,
                                               @NonNull TextView oobeModelName, @NonNull View oobeSsCheckIconSeparator,
                                               @NonNull ImageView oobeSsCloudBackupIcon, @NonNull TextView oobeSsDeviceBackupSize,
                                               @NonNull TextView oobeSsDeviceName, @NonNull CheckBox oobeSsItemCheckbox,
                                               @NonNull RelativeLayout oobeSsItemTopDivider, @NonNull TextView oobeSsLastBackupTime,
                                               @NonNull RelativeLayout oobeSsRestoreItemLayout, @NonNull LinearLayout oobeSsRestoreItemMainLayout,
                                               @NonNull View oobeSsWatchfaceImageBorder, @NonNull RelativeLayout oobeSsWatchfaceImageLayout,
                                               @NonNull SeslProgressBar oobeSsWatchfaceImageLoadingView, @NonNull ImageView oobeSsWatchfaceImageView) {
        this.rootView = rootView;
        this.oobeModelName = oobeModelName;
        this.oobeSsCheckIconSeparator = oobeSsCheckIconSeparator;
        this.oobeSsCloudBackupIcon = oobeSsCloudBackupIcon;
        this.oobeSsDeviceBackupSize = oobeSsDeviceBackupSize;
        this.oobeSsDeviceName = oobeSsDeviceName;
        this.oobeSsItemCheckbox = oobeSsItemCheckbox;
        this.oobeSsItemTopDivider = oobeSsItemTopDivider;
        this.oobeSsLastBackupTime = oobeSsLastBackupTime;
        this.oobeSsRestoreItemLayout = oobeSsRestoreItemLayout;
        this.oobeSsRestoreItemMainLayout = oobeSsRestoreItemMainLayout;
        this.oobeSsWatchfaceImageBorder = oobeSsWatchfaceImageBorder;
        this.oobeSsWatchfaceImageLayout = oobeSsWatchfaceImageLayout;
        this.oobeSsWatchfaceImageLoadingView = oobeSsWatchfaceImageLoadingView;
        this.oobeSsWatchfaceImageView = oobeSsWatchfaceImageView;
    }

    /**
     * Meets the ViewBinding contract by returning the root stored at construction.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OobeSsRestoreItemMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root receives no layout params
        // generated by a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OobeSsRestoreItemMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params for the root.
        // Attaching is left to the step below by passing false here, so the view is added once and
        // not twice.
        View root = inflater.inflate(R.layout.oobe_ss_restore_item_main_layout, parent, false);
        // When attachToParent is true, parent.addView is called directly, so that case needs a
        // non-null parent. The row is appended after the parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if bind throws, the row has already been added to the
        // parent.
        return bind(root);
    }

    @NonNull
    public static OobeSsRestoreItemMainLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each successful lookup nests one level deeper. A null result skips the rest of the
        // labeled block and falls through to the throw, with id still holding the id that failed.
        missingId:
        {
            // id is assigned before each lookup so that, if this lookup fails, the error message
            // names exactly this view.
            id = R.id.oobe_model_name;
            // findChildViewById searches the views under rootView and returns null when none of
            // them carries this id.
            TextView oobeModelName = ViewBindings.findChildViewById(rootView, id);
            if (oobeModelName != null) {
                id = R.id.oobe_ss_check_icon_separator;
                View oobeSsCheckIconSeparator = ViewBindings.findChildViewById(rootView, id);
                if (oobeSsCheckIconSeparator != null) {
                    id = R.id.oobe_ss_cloud_backup_icon;
                    ImageView oobeSsCloudBackupIcon = ViewBindings.findChildViewById(rootView, id);
                    if (oobeSsCloudBackupIcon != null) {
                        id = R.id.oobe_ss_device_backup_size;
                        TextView oobeSsDeviceBackupSize = ViewBindings.findChildViewById(rootView, id);
                        if (oobeSsDeviceBackupSize != null) {
                            id = R.id.oobe_ss_device_name;
                            TextView oobeSsDeviceName = ViewBindings.findChildViewById(rootView, id);
                            if (oobeSsDeviceName != null) {
                                id = R.id.oobe_ss_item_checkbox;
                                CheckBox oobeSsItemCheckbox = ViewBindings.findChildViewById(rootView, id);
                                if (oobeSsItemCheckbox != null) {
                                    id = R.id.oobe_ss_item_top_divider;
                                    RelativeLayout oobeSsItemTopDivider = ViewBindings.findChildViewById(rootView, id);
                                    if (oobeSsItemTopDivider != null) {
                                        id = R.id.oobe_ss_last_backup_time;
                                        TextView oobeSsLastBackupTime = ViewBindings.findChildViewById(rootView, id);
                                        if (oobeSsLastBackupTime != null) {
                                            id = R.id.oobe_ss_restore_item_layout;
                                            RelativeLayout oobeSsRestoreItemLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (oobeSsRestoreItemLayout != null) {
                                                // The row's main layout is the root itself, so it
                                                // needs no lookup and cannot be missing.
                                                LinearLayout oobeSsRestoreItemMainLayout = (LinearLayout) rootView;
                                                id = R.id.oobe_ss_watchface_image_border;
                                                View oobeSsWatchfaceImageBorder = ViewBindings.findChildViewById(rootView, id);
                                                if (oobeSsWatchfaceImageBorder != null) {
                                                    id = R.id.oobe_ss_watchface_image_layout;
                                                    RelativeLayout oobeSsWatchfaceImageLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (oobeSsWatchfaceImageLayout != null) {
                                                        id = R.id.oobe_ss_watchface_image_loading_view;
                                                        SeslProgressBar oobeSsWatchfaceImageLoadingView = ViewBindings.findChildViewById(rootView, id);
                                                        if (oobeSsWatchfaceImageLoadingView != null) {
                                                            id = R.id.oobe_ss_watchface_image_view;
                                                            ImageView oobeSsWatchfaceImageView = ViewBindings.findChildViewById(rootView, id);
                                                            if (oobeSsWatchfaceImageView != null) {
                                                                // Reached only when all thirteen lookups found a
                                                                // view. The root is cast to LinearLayout, so a root
                                                                // of another type fails here with ClassCastException
                                                                // rather than with the missing-view message.
                                                                return new OobeSsRestoreItemMainLayoutBinding((LinearLayout) rootView, oobeModelName,
                                                                        oobeSsCheckIconSeparator, oobeSsCloudBackupIcon, oobeSsDeviceBackupSize,
                                                                        oobeSsDeviceName, oobeSsItemCheckbox, oobeSsItemTopDivider,
                                                                        oobeSsLastBackupTime, oobeSsRestoreItemLayout, oobeSsRestoreItemMainLayout,
                                                                        oobeSsWatchfaceImageBorder, oobeSsWatchfaceImageLayout, oobeSsWatchfaceImageLoadingView,
                                                                        oobeSsWatchfaceImageView);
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
            }
        }
        // Example: if the row has oobe_model_name but lacks the separator, the chain stops at the
        // second check, id holds oobe_ss_check_icon_separator, and getResourceName turns it into
        // the full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks any required view yields this exception and never a partly filled
        // holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
