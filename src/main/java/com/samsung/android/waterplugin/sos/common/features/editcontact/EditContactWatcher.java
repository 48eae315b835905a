/*
 * Text watcher that, on each text change, tells the owning edit-contact fragment that the contact
 * changed. It passes the name and number fixed when the watcher was built, not the typed text.
 * mode picks the kind of fragment: 0 goes through SOSEditContactFragment's static
 * onContactChanged, and any other value calls SOSKidsEditContactFragment's instance method. The
 * before and after callbacks fall through empty cases and change nothing.
 */
package com.samsung.android.waterplugin.sos.common.features.editcontact;

import android.text.Editable;
import android.text.TextWatcher;

import com.samsung.android.waterplugin.sos.common.SosBaseFragment;
import com.samsung.android.waterplugin.sos.common.features.soskidseditcontact.SOSKidsEditContactFragment;

public final class EditContactWatcher implements TextWatcher {
    // 0: regular contact editor, otherwise the kids contact editor
    public final int mode;
    public final SosBaseFragment fragment;
    public final String name;
    public final String number;

    /**
     * fragment must match mode, SOSEditContactFragment for 0 and SOSKidsEditContactFragment
     * otherwise, or the cast in onTextChanged throws ClassCastException.
     */
    public EditContactWatcher(SosBaseFragment fragment, String name, String number, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.name = name;
        this.number = number;
    }

    private final void handleBeforeTextChanged(Editable editable) {

    }

    private final void handleAfterTextChanged(Editable editable) {

    }

    private final void handleChangeFirst(int start, int before, int count, CharSequence s) {

    }

    private final void handleChangeSecond(int start, int before, int count, CharSequence s) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:

            default:

        }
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
            // Any mode other than 0, such as 1 or -1, lands here.
            default:
                ((SOSKidsEditContactFragment) this.fragment).onContactChanged(this.name, this.number);
        }
    }
}
