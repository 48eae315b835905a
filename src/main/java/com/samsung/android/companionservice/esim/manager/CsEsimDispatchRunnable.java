/*
 * Wraps one of two static callbacks on CsEsimGoogleFiManager in a Runnable so the call can be
 * handed off and run later. The constructor used sets kind, and run() uses kind to cast the three
 * shared Object/String fields back to the types that constructor stored.
 */
package com.samsung.android.companionservice.esim.manager;

import com.google.android.libraries.wear.companion.esim.carrier.carrierapp.api.ProvisionDeviceResponse;

public final class CsEsimDispatchRunnable implements Runnable {
    // 0: success dispatch, otherwise failure dispatch
    public final int kind;
    public final Object subject;
    public final Object detail;
    public final String text;

    /**
     * Failure form: subject holds the manager, detail the result code and text the message.
     */
    public CsEsimDispatchRunnable(CsEsimGoogleFiManager manager, ProvisionDeviceResponse.ResultCode resultCode, String message) {
        this.kind = 1;
        this.subject = manager;
        this.detail = resultCode;
        this.text = message;
    }

    /**
     * Success form lays the same fields out differently: text holds the id, detail the controller
     * and subject the message. That is why run() casts each field by kind rather than by field
     * name.
     */
    public CsEsimDispatchRunnable(String id, CsEsimPluginEventController csEsimPluginEventController, String message) {
        this.kind = 0;
        this.text = id;
        this.detail = csEsimPluginEventController;
        this.subject = message;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CsEsimPluginEventController csEsimPluginEventController = (CsEsimPluginEventController) this.detail;
                String message = (String) this.subject;
                CsEsimGoogleFiManager.dispatchSuccess(this.text, csEsimPluginEventController, message);
                return;
            }
            // Any kind other than 0 is treated as failure, which matches the 1 set by the failure
            // constructor.
            default: {
                ProvisionDeviceResponse.ResultCode resultCode = (ProvisionDeviceResponse.ResultCode) this.detail;
                String message = this.text;
                CsEsimGoogleFiManager.dispatchFailure((CsEsimGoogleFiManager) this.subject, resultCode, message);
                return;
            }
        }
    }
}
