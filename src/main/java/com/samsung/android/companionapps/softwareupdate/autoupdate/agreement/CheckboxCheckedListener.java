/*
 * Forwards checkbox changes in the agreement dialog to AgreementDialogFragment.onCheckboxChanged,
 * which only logs the new value.
 */
package com.samsung.android.companionapps.softwareupdate.autoupdate.agreement;

import android.widget.CompoundButton;

public final class CheckboxCheckedListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AgreementDialogFragment.onCheckboxChanged(compoundButton, z);
    }
}
