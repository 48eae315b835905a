/*
 * Phone-number formatting watcher that, on each text change, tells the owning edit-contact
 * fragment that the contact changed, passing the name and number stored at construction. mode 0
 * routes to SOSEditContactFragment's static onContactChanged, and any other value routes to
 * SOSKidsEditContactFragment. beforeTextChanged and onTextChanged are overridden without calling
 * the superclass, while afterTextChanged is inherited unchanged.
 */
package com.samsung.android.waterplugin.sos.common.features.editcontact;

import android.telephony.PhoneNumberFormattingTextWatcher;

import com.samsung.android.waterplugin.sos.common.SosBaseFragment;
import com.samsung.android.waterplugin.sos.common.features.soskidseditcontact.SOSKidsEditContactFragment;

public final class PhoneNumberEditWatcher extends PhoneNumberFormattingTextWatcher {
    // 0: regular contact editor, otherwise the kids contact editor
    public final int mode;
    public final SosBaseFragment fragment;
    public final String name;
    public final String number;

    /**
     * The fragment has to be of the type that mode selects, or the cast in onTextChanged fails
     * with ClassCastException.
     */
    public PhoneNumberEditWatcher(SosBaseFragment fragment, String name, String number, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
        this.name = name;
        this.number = number;
    }

    private final void handleTextChanged(int start, int before, int count, CharSequence s) {

    }

    private final void handleTextChangedAlt(int start, int before, int count, CharSequence s) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:

            default:

        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                SOSEditContactFragment.onContactChanged((SOSEditContactFragment) this.fragment, this.name, this.number);
                break;
            // Every nonzero mode takes this branch.
            default:
                ((SOSKidsEditContactFragment) this.fragment).onContactChanged(this.name, this.number);
        }
    }
}
