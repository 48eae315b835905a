/*
 * Forwards a view click to one of four static handlers on SSBNRResetProcess, selected by the type
 * given at construction and passed the process, the target and the clicked view. For types 0 to 2
 * the target must be an SSBNRResetPopupType; for any other type it must be a
 * BnRResetProcessListener, or the cast throws.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.ssutils;

import android.view.View;

public final class ResetPopupClickListener implements View.OnClickListener {
    public final int type;
    public final SSBNRResetProcess process;
    public final Object target;

    public ResetPopupClickListener(SSBNRResetProcess ssbnrResetProcess, Object target, int type) {
        this.type = type;
        this.process = ssbnrResetProcess;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                SSBNRResetProcess.handleResetClick0(process, (SSBNRResetPopupType) target, v);
                break;
            case 1:
                SSBNRResetProcess.handleResetClick1(process, (SSBNRResetPopupType) target, v);
                break;
            case 2:
                SSBNRResetProcess.handleResetClick2(process, (SSBNRResetPopupType) target, v);
                break;
            default:
                SSBNRResetProcess.handleResetClick3(process, (BnRResetProcessListener) target, v);
                break;
        }
    }
}
