/*
 * Opens the custom emergency call dialog when a view is clicked. The number comes from the
 * fragment's view model, and the dialog gets the fragment's listener field, so the dialog reports
 * back to the fragment. The click does nothing while the fragment has no context.
 */
package com.samsung.android.waterplugin.sos.v4.dfemergencycall;

import android.content.Context;
import android.view.View;

import com.samsung.android.waterplugin.sos.common.dialogs.CustomEmergencyCallDialog;

public final class DfEmergencyCallV4ClickListener implements View.OnClickListener {

    /**
     * Set by whoever builds the listener. Every value, 0 or any other, runs the same dialog steps.
     */
    public final int kind;
    public final SOSDFEmergencyCallFragmentV4 fragment;

    public DfEmergencyCallV4ClickListener(SOSDFEmergencyCallFragmentV4 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SOSDFEmergencyCallFragmentV4 fragment = this.fragment;
                String number = fragment.getViewModel().getCustomNumber();
                Context context = fragment.getContext();
                // getContext returns null while the fragment is detached. The click is then
                // dropped, because the dialog cannot be built.
                if (context != null) {
                    new CustomEmergencyCallDialog(context, fragment.listener, number).show();
                }
                break;
            }
            default: {
                SOSDFEmergencyCallFragmentV4 fragment = this.fragment;
                String number = fragment.getViewModel().getCustomNumber();
                Context context = fragment.getContext();
                if (context != null) {
                    new CustomEmergencyCallDialog(context, fragment.listener, number).show();
                }
                break;
            }
        }
    }
}
