package com.samsung.android.bixby.companion.di;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.samsung.android.companionservice.service.pay.WatchPayPackageInstaller;
import com.samsung.android.waterplugin.searchable.ui.WMSearchActivity$keyboardLayoutListener$1;

/**
 * The selector decides how target is cast. 0 needs a String key, 1 needs a
 * WatchPayPackageInstaller, and any other value needs a SnackbarBaseLayout. A mismatch throws
 * ClassCastException.
 */
public final class SettingsDataRunnable implements Runnable {
    public final int selector;
    public final Object target;
    public final int number;
    public final boolean flag;

    /**
     * Parameter order is flag, target, number, selector, which differs from the field order.
     */
    public SettingsDataRunnable(boolean flag, Object target, int number, int selector) {
        this.selector = selector;
        this.target = target;
        this.flag = flag;
        this.number = number;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                SettingsDataDelegator.applyIntSync(this.number, (String) this.target, this.flag);
                return;
            case 1:
                WatchPayPackageInstaller.dispatchResult((WatchPayPackageInstaller) this.target, this.flag, this.number);
                return;
            default:
                WMSearchActivity$keyboardLayoutListener$1.adjustLayout((BaseTransientBottomBar.SnackbarBaseLayout) this.target, this.flag, this.number);
                return;
        }
    }

    /**
     * Always uses selector 0, so it writes the int with the sync flag.
     */
    public SettingsDataRunnable(String key, int value, boolean syncWithServer) {
        this.selector = 0;
        this.target = key;
        this.number = value;
        this.flag = syncWithServer;
    }
}
