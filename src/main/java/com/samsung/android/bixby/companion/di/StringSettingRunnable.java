/*
 * Runnable that defers a call taking two strings. Selector 0 stores first as the key and second as
 * the value through SettingsDataDelegator.applyString; any other selector passes both strings to
 * ConnectionWork.runRemoveBond.
 */
package com.samsung.android.bixby.companion.di;

import com.samsung.android.companionservice.connection.bluetooth.work.ConnectionWork;

public final class StringSettingRunnable implements Runnable {
    public final int selector;
    public final String first;
    public final String second;

    public StringSettingRunnable(String first, String second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                SettingsDataDelegator.applyString(this.first, this.second);
                return;
            default:
                ConnectionWork.runRemoveBond(this.first, this.second);
                return;
        }
    }
}
