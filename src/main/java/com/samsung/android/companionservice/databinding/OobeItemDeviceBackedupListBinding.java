/*
 * Binds one list row whose LinearLayout root holds a backed-up item's name, size, state, checkbox,
 * image and restore-progress views. Callers either inflate the layout with one of the two inflate
 * methods or pass an already inflated view to bind. Both paths end in bind, which looks up each
 * required child by ID and builds an instance only when every lookup succeeds. The instance keeps
 * final references to those views and returns the root through getRoot, so callers update the row
 * through its fields rather than repeated lookups.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.companionservice.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding keeps pointing at the views it was built with.
 */
public final class OobeItemDeviceBackedupListBinding implements ViewBinding {
    @NonNull
    public static OobeItemDeviceBackedupListBinding inflate(@NonNull LayoutInflater from) {
        // With no parent, the root gets no layout parameters from a parent and stays detached
        // until the caller adds getRoot() to a hierarchy.
        return inflate(from, null, false);
    }

    @NonNull
    public static OobeItemDeviceBackedupListBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Attachment is always passed as false, so the inflater returns the row root itself, which
        // bind needs, rather than the parent. The parent is used only to derive the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.oobe_item_device_backedup_list, parent, false);
        if (attachToParent) {
            // A caller passing true must also pass a non-null parent, because the view is added to
            // it directly here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OobeItemDeviceBackedupListBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress. When the chain stops early, it still
        // names the first missing view for the error below, since each nested check runs only
        // after the previous view was found.
        int id = R.id.backup_app_name;
        // Each result is cast to the declared widget type. A view with the right ID but another
        // class raises ClassCastException rather than the missing-view error.
        TextView backupAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (backupAppName != null) {
            id = R.id.backup_item_layout;
            RelativeLayout backupItemLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (backupItemLayout != null) {
                id = R.id.backup_item_top_divider;
                RelativeLayout backupItemTopDivider = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (backupItemTopDivider != null) {
                    id = R.id.backup_size;
                    TextView backupSize = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (backupSize != null) {
                        id = R.id.backup_state;
                        TextView backupState = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (backupState != null) {
                            id = R.id.check_icon_separator;
                            View checkIconSeparator = ViewBindings.findChildViewById(rootView, id);
                            if (checkIconSeparator != null) {
                                id = R.id.icon_progressbar;
                                RelativeLayout iconProgressbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (iconProgressbar != null) {
                                    id = R.id.item_checkbox;
                                    CheckBox itemCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                    if (itemCheckbox != null) {
                                        id = R.id.item_description_layout;
                                        LinearLayout itemDescriptionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (itemDescriptionLayout != null) {
                                            id = R.id.item_image;
                                            ImageView itemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (itemImage != null) {
                                                // The root itself serves as the item layout. This
                                                // cast runs only after the first ten child lookups
                                                // succeed, and it fails with ClassCastException if
                                                // the layout's top element is not a LinearLayout.
                                                LinearLayout itemLayout = (LinearLayout) rootView;
                                                id = R.id.item_progress_container;
                                                RelativeLayout itemProgressContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (itemProgressContainer != null) {
                                                    id = R.id.item_progress_icon;
                                                    ImageView itemProgressIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (itemProgressIcon != null) {
                                                        id = R.id.restore_progressbar;
                                                        ProgressBar restoreProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                        if (restoreProgressbar != null) {
                                                            // The same root object goes in twice: as the private
                                                            // root that getRoot returns and as the public
                                                            // itemLayout field.
                                                            return new OobeItemDeviceBackedupListBinding(itemLayout,
                                                                    backupAppName,
                                                                    backupItemLayout,
                                                                    backupItemTopDivider,
                                                                    backupSize,
                                                                    backupState,
                                                                    checkIconSeparator,
                                                                    iconProgressbar,
                                                                    itemCheckbox,
                                                                    itemDescriptionLayout,
                                                                    itemImage,
                                                                    itemLayout,
                                                                    itemProgressContainer,
                                                                    itemProgressIcon,
                                                                    restoreProgressbar);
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
        // Reached when any lookup returns null. For example, if backup_size is absent, the first
        // four checks pass, id is set to R.id.backup_size, its lookup yields null, and control
        // falls out of every enclosing if to here.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives a full name of the form package:type/entry, so the message ends
        // with id/backup_size in that example. The unchecked exception propagates to the caller of
        // bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView backupAppName;

    @NonNull
    public final RelativeLayout backupItemLayout;

    @NonNull
    public final RelativeLayout backupItemTopDivider;

    @NonNull
    public final TextView backupSize;

    @NonNull
    public final TextView backupState;

    @NonNull
    public final View checkIconSeparator;

    @NonNull
    public final RelativeLayout iconProgressbar;

    @NonNull
    public final CheckBox itemCheckbox;

    @NonNull
    public final LinearLayout itemDescriptionLayout;

    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final RelativeLayout itemProgressContainer;

    @NonNull
    public final ImageView itemProgressIcon;

    @NonNull
    public final ProgressBar restoreProgressbar;

    /**
     * Stores references only; every argument was already checked non-null by bind, which is the
     * sole caller.
     */
    private OobeItemDeviceBackedupListBinding(@NonNull LinearLayout rootView,
                                              @NonNull TextView backupAppName,
                                              @NonNull RelativeLayout backupItemLayout,
                                              @NonNull RelativeLayout backupItemTopDivider,
                                              @NonNull TextView backupSize,
                                              @NonNull TextView backupState,
                                              @NonNull View checkIconSeparator,
                                              @NonNull RelativeLayout iconProgressbar,
                                              @NonNull CheckBox itemCheckbox,
                                              @NonNull LinearLayout itemDescriptionLayout,
                                              @NonNull ImageView itemImage,
                                              @NonNull LinearLayout itemLayout,
                                              @NonNull RelativeLayout itemProgressContainer,
                                              @NonNull ImageView itemProgressIcon,
                                              @NonNull ProgressBar restoreProgressbar) {
        this.rootView = rootView;
        this.backupAppName = backupAppName;
        this.backupItemLayout = backupItemLayout;
        this.backupItemTopDivider = backupItemTopDivider;
        this.backupSize = backupSize;
        this.backupState = backupState;
        this.checkIconSeparator = checkIconSeparator;
        this.iconProgressbar = iconProgressbar;
        this.itemCheckbox = itemCheckbox;
        this.itemDescriptionLayout = itemDescriptionLayout;
        this.itemImage = itemImage;
        this.itemLayout = itemLayout;
        this.itemProgressContainer = itemProgressContainer;
        this.itemProgressIcon = itemProgressIcon;
        this.restoreProgressbar = restoreProgressbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
