package com.samsung.android.bixby.companion.di;

import android.view.View;

import com.samsung.android.companionservice.service.pay.WatchPayPackageInstaller;

/**
 * The selector decides how target is cast. 0 needs a String key, 1 needs a
 * WatchPayPackageInstaller, and any other value needs a View (a snackbar's layout). A mismatch throws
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
                // The search screen's keyboard layout listener: the snackbar's layout stays above the
                // keyboard, raised by its height while it shows.
                ((View) this.target).setTranslationY(this.flag ? -this.number : 0f);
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
