/*
 * Handles key events on a dialog and returns the handler's boolean, which tells Android whether
 * the key was consumed. Ids 0 and 1 treat the held settings object as a GeneralMainFragment, and
 * any other id treats it as a KeyboardSettingsFragment.
 */
package com.samsung.android.waterplugin.settings.module.general;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class GeneralKeyListener implements DialogInterface.OnKeyListener {
    public final int $r8$classId;
    public final GeneralSettings f$0;

    public GeneralKeyListener(GeneralSettings generalSettings, int i) {
        this.$r8$classId = i;
        this.f$0 = generalSettings;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // The cast depends on the id, so pairing id 0 or 1 with a non-GeneralMainFragment throws
        // ClassCastException on the first key press. Id 0 goes to the dialog handler and id 1 to
        // the popup handler.
        switch (this.$r8$classId) {
            case 0:
                return GeneralMainFragment.onDialogKey((GeneralMainFragment) this.f$0, dialogInterface, keyCode, keyEvent);
            case 1:
                return GeneralMainFragment.onPopupKey((GeneralMainFragment) this.f$0, dialogInterface, keyCode, keyEvent);
            default:
                return KeyboardSettingsFragment.onDialogKey((KeyboardSettingsFragment) this.f$0, dialogInterface, keyCode, keyEvent);
        }
    }
}
