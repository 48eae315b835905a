/*
 * Turns a click on an SOS number row into a call request by passing the number from the bound
 * SOSNumberWithServices to the adapter's listener. Both switch branches make the same call, so the
 * type never changes what happens.
 */
package com.samsung.android.waterplugin.sos.common;

import android.view.View;

import com.samsung.android.companionservice.aidl.sos.SOSNumberWithServices;

public final class SOSCallNumberClickListener implements View.OnClickListener {
    // Selects which item view this listener belongs to
    public final int type;
    public final SosNumberWithServicesAdapter adapter;
    public final SOSNumberWithServices numberWithServices;

    public SOSCallNumberClickListener(SosNumberWithServicesAdapter adapter, SOSNumberWithServices numberWithServices, int type) {
        this.type = type;
        this.adapter = adapter;
        this.numberWithServices = numberWithServices;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                // The adapter's listener is looked up at click time, not stored here.
                this.adapter.listener.callNumber(this.numberWithServices.getNumber());
                return;
            default:
                this.adapter.listener.callNumber(this.numberWithServices.getNumber());
                return;
        }
    }
}
