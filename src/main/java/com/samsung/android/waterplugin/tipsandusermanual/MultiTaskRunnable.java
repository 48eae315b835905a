/*
 * A Runnable that carries a target, a payload, an int position and a boolean, and replays them
 * into one of three static callbacks. These apply tips info to a tutorial fragment, report a
 * loaded file list to a storage files view model, or report a single loaded file item to it. The
 * tutorial constructor always sets kind 0; the view model constructor takes the kind from its
 * caller.
 */
package com.samsung.android.waterplugin.tipsandusermanual;

import com.samsung.android.companionservice.aidl.watchstatus.storage.models.ItemInfo;
import com.samsung.android.waterplugin.tipsandusermanual.model.TipsInfo;
import com.samsung.android.waterplugin.watchstatus.viewmodels.StorageFilesViewModel;

import java.util.List;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    /**
     * Either a TipsAndUserManualTutorialFragment or a StorageFilesViewModel, held as Object so one
     * class can carry both.
     */
    public final Object target;
    /**
     * A TipsInfo for kind 0, a List for kind 1 and an ItemInfo for any other kind. It is cast only
     * inside run().
     */
    public final Object payload;
    public final int position;
    public final boolean flag;

    public MultiTaskRunnable(TipsAndUserManualTutorialFragment tipsAndUserManualTutorialFragment, int position, TipsInfo tipsInfo, boolean flag) {
        this.kind = 0;
        this.target = tipsAndUserManualTutorialFragment;
        this.payload = tipsInfo;
        this.position = position;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object payload = this.payload;
        int position = this.position;
        Object target = this.target;
        // Each branch reorders the fields into the callee's parameter order; the view model
        // callbacks take flag and position before the target.
        switch (kind) {
            case 0:
                TipsAndUserManualTutorialFragment.applyTipsInfo((TipsAndUserManualTutorialFragment) target, position, (TipsInfo) payload, flag);
                return;
            case 1:
                StorageFilesViewModel.onFileListLoaded(flag, position, (StorageFilesViewModel) target, (List) payload);
                return;
            default:
                StorageFilesViewModel.onFileItemLoaded(flag, position, (StorageFilesViewModel) target, (ItemInfo) payload);
                return;
        }
    }

    /**
     * With this constructor, kind 1 makes run() treat payload as a List, and any value other than
     * 0 and 1 makes it treat payload as an ItemInfo. A payload of the wrong type throws
     * ClassCastException only when the task runs.
     */
    public MultiTaskRunnable(boolean flag, int position, StorageFilesViewModel storageFilesViewModel, Object payload, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.position = position;
        this.target = storageFilesViewModel;
        this.payload = payload;
    }
}
