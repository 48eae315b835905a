/*
 * List item click listener for the restore fragment. It forwards the adapter view, row view,
 * position and id unchanged to either the device item handler or the backup item handler, picked
 * by the integer given at construction.
 */
package com.samsung.android.waterplugin.backuprestore.fragment;

import android.view.View;
import android.widget.AdapterView;

public final class RestoreItemClickListener implements AdapterView.OnItemClickListener {
    public final int classId;
    public final RestoreFragment fragment;

    public RestoreItemClickListener(RestoreFragment restoreFragment, int i) {
        this.classId = i;
        this.fragment = restoreFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int classId = this.classId;
        RestoreFragment restoreFragment = this.fragment;
        switch (classId) {
            case 0:
                RestoreFragment.onDeviceItemClick(restoreFragment, adapterView, view, position, id);
                break;
            // Any classId other than 0 is treated as a click on a backup item.
            default:
                RestoreFragment.onBackupItemClick(restoreFragment, adapterView, view, position, id);
                break;
        }
    }
}
