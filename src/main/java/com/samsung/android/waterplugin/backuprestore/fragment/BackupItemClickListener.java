/*
 * List item click listener shared by two fragments. It stores a general base fragment and casts it
 * to the concrete type that the integer given at construction selects. The adapter view, row view,
 * position and id go unchanged to that fragment's item handler.
 */
package com.samsung.android.waterplugin.backuprestore.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.samsung.android.uhm.framework.ui.base.BaseFragment;

public final class BackupItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Its runtime class must match classId: a backup fragment for 0, a delete-backup fragment
     * otherwise, or the cast throws ClassCastException.
     */
    public final BaseFragment fragment;
    public final int classId;

    public BackupItemClickListener(BaseFragment baseFragment, int i) {
        this.classId = i;
        this.fragment = baseFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int classId = this.classId;
        BaseFragment baseFragment = this.fragment;
        switch (classId) {
            case 0:
                BackupFragment.onBackupItemClick((BackupFragment) baseFragment, adapterView, view, position, id);
                break;
            // Every non-zero classId goes to the delete-backup device item handler.
            default:
                DeleteBackupFragment.onDeviceItemClick((DeleteBackupFragment) baseFragment, adapterView, view, position, id);
                break;
        }
    }
}
