/*
 * Binds a list row whose RelativeLayout root holds a device name, a last backup time, a
 * name-and-date container, a top divider and a selection image. Either inflate method inflates the
 * layout and hands the root to bind. bind checks each required child in turn and constructs the
 * binding only when all are present; otherwise it throws, naming the first missing ID.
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

public final class OobeItemDeviceListBinding implements ViewBinding {
    @NonNull
    public static OobeItemDeviceListBinding inflate(@NonNull LayoutInflater from) {
        // No parent is given, so the root has no parent-derived layout parameters and stays
        // detached until the caller adds it.
        return inflate(from, null, false);
    }

    @NonNull
    public static OobeItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // false makes the inflater return the row itself; the parent, when given, only supplies
        // layout parameters.
        View root = inflater.inflate(R.layout.oobe_item_device_list, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OobeItemDeviceListBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the failure path can name whichever view came
        // back null.
        int id = R.id.backup_dev_name;
        TextView backupDevName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (backupDevName != null) {
            id = R.id.last_backup_time;
            TextView lastBackupTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lastBackupTime != null) {
                // The root cast comes after two child lookups. A root that is not a RelativeLayout
                // throws ClassCastException here, before the remaining three lookups run.
                RelativeLayout oobeDeviceItemLayout = (RelativeLayout) rootView;
                id = R.id.modelNameAndDateView;
                LinearLayout modelNameAndDateView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (modelNameAndDateView != null) {
                    id = R.id.oobe_device_item_top_divider;
                    RelativeLayout oobeDeviceItemTopDivider = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                    if (oobeDeviceItemTopDivider != null) {
                        id = R.id.select_backup_device;
                        ImageView selectBackupDevice = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (selectBackupDevice != null) {
                            // oobeDeviceItemLayout fills both the root and the mainLayout
                            // positions, so getRoot() and mainLayout return the same view.
                            return new OobeItemDeviceListBinding(oobeDeviceItemLayout, backupDevName, lastBackupTime, oobeDeviceItemLayout, modelNameAndDateView, oobeDeviceItemTopDivider, selectBackupDevice);
                        }
                    }
                }
            }
        }
        // For example, if last_backup_time is missing, id was set to R.id.last_backup_time just
        // before its lookup returned null, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView backupDevName;

    @NonNull
    public final TextView lastBackupTime;

    @NonNull
    public final RelativeLayout mainLayout;

    @NonNull
    public final LinearLayout modelNameAndDateView;

    @NonNull
    public final RelativeLayout oobeDeviceItemTopDivider;

    @NonNull
    public final ImageView selectBackupDevice;

    private OobeItemDeviceListBinding(@NonNull RelativeLayout rootView,
                                      @NonNull TextView backupDevName,
                                      @NonNull TextView lastBackupTime,
                                      @NonNull RelativeLayout mainLayout,
                                      @NonNull LinearLayout modelNameAndDateView,
                                      @NonNull RelativeLayout oobeDeviceItemTopDivider,
                                      @NonNull ImageView selectBackupDevice) {
        this.rootView = rootView;
        this.backupDevName = backupDevName;
        this.lastBackupTime = lastBackupTime;
        this.mainLayout = mainLayout;
        this.modelNameAndDateView = modelNameAndDateView;
        this.oobeDeviceItemTopDivider = oobeDeviceItemTopDivider;
        this.selectBackupDevice = selectBackupDevice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
