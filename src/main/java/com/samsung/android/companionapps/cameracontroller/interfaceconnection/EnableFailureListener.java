/*
 * Failure callback for tasks sent to one wearable Node: kind 0 reports the exception through
 * logOneUiVersionFailure, and any other kind through logAppDisableFailure, each with the stored
 * node.
 */
package com.samsung.android.companionapps.cameracontroller.interfaceconnection;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.wearable.Node;

final public class EnableFailureListener implements OnFailureListener {
    public final int kind;
    public final Node target;

    public EnableFailureListener(Node target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (this.kind) {
            case 0:
                CamCtrlEnableSender.logOneUiVersionFailure(this.target, e);
                break;
            default:
                CamCtrlEnableSender.logAppDisableFailure(this.target, e);
                break;
        }

    }
}
