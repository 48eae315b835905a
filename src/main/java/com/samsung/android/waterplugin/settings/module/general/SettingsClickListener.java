/*
 * Dispatches clicks to a settings screen held as SettingsFragment, casting it to the concrete
 * fragment its id needs. Id 0 sends an item click to KeyboardSettingsFragment, and any other id
 * sends a transfer click to TransferWatchToNewPhoneFragment.
 */
package com.samsung.android.waterplugin.settings.module.general;

import android.view.View;

import com.samsung.android.waterplugin.settings.module.SettingsFragment;

public final class SettingsClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final SettingsFragment f$0;

    public SettingsClickListener(SettingsFragment settingsFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Holding the wrong fragment subtype for the id throws ClassCastException on click.
        switch (this.$r8$classId) {
            case 0:
                KeyboardSettingsFragment.onItemClicked((KeyboardSettingsFragment) this.f$0, view);
                return;
            default:
                TransferWatchToNewPhoneFragment.onTransferClicked((TransferWatchToNewPhoneFragment) this.f$0, view);
                return;
        }
    }
}
