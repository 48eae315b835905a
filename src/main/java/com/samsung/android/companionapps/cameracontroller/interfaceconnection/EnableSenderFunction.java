package com.samsung.android.companionapps.cameracontroller.interfaceconnection;

import com.google.android.gms.wearable.Node;
import com.samsung.android.companionservice.cmc.companion.CmcWearableListenerService;

import kotlin.jvm.functions.Function1;

/**
 * Function object that routes its argument to the sender callback chosen by {@code kind}.
 */
final public class EnableSenderFunction implements Function1 {
    /**
     * Kinds 0 and 1 expect an Integer argument and log a result for target; any other kind expects
     * a Node and compares it with target.
     */
    public final int kind;
    public final Node target;

    public EnableSenderFunction(Node target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        Object result;
        switch (this.kind) {
            case 0: {
                // Unboxing means a null argument throws NullPointerException.
                int it = (Integer) arg;
                result = CamCtrlEnableSender.logOneUiVersionSuccess(this.target, it);
                break;
            }
            case 1: {
                int it = (Integer) arg;
                result = CamCtrlEnableSender.logAppDisableSuccess(this.target, it);
                break;
            }
            default:
                Node node = (Node) arg;
                result = CmcWearableListenerService.sameNodeId((Node) this.target, node);
                break;
        }

        return result;
    }
}
