/*
 * Uninstall dialog that also carries an AppDetailViewModel. All construction is passed to
 * UninstallDialog with the same four arguments.
 */
package com.samsung.android.waterplugin.watchapps.helper;

import android.app.Activity;

import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel;
import com.samsung.android.waterplugin.watchapps.viewmodel.AppDetailViewModel;

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;
import java.util.ArrayList;

public final class AppDetailDialog extends UninstallDialog {
    /**
     * The constructor does not set this, so it stays null until assigned.
     * UninstallProgressClickListener checks it for null before starting an uninstall.
     */
    public AppDetailViewModel viewModel;

    public AppDetailDialog(Activity activity, WatchAppModel watchAppModel, ArrayList<ExWatchFace> arrayList, String str) {
        super(activity, watchAppModel, arrayList, str);

    }
}
