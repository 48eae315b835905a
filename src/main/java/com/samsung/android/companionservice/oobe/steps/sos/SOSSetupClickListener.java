/*
 * Turns a click into a call to one of three static SOS fragment handlers: the permission text, the
 * X2 content permission, or the next button. Each handler receives the stored fragment and the
 * clicked view.
 */
package com.samsung.android.companionservice.oobe.steps.sos;

public final class SOSSetupClickListener implements android.view.View.OnClickListener {
    // Selects which fragment handler this shared listener calls.
    public final int mode;
    public final SOSSetupFragment fragment;

    public SOSSetupClickListener(SOSSetupFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Modes 0 and 1 each have their own target, while 2 and any value above 1 or below 0 run
        // the next-button handler.
        switch (this.mode) {
            case 0:
                SOSSetupFragment.onPermissionTextClick(this.fragment, view);
                return;
            case 1:
                SOSSetupFragment.onContentX2PermissionClick(this.fragment, view);
                return;
            default:
                SOSSetupFragment.onNextButtonClick(this.fragment, view);
                return;
        }
    }
}
