/*
 * Opens the custom emergency call dialog when a view is clicked. The number comes from the view
 * model's getCustomNumberValue, and the dialog gets the fragment's emergencyCallListener to report
 * back through. The click does nothing while the fragment has no context.
 */
package com.samsung.android.waterplugin.sos.v5.ssemergencycall;

import android.content.Context;
import android.view.View;

import com.samsung.android.waterplugin.sos.common.dialogs.CustomEmergencyCallDialog;

public final class SsEmergencyCallV5ClickListener implements View.OnClickListener {

    /**
     * Set by whoever builds the listener. Every value, 0 or any other, runs the same dialog steps.
     */
    public final int kind;
    public final SSEmergencyCallFragmentV5 fragment;

    public SsEmergencyCallV5ClickListener(SSEmergencyCallFragmentV5 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SSEmergencyCallFragmentV5 fragment = this.fragment;
                String number = fragment.getViewModel().getCustomNumberValue();
                // getContext returns null while the fragment is detached. The click is then
                // dropped, because the dialog cannot be built.
                Context context = fragment.getContext();
                if (context != null) {
                    new CustomEmergencyCallDialog(context, fragment.emergencyCallListener, number).show();
                }
                break;
            }
            default: {
                SSEmergencyCallFragmentV5 fragment = this.fragment;
                String number = fragment.getViewModel().getCustomNumberValue();
                Context context = fragment.getContext();
                if (context != null) {
                    new CustomEmergencyCallDialog(context, fragment.emergencyCallListener, number).show();
                }
                break;
            }
        }
    }
}
