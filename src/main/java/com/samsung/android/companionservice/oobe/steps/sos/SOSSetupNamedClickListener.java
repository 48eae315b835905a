/*
 * Works like the plain SOS click listener but also carries a string captured at construction. It
 * passes that string unchanged, with the fragment and the view, to the China disagree or agree
 * handler.
 */
package com.samsung.android.companionservice.oobe.steps.sos;

public final class SOSSetupNamedClickListener implements android.view.View.OnClickListener {
    // Selects which fragment handler this shared listener calls.
    public final int mode;
    public final SOSSetupFragment fragment;
    /**
     * The string is fixed at construction and goes to the handler as its second argument on every
     * click.
     */
    public final String text;

    public SOSSetupNamedClickListener(SOSSetupFragment fragment, String text, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Mode 0 calls the disagree handler, and any other mode calls the agree handler.
        switch (this.mode) {
            case 0:
                SOSSetupFragment.onChinaDisagreeClick(this.fragment, this.text, view);
                return;
            default:
                SOSSetupFragment.onChinaAgreeClick(this.fragment, this.text, view);
                return;
        }
    }
}
